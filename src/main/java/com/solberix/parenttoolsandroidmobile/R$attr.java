package com.solberix.parenttoolsandroidmobile;

/**
 * Attribute IDs, type 0x01: roundColor 2130771968 is 0x7f010000. R$styleable lists these same
 * values in ascending order.
 */
public final class R$attr {
    public static final int max = 2130771973;
    public static final int roundColor = 2130771968;
    public static final int roundProgressColor = 2130771969;
    public static final int roundWidth = 2130771970;
    public static final int style = 2130771975;
    public static final int textColor = 2130771971;
    public static final int textIsDisplayable = 2130771974;
    public static final int textSize = 2130771972;
}
