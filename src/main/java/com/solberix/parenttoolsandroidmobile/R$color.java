package com.solberix.parenttoolsandroidmobile;

/**
 * Color IDs, type 0x06: transparent 2131099648 is 0x7f060000. A number must match the packaged
 * resource table, so a changed value resolves to another color or to nothing.
 */
public final class R$color {
    public static final int black = 2131099649;
    public static final int divider = 2131099661;
    public static final int home_color_bottom_off = 2131099656;
    public static final int home_color_bottom_on = 2131099657;
    public static final int home_color_top_off = 2131099654;
    public static final int home_color_top_on = 2131099655;
    public static final int transparent = 2131099648;
    public static final int white = 2131099651;
    public static final int xxs_black = 2131099650;
    public static final int xxs_blue = 2131099658;
    public static final int xxs_blue_on = 2131099659;
    public static final int xxs_gray = 2131099653;
    public static final int xxs_green = 2131099662;
    public static final int xxs_orange = 2131099663;
    public static final int xxs_red = 2131099660;
    public static final int xxs_white = 2131099652;
}
