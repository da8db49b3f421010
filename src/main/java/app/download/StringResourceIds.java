/*
 * Holds named int constants, grouped by prefix, that identify string entries, and callers read
 * these fields directly. Most fields are compile-time constants set where they are declared.
 * Several fetch_notification fields are blank finals that the static initializer assigns once.
 */
package app.download;

public final class StringResourceIds {

    /**
     * The abc_ group uses consecutive values from 2132017406 to 2132017432, one per field in
     * declaration order.
     */
    public static final int abc_action_bar_home_description = 2132017406;
    public static final int abc_action_bar_up_description = 2132017407;
    public static final int abc_action_menu_overflow_description = 2132017408;
    public static final int abc_action_mode_done = 2132017409;
    public static final int abc_activity_chooser_view_see_all = 2132017410;
    public static final int abc_activitychooserview_choose_application = 2132017411;
    public static final int abc_capital_off = 2132017412;
    public static final int abc_capital_on = 2132017413;
    public static final int abc_menu_alt_shortcut_label = 2132017414;
    public static final int abc_menu_ctrl_shortcut_label = 2132017415;
    public static final int abc_menu_delete_shortcut_label = 2132017416;
    public static final int abc_menu_enter_shortcut_label = 2132017417;
    public static final int abc_menu_function_shortcut_label = 2132017418;
    public static final int abc_menu_meta_shortcut_label = 2132017419;
    public static final int abc_menu_shift_shortcut_label = 2132017420;
    public static final int abc_menu_space_shortcut_label = 2132017421;
    public static final int abc_menu_sym_shortcut_label = 2132017422;
    public static final int abc_prepend_shortcut_label = 2132017423;
    public static final int abc_search_hint = 2132017424;
    public static final int abc_searchview_description_clear = 2132017425;
    public static final int abc_searchview_description_query = 2132017426;
    public static final int abc_searchview_description_search = 2132017427;
    public static final int abc_searchview_description_submit = 2132017428;
    public static final int abc_searchview_description_voice = 2132017429;
    public static final int abc_shareactionprovider_share_with = 2132017430;
    public static final int abc_shareactionprovider_share_with_application = 2132017431;
    public static final int abc_toolbar_collapse_description = 2132017432;

    public static final int app_name = 2132017495;

    /**
     * The call_notification group likewise runs consecutively, from 2132017609 to 2132017615.
     */
    public static final int call_notification_answer_action = 2132017609;
    public static final int call_notification_answer_video_action = 2132017610;
    public static final int call_notification_decline_action = 2132017611;
    public static final int call_notification_hang_up_action = 2132017612;
    public static final int call_notification_incoming_text = 2132017613;
    public static final int call_notification_ongoing_text = 2132017614;
    public static final int call_notification_screening_text = 2132017615;

    /**
     * Fields with no initializer are blank finals. Java requires the static block below to assign
     * each of them exactly once, or compilation fails.
     */
    public static final int fetch_notification_default_channel_id;
    public static final int fetch_notification_default_channel_name;
    /**
     * cancel, pause, resume and retry have constant initializers, so they are compile-time
     * constants that get copied into any code that reads them. The blank finals are instead read
     * from this class at run time, and the first such read triggers its static initialization.
     */
    public static final int fetch_notification_download_cancel = 2132018176;
    public static final int fetch_notification_download_complete;
    public static final int fetch_notification_download_downloading;
    public static final int fetch_notification_download_eta_hrs;
    public static final int fetch_notification_download_eta_min;
    public static final int fetch_notification_download_eta_sec;
    public static final int fetch_notification_download_failed;
    public static final int fetch_notification_download_pause = 2132018183;
    public static final int fetch_notification_download_paused;
    public static final int fetch_notification_download_resume = 2132018185;
    public static final int fetch_notification_download_retry = 2132018186;
    public static final int fetch_notification_download_starting;

    public static final int search_menu_title = 2132019203;

    public static final int status_bar_notification_info_overflow = 2132019321;

    static {
        // Together with the inline values, the fetch_notification group covers 2132018174 through
        // 2132018187 with no gaps or repeats: 174 and 175 are set here, 176 inline, 177 to 182
        // here, 183 inline, 184 here, 185 and 186 inline, and 187 here. A new entry must not reuse
        // any of these values.
        fetch_notification_default_channel_id = 2132018174;
        fetch_notification_default_channel_name = 2132018175;
        fetch_notification_download_complete = 2132018177;
        fetch_notification_download_downloading = 2132018178;
        fetch_notification_download_eta_hrs = 2132018179;
        fetch_notification_download_eta_min = 2132018180;
        fetch_notification_download_eta_sec = 2132018181;
        fetch_notification_download_failed = 2132018182;
        fetch_notification_download_paused = 2132018184;
        fetch_notification_download_starting = 2132018187;
    }
}
