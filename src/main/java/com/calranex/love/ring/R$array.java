/*
 * Integer ids for two array resources, both under prefix 0x7f09.
 */
package com.calranex.love.ring;

public final class R$array {
    public static final int UMageList=0x7f090000;
    public static final int UMgenderList=0x7f090001;
}
