package com.solberix.parenttoolsandroidmobile;

/**
 * Drawable IDs, type 0x02, entries 0 to 0x43: arrow 2130837504 is 0x7f020000 and xlistview_arrow
 * 2130837571 is 0x7f020043. Each int is only a key into the packaged resource table, so a value
 * and the drawable behind it must change together. Handing one to an API that expects a color or
 * layout ID makes the runtime look it up as the wrong kind of resource.
 */
public final class R$drawable {
    public static final int arrow = 2130837504;
    public static final int bg_btn_nomal = 2130837505;
    public static final int bg_btn_trans = 2130837506;
    public static final int bg_change_pwd = 2130837507;
    public static final int bg_checkbox = 2130837508;
    public static final int bg_girdview_off = 2130837509;
    public static final int bg_girdview_on = 2130837510;
    public static final int bg_gridview = 2130837511;
    public static final int bg_inner_account_record = 2130837512;
    public static final int bg_inner_do_again = 2130837513;
    public static final int bg_inner_teacher_comment = 2130837514;
    public static final int bg_item_selector = 2130837515;
    public static final int bg_login = 2130837516;
    public static final int bg_radio_btn = 2130837517;
    public static final int bg_xxs = 2130837518;
    public static final int btn_play_ori_off = 2130837519;
    public static final int checkbox_off = 2130837520;
    public static final int checkbox_on = 2130837521;
    public static final int close = 2130837522;
    public static final int dialog_bg = 2130837523;
    public static final int dialog_btn_text_color = 2130837524;
    public static final int dot = 2130837525;
    public static final int findpwd_text_color = 2130837526;
    public static final int home_color_bottom = 2130837527;
    public static final int home_color_top = 2130837528;
    public static final int homework_icon = 2130837529;
    public static final int ic_arrow = 2130837530;
    /**
     * ic_arrow_ is its own entry, 0x7f02001b. It is not an alias of ic_arrow (0x7f02001a), and the
     * two may hold different images.
     */
    public static final int ic_arrow_ = 2130837531;
    public static final int ic_back = 2130837532;
    public static final int ic_back_off = 2130837533;
    public static final int ic_back_on = 2130837534;
    public static final int ic_chn = 2130837535;
    public static final int ic_default = 2130837536;
    public static final int ic_demonstration = 2130837537;
    public static final int ic_dots = 2130837538;
    public static final int ic_eng = 2130837539;
    public static final int ic_launcher = 2130837540;
    public static final int ic_math = 2130837541;
    public static final int ic_pause = 2130837542;
    public static final int ic_play = 2130837543;
    public static final int ic_record_video = 2130837544;
    public static final int ic_school = 2130837545;
    public static final int ic_star = 2130837546;
    public static final int ic_star_hollow = 2130837547;
    public static final int ic_stop = 2130837548;
    public static final int icon = 2130837549;
    public static final int inner_blue_bg = 2130837550;
    public static final int inner_demonstration_top_bg = 2130837551;
    public static final int inner_gray_bg = 2130837552;
    public static final int inner_green_bg = 2130837553;
    public static final int inner_layout_bottom = 2130837554;
    public static final int inner_layout_middle = 2130837555;
    public static final int inner_layout_nomal = 2130837556;
    public static final int inner_layout_top = 2130837557;
    public static final int inner_nomal = 2130837558;
    public static final int inner_nomal_bg = 2130837559;
    public static final int inner_orange_bg = 2130837560;
    public static final int item_inner_top = 2130837561;
    public static final int login_bg_ = 2130837562;
    public static final int login_logo_ = 2130837563;
    public static final int oval = 2130837564;
    public static final int radio_btn_text_color = 2130837565;
    public static final int record_icon = 2130837566;
    public static final int record_icon_ = 2130837567;
    public static final int resources_icon = 2130837568;
    public static final int setting_off = 2130837569;
    public static final int upload_off = 2130837570;
    public static final int xlistview_arrow = 2130837571;
}
