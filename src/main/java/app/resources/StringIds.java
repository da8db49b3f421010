/*
 * Gives names to integer identifiers that other code hands over to look up strings, and holds no
 * other state or methods. Most fields get a literal at declaration, which makes them compile-time
 * constants that the Java compiler copies into every class that reads them. Another set is
 * declared without a value and filled in by the static block at the end, so readers fetch those at
 * run time. Two fields take their value from same-named fields of another class. The class needs
 * no set-up call, because the JVM runs the static block before any of those fields can be read.
 */
package app.resources;

/**
 * Only static final int fields are declared, so callers use them through the class name. Marking
 * the class final means no subclass can declare same-named fields that hide these ids.
 */
public final class StringIds {
  /**
   * A literal initializer makes this a constant variable. Any class that reads it compiles the
   * number in directly, so changing the value here has no effect on those classes until they are
   * recompiled. The field can also be used as a switch case label.
   */
  public static final int CronetProviderClassName = 2132017391;

  public static final int _interface = 2132017403;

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

  /**
   * Declared with no initializer, so it is a blank final. The static block must assign it exactly
   * once: with no assignment, or with a second one, the class fails to compile.
   */
  public static final int about_your_class_with_teacher_name_for_topic_has_ended;

  public static final int add_a_detail_review_optional;

  public static final int ago;

  public static final int already_logged_in_ivs;

  public static final int androidx_startup = 2132017492;

  public static final int app_name = 2132017495;

  public static final int appbar_scrolling_view_behavior = 2132017497;

  public static final int ask_doubt_ivs;

  public static final int ask_your_teacher_privately_type_or_upload_a_photo = 2132017517;

  public static final int audio_is_not_clear = 2132017532;

  public static final int audio_only;

  public static final int auto_ivs;

  public static final int back_to_live = 2132017542;

  public static final int bottom_sheet_behavior = 2132017568;

  public static final int bottomsheet_action_expand_halfway = 2132017571;

  public static final int buffering = 2132017588;

  /**
   * Instead of a literal, the value is read from a same-named field of another class, so it
   * follows whatever that field holds. Whether this field is itself a compile-time constant
   * depends on how that other field is declared.
   */
  public static final int button_play = com.caldanix.android.R.string.button_play;

  public static final int buy_now;

  public static final int call_notification_answer_action = 2132017609;

  public static final int call_notification_answer_video_action = 2132017610;

  public static final int call_notification_decline_action = 2132017611;

  public static final int call_notification_hang_up_action = 2132017612;

  public static final int call_notification_incoming_text = 2132017613;

  public static final int call_notification_ongoing_text = 2132017614;

  public static final int call_notification_screening_text = 2132017615;

  public static final int camera_turn_off = 2132017618;

  public static final int camera_turn_on = 2132017619;

  public static final int can_not_connect_at_all = 2132017620;

  public static final int can_t_post_uncensored_images;

  public static final int cancel_ivs = 2132017627;

  public static final int character_counter_content_description = 2132017657;

  public static final int character_counter_overflowed_content_description = 2132017658;

  public static final int character_counter_pattern = 2132017659;

  /**
   * Like the other fields declared without a value, this one gets its id only when the static
   * block runs. A class that uses it therefore reads the field at run time and does not carry a
   * copied literal.
   */
  public static final int class_has_not_started_yet;

  public static final int clear_text_end_icon_content_description = 2132017675;

  public static final int clock_template;

  public static final int close_drawer = 2132017680;

  public static final int close_sheet = 2132017681;

  public static final int common_google_play_services_enable_button = 2132017726;

  public static final int common_google_play_services_enable_text = 2132017727;

  public static final int common_google_play_services_enable_title = 2132017728;

  public static final int common_google_play_services_install_button = 2132017729;

  public static final int common_google_play_services_install_text = 2132017730;

  public static final int common_google_play_services_install_title = 2132017731;

  public static final int common_google_play_services_notification_channel_name = 2132017732;

  public static final int common_google_play_services_notification_ticker = 2132017733;

  public static final int common_google_play_services_unknown_issue = 2132017734;

  public static final int common_google_play_services_unsupported_text = 2132017735;

  public static final int common_google_play_services_update_button = 2132017736;

  public static final int common_google_play_services_update_text = 2132017737;

  public static final int common_google_play_services_update_title = 2132017738;

  public static final int common_google_play_services_updating_text = 2132017739;

  public static final int common_google_play_services_wear_update_text = 2132017740;

  public static final int common_open_on_phone = 2132017741;

  public static final int common_signin_button_text = 2132017742;

  public static final int common_signin_button_text_long = 2132017743;

  public static final int connected_to_chat = 2132017757;

  public static final int connecting = 2132017758;

  public static final int connecting_you_to;

  public static final int connection_failed_weak_network;

  public static final int content = 2132017767;

  public static final int continue_ivs;

  public static final int correct_ivs = 2132017780;

  public static final int cumulative_leaderboard = 2132017802;

  public static final int data_saver;

  public static final int default_error_message = 2132017820;

  public static final int default_popup_window_title = 2132017821;

  public static final int download_completed_ivs;

  public static final int download_ivs = 2132017896;

  public static final int downloading_started;

  public static final int dropdown_menu = 2132017918;

  public static final int ended_by_teacher;

  public static final int error_icon_content_description = 2132018050;

  public static final int error_template = 2132018060;

  public static final int exit_ivs;

  public static final int exposed_dropdown_menu_content_description = 2132018142;

  public static final int fab_transformation_scrim_behavior = 2132018144;

  public static final int fab_transformation_sheet_behavior = 2132018145;

  public static final int feedback_compulsory_message = 2132018168;

  public static final int feedback_content_hint = 2132018169;

  public static final int feedback_hint_for_both = 2132018170;

  public static final int feedback_interface_hint = 2132018171;

  public static final int feedback_teacher_hint = 2132018173;

  public static final int hand_raise_is_available_for_paid_users = 2132018271;

  public static final int hand_raises;

  public static final int handout_message;

  public static final int handouts_ivs = 2132018274;

  public static final int hd = 2132018277;

  public static final int hide_bottom_view_on_scroll_behavior = 2132018283;

  public static final int hint_send_message;

  public static final int how_would_you_rate_the_followings = 2132018293;

  public static final int i_can_not_change_quality = 2132018297;

  public static final int i_can_not_here_audio = 2132018298;

  public static final int i_can_not_reply_in_chat = 2132018299;

  public static final int icon_content_description = 2132018312;

  public static final int important_concept = 2132018318;

  public static final int in_progress = 2132018320;

  public static final int indeterminate = 2132018325;

  public static final int internet_is_not_connected_ivs;

  public static final int is_connected = 2132018343;

  public static final int is_speaking = 2132018344;

  public static final int is_the_topic_taught_in_class_the_same_as_in_the_study_plan = 2132018345;

  public static final int item_view_role_description = 2132018346;

  public static final int just_now_ivs;

  public static final int key_moments = 2132018372;

  public static final int leaderboard_ivs = 2132018391;

  public static final int leave;

  public static final int leave_a_feedback_ivs = 2132018397;

  /**
   * Same pattern as button_play: the value is taken from the other class's field of the same name,
   * and no number is written here.
   */
  public static final int lets_guess = com.caldanix.android.R.string.lets_guess;

  public static final int live = 2132018434;

  public static final int loading = 2132018448;

  public static final int looking_for_answers = 2132018462;

  public static final int lower_hand;

  public static final int m3_ref_typeface_brand_medium = 2132018467;

  public static final int m3_ref_typeface_brand_regular = 2132018468;

  public static final int m3_ref_typeface_plain_medium = 2132018469;

  public static final int m3_ref_typeface_plain_regular = 2132018470;

  public static final int m3_sys_motion_easing_emphasized = 2132018471;

  public static final int m3_sys_motion_easing_emphasized_accelerate = 2132018472;

  public static final int m3_sys_motion_easing_emphasized_decelerate = 2132018473;

  public static final int m3_sys_motion_easing_emphasized_path_data = 2132018474;

  public static final int m3_sys_motion_easing_legacy = 2132018475;

  public static final int m3_sys_motion_easing_legacy_accelerate = 2132018476;

  public static final int m3_sys_motion_easing_legacy_decelerate = 2132018477;

  public static final int m3_sys_motion_easing_linear = 2132018478;

  public static final int m3_sys_motion_easing_standard = 2132018479;

  public static final int m3_sys_motion_easing_standard_accelerate = 2132018480;

  public static final int m3_sys_motion_easing_standard_decelerate = 2132018481;

  public static final int material_clock_display_divider = 2132018491;

  public static final int material_clock_toggle_content_description = 2132018492;

  public static final int material_hour_selection = 2132018494;

  public static final int material_hour_suffix = 2132018495;

  public static final int material_minute_selection = 2132018496;

  public static final int material_minute_suffix = 2132018497;

  public static final int material_motion_easing_accelerated = 2132018498;

  public static final int material_motion_easing_decelerated = 2132018499;

  public static final int material_motion_easing_emphasized = 2132018500;

  public static final int material_motion_easing_linear = 2132018501;

  public static final int material_motion_easing_standard = 2132018502;

  public static final int material_slider_range_end = 2132018503;

  public static final int material_slider_range_start = 2132018504;

  public static final int material_timepicker_am = 2132018506;

  public static final int material_timepicker_clock_mode_description = 2132018507;

  public static final int material_timepicker_hour = 2132018508;

  public static final int material_timepicker_minute = 2132018509;

  public static final int material_timepicker_pm = 2132018510;

  public static final int material_timepicker_select_time = 2132018511;

  public static final int material_timepicker_text_input_mode_description = 2132018512;

  /**
   * Because it is assigned in the static block instead of at declaration, this is not a constant
   * expression. Code cannot use it as a switch case label and has to compare it with if/else or a
   * lookup.
   */
  public static final int message_deleted;

  public static final int mic_muted = 2132018531;

  public static final int mic_un_muted = 2132018532;

  /**
   * Blank final, set in the static block. It is a separate id from mins just below, so each of the
   * two needs its own assignment there.
   */
  public static final int min;

  public static final int mins;

  public static final int moving_back_to_class;

  public static final int mtrl_badge_numberless_content_description = 2132018591;

  public static final int mtrl_chip_close_icon_content_description = 2132018603;

  public static final int mtrl_exceed_max_badge_number_content_description = 2132018604;

  public static final int mtrl_exceed_max_badge_number_suffix = 2132018605;

  public static final int mtrl_picker_a11y_next_month = 2132018606;

  public static final int mtrl_picker_a11y_prev_month = 2132018607;

  public static final int mtrl_picker_announce_current_selection = 2132018609;

  public static final int mtrl_picker_cancel = 2132018611;

  public static final int mtrl_picker_confirm = 2132018612;

  public static final int mtrl_picker_date_header_selected = 2132018613;

  public static final int mtrl_picker_date_header_title = 2132018614;

  public static final int mtrl_picker_date_header_unselected = 2132018615;

  public static final int mtrl_picker_day_of_week_column_header = 2132018616;

  public static final int mtrl_picker_invalid_format = 2132018618;

  public static final int mtrl_picker_invalid_format_example = 2132018619;

  public static final int mtrl_picker_invalid_format_use = 2132018620;

  public static final int mtrl_picker_invalid_range = 2132018621;

  public static final int mtrl_picker_navigate_to_year_description = 2132018623;

  public static final int mtrl_picker_out_of_range = 2132018624;

  public static final int mtrl_picker_range_header_only_end_selected = 2132018625;

  public static final int mtrl_picker_range_header_only_start_selected = 2132018626;

  public static final int mtrl_picker_range_header_selected = 2132018627;

  public static final int mtrl_picker_range_header_title = 2132018628;

  public static final int mtrl_picker_range_header_unselected = 2132018629;

  public static final int mtrl_picker_save = 2132018630;

  public static final int mtrl_picker_text_input_date_hint = 2132018632;

  public static final int mtrl_picker_text_input_date_range_end_hint = 2132018633;

  public static final int mtrl_picker_text_input_date_range_start_hint = 2132018634;

  public static final int mtrl_picker_text_input_day_abbr = 2132018635;

  public static final int mtrl_picker_text_input_month_abbr = 2132018636;

  public static final int mtrl_picker_text_input_year_abbr = 2132018637;

  public static final int mtrl_picker_toggle_to_calendar_input_mode = 2132018639;

  public static final int mtrl_picker_toggle_to_day_selection = 2132018640;

  public static final int mtrl_picker_toggle_to_text_input_mode = 2132018641;

  public static final int mtrl_picker_toggle_to_year_selection = 2132018642;

  public static final int mtrl_timepicker_confirm = 2132018652;

  public static final int my_session_is_disconnecting = 2132018661;

  public static final int name_ivs = 2132018666;

  public static final int navigation_menu = 2132018681;

  public static final int new_message = 2132018694;

  public static final int new_messages;

  public static final int no_ivs = 2132018722;

  public static final int no_preview;

  public static final int not_selected = 2132018745;

  public static final int off = 2132018770;

  public static final int ok = 2132018785;

  public static final int on = 2132018787;

  public static final int one_on_one_with_teacher = 2132018792;

  public static final int only_teacher_can_see_your_message = 2132018794;

  public static final int open_camera_ivs;

  public static final int other_issue = 2132018820;

  public static final int password_toggle_content_description = 2132018852;

  public static final int path_password_eye = 2132018854;

  public static final int path_password_eye_mask_strike_through = 2132018855;

  public static final int path_password_eye_mask_visible = 2132018856;

  public static final int path_password_strike_through = 2132018857;

  public static final int pinned = 2132018907;

  public static final int please_give_the_audio_permission_to_connect_with_teacher;

  public static final int please_give_the_camera_permission_to_connect_with_teacher;

  public static final int please_help_us_improve = 2132018949;

  public static final int please_select_one_issue;

  public static final int please_share_any_suggestions_or_feedback = 2132018956;

  public static final int poll_response_ivs = 2132018963;

  public static final int positions = 2132018965;

  public static final int raise_hand;

  public static final int range_end = 2132019032;

  public static final int range_start = 2132019033;

  public static final int rate_the_content = 2132019042;

  public static final int rate_the_faculty_ivs = 2132019043;

  public static final int rate_the_interface = 2132019044;

  public static final int rating_message;

  public static final int read_more_ivs;

  public static final int receiver_joined_message;

  public static final int receiver_message;

  public static final int recorded = 2132019079;

  public static final int replied_privately = 2132019109;

  public static final int report = 2132019116;

  public static final int report_n_issue = 2132019122;

  public static final int retry = 2132019163;

  public static final int retry_to_load_chats = 2132019166;

  public static final int search_menu_title = 2132019203;

  /**
   * Reading a blank final such as this one from another class triggers initialization of this
   * class first, so the static block has run before the value is seen. Reading one of the
   * literal-initialized constants does not trigger that.
   */
  public static final int sec;

  public static final int secs;

  public static final int select_from_gallery;

  public static final int select_the_issue = 2132019236;

  public static final int selected = 2132019241;

  public static final int sender_joined_message;

  public static final int sender_message;

  public static final int share_with;

  public static final int show_less_ivs;

  public static final int skip_ivs;

  public static final int something_went_wrong_ivs;

  public static final int status_bar_notification_info_overflow = 2132019321;

  public static final int strike_rate = 2132019336;

  public static final int submit_ivs = 2132019345;

  public static final int successfull_reported;

  public static final int switch_role = 2132019365;

  public static final int tab = 2132019410;

  public static final int teacher = 2132019420;

  public static final int teacher_has_not_allowed;

  public static final int teacher_is_at_mute = 2132019422;

  public static final int teacher_is_not_visible = 2132019423;

  public static final int teacher_message;

  public static final int teacher_screen_is_not_visible = 2132019425;

  public static final int teacher_turned_off_chats;

  public static final int teacher_view_is_not_clear = 2132019427;

  public static final int template_percent = 2132019428;

  public static final int thank_you_for_your_feedback;

  public static final int this_live_class_is_included_in = 2132019466;

  public static final int time_ivs = 2132019470;

  public static final int tooltip_description = 2132019529;

  public static final int tooltip_label = 2132019530;

  public static final int topic_by_teacher;

  public static final int topic_will_start_soon;

  public static final int txt_camera_muted = 2132019598;

  public static final int txt_muted = 2132019599;

  public static final int unable_to_load_chats = 2132019604;

  public static final int user_kicked = 2132019644;

  public static final int video_quality = 2132019669;

  public static final int view_all;

  public static final int we_re_working_on_it = 2132019723;

  public static final int when_teacher_allows;

  public static final int wrong_ivs = 2132019753;

  public static final int yes_ivs = 2132019761;

  /**
   * Another blank final; its value comes from the assignment near the end of the static block.
   */
  public static final int you_are_already_logged_in;

  public static final int you_can_speak_to_your_teacher;

  public static final int you_ivs;

  public static final int you_were_removed;

  public static final int your_class_with_teacher_name_for_topic_has_ended;

  public static final int your_teacher_has_extended_the_poll_time;

  // Assigned at class initialization so these ids are not compile-time constants.
  static {
    // Assignments run once, in textual order, the first time the class is initialized. Order among
    // them does not matter, because no assignment reads another field. Each field declared above
    // without a value needs exactly one line in this block, including any new one added later.
    about_your_class_with_teacher_name_for_topic_has_ended = 2132017435;
    add_a_detail_review_optional = 2132017452;
    ago = 2132017468;
    already_logged_in_ivs = 2132017484;
    ask_doubt_ivs = 2132017515;
    audio_only = 2132017533;
    auto_ivs = 2132017535;
    buy_now = 2132017591;
    can_t_post_uncensored_images = 2132017621;
    class_has_not_started_yet = 2132017669;
    clock_template = 2132017678;
    connecting_you_to = 2132017759;
    connection_failed_weak_network = 2132017760;
    continue_ivs = 2132017773;
    data_saver = 2132017810;
    download_completed_ivs = 2132017882;
    downloading_started = 2132017914;
    ended_by_teacher = 2132018018;
    exit_ivs = 2132018073;
    hand_raises = 2132018272;
    handout_message = 2132018273;
    hint_send_message = 2132018287;
    internet_is_not_connected_ivs = 2132018332;
    just_now_ivs = 2132018371;
    leave = 2132018395;
    lower_hand = 2132018464;
    message_deleted = 2132018527;
    min = 2132018534;
    mins = 2132018535;
    moving_back_to_class = 2132018587;
    new_messages = 2132018695;
    no_preview = 2132018729;
    open_camera_ivs = 2132018795;
    please_give_the_audio_permission_to_connect_with_teacher = 2132018947;
    please_give_the_camera_permission_to_connect_with_teacher = 2132018948;
    please_select_one_issue = 2132018955;
    raise_hand = 2132019031;
    rating_message = 2132019055;
    read_more_ivs = 2132019063;
    receiver_joined_message = 2132019070;
    receiver_message = 2132019071;
    sec = 2132019210;
    secs = 2132019212;
    select_from_gallery = 2132019226;
    sender_joined_message = 2132019248;
    sender_message = 2132019249;
    share_with = 2132019263;
    show_less_ivs = 2132019274;
    skip_ivs = 2132019287;
    something_went_wrong_ivs = 2132019297;
    successfull_reported = 2132019355;
    teacher_has_not_allowed = 2132019421;
    teacher_message = 2132019424;
    teacher_turned_off_chats = 2132019426;
    thank_you_for_your_feedback = 2132019458;
    topic_by_teacher = 2132019534;
    topic_will_start_soon = 2132019536;
    view_all = 2132019681;
    when_teacher_allows = 2132019746;
    you_are_already_logged_in = 2132019767;
    you_can_speak_to_your_teacher = 2132019777;
    you_ivs = 2132019782;
    you_were_removed = 2132019787;
    your_class_with_teacher_name_for_topic_has_ended = 2132019797;
    // Last assignment of the block. Once it completes, every blank final in the class holds its
    // id, and the language allows no later reassignment.
    your_teacher_has_extended_the_poll_time = 2132019812;
  }
}
