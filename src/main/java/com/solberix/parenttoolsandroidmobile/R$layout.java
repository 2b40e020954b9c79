package com.solberix.parenttoolsandroidmobile;

/**
 * Layout IDs, type 0x03, entries 0 to 0x27: activity_about_us 2130903040 is 0x7f030000 and
 * xlistview_header 2130903079 is 0x7f030027. These are the values to pass to inflation or
 * setContentView. An R$id field with the same name holds a different number.
 */
public final class R$layout {
    public static final int activity_about_us = 2130903040;
    public static final int activity_account_work = 2130903041;
    public static final int activity_audio = 2130903042;
    public static final int activity_change_pwd = 2130903043;
    public static final int activity_demonstration_list = 2130903044;
    public static final int activity_demonstration_work = 2130903045;
    public static final int activity_details_no_submit = 2130903046;
    public static final int activity_details_recordwork = 2130903047;
    public static final int activity_details_recordwork_comment = 2130903048;
    public static final int activity_details_recordwork_has_submit = 2130903049;
    public static final int activity_do_again_recordwork = 2130903050;
    public static final int activity_do_recordwork = 2130903051;
    public static final int activity_do_video_work = 2130903052;
    public static final int activity_find_pwd = 2130903053;
    public static final int activity_home = 2130903054;
    public static final int activity_homework_list = 2130903055;
    public static final int activity_login = 2130903056;
    public static final int activity_main = 2130903057;
    public static final int activity_resource = 2130903058;
    public static final int activity_school_resource = 2130903059;
    public static final int activity_setting = 2130903060;
    public static final int activity_show_img = 2130903061;
    public static final int activity_student_roster = 2130903062;
    public static final int activity_teacher_comment = 2130903063;
    public static final int activity_test = 2130903064;
    public static final int activity_videoview = 2130903065;
    public static final int activity_work_video = 2130903066;
    public static final int activity_workdetails_student_roster = 2130903067;
    public static final int camera = 2130903068;
    public static final int item_demonstration_work = 2130903069;
    public static final int item_girdview = 2130903070;
    public static final int item_homework_list = 2130903071;
    /**
     * Same name as R$id.record_layout but a different ID: 0x7f030020 here versus 0x7f050004 there.
     * Passing the wrong one finds no layout.
     */
    public static final int record_layout = 2130903072;
    public static final int record_twice_layout = 2130903073;
    public static final int titlebar = 2130903074;
    public static final int to_record_layout = 2130903075;
    public static final int tts = 2130903076;
    public static final int work_intro_layout = 2130903077;
    public static final int xlistview_footer = 2130903078;
    public static final int xlistview_header = 2130903079;
}
