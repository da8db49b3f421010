/*
 * Declares a fixed table of named int constants and nothing else: there are no methods, no mutable
 * state and no call order to respect. Each of the 308 values is a distinct positive number between
 * 2131230868 and 2131232538. The entries are listed in ascending character order of their names,
 * and the values rise in that same order. Other code can only read these fields, and because each
 * is a compile-time constant, its number is copied into the calling class at compile time rather
 * than looked up here at run time.
 */
package app.resources;

/**
 * Marked final, so it cannot be subclassed. It declares no constructor, so the default one exists,
 * but an instance carries no state because every member is static. Reading one of these fields
 * does not trigger initialization of this class, since Java treats a static final primitive with a
 * constant initializer as a constant variable whose value is fixed at compile time.
 */
public final class DrawableResources {
  /**
   * This is the lowest value in the table and the first in name order. Because each later entry is
   * larger, the test 2131230868 <= id && id <= 2131232538 bounds the range. It does not prove
   * membership, though: many numbers in between, such as 2131230947, belong to no field here.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230868;

  /**
   * Because each field is a compile-time constant, javac copies the number into every class that
   * references it. Changing 2131230869 here therefore has no effect on callers that are already
   * compiled until they are rebuilt.
   */
  public static final int abc_action_bar_item_background_material = 2131230869;

  public static final int abc_btn_borderless_material = 2131230870;

  /**
   * As constant variables, these fields may appear as case labels in a switch. Since all values
   * here are distinct, a switch that lists any set of them compiles without a duplicate-label
   * error.
   */
  public static final int abc_btn_check_material = 2131230871;

  public static final int abc_btn_check_material_anim = 2131230872;

  /**
   * The trailing digits are part of the identifier only and carry no arithmetic meaning. This
   * field and the next, whose suffix is 015, hold 2131230873 and 2131230874, which differ by one,
   * not by fifteen. Adding the suffix difference to this value would give 2131230888, which is
   * abc_edit_text_material.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 2131230873;

  public static final int abc_btn_check_to_on_mtrl_015 = 2131230874;

  public static final int abc_btn_colored_material = 2131230875;

  public static final int abc_btn_default_mtrl_shape = 2131230876;

  public static final int abc_btn_radio_material = 2131230877;

  public static final int abc_btn_radio_material_anim = 2131230878;

  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230879;

  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230880;

  /**
   * These follow the same pattern as the check and radio pairs above. The suffixes on this field
   * and the next are 00001 and 00012, yet the values 2131230881 and 2131230882 are adjacent, so
   * value order follows name order rather than the numeric suffix.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230881;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230882;

  public static final int abc_cab_background_internal_bg = 2131230883;

  public static final int abc_cab_background_top_material = 2131230884;

  public static final int abc_cab_background_top_mtrl_alpha = 2131230885;

  public static final int abc_control_background_material = 2131230886;

  public static final int abc_dialog_material_background = 2131230887;

  public static final int abc_edit_text_material = 2131230888;

  public static final int abc_ic_ab_back_material = 2131230889;

  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230890;

  public static final int abc_ic_clear_material = 2131230891;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230892;

  public static final int abc_ic_go_search_api_material = 2131230893;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230894;

  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230895;

  public static final int abc_ic_menu_overflow_material = 2131230896;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230897;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230898;

  public static final int abc_ic_menu_share_mtrl_alpha = 2131230899;

  public static final int abc_ic_search_api_material = 2131230900;

  public static final int abc_ic_voice_search_api_material = 2131230901;

  public static final int abc_item_background_holo_dark = 2131230902;

  public static final int abc_item_background_holo_light = 2131230903;

  public static final int abc_list_divider_material = 2131230904;

  public static final int abc_list_divider_mtrl_alpha = 2131230905;

  public static final int abc_list_focused_holo = 2131230906;

  public static final int abc_list_longpressed_holo = 2131230907;

  public static final int abc_list_pressed_holo_dark = 2131230908;

  public static final int abc_list_pressed_holo_light = 2131230909;

  public static final int abc_list_selector_background_transition_holo_dark = 2131230910;

  public static final int abc_list_selector_background_transition_holo_light = 2131230911;

  public static final int abc_list_selector_disabled_holo_dark = 2131230912;

  public static final int abc_list_selector_disabled_holo_light = 2131230913;

  public static final int abc_list_selector_holo_dark = 2131230914;

  public static final int abc_list_selector_holo_light = 2131230915;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230916;

  public static final int abc_popup_background_mtrl_mult = 2131230917;

  public static final int abc_ratingbar_indicator_material = 2131230918;

  public static final int abc_ratingbar_material = 2131230919;

  public static final int abc_ratingbar_small_material = 2131230920;

  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230921;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230922;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230923;

  public static final int abc_scrubber_primary_mtrl_alpha = 2131230924;

  public static final int abc_scrubber_track_mtrl_alpha = 2131230925;

  public static final int abc_seekbar_thumb_material = 2131230926;

  public static final int abc_seekbar_tick_mark_material = 2131230927;

  public static final int abc_seekbar_track_material = 2131230928;

  public static final int abc_spinner_mtrl_am_alpha = 2131230929;

  public static final int abc_spinner_textfield_background_material = 2131230930;

  public static final int abc_star_black_48dp = 2131230931;

  public static final int abc_star_half_black_48dp = 2131230932;

  public static final int abc_switch_thumb_material = 2131230933;

  public static final int abc_switch_track_mtrl_alpha = 2131230934;

  public static final int abc_tab_indicator_material = 2131230935;

  public static final int abc_tab_indicator_mtrl_alpha = 2131230936;

  public static final int abc_text_cursor_material = 2131230937;

  public static final int abc_text_select_handle_left_mtrl = 2131230938;

  public static final int abc_text_select_handle_middle_mtrl = 2131230939;

  public static final int abc_text_select_handle_right_mtrl = 2131230940;

  public static final int abc_textfield_activated_mtrl_alpha = 2131230941;

  public static final int abc_textfield_default_mtrl_alpha = 2131230942;

  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230943;

  public static final int abc_textfield_search_default_mtrl_alpha = 2131230944;

  public static final int abc_textfield_search_material = 2131230945;

  /**
   * This is the last of the abc_ block. The next field jumps from 2131230946 to 2131230969, a gap
   * of 23, so the 22 numbers between them belong to no field here. Stepping numerically from the
   * first value to the last would pass many numbers that have no matching name.
   */
  public static final int abc_vector_test = 2131230946;

  public static final int avatar_bg_stroke = 2131230969;

  public static final int avd_hide_password = 2131230970;

  public static final int avd_show_password = 2131230971;

  /**
   * avd_show_password above holds 2131230971 and this field holds 2131230984, a step of 13. Within
   * this group the steps keep varying: bg_bottomsheet and bg_button_round hold 2131230986 and
   * 2131230988, for example. No field's value can be derived from its neighbour's.
   */
  public static final int bg_audio_off = 2131230984;

  public static final int bg_back_to_live = 2131230985;

  public static final int bg_bottomsheet = 2131230986;

  public static final int bg_button_round = 2131230988;

  public static final int bg_live_tag = 2131230993;

  public static final int bg_pill = 2131230998;

  public static final int bg_pill_chat_reference_highlight = 2131230999;

  public static final int bg_pill_chat_reference_highlight_light = 2131231000;

  public static final int bg_pill_chat_reference_pin_highlight_light = 2131231001;

  public static final int bg_pill_green = 2131231002;

  public static final int bg_pill_private_teacher_chat = 2131231003;

  public static final int bg_pill_private_user_chat = 2131231004;

  public static final int bg_pill_red = 2131231005;

  public static final int bg_pill_ripple = 2131231006;

  public static final int bg_play_pause = 2131231008;

  public static final int bg_red_round_corner_border = 2131231018;

  public static final int bg_ripple = 2131231019;

  public static final int bg_seek_bar = 2131231021;

  public static final int bg_thumb = 2131231024;

  public static final int bookmarks_bg = 2131231041;

  public static final int btn_checkbox_checked_mtrl = 2131231046;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231047;

  public static final int btn_checkbox_unchecked_mtrl = 2131231048;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231049;

  public static final int btn_radio_off_mtrl = 2131231051;

  public static final int btn_radio_off_to_on_mtrl_animation = 2131231052;

  public static final int btn_radio_on_mtrl = 2131231053;

  public static final int btn_radio_on_to_off_mtrl_animation = 2131231054;

  public static final int chat_window_background = 2131231093;

  public static final int chevron_right = 2131231096;

  public static final int circle_shape_downloading_bg = 2131231124;

  public static final int circular_white_progress_bar = 2131231127;

  /**
   * This starts an unbroken run: this field and the eighteen after it hold 2131231162 through
   * 2131231180, each exactly one above the previous, 19 values in all. Because the values are
   * consecutive, no new name can be placed among these 19 while keeping both distinct values and
   * rising order without shifting the later numbers.
   */
  public static final int common_full_open_on_phone = 2131231162;

  public static final int common_google_signin_btn_icon_dark = 2131231163;

  public static final int common_google_signin_btn_icon_dark_focused = 2131231164;

  public static final int common_google_signin_btn_icon_dark_normal = 2131231165;

  public static final int common_google_signin_btn_icon_dark_normal_background = 2131231166;

  public static final int common_google_signin_btn_icon_disabled = 2131231167;

  public static final int common_google_signin_btn_icon_light = 2131231168;

  public static final int common_google_signin_btn_icon_light_focused = 2131231169;

  public static final int common_google_signin_btn_icon_light_normal = 2131231170;

  public static final int common_google_signin_btn_icon_light_normal_background = 2131231171;

  public static final int common_google_signin_btn_text_dark = 2131231172;

  public static final int common_google_signin_btn_text_dark_focused = 2131231173;

  public static final int common_google_signin_btn_text_dark_normal = 2131231174;

  public static final int common_google_signin_btn_text_dark_normal_background = 2131231175;

  public static final int common_google_signin_btn_text_disabled = 2131231176;

  public static final int common_google_signin_btn_text_light = 2131231177;

  public static final int common_google_signin_btn_text_light_focused = 2131231178;

  public static final int common_google_signin_btn_text_light_normal = 2131231179;

  public static final int common_google_signin_btn_text_light_normal_background = 2131231180;

  public static final int default_scroll_handle_bottom = 2131231210;

  public static final int default_scroll_handle_left = 2131231211;

  public static final int default_scroll_handle_right = 2131231212;

  public static final int default_scroll_handle_top = 2131231213;

  public static final int design_fab_background = 2131231216;

  public static final int design_ic_visibility = 2131231217;

  public static final int design_ic_visibility_off = 2131231218;

  public static final int design_password_eye = 2131231219;

  public static final int design_snackbar_background = 2131231220;

  public static final int dialog_rounded_corner = 2131231221;

  /**
   * dialog_rounded_corner above holds 2131231221 and this field holds 2131231363, a jump of 142.
   * This field and the next, however, are adjacent at 2131231363 and 2131231364. The size of a gap
   * says nothing about how neighbouring names relate.
   */
  public static final int googleg_disabled_color_18 = 2131231363;

  public static final int googleg_standard_color_18 = 2131231364;

  public static final int ic_arrow_right_white = 2131231411;

  public static final int ic_audio_off = 2131231418;

  public static final int ic_back_arrow = 2131231426;

  public static final int ic_backward10 = 2131231432;

  public static final int ic_backward_ivs = 2131231434;

  public static final int ic_call_answer = 2131231449;

  public static final int ic_call_answer_low = 2131231450;

  public static final int ic_call_answer_video = 2131231451;

  public static final int ic_call_answer_video_low = 2131231452;

  public static final int ic_call_decline = 2131231453;

  public static final int ic_call_decline_low = 2131231454;

  public static final int ic_camera_pick = 2131231460;

  public static final int ic_chat_btn = 2131231477;

  public static final int ic_chat_error = 2131231478;

  public static final int ic_class_extended = 2131231496;

  public static final int ic_clock_black_24dp = 2131231498;

  public static final int ic_close = 2131231499;

  public static final int ic_cross_ivs = 2131231542;

  public static final int ic_doubt_btn = 2131231559;

  public static final int ic_doubts = 2131231561;

  public static final int ic_doubts_attach_image = 2131231562;

  public static final int ic_download_hallow = 2131231565;

  public static final int ic_download_ivs = 2131231566;

  public static final int ic_extend_timer = 2131231605;

  public static final int ic_flip_camera = 2131231642;

  public static final int ic_forward10 = 2131231644;

  public static final int ic_forward_ivs = 2131231647;

  public static final int ic_full_screen_btn = 2131231650;

  public static final int ic_gallery_pick = 2131231657;

  public static final int ic_hand_raise = 2131231663;

  public static final int ic_handout_btn = 2131231664;

  public static final int ic_handout_doc = 2131231665;

  public static final int ic_handout_image = 2131231666;

  public static final int ic_handout_pdf = 2131231667;

  public static final int ic_handout_ppt = 2131231668;

  public static final int ic_handouts_place_holder = 2131231669;

  /**
   * The four ic_handouts_place_holder fields occupy 2131231669 to 2131231672 consecutively, in the
   * same order as their names. The bare name therefore sorts first and holds the smallest value.
   */
  public static final int ic_handouts_place_holder_sankalp = 2131231670;

  public static final int ic_handouts_place_holder_siq = 2131231671;

  public static final int ic_handouts_place_holder_skill = 2131231672;

  public static final int ic_imp_bookmark = 2131231685;

  public static final int ic_key_moments_icon = 2131231697;

  public static final int ic_key_notes = 2131231698;

  public static final int ic_keyboard_black_24dp = 2131231699;

  public static final int ic_leader_board_first = 2131231710;

  public static final int ic_leader_board_second = 2131231711;

  public static final int ic_leader_board_third = 2131231712;

  public static final int ic_leader_board_trophy = 2131231713;

  public static final int ic_live_ivs = 2131231728;

  public static final int ic_live_view = 2131231730;

  public static final int ic_m3_chip_check = 2131231742;

  public static final int ic_m3_chip_checked_circle = 2131231743;

  public static final int ic_m3_chip_close = 2131231744;

  public static final int ic_mic_off = 2131231752;

  public static final int ic_mic_on = 2131231753;

  public static final int ic_mtrl_checked_circle = 2131231758;

  public static final int ic_mtrl_chip_checked_black = 2131231759;

  public static final int ic_mtrl_chip_checked_circle = 2131231760;

  public static final int ic_mtrl_chip_close_circle = 2131231761;

  public static final int ic_open_handout = 2131231807;

  public static final int ic_participant_audio_disable_background = 2131231819;

  public static final int ic_participant_audio_enable_background = 2131231820;

  public static final int ic_pause_button = 2131231826;

  public static final int ic_pdf_tab = 2131231837;

  public static final int ic_pdf_thumb = 2131231838;

  public static final int ic_pined_message = 2131231839;

  public static final int ic_play_button = 2131231845;

  public static final int ic_poll_timer = 2131231855;

  public static final int ic_quality_setting_btn = 2131231860;

  public static final int ic_raise_hands_btn = 2131231870;

  public static final int ic_rate = 2131231871;

  public static final int ic_recorded = 2131231884;

  public static final int ic_report = 2131231889;

  public static final int ic_send = 2131231919;

  public static final int ic_send_background = 2131231920;

  public static final int ic_share_ivs = 2131231932;

  public static final int ic_short_screen_btn = 2131231942;

  public static final int ic_stages_audio = 2131231960;

  /**
   * ic_star holds 2131231961, while star_selected and star_unselected further down hold 2131232425
   * and 2131232426. Fields whose names merely share a word do not share a value, since all 308
   * values in this class differ.
   */
  public static final int ic_star = 2131231961;

  public static final int ic_streaming_background = 2131231976;

  public static final int ic_user_placeholder = 2131232011;

  public static final int ic_video_off = 2131232020;

  public static final int ic_video_on = 2131232021;

  public static final int ic_video_quality = 2131232022;

  /**
   * ic_video_quality just above holds 2131232022 and this field holds 2131232066, a gap of 44
   * after the last of the ic_ values.
   */
  public static final int ivs_flc_share = 2131232066;

  public static final int leader_board_bg = 2131232075;

  public static final int leader_board_title_bg = 2131232076;

  public static final int m3_popupmenu_background_overlay = 2131232091;

  public static final int m3_radiobutton_ripple = 2131232092;

  public static final int m3_selection_control_ripple = 2131232093;

  public static final int m3_tabs_background = 2131232094;

  public static final int m3_tabs_line_indicator = 2131232095;

  public static final int m3_tabs_rounded_line_indicator = 2131232096;

  public static final int m3_tabs_transparent_background = 2131232097;

  public static final int material_cursor_drawable = 2131232099;

  public static final int material_ic_calendar_black_24dp = 2131232100;

  public static final int material_ic_clear_black_24dp = 2131232101;

  public static final int material_ic_edit_black_24dp = 2131232102;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 2131232103;

  public static final int material_ic_keyboard_arrow_next_black_24dp = 2131232104;

  public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131232105;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 2131232106;

  public static final int material_ic_menu_arrow_down_black_24dp = 2131232107;

  public static final int material_ic_menu_arrow_up_black_24dp = 2131232108;

  public static final int mic_toggle = 2131232119;

  public static final int mic_toggle_bg = 2131232120;

  public static final int mtrl_dialog_background = 2131232167;

  public static final int mtrl_dropdown_arrow = 2131232168;

  public static final int mtrl_ic_arrow_drop_down = 2131232169;

  public static final int mtrl_ic_arrow_drop_up = 2131232170;

  public static final int mtrl_ic_cancel = 2131232171;

  public static final int mtrl_ic_error = 2131232175;

  public static final int mtrl_navigation_bar_item_background = 2131232177;

  public static final int mtrl_popupmenu_background = 2131232178;

  public static final int mtrl_popupmenu_background_overlay = 2131232179;

  public static final int mtrl_tabs_default_indicator = 2131232192;

  public static final int navigation_empty_icon = 2131232204;

  public static final int notification_action_background = 2131232220;

  public static final int notification_bg = 2131232221;

  public static final int notification_bg_low = 2131232222;

  public static final int notification_bg_low_normal = 2131232223;

  public static final int notification_bg_low_pressed = 2131232224;

  public static final int notification_bg_normal = 2131232225;

  public static final int notification_bg_normal_pressed = 2131232226;

  public static final int notification_icon_background = 2131232227;

  public static final int notification_oversize_large_icon_bg = 2131232230;

  public static final int notification_template_icon_bg = 2131232231;

  public static final int notification_template_icon_low_bg = 2131232232;

  public static final int notification_tile_bg = 2131232233;

  public static final int notify_panel_notification_icon_bg = 2131232234;

  public static final int pin_chats_bg = 2131232266;

  public static final int pin_counter_bg = 2131232267;

  public static final int pin_message_title_background = 2131232268;

  public static final int player_controls_background = 2131232273;

  public static final int poll_timeout_progress_drawable = 2131232274;

  public static final int quality_indicator_bg = 2131232288;

  public static final int quiz_back_port = 2131232292;

  public static final int quiz_background = 2131232293;

  /**
   * This single-word name sorts before round_teacher_bg and the rounded_corner_ fields because a
   * shorter name that is a prefix of another sorts first. Its value, 2131232333, is
   * correspondingly below all of theirs.
   */
  public static final int round = 2131232333;

  public static final int round_teacher_bg = 2131232338;

  /**
   * This field and rounded_corner_grey_bg on the next entry look interchangeable by name but hold
   * different values, 2131232357 and 2131232358. The retry pair below is the same, at 2131232366
   * and 2131232367. Using one name in place of the other changes the number that is passed,
   * however alike the names read.
   */
  public static final int rounded_corner_grey_background = 2131232357;

  public static final int rounded_corner_grey_bg = 2131232358;

  public static final int rounded_corner_grey_border = 2131232359;

  public static final int rounded_corner_grey_bottom_border = 2131232360;

  public static final int rounded_corner_grey_top_border = 2131232361;

  public static final int rounded_corner_primary_bg = 2131232362;

  public static final int rounded_corner_red_background = 2131232363;

  public static final int rounded_corner_retry_background = 2131232366;

  public static final int rounded_corner_retry_bg = 2131232367;

  public static final int scroll_bar_thumb = 2131232385;

  public static final int scroll_bar_track = 2131232386;

  public static final int seek_gradient = 2131232389;

  /**
   * seekbar_progress and seekbar_thumb sit at 2131232390 and 2131232391. They are separate from
   * abc_seekbar_thumb_material at 2131230926 and bg_thumb at 2131231024, so similar suffixes
   * across groups do not imply related values.
   */
  public static final int seekbar_progress = 2131232390;

  public static final int seekbar_thumb = 2131232391;

  public static final int selected_button_indicator_bg = 2131232392;

  public static final int star_selected = 2131232425;

  public static final int star_unselected = 2131232426;

  public static final int test_level_drawable = 2131232446;

  public static final int tooltip_frame_dark = 2131232457;

  public static final int tooltip_frame_light = 2131232458;

  /**
   * tooltip_frame_light above holds 2131232458 and this field holds 2131232529, a step of 71. The
   * two vertical_progress_bar fields then take adjacent values in name order.
   */
  public static final int vertical_progress_bar_correct_option = 2131232529;

  public static final int vertical_progress_bar_wrong_option = 2131232530;

  public static final int video_toggle = 2131232537;

  /**
   * This is the highest value in the class, 2131232538. It is 1670 above the first field's
   * 2131230868, so the table spans 1671 possible numbers, of which 308 are used. Every value stays
   * 16,251,109 or more below Integer.MAX_VALUE, 2147483647, so none is negative and adding small
   * offsets in int arithmetic cannot overflow.
   */
  public static final int video_toggle_bg = 2131232538;
}
