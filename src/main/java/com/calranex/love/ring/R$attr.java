/*
 * Declares no attribute ids; the class has no members at all.
 */
package com.calranex.love.ring;

public final class R$attr {
}
