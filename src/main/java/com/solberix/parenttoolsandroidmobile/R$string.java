package com.solberix.parenttoolsandroidmobile;

/**
 * String IDs, type 0x08: app_name 2131230720 is 0x7f080000, the lowest entry. The int is a key.
 * setText(int) and getString resolve it to text, while concatenating it into a String shows the
 * digits instead.
 */
public final class R$string {
    /**
     * Uppercase names sort first, so Chinese (0x7f08004e), English (0x7f080050) and Math
     * (0x7f08004f) head the list even though their values fall in the middle of the range.
     */
    public static final int Chinese = 2131230798;
    public static final int English = 2131230800;
    public static final int Math = 2131230799;
    public static final int about_us = 2131230817;
    public static final int about_us_text = 2131230818;
    public static final int account_record = 2131230790;
    public static final int account_video = 2131230791;
    public static final int already_submit = 2131230805;
    public static final int app_name = 2131230720;
    public static final int cancel = 2131230735;
    public static final int cancel_send_email = 2131230768;
    public static final int change_pwd = 2131230752;
    public static final int check_version_error = 2131230816;
    /**
     * The trailing underscore is needed because class is a Java keyword and cannot be a field
     * name.
     */
    public static final int class_ = 2131230778;
    public static final int clear_cache = 2131230770;
    public static final int clear_cache_success = 2131230771;
    public static final int commented = 2131230806;
    public static final int confirm = 2131230734;
    public static final int confirm_pwd = 2131230751;
    public static final int current_pwd = 2131230749;
    public static final int do_again = 2131230803;
    public static final int email = 2131230763;
    public static final int email_has_used = 2131230767;
    public static final int email_style_error = 2131230766;
    public static final int error_no_cpwd = 2131230812;
    public static final int error_no_new_pwd = 2131230811;
    public static final int error_no_pwd = 2131230797;
    public static final int error_no_username = 2131230796;
    public static final int error_npwd_cpwd_no_equal = 2131230815;
    public static final int exit_message = 2131230730;
    public static final int exit_text = 2131230729;
    public static final int exit_title = 2131230733;
    /**
     * find_pwd (0x7f080026) and find_pwd_ (0x7f080027) are separate strings, not one name with a
     * typo.
     */
    public static final int find_pwd = 2131230758;
    public static final int find_pwd_ = 2131230759;
    public static final int finished = 2131230802;
    public static final int grade = 2131230777;
    public static final int has_no_email = 2131230764;
    public static final int homework_demonstration = 2131230773;
    public static final int homework_demonstration_ = 2131230776;
    public static final int homework_list_text = 2131230747;
    public static final int image = 2131230775;
    public static final int input_pwd_hint = 2131230756;
    public static final int input_username_hint = 2131230755;
    public static final int loading = 2131230737;
    public static final int loading_check_version = 2131230740;
    public static final int login = 2131230760;
    public static final int login_timeout_msg = 2131230732;
    public static final int login_timeout_title = 2131230731;
    public static final int look_other_students = 2131230795;
    public static final int network_error_msg = 2131230727;
    public static final int network_error_title = 2131230726;
    public static final int network_info_msg = 2131230722;
    public static final int network_info_title = 2131230723;
    public static final int new_pwd = 2131230750;
    public static final int no_sdcard = 2131230739;
    public static final int not_setting = 2131230762;
    public static final int play_audio = 2131230792;
    public static final int play_video = 2131230793;
    public static final int please_record_ = 2131230781;
    public static final int please_record_by_picture = 2131230782;
    public static final int please_record_video = 2131230783;
    public static final int praise = 2131230813;
    public static final int recode_audio_not_open = 2131230814;
    public static final int record = 2131230784;
    public static final int record_again = 2131230779;
    public static final int record_again_ = 2131230794;
    public static final int record_video = 2131230785;
    public static final int record_video_again = 2131230780;
    public static final int release = 2131230808;
    public static final int rember_account = 2131230757;
    public static final int resources_text = 2131230748;
    public static final int retry = 2131230728;
    public static final int school_resources = 2131230772;
    public static final int send_email_success = 2131230769;
    public static final int set_email = 2131230765;
    public static final int setting = 2131230761;
    public static final int should_not_submit = 2131230807;
    public static final int should_submit = 2131230804;
    public static final int student_num = 2131230754;
    public static final int students_roster = 2131230788;
    public static final int submit = 2131230736;
    public static final int teacher_comment = 2131230789;
    public static final int unfinish = 2131230801;
    public static final int update_loading = 2131230725;
    public static final int update_title = 2131230724;
    public static final int upload_again_before = 2131230810;
    public static final int upload_before = 2131230809;
    public static final int user_name = 2131230753;
    public static final int video = 2131230786;
    public static final int waiting = 2131230738;
    public static final int welcome_use_xxs = 2131230721;
    public static final int work_details = 2131230774;
    public static final int work_has_expired = 2131230787;
    public static final int xlistview_footer_hint_normal = 2131230745;
    public static final int xlistview_footer_hint_ready = 2131230746;
    public static final int xlistview_header_hint_loading = 2131230743;
    public static final int xlistview_header_hint_normal = 2131230741;
    public static final int xlistview_header_hint_ready = 2131230742;
    public static final int xlistview_header_last_time = 2131230744;
}
