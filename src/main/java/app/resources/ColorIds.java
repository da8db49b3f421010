/*
 * Maps readable names to fixed int color ids, each a public static final field of one final class
 * that declares no methods, so a caller reads a field such as ColorIds.black to get 2131099740.
 * Most fields carry their value in the declaration and are therefore compile-time constants that
 * Java copies into any class reading them. Seventeen are declared blank and get their value in the
 * static block at the end, so reading one of those makes ColorIds initialize first. Nothing
 * changes after initialization, and nothing here depends on call order. As listed, names run in
 * ASCII order and values rise with them, with gaps between some neighbors.
 */
package app.resources;

/**
 * Color resource ids.
 */
public final class ColorIds {
  /**
   * Start of a run that steps by exactly one, from 2131099650 here to 2131099674 at
   * abc_tint_switch_track. Within this run, line order and numeric order agree. Because these
   * fields are compile-time constants, any class that reads them keeps a copied value, and it must
   * be recompiled to see a changed number.
   */
  public static final int abc_background_cache_hint_selector_material_dark = 2131099650;
  public static final int abc_background_cache_hint_selector_material_light = 2131099651;
  public static final int abc_btn_colored_borderless_text_material = 2131099652;
  public static final int abc_btn_colored_text_material = 2131099653;
  public static final int abc_color_highlight_material = 2131099654;
  public static final int abc_decor_view_status_guard = 2131099655;
  public static final int abc_decor_view_status_guard_light = 2131099656;
  public static final int abc_hint_foreground_material_dark = 2131099657;
  public static final int abc_hint_foreground_material_light = 2131099658;
  public static final int abc_primary_text_disable_only_material_dark = 2131099659;
  public static final int abc_primary_text_disable_only_material_light = 2131099660;
  public static final int abc_primary_text_material_dark = 2131099661;
  public static final int abc_primary_text_material_light = 2131099662;
  public static final int abc_search_url_text = 2131099663;
  public static final int abc_search_url_text_normal = 2131099664;
  public static final int abc_search_url_text_pressed = 2131099665;
  public static final int abc_search_url_text_selected = 2131099666;
  public static final int abc_secondary_text_material_dark = 2131099667;
  public static final int abc_secondary_text_material_light = 2131099668;
  public static final int abc_tint_btn_checkable = 2131099669;
  public static final int abc_tint_default = 2131099670;
  public static final int abc_tint_edittext = 2131099671;
  public static final int abc_tint_seek_thumb = 2131099672;
  public static final int abc_tint_spinner = 2131099673;
  public static final int abc_tint_switch_track = 2131099674;
  /**
   * The run breaks here: 2131099675 belongs to no field in this class, and accent_material_dark
   * jumps to 2131099676. Neighboring ids are therefore not always one apart, so code must read the
   * named field rather than add an offset to another id.
   */
  public static final int accent_material_dark = 2131099676;
  public static final int accent_material_light = 2131099677;
  /**
   * 2131099680 follows accent_material_light at 2131099677, skipping two numbers, while the next
   * declared field takes the very next value.
   */
  public static final int activityBgColor = 2131099680;
  /**
   * Blank final whose value, 2131099681, comes from the static block, which keeps it between
   * activityBgColor 2131099680 and androidx_core_ripple_material_light 2131099704. Without an
   * initializer it is not a constant expression, so it cannot serve as a switch case label or an
   * annotation value, and every read goes through the field at run time.
   */
  public static final int adda_black;
  public static final int androidx_core_ripple_material_light = 2131099704;
  public static final int androidx_core_secondary_text_default_material_light = 2131099705;
  /**
   * The jump from 2131099705 to 2131099725 shows a gap of nineteen unused numbers between
   * neighbors in name order.
   */
  public static final int background_chat_section = 2131099725;
  public static final int background_floating_material_dark = 2131099726;
  public static final int background_floating_material_light = 2131099727;
  public static final int background_material_dark = 2131099729;
  public static final int background_material_light = 2131099730;
  public static final int background_player_controls = 2131099731;
  /**
   * Since values only rise down the list, no two fields share an id, so mapping an int back to a
   * single name within this class is unambiguous.
   */
  public static final int black = 2131099740;
  /**
   * ASCII places 'W' before '_', which is why blackWhite at 2131099752 precedes black_70 at
   * 2131099754 in both name and value order.
   */
  public static final int blackWhite = 2131099752;
  public static final int black_70 = 2131099754;
  public static final int bookmarks = 2131099785;
  public static final int bright_foreground_disabled_material_dark = 2131099789;
  public static final int bright_foreground_disabled_material_light = 2131099790;
  public static final int bright_foreground_inverse_material_dark = 2131099791;
  public static final int bright_foreground_inverse_material_light = 2131099792;
  public static final int bright_foreground_material_dark = 2131099793;
  public static final int bright_foreground_material_light = 2131099794;
  /**
   * Gets 2131099810 in the static block, one below button_material_dark 2131099811. A read of this
   * field from another class triggers initialization of ColorIds, which a read of a constant field
   * such as black does not.
   */
  public static final int btn_bg_grey;
  public static final int button_material_dark = 2131099811;
  public static final int button_material_light = 2131099812;
  /**
   * These two neighbors hold 2131099813 and 2131099814, directly after button_material_light at
   * 2131099812.
   */
  public static final int call_notification_answer_color = 2131099813;
  public static final int call_notification_decline_color = 2131099814;
  /**
   * The four cardview fields form a consecutive run, 2131099818 through 2131099821.
   */
  public static final int cardview_dark_background = 2131099818;
  public static final int cardview_light_background = 2131099819;
  public static final int cardview_shadow_end_color = 2131099820;
  public static final int cardview_shadow_start_color = 2131099821;
  public static final int chat_text_color = 2131099826;
  /**
   * Uppercase letters sort before lowercase in ASCII, so colorAccent_ivs and the other camel-case
   * color names all come after cardview and chat names only through their lowercase prefix
   * "color".
   */
  public static final int colorAccent_ivs = 2131099834;
  public static final int colorBackground = 2131099835;
  public static final int colorBackgroundDark = 2131099836;
  public static final int colorBackgroundLight = 2131099837;
  /**
   * The static block sets it to 2131099839, between colorBackgroundLight 2131099837 and
   * colorBlackTransparent 2131099840, so 2131099838 is unused here.
   */
  public static final int colorBlack;
  public static final int colorBlackTransparent = 2131099840;
  public static final int colorDark = 2131099845;
  public static final int colorGrey = 2131099849;
  public static final int colorOptionBackground = 2131099852;
  public static final int colorOrange = 2131099853;
  /**
   * 'D' sorts before '_', so colorPrimaryDark_ivs at 2131099860 precedes colorPrimary_ivs, whose
   * 2131099864 is assigned in the static block.
   */
  public static final int colorPrimaryDark_ivs = 2131099860;
  public static final int colorPrimary_ivs;
  public static final int colorRed = 2131099865;
  public static final int colorText = 2131099869;
  public static final int colorTransparent = 2131099870;
  public static final int colorWhite = 2131099874;
  public static final int colorWhiteTransparent = 2131099875;
  /**
   * Eleven consecutive ids, 2131099901 through 2131099911. Note that the plain dark and light
   * names sit before their suffixed variants, because a shorter name sorts before any longer one
   * sharing its prefix.
   */
  public static final int common_google_signin_btn_text_dark = 2131099901;
  public static final int common_google_signin_btn_text_dark_default = 2131099902;
  public static final int common_google_signin_btn_text_dark_disabled = 2131099903;
  public static final int common_google_signin_btn_text_dark_focused = 2131099904;
  public static final int common_google_signin_btn_text_dark_pressed = 2131099905;
  public static final int common_google_signin_btn_text_light = 2131099906;
  public static final int common_google_signin_btn_text_light_default = 2131099907;
  public static final int common_google_signin_btn_text_light_disabled = 2131099908;
  public static final int common_google_signin_btn_text_light_focused = 2131099909;
  public static final int common_google_signin_btn_text_light_pressed = 2131099910;
  public static final int common_google_signin_btn_tint = 2131099911;
  public static final int controlsBackground = 2131099924;
  /**
   * From here to design_snackbar_background_color the ids climb one per line, from 2131099981 to
   * 2131100018, thirty-eight fields with no gap.
   */
  public static final int design_bottom_navigation_shadow_color = 2131099981;
  public static final int design_box_stroke_color = 2131099982;
  public static final int design_dark_default_color_background = 2131099983;
  public static final int design_dark_default_color_error = 2131099984;
  public static final int design_dark_default_color_on_background = 2131099985;
  public static final int design_dark_default_color_on_error = 2131099986;
  public static final int design_dark_default_color_on_primary = 2131099987;
  public static final int design_dark_default_color_on_secondary = 2131099988;
  public static final int design_dark_default_color_on_surface = 2131099989;
  public static final int design_dark_default_color_primary = 2131099990;
  public static final int design_dark_default_color_primary_dark = 2131099991;
  public static final int design_dark_default_color_primary_variant = 2131099992;
  public static final int design_dark_default_color_secondary = 2131099993;
  public static final int design_dark_default_color_secondary_variant = 2131099994;
  public static final int design_dark_default_color_surface = 2131099995;
  /**
   * design_default sorts after design_dark because 'e' follows 'a' at the eighth character, which
   * is why these ids continue at 2131099996 rather than starting a new range.
   */
  public static final int design_default_color_background = 2131099996;
  public static final int design_default_color_error = 2131099997;
  public static final int design_default_color_on_background = 2131099998;
  public static final int design_default_color_on_error = 2131099999;
  public static final int design_default_color_on_primary = 2131100000;
  public static final int design_default_color_on_secondary = 2131100001;
  public static final int design_default_color_on_surface = 2131100002;
  public static final int design_default_color_primary = 2131100003;
  public static final int design_default_color_primary_dark = 2131100004;
  public static final int design_default_color_primary_variant = 2131100005;
  public static final int design_default_color_secondary = 2131100006;
  public static final int design_default_color_secondary_variant = 2131100007;
  public static final int design_default_color_surface = 2131100008;
  public static final int design_error = 2131100009;
  public static final int design_fab_shadow_end_color = 2131100010;
  public static final int design_fab_shadow_mid_color = 2131100011;
  public static final int design_fab_shadow_start_color = 2131100012;
  public static final int design_fab_stroke_end_inner_color = 2131100013;
  public static final int design_fab_stroke_end_outer_color = 2131100014;
  public static final int design_fab_stroke_top_inner_color = 2131100015;
  public static final int design_fab_stroke_top_outer_color = 2131100016;
  public static final int design_icon_tint = 2131100017;
  public static final int design_snackbar_background_color = 2131100018;
  public static final int dim_foreground_disabled_material_dark = 2131100022;
  public static final int dim_foreground_disabled_material_light = 2131100023;
  public static final int dim_foreground_material_dark = 2131100024;
  public static final int dim_foreground_material_light = 2131100025;
  /**
   * Static-block value 2131100032 sits between dim_foreground_material_light 2131100025 and
   * error_color_material_dark 2131100052.
   */
  public static final int divider_color;
  public static final int error_color_material_dark = 2131100052;
  public static final int error_color_material_light = 2131100053;
  public static final int foreground_material_dark = 2131100094;
  public static final int foreground_material_light = 2131100095;
  public static final int free_class_bar_background = 2131100096;
  public static final int green = 2131100114;
  /**
   * Set to 2131100131 in the static block; it falls between green 2131100114 and grey_medium2
   * 2131100159, consistent with "grey" sorting before the longer "grey_medium2".
   */
  public static final int grey;
  public static final int grey_medium2 = 2131100159;
  public static final int highlighted_text_material_dark = 2131100162;
  public static final int highlighted_text_material_light = 2131100163;
  public static final int icon_color = 2131100168;
  /**
   * The trailing underscore makes this name distinct from icon_color. It gets 2131100169 in the
   * static block, one above icon_color's 2131100168, so the two must not be swapped when editing
   * callers.
   */
  public static final int icon_color_;
  public static final int joinedText = 2131100186;
  /**
   * leaderBoardCorrect 2131100196, leaderBoardTitleBg 2131100197 and leaderBoardWrong 2131100198
   * are consecutive even though the outer two are assigned in the static block and the middle one
   * inline.
   */
  public static final int leaderBoardCorrect;
  public static final int leaderBoardTitleBg = 2131100197;
  public static final int leaderBoardWrong;
  public static final int live_tag_color_ivs = 2131100263;
  /**
   * The m3_ names start at 2131100265. Gaps appear inside this group, for example 2131100268
   * between m3_assist_chip_stroke_color and m3_button_background_color_selector.
   */
  public static final int m3_appbar_overlay_color = 2131100265;
  public static final int m3_assist_chip_icon_tint_color = 2131100266;
  public static final int m3_assist_chip_stroke_color = 2131100267;
  public static final int m3_button_background_color_selector = 2131100269;
  public static final int m3_button_foreground_color_selector = 2131100270;
  public static final int m3_button_outline_color_selector = 2131100271;
  public static final int m3_button_ripple_color = 2131100272;
  public static final int m3_button_ripple_color_selector = 2131100273;
  public static final int m3_calendar_item_disabled_text = 2131100274;
  public static final int m3_calendar_item_stroke_color = 2131100275;
  public static final int m3_card_foreground_color = 2131100276;
  public static final int m3_card_ripple_color = 2131100277;
  public static final int m3_card_stroke_color = 2131100278;
  public static final int m3_chip_assist_text_color = 2131100281;
  public static final int m3_chip_background_color = 2131100282;
  public static final int m3_chip_ripple_color = 2131100283;
  public static final int m3_chip_stroke_color = 2131100284;
  public static final int m3_chip_text_color = 2131100285;
  public static final int m3_dark_default_color_primary_text = 2131100286;
  public static final int m3_dark_default_color_secondary_text = 2131100287;
  public static final int m3_dark_highlighted_text = 2131100288;
  public static final int m3_dark_hint_foreground = 2131100289;
  public static final int m3_dark_primary_text_disable_only = 2131100290;
  public static final int m3_default_color_primary_text = 2131100291;
  public static final int m3_default_color_secondary_text = 2131100292;
  public static final int m3_dynamic_dark_default_color_primary_text = 2131100293;
  public static final int m3_dynamic_dark_default_color_secondary_text = 2131100294;
  public static final int m3_dynamic_dark_highlighted_text = 2131100295;
  public static final int m3_dynamic_dark_hint_foreground = 2131100296;
  public static final int m3_dynamic_dark_primary_text_disable_only = 2131100297;
  public static final int m3_dynamic_default_color_primary_text = 2131100298;
  public static final int m3_dynamic_default_color_secondary_text = 2131100299;
  public static final int m3_dynamic_highlighted_text = 2131100300;
  public static final int m3_dynamic_hint_foreground = 2131100301;
  public static final int m3_dynamic_primary_text_disable_only = 2131100302;
  public static final int m3_elevated_chip_background_color = 2131100304;
  public static final int m3_highlighted_text = 2131100309;
  public static final int m3_hint_foreground = 2131100310;
  public static final int m3_navigation_bar_item_with_indicator_icon_tint = 2131100312;
  public static final int m3_navigation_bar_item_with_indicator_label_tint = 2131100313;
  public static final int m3_navigation_bar_ripple_color_selector = 2131100314;
  public static final int m3_navigation_item_background_color = 2131100315;
  public static final int m3_navigation_item_icon_tint = 2131100316;
  public static final int m3_navigation_item_ripple_color = 2131100317;
  public static final int m3_navigation_item_text_color = 2131100318;
  public static final int m3_popupmenu_overlay_color = 2131100322;
  public static final int m3_primary_text_disable_only = 2131100323;
  public static final int m3_radiobutton_ripple_tint = 2131100325;
  /**
   * Numeric suffixes sort as text, not as numbers. neutral100 at 2131100329 therefore sits between
   * neutral10 and neutral20, and the ids then skip 2131100330 and 2131100331 before neutral20 at
   * 2131100332.
   */
  public static final int m3_ref_palette_black = 2131100326;
  public static final int m3_ref_palette_dynamic_neutral0 = 2131100327;
  public static final int m3_ref_palette_dynamic_neutral10 = 2131100328;
  public static final int m3_ref_palette_dynamic_neutral100 = 2131100329;
  public static final int m3_ref_palette_dynamic_neutral20 = 2131100332;
  public static final int m3_ref_palette_dynamic_neutral30 = 2131100335;
  public static final int m3_ref_palette_dynamic_neutral40 = 2131100337;
  public static final int m3_ref_palette_dynamic_neutral50 = 2131100338;
  public static final int m3_ref_palette_dynamic_neutral60 = 2131100340;
  public static final int m3_ref_palette_dynamic_neutral70 = 2131100341;
  public static final int m3_ref_palette_dynamic_neutral80 = 2131100342;
  public static final int m3_ref_palette_dynamic_neutral90 = 2131100344;
  public static final int m3_ref_palette_dynamic_neutral95 = 2131100347;
  public static final int m3_ref_palette_dynamic_neutral99 = 2131100350;
  /**
   * Same text ordering for the variant group: 0, 10 and 100 take 2131100351 to 2131100353, and 20
   * jumps to 2131100356.
   */
  public static final int m3_ref_palette_dynamic_neutral_variant0 = 2131100351;
  public static final int m3_ref_palette_dynamic_neutral_variant10 = 2131100352;
  public static final int m3_ref_palette_dynamic_neutral_variant100 = 2131100353;
  public static final int m3_ref_palette_dynamic_neutral_variant20 = 2131100356;
  public static final int m3_ref_palette_dynamic_neutral_variant30 = 2131100359;
  public static final int m3_ref_palette_dynamic_neutral_variant40 = 2131100361;
  public static final int m3_ref_palette_dynamic_neutral_variant50 = 2131100362;
  public static final int m3_ref_palette_dynamic_neutral_variant60 = 2131100364;
  public static final int m3_ref_palette_dynamic_neutral_variant70 = 2131100365;
  public static final int m3_ref_palette_dynamic_neutral_variant80 = 2131100366;
  public static final int m3_ref_palette_dynamic_neutral_variant90 = 2131100368;
  public static final int m3_ref_palette_dynamic_neutral_variant95 = 2131100371;
  public static final int m3_ref_palette_dynamic_neutral_variant99 = 2131100374;
  /**
   * Unlike the neutral groups, the primary, secondary, tertiary and error palettes below have no
   * gaps. For example, primary0 through primary99 run 2131100375 to 2131100387, thirteen ids for
   * thirteen suffixes.
   */
  public static final int m3_ref_palette_dynamic_primary0 = 2131100375;
  public static final int m3_ref_palette_dynamic_primary10 = 2131100376;
  public static final int m3_ref_palette_dynamic_primary100 = 2131100377;
  public static final int m3_ref_palette_dynamic_primary20 = 2131100378;
  public static final int m3_ref_palette_dynamic_primary30 = 2131100379;
  public static final int m3_ref_palette_dynamic_primary40 = 2131100380;
  public static final int m3_ref_palette_dynamic_primary50 = 2131100381;
  public static final int m3_ref_palette_dynamic_primary60 = 2131100382;
  public static final int m3_ref_palette_dynamic_primary70 = 2131100383;
  public static final int m3_ref_palette_dynamic_primary80 = 2131100384;
  public static final int m3_ref_palette_dynamic_primary90 = 2131100385;
  public static final int m3_ref_palette_dynamic_primary95 = 2131100386;
  public static final int m3_ref_palette_dynamic_primary99 = 2131100387;
  public static final int m3_ref_palette_dynamic_secondary0 = 2131100388;
  public static final int m3_ref_palette_dynamic_secondary10 = 2131100389;
  public static final int m3_ref_palette_dynamic_secondary100 = 2131100390;
  public static final int m3_ref_palette_dynamic_secondary20 = 2131100391;
  public static final int m3_ref_palette_dynamic_secondary30 = 2131100392;
  public static final int m3_ref_palette_dynamic_secondary40 = 2131100393;
  public static final int m3_ref_palette_dynamic_secondary50 = 2131100394;
  public static final int m3_ref_palette_dynamic_secondary60 = 2131100395;
  public static final int m3_ref_palette_dynamic_secondary70 = 2131100396;
  public static final int m3_ref_palette_dynamic_secondary80 = 2131100397;
  public static final int m3_ref_palette_dynamic_secondary90 = 2131100398;
  public static final int m3_ref_palette_dynamic_secondary95 = 2131100399;
  public static final int m3_ref_palette_dynamic_secondary99 = 2131100400;
  public static final int m3_ref_palette_dynamic_tertiary0 = 2131100401;
  public static final int m3_ref_palette_dynamic_tertiary10 = 2131100402;
  public static final int m3_ref_palette_dynamic_tertiary100 = 2131100403;
  public static final int m3_ref_palette_dynamic_tertiary20 = 2131100404;
  public static final int m3_ref_palette_dynamic_tertiary30 = 2131100405;
  public static final int m3_ref_palette_dynamic_tertiary40 = 2131100406;
  public static final int m3_ref_palette_dynamic_tertiary50 = 2131100407;
  public static final int m3_ref_palette_dynamic_tertiary60 = 2131100408;
  public static final int m3_ref_palette_dynamic_tertiary70 = 2131100409;
  public static final int m3_ref_palette_dynamic_tertiary80 = 2131100410;
  public static final int m3_ref_palette_dynamic_tertiary90 = 2131100411;
  public static final int m3_ref_palette_dynamic_tertiary95 = 2131100412;
  public static final int m3_ref_palette_dynamic_tertiary99 = 2131100413;
  public static final int m3_ref_palette_error0 = 2131100414;
  public static final int m3_ref_palette_error10 = 2131100415;
  public static final int m3_ref_palette_error100 = 2131100416;
  public static final int m3_ref_palette_error20 = 2131100417;
  public static final int m3_ref_palette_error30 = 2131100418;
  public static final int m3_ref_palette_error40 = 2131100419;
  public static final int m3_ref_palette_error50 = 2131100420;
  public static final int m3_ref_palette_error60 = 2131100421;
  public static final int m3_ref_palette_error70 = 2131100422;
  public static final int m3_ref_palette_error80 = 2131100423;
  public static final int m3_ref_palette_error90 = 2131100424;
  public static final int m3_ref_palette_error95 = 2131100425;
  public static final int m3_ref_palette_error99 = 2131100426;
  /**
   * Gaps return for this neutral group, matching the dynamic one: neutral100 2131100429 is
   * followed by neutral20 at 2131100432.
   */
  public static final int m3_ref_palette_neutral0 = 2131100427;
  public static final int m3_ref_palette_neutral10 = 2131100428;
  public static final int m3_ref_palette_neutral100 = 2131100429;
  public static final int m3_ref_palette_neutral20 = 2131100432;
  public static final int m3_ref_palette_neutral30 = 2131100435;
  public static final int m3_ref_palette_neutral40 = 2131100437;
  public static final int m3_ref_palette_neutral50 = 2131100438;
  public static final int m3_ref_palette_neutral60 = 2131100440;
  public static final int m3_ref_palette_neutral70 = 2131100441;
  public static final int m3_ref_palette_neutral80 = 2131100442;
  public static final int m3_ref_palette_neutral90 = 2131100444;
  public static final int m3_ref_palette_neutral95 = 2131100447;
  public static final int m3_ref_palette_neutral99 = 2131100450;
  /**
   * This neutral-variant group is gap-free, 2131100451 through 2131100463, unlike the dynamic
   * neutral-variant group above.
   */
  public static final int m3_ref_palette_neutral_variant0 = 2131100451;
  public static final int m3_ref_palette_neutral_variant10 = 2131100452;
  public static final int m3_ref_palette_neutral_variant100 = 2131100453;
  public static final int m3_ref_palette_neutral_variant20 = 2131100454;
  public static final int m3_ref_palette_neutral_variant30 = 2131100455;
  public static final int m3_ref_palette_neutral_variant40 = 2131100456;
  public static final int m3_ref_palette_neutral_variant50 = 2131100457;
  public static final int m3_ref_palette_neutral_variant60 = 2131100458;
  public static final int m3_ref_palette_neutral_variant70 = 2131100459;
  public static final int m3_ref_palette_neutral_variant80 = 2131100460;
  public static final int m3_ref_palette_neutral_variant90 = 2131100461;
  public static final int m3_ref_palette_neutral_variant95 = 2131100462;
  public static final int m3_ref_palette_neutral_variant99 = 2131100463;
  public static final int m3_ref_palette_primary0 = 2131100464;
  public static final int m3_ref_palette_primary10 = 2131100465;
  public static final int m3_ref_palette_primary100 = 2131100466;
  public static final int m3_ref_palette_primary20 = 2131100467;
  public static final int m3_ref_palette_primary30 = 2131100468;
  public static final int m3_ref_palette_primary40 = 2131100469;
  public static final int m3_ref_palette_primary50 = 2131100470;
  public static final int m3_ref_palette_primary60 = 2131100471;
  public static final int m3_ref_palette_primary70 = 2131100472;
  public static final int m3_ref_palette_primary80 = 2131100473;
  public static final int m3_ref_palette_primary90 = 2131100474;
  public static final int m3_ref_palette_primary95 = 2131100475;
  public static final int m3_ref_palette_primary99 = 2131100476;
  public static final int m3_ref_palette_secondary0 = 2131100477;
  public static final int m3_ref_palette_secondary10 = 2131100478;
  public static final int m3_ref_palette_secondary100 = 2131100479;
  public static final int m3_ref_palette_secondary20 = 2131100480;
  public static final int m3_ref_palette_secondary30 = 2131100481;
  public static final int m3_ref_palette_secondary40 = 2131100482;
  public static final int m3_ref_palette_secondary50 = 2131100483;
  public static final int m3_ref_palette_secondary60 = 2131100484;
  public static final int m3_ref_palette_secondary70 = 2131100485;
  public static final int m3_ref_palette_secondary80 = 2131100486;
  public static final int m3_ref_palette_secondary90 = 2131100487;
  public static final int m3_ref_palette_secondary95 = 2131100488;
  public static final int m3_ref_palette_secondary99 = 2131100489;
  public static final int m3_ref_palette_tertiary0 = 2131100490;
  public static final int m3_ref_palette_tertiary10 = 2131100491;
  public static final int m3_ref_palette_tertiary100 = 2131100492;
  public static final int m3_ref_palette_tertiary20 = 2131100493;
  public static final int m3_ref_palette_tertiary30 = 2131100494;
  public static final int m3_ref_palette_tertiary40 = 2131100495;
  public static final int m3_ref_palette_tertiary50 = 2131100496;
  public static final int m3_ref_palette_tertiary60 = 2131100497;
  public static final int m3_ref_palette_tertiary70 = 2131100498;
  public static final int m3_ref_palette_tertiary80 = 2131100499;
  public static final int m3_ref_palette_tertiary90 = 2131100500;
  public static final int m3_ref_palette_tertiary95 = 2131100501;
  public static final int m3_ref_palette_tertiary99 = 2131100502;
  /**
   * At 2131100503 this closes the palette names, since "white" sorts after "tertiary99" and before
   * the m3_selection name that follows.
   */
  public static final int m3_ref_palette_white = 2131100503;
  public static final int m3_selection_control_ripple_color_selector = 2131100504;
  public static final int m3_slider_active_track_color = 2131100506;
  public static final int m3_slider_inactive_track_color = 2131100509;
  public static final int m3_slider_thumb_color = 2131100511;
  public static final int m3_switch_thumb_tint = 2131100513;
  public static final int m3_switch_track_tint = 2131100514;
  /**
   * The dark, dynamic dark, dynamic light and light system groups that follow each contain gaps,
   * so their ids cannot be computed from one another by a fixed stride.
   */
  public static final int m3_sys_color_dark_background = 2131100515;
  public static final int m3_sys_color_dark_error = 2131100516;
  public static final int m3_sys_color_dark_error_container = 2131100517;
  public static final int m3_sys_color_dark_inverse_on_surface = 2131100518;
  public static final int m3_sys_color_dark_inverse_primary = 2131100519;
  public static final int m3_sys_color_dark_inverse_surface = 2131100520;
  public static final int m3_sys_color_dark_on_background = 2131100521;
  public static final int m3_sys_color_dark_on_error = 2131100522;
  public static final int m3_sys_color_dark_on_error_container = 2131100523;
  public static final int m3_sys_color_dark_on_primary = 2131100524;
  public static final int m3_sys_color_dark_on_primary_container = 2131100525;
  public static final int m3_sys_color_dark_on_secondary = 2131100526;
  public static final int m3_sys_color_dark_on_secondary_container = 2131100527;
  public static final int m3_sys_color_dark_on_surface = 2131100528;
  public static final int m3_sys_color_dark_on_surface_variant = 2131100529;
  public static final int m3_sys_color_dark_on_tertiary = 2131100530;
  public static final int m3_sys_color_dark_on_tertiary_container = 2131100531;
  public static final int m3_sys_color_dark_outline = 2131100532;
  public static final int m3_sys_color_dark_primary = 2131100534;
  public static final int m3_sys_color_dark_primary_container = 2131100535;
  public static final int m3_sys_color_dark_secondary = 2131100536;
  public static final int m3_sys_color_dark_secondary_container = 2131100537;
  public static final int m3_sys_color_dark_surface = 2131100538;
  /**
   * Jumps from 2131100538 to 2131100546, leaving seven numbers unused between surface and
   * surface_variant.
   */
  public static final int m3_sys_color_dark_surface_variant = 2131100546;
  public static final int m3_sys_color_dark_tertiary = 2131100547;
  public static final int m3_sys_color_dark_tertiary_container = 2131100548;
  /**
   * After 2131100549 the next field is at 2131100552, so error-related names absent from this
   * dynamic group leave a gap only in the numbers, not in this class.
   */
  public static final int m3_sys_color_dynamic_dark_background = 2131100549;
  public static final int m3_sys_color_dynamic_dark_inverse_on_surface = 2131100552;
  public static final int m3_sys_color_dynamic_dark_inverse_primary = 2131100553;
  public static final int m3_sys_color_dynamic_dark_inverse_surface = 2131100554;
  public static final int m3_sys_color_dynamic_dark_on_background = 2131100555;
  public static final int m3_sys_color_dynamic_dark_on_primary = 2131100558;
  public static final int m3_sys_color_dynamic_dark_on_primary_container = 2131100559;
  public static final int m3_sys_color_dynamic_dark_on_secondary = 2131100560;
  public static final int m3_sys_color_dynamic_dark_on_secondary_container = 2131100561;
  public static final int m3_sys_color_dynamic_dark_on_surface = 2131100562;
  public static final int m3_sys_color_dynamic_dark_on_surface_variant = 2131100563;
  public static final int m3_sys_color_dynamic_dark_on_tertiary = 2131100564;
  public static final int m3_sys_color_dynamic_dark_on_tertiary_container = 2131100565;
  public static final int m3_sys_color_dynamic_dark_outline = 2131100566;
  public static final int m3_sys_color_dynamic_dark_primary = 2131100568;
  public static final int m3_sys_color_dynamic_dark_primary_container = 2131100569;
  public static final int m3_sys_color_dynamic_dark_secondary = 2131100570;
  public static final int m3_sys_color_dynamic_dark_secondary_container = 2131100571;
  public static final int m3_sys_color_dynamic_dark_surface = 2131100572;
  public static final int m3_sys_color_dynamic_dark_surface_variant = 2131100580;
  public static final int m3_sys_color_dynamic_dark_tertiary = 2131100581;
  public static final int m3_sys_color_dynamic_dark_tertiary_container = 2131100582;
  public static final int m3_sys_color_dynamic_light_background = 2131100583;
  public static final int m3_sys_color_dynamic_light_inverse_on_surface = 2131100586;
  public static final int m3_sys_color_dynamic_light_inverse_primary = 2131100587;
  public static final int m3_sys_color_dynamic_light_inverse_surface = 2131100588;
  public static final int m3_sys_color_dynamic_light_on_background = 2131100589;
  public static final int m3_sys_color_dynamic_light_on_primary = 2131100592;
  public static final int m3_sys_color_dynamic_light_on_primary_container = 2131100593;
  public static final int m3_sys_color_dynamic_light_on_secondary = 2131100594;
  public static final int m3_sys_color_dynamic_light_on_secondary_container = 2131100595;
  public static final int m3_sys_color_dynamic_light_on_surface = 2131100596;
  public static final int m3_sys_color_dynamic_light_on_surface_variant = 2131100597;
  public static final int m3_sys_color_dynamic_light_on_tertiary = 2131100598;
  public static final int m3_sys_color_dynamic_light_on_tertiary_container = 2131100599;
  public static final int m3_sys_color_dynamic_light_outline = 2131100600;
  public static final int m3_sys_color_dynamic_light_primary = 2131100602;
  public static final int m3_sys_color_dynamic_light_primary_container = 2131100603;
  public static final int m3_sys_color_dynamic_light_secondary = 2131100604;
  public static final int m3_sys_color_dynamic_light_secondary_container = 2131100605;
  public static final int m3_sys_color_dynamic_light_surface = 2131100606;
  public static final int m3_sys_color_dynamic_light_surface_variant = 2131100614;
  public static final int m3_sys_color_dynamic_light_tertiary = 2131100615;
  public static final int m3_sys_color_dynamic_light_tertiary_container = 2131100616;
  /**
   * The light group resumes at 2131100629 after 2131100616, a gap of twelve.
   */
  public static final int m3_sys_color_light_background = 2131100629;
  public static final int m3_sys_color_light_error = 2131100630;
  public static final int m3_sys_color_light_error_container = 2131100631;
  public static final int m3_sys_color_light_inverse_on_surface = 2131100632;
  public static final int m3_sys_color_light_inverse_primary = 2131100633;
  public static final int m3_sys_color_light_inverse_surface = 2131100634;
  public static final int m3_sys_color_light_on_background = 2131100635;
  public static final int m3_sys_color_light_on_error = 2131100636;
  public static final int m3_sys_color_light_on_error_container = 2131100637;
  public static final int m3_sys_color_light_on_primary = 2131100638;
  public static final int m3_sys_color_light_on_primary_container = 2131100639;
  public static final int m3_sys_color_light_on_secondary = 2131100640;
  public static final int m3_sys_color_light_on_secondary_container = 2131100641;
  public static final int m3_sys_color_light_on_surface = 2131100642;
  public static final int m3_sys_color_light_on_surface_variant = 2131100643;
  public static final int m3_sys_color_light_on_tertiary = 2131100644;
  public static final int m3_sys_color_light_on_tertiary_container = 2131100645;
  public static final int m3_sys_color_light_outline = 2131100646;
  public static final int m3_sys_color_light_primary = 2131100648;
  public static final int m3_sys_color_light_primary_container = 2131100649;
  public static final int m3_sys_color_light_secondary = 2131100650;
  public static final int m3_sys_color_light_secondary_container = 2131100651;
  public static final int m3_sys_color_light_surface = 2131100652;
  public static final int m3_sys_color_light_surface_variant = 2131100660;
  public static final int m3_sys_color_light_tertiary = 2131100661;
  public static final int m3_sys_color_light_tertiary_container = 2131100662;
  /**
   * m3_tabs_icon_color is 2131100675 and m3_tabs_ripple_color is 2131100677, so the ids skip one
   * number between these neighbors.
   */
  public static final int m3_tabs_icon_color = 2131100675;
  public static final int m3_tabs_ripple_color = 2131100677;
  public static final int m3_text_button_background_color_selector = 2131100681;
  public static final int m3_text_button_foreground_color_selector = 2131100682;
  public static final int m3_text_button_ripple_color_selector = 2131100683;
  public static final int m3_textfield_filled_background_color = 2131100684;
  public static final int m3_textfield_indicator_text_color = 2131100685;
  public static final int m3_textfield_input_text_color = 2131100686;
  public static final int m3_textfield_label_color = 2131100687;
  public static final int m3_textfield_stroke_color = 2131100688;
  public static final int m3_timepicker_button_background_color = 2131100689;
  public static final int m3_timepicker_button_ripple_color = 2131100690;
  public static final int m3_timepicker_button_text_color = 2131100691;
  public static final int m3_timepicker_clock_text_color = 2131100692;
  public static final int m3_timepicker_display_background_color = 2131100693;
  public static final int m3_timepicker_display_ripple_color = 2131100694;
  public static final int m3_timepicker_display_text_color = 2131100695;
  public static final int m3_timepicker_secondary_text_button_ripple_color = 2131100696;
  public static final int m3_timepicker_secondary_text_button_text_color = 2131100697;
  public static final int m3_tonal_button_ripple_color_selector = 2131100699;
  /**
   * The material_ names begin at 2131100702, well after the m3_ group because "material" sorts
   * after "m3" ('a' follows '3' in ASCII).
   */
  public static final int material_blue_grey_800 = 2131100702;
  public static final int material_blue_grey_900 = 2131100703;
  public static final int material_blue_grey_950 = 2131100704;
  public static final int material_cursor_color = 2131100705;
  public static final int material_deep_teal_200 = 2131100706;
  public static final int material_deep_teal_500 = 2131100707;
  public static final int material_divider_color = 2131100708;
  /**
   * Gap-free run from 2131100717 here to material_dynamic_tertiary99 at 2131100781, sixty-five ids
   * for sixty-five fields.
   */
  public static final int material_dynamic_neutral0 = 2131100717;
  public static final int material_dynamic_neutral10 = 2131100718;
  public static final int material_dynamic_neutral100 = 2131100719;
  public static final int material_dynamic_neutral20 = 2131100720;
  public static final int material_dynamic_neutral30 = 2131100721;
  public static final int material_dynamic_neutral40 = 2131100722;
  public static final int material_dynamic_neutral50 = 2131100723;
  public static final int material_dynamic_neutral60 = 2131100724;
  public static final int material_dynamic_neutral70 = 2131100725;
  public static final int material_dynamic_neutral80 = 2131100726;
  public static final int material_dynamic_neutral90 = 2131100727;
  public static final int material_dynamic_neutral95 = 2131100728;
  public static final int material_dynamic_neutral99 = 2131100729;
  public static final int material_dynamic_neutral_variant0 = 2131100730;
  public static final int material_dynamic_neutral_variant10 = 2131100731;
  public static final int material_dynamic_neutral_variant100 = 2131100732;
  public static final int material_dynamic_neutral_variant20 = 2131100733;
  public static final int material_dynamic_neutral_variant30 = 2131100734;
  public static final int material_dynamic_neutral_variant40 = 2131100735;
  public static final int material_dynamic_neutral_variant50 = 2131100736;
  public static final int material_dynamic_neutral_variant60 = 2131100737;
  public static final int material_dynamic_neutral_variant70 = 2131100738;
  public static final int material_dynamic_neutral_variant80 = 2131100739;
  public static final int material_dynamic_neutral_variant90 = 2131100740;
  public static final int material_dynamic_neutral_variant95 = 2131100741;
  public static final int material_dynamic_neutral_variant99 = 2131100742;
  public static final int material_dynamic_primary0 = 2131100743;
  public static final int material_dynamic_primary10 = 2131100744;
  public static final int material_dynamic_primary100 = 2131100745;
  public static final int material_dynamic_primary20 = 2131100746;
  public static final int material_dynamic_primary30 = 2131100747;
  public static final int material_dynamic_primary40 = 2131100748;
  public static final int material_dynamic_primary50 = 2131100749;
  public static final int material_dynamic_primary60 = 2131100750;
  public static final int material_dynamic_primary70 = 2131100751;
  public static final int material_dynamic_primary80 = 2131100752;
  public static final int material_dynamic_primary90 = 2131100753;
  public static final int material_dynamic_primary95 = 2131100754;
  public static final int material_dynamic_primary99 = 2131100755;
  public static final int material_dynamic_secondary0 = 2131100756;
  public static final int material_dynamic_secondary10 = 2131100757;
  public static final int material_dynamic_secondary100 = 2131100758;
  public static final int material_dynamic_secondary20 = 2131100759;
  public static final int material_dynamic_secondary30 = 2131100760;
  public static final int material_dynamic_secondary40 = 2131100761;
  public static final int material_dynamic_secondary50 = 2131100762;
  public static final int material_dynamic_secondary60 = 2131100763;
  public static final int material_dynamic_secondary70 = 2131100764;
  public static final int material_dynamic_secondary80 = 2131100765;
  public static final int material_dynamic_secondary90 = 2131100766;
  public static final int material_dynamic_secondary95 = 2131100767;
  public static final int material_dynamic_secondary99 = 2131100768;
  public static final int material_dynamic_tertiary0 = 2131100769;
  public static final int material_dynamic_tertiary10 = 2131100770;
  public static final int material_dynamic_tertiary100 = 2131100771;
  public static final int material_dynamic_tertiary20 = 2131100772;
  public static final int material_dynamic_tertiary30 = 2131100773;
  public static final int material_dynamic_tertiary40 = 2131100774;
  public static final int material_dynamic_tertiary50 = 2131100775;
  public static final int material_dynamic_tertiary60 = 2131100776;
  public static final int material_dynamic_tertiary70 = 2131100777;
  public static final int material_dynamic_tertiary80 = 2131100778;
  public static final int material_dynamic_tertiary90 = 2131100779;
  public static final int material_dynamic_tertiary95 = 2131100780;
  public static final int material_dynamic_tertiary99 = 2131100781;
  /**
   * Text ordering puts material_grey_100 and _300 before _50, giving 2131100782, 2131100783 and
   * 2131100784 in that order.
   */
  public static final int material_grey_100 = 2131100782;
  public static final int material_grey_300 = 2131100783;
  public static final int material_grey_50 = 2131100784;
  public static final int material_grey_600 = 2131100785;
  public static final int material_grey_800 = 2131100786;
  public static final int material_grey_850 = 2131100787;
  public static final int material_grey_900 = 2131100788;
  public static final int material_harmonized_color_error = 2131100789;
  public static final int material_harmonized_color_error_container = 2131100790;
  public static final int material_harmonized_color_on_error = 2131100791;
  public static final int material_harmonized_color_on_error_container = 2131100792;
  public static final int material_on_background_disabled = 2131100793;
  public static final int material_on_background_emphasis_high_type = 2131100794;
  public static final int material_on_background_emphasis_medium = 2131100795;
  public static final int material_on_primary_disabled = 2131100796;
  public static final int material_on_primary_emphasis_high_type = 2131100797;
  public static final int material_on_primary_emphasis_medium = 2131100798;
  public static final int material_on_surface_disabled = 2131100799;
  public static final int material_on_surface_emphasis_high_type = 2131100800;
  public static final int material_on_surface_emphasis_medium = 2131100801;
  public static final int material_on_surface_stroke = 2131100802;
  /**
   * Large gap: 2131100802 precedes this field's 2131100855, leaving fifty-two numbers unused.
   */
  public static final int material_slider_active_tick_marks_color = 2131100855;
  public static final int material_slider_active_track_color = 2131100856;
  public static final int material_slider_halo_color = 2131100857;
  public static final int material_slider_inactive_tick_marks_color = 2131100858;
  public static final int material_slider_inactive_track_color = 2131100859;
  public static final int material_slider_thumb_color = 2131100860;
  public static final int material_timepicker_button_background = 2131100861;
  public static final int material_timepicker_button_stroke = 2131100862;
  public static final int material_timepicker_clock_text_color = 2131100863;
  public static final int material_timepicker_clockface = 2131100864;
  public static final int material_timepicker_modebutton_tint = 2131100865;
  /**
   * Static-block value 2131100867 falls between material_timepicker_modebutton_tint 2131100865 and
   * mtrl_btn_bg_color_selector 2131100910. Uppercase 'T' in the name does not affect its place,
   * since "me" already sorts after "ma".
   */
  public static final int messageText;
  /**
   * mtrl_ sorts after messageText because 't' follows 'e'; from here the ids run one per line to
   * mtrl_scrim_color at 2131100949.
   */
  public static final int mtrl_btn_bg_color_selector = 2131100910;
  public static final int mtrl_btn_ripple_color = 2131100911;
  public static final int mtrl_btn_stroke_color_selector = 2131100912;
  public static final int mtrl_btn_text_btn_bg_color_selector = 2131100913;
  public static final int mtrl_btn_text_btn_ripple_color = 2131100914;
  public static final int mtrl_btn_text_color_disabled = 2131100915;
  public static final int mtrl_btn_text_color_selector = 2131100916;
  public static final int mtrl_btn_transparent_bg_color = 2131100917;
  public static final int mtrl_calendar_item_stroke_color = 2131100918;
  public static final int mtrl_calendar_selected_range = 2131100919;
  public static final int mtrl_card_view_foreground = 2131100920;
  public static final int mtrl_card_view_ripple = 2131100921;
  public static final int mtrl_chip_background_color = 2131100922;
  public static final int mtrl_chip_close_icon_tint = 2131100923;
  public static final int mtrl_chip_surface_color = 2131100924;
  public static final int mtrl_chip_text_color = 2131100925;
  public static final int mtrl_choice_chip_background_color = 2131100926;
  public static final int mtrl_choice_chip_ripple_color = 2131100927;
  public static final int mtrl_choice_chip_text_color = 2131100928;
  public static final int mtrl_error = 2131100929;
  public static final int mtrl_fab_bg_color_selector = 2131100930;
  public static final int mtrl_fab_icon_text_color_selector = 2131100931;
  public static final int mtrl_fab_ripple_color = 2131100932;
  public static final int mtrl_filled_background_color = 2131100933;
  public static final int mtrl_filled_icon_tint = 2131100934;
  public static final int mtrl_filled_stroke_color = 2131100935;
  public static final int mtrl_indicator_text_color = 2131100936;
  public static final int mtrl_navigation_bar_colored_item_tint = 2131100937;
  public static final int mtrl_navigation_bar_colored_ripple_color = 2131100938;
  public static final int mtrl_navigation_bar_item_tint = 2131100939;
  public static final int mtrl_navigation_bar_ripple_color = 2131100940;
  public static final int mtrl_navigation_item_background_color = 2131100941;
  public static final int mtrl_navigation_item_icon_tint = 2131100942;
  public static final int mtrl_navigation_item_text_color = 2131100943;
  public static final int mtrl_on_primary_text_btn_text_color_selector = 2131100944;
  public static final int mtrl_on_surface_ripple_color = 2131100945;
  public static final int mtrl_outlined_icon_tint = 2131100946;
  public static final int mtrl_outlined_stroke_color = 2131100947;
  public static final int mtrl_popupmenu_overlay_color = 2131100948;
  public static final int mtrl_scrim_color = 2131100949;
  /**
   * The ids skip from 2131100949 to 2131100954 here, so four numbers go unused before the tabs
   * entries.
   */
  public static final int mtrl_tabs_colored_ripple_color = 2131100954;
  public static final int mtrl_tabs_icon_color_selector = 2131100955;
  public static final int mtrl_tabs_icon_color_selector_colored = 2131100956;
  public static final int mtrl_tabs_legacy_text_color_selector = 2131100957;
  public static final int mtrl_tabs_ripple_color = 2131100958;
  public static final int mtrl_text_btn_text_color_selector = 2131100959;
  public static final int mtrl_textinput_default_box_stroke_color = 2131100960;
  public static final int mtrl_textinput_disabled_color = 2131100961;
  public static final int mtrl_textinput_filled_box_default_background_color = 2131100962;
  public static final int mtrl_textinput_focused_box_stroke_color = 2131100963;
  public static final int mtrl_textinput_hovered_box_stroke_color = 2131100964;
  /**
   * An uppercase 'C' at the third character sorts before any lowercase letter, which is why
   * myContentTabs at 2131100965 follows every mtrl_ name.
   */
  public static final int myContentTabs = 2131100965;
  public static final int nav_button_gray = 2131100966;
  public static final int notification_action_color_filter = 2131100981;
  public static final int notification_icon_bg_color = 2131100986;
  public static final int pin_chat_background = 2131101020;
  public static final int pollsBgEndColor = 2131101042;
  public static final int pollsBgStartColor = 2131101043;
  public static final int primary_dark_material_dark = 2131101048;
  public static final int primary_dark_material_light = 2131101049;
  public static final int primary_material_dark = 2131101052;
  public static final int primary_material_light = 2131101053;
  public static final int primary_text_default_material_dark = 2131101054;
  public static final int primary_text_default_material_light = 2131101055;
  public static final int primary_text_disabled_material_dark = 2131101056;
  public static final int primary_text_disabled_material_light = 2131101057;
  public static final int privateTeacherChatBgColor = 2131101059;
  public static final int privateUserChatBgColor = 2131101060;
  public static final int radioActivated = 2131101098;
  /**
   * Static-block value 2131101099 sits exactly between radioActivated 2131101098 and
   * radioDeactivated 2131101100, so these three ids are consecutive.
   */
  public static final int radioCorrectAnsActivated;
  public static final int radioDeactivated = 2131101100;
  public static final int ratingActivated = 2131101101;
  public static final int ratingDeactivated = 2131101102;
  /**
   * Gets 2131101104 in the static block, two above ratingDeactivated 2131101102 and two below
   * recorded_tag 2131101106.
   */
  public static final int readMore;
  public static final int recorded_tag = 2131101106;
  /**
   * Static-block value 2131101124 falls between recorded_tag 2131101106 and
   * replyPrivatelyHighlightColor 2131101129.
   */
  public static final int red_ivs;
  public static final int replyPrivatelyHighlightColor = 2131101129;
  public static final int replyPrivatelyTitleColor = 2131101130;
  public static final int ripple_material_dark = 2131101140;
  public static final int ripple_material_light = 2131101141;
  /**
   * round_background at 2131101142 and round_background_ at 2131101143 differ only by a trailing
   * underscore. The first is blank and set in the static block, while the second is a constant, so
   * only the second can serve as a switch case label.
   */
  public static final int round_background;
  public static final int round_background_ = 2131101143;
  /**
   * Set to 2131101145 in the static block, leaving 2131101144 between it and round_background_
   * unused.
   */
  public static final int round_background_selected_ivs;
  public static final int scrollBarBackgroundColor = 2131101149;
  public static final int scrollBarColor = 2131101150;
  public static final int secondary_text_default_material_dark = 2131101156;
  public static final int secondary_text_default_material_light = 2131101157;
  public static final int secondary_text_disabled_material_dark = 2131101158;
  public static final int secondary_text_disabled_material_light = 2131101159;
  public static final int seekbar_buffer_color = 2131101163;
  public static final int seekbar_track_color = 2131101164;
  public static final int sheetBackground = 2131101166;
  public static final int switch_thumb_disabled_material_dark = 2131101191;
  public static final int switch_thumb_disabled_material_light = 2131101192;
  public static final int switch_thumb_material_dark = 2131101193;
  public static final int switch_thumb_material_light = 2131101194;
  public static final int switch_thumb_normal_material_dark = 2131101195;
  public static final int switch_thumb_normal_material_light = 2131101196;
  public static final int teacher_thumb_background = 2131101205;
  /**
   * titleBlack at 2131101257 is followed directly by the tooltip and top_bar ids, 2131101258
   * through 2131101260.
   */
  public static final int titleBlack = 2131101257;
  public static final int tooltip_background_dark = 2131101258;
  public static final int tooltip_background_light = 2131101259;
  public static final int top_bar_background = 2131101260;
  public static final int vector_tint_color = 2131101278;
  public static final int vector_tint_theme_color = 2131101279;
  public static final int water_mark_text_color = 2131101304;
  /**
   * white 2131101306 and whiteBlack 2131101307 are both blank finals, while white_30 2131101308 is
   * constant. 'B' sorts before '_', which keeps whiteBlack ahead of white_30.
   */
  public static final int white;
  public static final int whiteBlack;
  public static final int white_30 = 2131101308;

  static {
    // Each of the seventeen blank finals above is assigned exactly once in this block. Java's
    // definite-assignment rules reject the class if one is left out or assigned twice, and the
    // block runs a single time, when ColorIds is first initialized.
    adda_black = 2131099681;
    // No assignment here reads another field, so the order of these lines does not change any
    // result. They follow the declaration order to keep each value easy to match with its field.
    btn_bg_grey = 2131099810;
    colorBlack = 2131099839;
    colorPrimary_ivs = 2131099864;
    divider_color = 2131100032;
    grey = 2131100131;
    icon_color_ = 2131100169;
    leaderBoardCorrect = 2131100196;
    leaderBoardWrong = 2131100198;
    // This value is the one static-block assignment that falls in the m-names, between the
    // material_timepicker ids ending at 2131100865 and the mtrl_ ids starting at 2131100910.
    messageText = 2131100867;
    radioCorrectAnsActivated = 2131101099;
    readMore = 2131101104;
    red_ivs = 2131101124;
    // These two assignments, 2131101142 and 2131101145, bracket round_background_'s inline
    // 2131101143, so a change to any of the three should keep their ascending order.
    round_background = 2131101142;
    round_background_selected_ivs = 2131101145;
    white = 2131101306;
    // Last assignment, 2131101307, which puts whiteBlack one below white_30's inline 2131101308
    // and closes the ascending sequence of the class.
    whiteBlack = 2131101307;
  }
}
