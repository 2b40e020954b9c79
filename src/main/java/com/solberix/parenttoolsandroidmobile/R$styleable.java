package com.solberix.parenttoolsandroidmobile;

/**
 * Each RoundProgressBar_ constant is an index into roundProgressBarAttrs. For example, max = 5
 * selects 2130771973, which is R$attr.max.
 */
public final class R$styleable {
    public static final int RoundProgressBar_max = 5;
    public static final int RoundProgressBar_roundColor = 0;
    public static final int RoundProgressBar_roundProgressColor = 1;
    public static final int RoundProgressBar_roundWidth = 2;
    public static final int RoundProgressBar_style = 7;
    public static final int RoundProgressBar_textColor = 3;
    public static final int RoundProgressBar_textIsDisplayable = 6;
    public static final int RoundProgressBar_textSize = 4;
    /**
     * Kept in ascending ID order, so inserting an attribute shifts the index of every entry after
     * it.
     */
    public static final int[] roundProgressBarAttrs = {2130771968, 2130771969, 2130771970, 2130771971, 2130771972, 2130771973, 2130771974, 2130771975};
}
