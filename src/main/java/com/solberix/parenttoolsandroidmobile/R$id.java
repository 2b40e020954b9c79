package com.solberix.parenttoolsandroidmobile;

/**
 * View IDs, type 0x05. Every ID in these classes uses the 0xPPTTEEEE layout: package byte 0x7f for
 * the app, then a type byte, then a 16-bit entry index. Examples: STROKE 2131034112 = 0x7f050000,
 * entry 0, and xlistview_header_progressbar 2131034234 = 0x7f05007a, entry 122. Entries within a
 * type run from 0 with no gaps, which is why neighbouring values differ by one. Because the
 * package byte is 0x7f, every value is a positive int and lies outside the 0x01 range used by
 * android.R, so these IDs do not collide with the framework ones.
 */
public final class R$id {
    /**
     * The fields are listed alphabetically, not by value. FILL is 0x7f050001 and comes before
     * STROKE at 0x7f050000, so code must compare against the constants, never against their order
     * here.
     */
    public static final int FILL = 2131034113;
    public static final int STROKE = 2131034112;
    public static final int about_us_layout = 2131034180;
    public static final int account_record_btn = 2131034135;
    public static final int cancel_btn = 2131034158;
    public static final int center_layout = 2131034202;
    public static final int change_pwd_confirm_btn = 2131034126;
    public static final int change_pwd_layout = 2131034178;
    public static final int check_students_work_layout = 2131034145;
    public static final int chronometer_layout = 2131034148;
    public static final int class_radio_btn = 2131034130;
    public static final int class_text = 2131034161;
    public static final int clear_cache_layout = 2131034179;
    public static final int comment_container = 2131034136;
    public static final int comment_date_text = 2131034183;
    public static final int commnet_text = 2131034184;
    public static final int confirm_btn = 2131034159;
    public static final int confirm_new_pwd_edit = 2131034125;
    public static final int current_pwd_edit = 2131034123;
    public static final int date_text = 2131034223;
    public static final int demonstration_layout = 2131034176;
    public static final int demonstration_work_list = 2131034127;
    public static final int do_again_img = 2131034142;
    public static final int do_again_layout = 2131034141;
    public static final int do_again_text = 2131034143;
    public static final int do_record_img = 2131034209;
    public static final int do_record_stop_img = 2131034210;
    public static final int edittext = 2131034221;
    public static final int email_edit = 2131034157;
    public static final int find_pwd_text = 2131034173;
    public static final int grade_radio_btn = 2131034129;
    public static final int hasRead_img = 2131034207;
    public static final int homework_layout = 2131034163;
    public static final int homework_list = 2131034168;
    public static final int img = 2131034181;
    public static final int item_girdview_layout = 2131034195;
    public static final int item_list_layout = 2131034199;
    public static final int left_img = 2131034201;
    public static final int list_container = 2131034131;
    public static final int login_btn = 2131034174;
    public static final int login_layout = 2131034169;
    public static final int login_remeber_me_checkbox = 2131034172;
    public static final int login_username_edit = 2131034170;
    public static final int login_userpwd_edit = 2131034171;
    public static final int look_other_layout = 2131034121;
    public static final int name_text = 2131034122;
    public static final int need_do_work_status_text = 2131034220;
    public static final int need_do_work_text = 2131034218;
    public static final int new_pwd_edit = 2131034124;
    public static final int oval_img = 2131034164;
    public static final int pause_btn = 2131034222;
    public static final int play_btn = 2131034152;
    public static final int play_control_layout = 2131034150;
    public static final int play_video_layout = 2131034151;
    public static final int praise_img = 2131034119;
    public static final int praise_num = 2131034120;
    public static final int praise_num_text = 2131034144;
    public static final int radio_group = 2131034128;
    public static final int radius_layout = 2131034138;
    public static final int record_again_btn = 2131034154;
    /**
     * record_layout also exists in R$layout as 2130903072 (0x7f030020). Here it is 0x7f050004. The
     * type byte keeps the two apart, so this value cannot be used to inflate that layout.
     */
    public static final int record_layout = 2131034116;
    public static final int record_time = 2131034149;
    /**
     * Same name as R$layout.record_twice_layout, but a different number: 0x7f050063 here versus
     * 0x7f030021 there.
     */
    public static final int record_twice_layout = 2131034211;
    public static final int record_video_again_layout = 2131034153;
    public static final int resource_num = 2131034165;
    public static final int resources_layout = 2131034166;
    public static final int right_img = 2131034200;
    public static final int roster_gridview = 2131034182;
    public static final int roundProgressBar = 2131034117;
    public static final int school_resources_layout = 2131034175;
    public static final int school_text = 2131034167;
    public static final int setting_btn = 2131034160;
    public static final int star_img = 2131034197;
    public static final int star_sum_tv = 2131034198;
    public static final int start_btn = 2131034193;
    public static final int stop_btn = 2131034194;
    public static final int student_name_text = 2131034187;
    public static final int student_name_tv = 2131034196;
    public static final int student_num_text = 2131034162;
    public static final int surface_view = 2131034185;
    public static final int taskImg_layout = 2131034146;
    public static final int task_img = 2131034115;
    public static final int task_media_layout = 2131034114;
    public static final int teacher_comment_btn = 2131034134;
    public static final int titleBar = 2131034214;
    public static final int title_center_text = 2131034217;
    public static final int title_left_btn = 2131034216;
    public static final int title_right_btn = 2131034215;
    public static final int turn_img = 2131034219;
    public static final int username_edit = 2131034155;
    public static final int username_text = 2131034156;
    public static final int video_layout = 2131034118;
    public static final int video_view = 2131034147;
    public static final int webview = 2131034177;
    public static final int work_bar_ = 2131034139;
    public static final int work_detail_tv = 2131034208;
    public static final int work_details_text = 2131034225;
    public static final int work_details_tv = 2131034133;
    public static final int work_img = 2131034189;
    public static final int work_layout = 2131034212;
    public static final int work_media_layout = 2131034188;
    public static final int work_record_img = 2131034213;
    public static final int work_record_layout = 2131034190;
    public static final int work_roundProgressBar = 2131034191;
    public static final int work_status = 2131034204;
    public static final int work_status_text = 2131034224;
    public static final int work_status_tv = 2131034132;
    public static final int work_submit_status_layout = 2131034205;
    public static final int work_submit_status_textview = 2131034206;
    public static final int work_time_tv = 2131034203;
    public static final int work_title_text = 2131034137;
    public static final int work_type_text = 2131034140;
    public static final int work_video_layout = 2131034192;
    public static final int work_video_view = 2131034186;
    public static final int xlistview_footer_content = 2131034226;
    public static final int xlistview_footer_hint_textview = 2131034228;
    public static final int xlistview_footer_progressbar = 2131034227;
    public static final int xlistview_header_arrow = 2131034233;
    public static final int xlistview_header_content = 2131034229;
    public static final int xlistview_header_hint_textview = 2131034231;
    public static final int xlistview_header_progressbar = 2131034234;
    public static final int xlistview_header_text = 2131034230;
    public static final int xlistview_header_time = 2131034232;
}
