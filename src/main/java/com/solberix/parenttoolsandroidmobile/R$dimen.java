package com.solberix.parenttoolsandroidmobile;

/**
 * Dimension IDs, type 0x07: titlebar_padding 2131165184 is 0x7f070000. These are lookup keys, not
 * pixel sizes.
 */
public final class R$dimen {
    public static final int big_text_size = 2131165190;
    public static final int inner_layout_radius = 2131165188;
    public static final int inner_layout_radius_middle = 2131165189;
    public static final int layout_padding = 2131165185;
    public static final int layout_padding_big = 2131165193;
    public static final int layout_padding_middle = 2131165187;
    public static final int layout_padding_small = 2131165186;
    public static final int middle_text_size = 2131165191;
    public static final int small_text_size = 2131165192;
    public static final int titlebar_padding = 2131165184;
}
