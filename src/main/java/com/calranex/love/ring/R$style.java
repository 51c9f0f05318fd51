/*
 * Holds one style id, basedialog, at 0x7f080000.
 */
package com.calranex.love.ring;

public final class R$style {

	/**对话框样式*/
	public static final int basedialog=0x7f080000;

}
