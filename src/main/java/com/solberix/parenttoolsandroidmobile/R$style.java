package com.solberix.parenttoolsandroidmobile;

/**
 * Style IDs, type 0x09: AppBaseTheme 2131296256 is 0x7f090000. divider here is 0x7f090007,
 * distinct from R$color.divider at 0x7f06000d.
 */
public final class R$style {
    public static final int AppBaseTheme = 2131296256;
    public static final int AppTheme = 2131296257;
    public static final int PopupWindowAnimation = 2131296260;
    public static final int Theme_CustomDialog = 2131296259;
    public static final int Theme_TransparentDialog = 2131296261;
    public static final int app_theme = 2131296258;
    public static final int divider = 2131296263;
    public static final int exid_text_style = 2131296262;
}
