package com.solberix.parenttoolsandroidmobile;

/**
 * Type 0x04: fade_out 2130968576 is 0x7f040000, entry 0.
 */
public final class R$anim {
    public static final int fade_out = 2130968576;
    public static final int slide_in_bottom = 2130968577;
    public static final int slide_in_right = 2130968578;
    public static final int slide_out_bottom = 2130968579;
}
