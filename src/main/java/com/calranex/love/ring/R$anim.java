/*
 * Integer ids for two animation resources, both under prefix 0x7f04.
 */
package com.calranex.love.ring;

public final class R$anim {
    public static final int activity_logo_scale_enter=0x7f040000;
    public static final int activity_logo_scale_exit=0x7f040001;
}
