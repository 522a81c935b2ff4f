/*
 * Defines integer identifiers for drawable resources, so code in this package can name an image or
 * background with a constant instead of a literal number. Every constant is a public static final
 * int, and all share the high bits 0x7f08. The entries are listed in alphabetical order, and their
 * values rise down the listing. The class has no state and no methods: besides the constants it
 * holds only a private constructor. Each value must equal the id that the packaged resource table
 * gives the drawable of the same name, or a lookup by that id will get the wrong image or fail.
 */
package com.milavia.ad.sdk.channel.ks;

/** drawable resource identifiers. */
public final class R$drawable {
  /**
   * Private, so no instance can be created. With the class also final, the constants are the only
   * use of R$drawable. Callers write R$drawable.name, because the '$' is part of the class name
   * itself.
   */
  private R$drawable() {}

  /**
   * This is a compile-time constant, so the compiler copies its value into every class that reads
   * it. A changed value here reaches those callers only after they are recompiled too.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080008;
  public static final int abc_action_bar_item_background_material = 0x7f080009;
  public static final int abc_btn_borderless_material = 0x7f08000a;
  public static final int abc_btn_check_material = 0x7f08000b;
  /**
   * The values are not contiguous: abc_btn_check_material is 0x7f08000b and the next constant is
   * 0x7f08000d, so no name in this class holds 0x7f08000c. Never derive one drawable id by adding
   * an offset to another.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000d;
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000e;
  public static final int abc_btn_colored_material = 0x7f08000f;
  public static final int abc_btn_default_mtrl_shape = 0x7f080010;
  public static final int abc_btn_radio_material = 0x7f080011;
  /**
   * The radio entries skip a value in the same way: 0x7f080011 is followed by 0x7f080013, so
   * abc_btn_radio_to_on_mtrl_000 sits two above abc_btn_radio_material, not one.
   */
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080013;
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080014;
  /**
   * The two switch entries are consecutive, 0x7f080015 and 0x7f080016, and follow straight on from
   * 0x7f080014 above, so this stretch has no skipped value.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080015;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080016;
  public static final int abc_cab_background_internal_bg = 0x7f080017;
  public static final int abc_cab_background_top_material = 0x7f080018;
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080019;
  public static final int abc_control_background_material = 0x7f08001a;
  public static final int abc_dialog_material_background = 0x7f08001b;
  public static final int abc_edit_text_material = 0x7f08001c;
  /**
   * These are plain ints, so the compiler cannot tell a drawable id from any other resource id or
   * from an ordinary number. Passing one where a layout or string id is expected still compiles,
   * so callers must keep these constants with drawable lookups.
   */
  public static final int abc_ic_ab_back_material = 0x7f08001d;
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001e;
  public static final int abc_ic_clear_material = 0x7f08001f;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080020;
  public static final int abc_ic_go_search_api_material = 0x7f080021;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080022;
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080023;
  public static final int abc_ic_menu_overflow_material = 0x7f080024;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080025;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080026;
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080027;
  public static final int abc_ic_search_api_material = 0x7f080028;
  public static final int abc_ic_voice_search_api_material = 0x7f080029;
  /**
   * The holo_dark and holo_light entries sit on adjacent values, here 0x7f08002a and 0x7f08002b.
   * That pairing is only a feature of these values, not a rule callers may compute with.
   */
  public static final int abc_item_background_holo_dark = 0x7f08002a;
  public static final int abc_item_background_holo_light = 0x7f08002b;
  public static final int abc_list_divider_material = 0x7f08002c;
  public static final int abc_list_divider_mtrl_alpha = 0x7f08002d;
  public static final int abc_list_focused_holo = 0x7f08002e;
  public static final int abc_list_longpressed_holo = 0x7f08002f;
  public static final int abc_list_pressed_holo_dark = 0x7f080030;
  public static final int abc_list_pressed_holo_light = 0x7f080031;
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080032;
  public static final int abc_list_selector_background_transition_holo_light = 0x7f080033;
  public static final int abc_list_selector_disabled_holo_dark = 0x7f080034;
  public static final int abc_list_selector_disabled_holo_light = 0x7f080035;
  public static final int abc_list_selector_holo_dark = 0x7f080036;
  public static final int abc_list_selector_holo_light = 0x7f080037;
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080038;
  public static final int abc_popup_background_mtrl_mult = 0x7f080039;
  public static final int abc_ratingbar_indicator_material = 0x7f08003a;
  public static final int abc_ratingbar_material = 0x7f08003b;
  public static final int abc_ratingbar_small_material = 0x7f08003c;
  /**
   * These constants are constant expressions, so they can serve as case labels in a switch. Two
   * names sharing one value would stop such a switch from compiling; the strictly rising values
   * here rule that out.
   */
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08003d;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08003e;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08003f;
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080040;
  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080041;
  public static final int abc_seekbar_thumb_material = 0x7f080042;
  public static final int abc_seekbar_tick_mark_material = 0x7f080043;
  public static final int abc_seekbar_track_material = 0x7f080044;
  public static final int abc_spinner_mtrl_am_alpha = 0x7f080045;
  public static final int abc_spinner_textfield_background_material = 0x7f080046;
  /**
   * The sequence breaks again: abc_spinner_textfield_background_material is 0x7f080046 and
   * abc_switch_thumb_material is 0x7f080049, so 0x7f080047 and 0x7f080048 have no name here.
   */
  public static final int abc_switch_thumb_material = 0x7f080049;
  public static final int abc_switch_track_mtrl_alpha = 0x7f08004a;
  public static final int abc_tab_indicator_material = 0x7f08004b;
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004c;
  public static final int abc_text_cursor_material = 0x7f08004d;
  /**
   * After abc_text_cursor_material at 0x7f08004d the next value is 0x7f080051, so the three values
   * 0x7f08004e through 0x7f080050 carry no constant in this class.
   */
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080051;
  public static final int abc_textfield_default_mtrl_alpha = 0x7f080052;
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080053;
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080054;
  public static final int abc_textfield_search_material = 0x7f080055;
  /**
   * This is the last abc_ entry; that group spans 0x7f080008 to 0x7f080056. The next constant
   * jumps to 0x7f0800e9, a distance of 0xe9 − 0x56 = 147, so the 146 values in between have no
   * name here.
   */
  public static final int abc_vector_test = 0x7f080056;
  /**
   * The two fun_ entries are adjacent, at 0x7f0800e9 and 0x7f0800ea. The next constant starts far
   * higher, at 0x7f080201.
   */
  public static final int fun_btn_bg_creative = 0x7f0800e9;
  public static final int fun_ks_ad_logo = 0x7f0800ea;
  /**
   * The kasd_ prefix differs from the ksad_ prefix below, and kasd_ sorts first, so these two
   * values, 0x7f080201 and 0x7f080202, lie under every ksad_ value. Renaming a constant changes
   * only its Java identifier: the value must still match the resource of the original name.
   */
  public static final int kasd_news_detail_expand_icon = 0x7f080201;
  public static final int kasd_news_more_icon = 0x7f080202;
  /**
   * The ksad_ group starts at 0x7f080205, three above the last kasd_ value, and runs to
   * 0x7f0803b4. It holds most of the constants in this class.
   */
  public static final int ksad_ad_dislike_bottom = 0x7f080205;
  public static final int ksad_ad_dislike_gray = 0x7f080206;
  public static final int ksad_ad_dislike_white = 0x7f080207;
  public static final int ksad_ad_hand = 0x7f080208;
  public static final int ksad_api_default_app_icon = 0x7f080209;
  public static final int ksad_arrow_left = 0x7f08020a;
  public static final int ksad_author_icon_bg = 0x7f08020b;
  public static final int ksad_author_live_tip = 0x7f08020c;
  public static final int ksad_blur_def_bg = 0x7f08020d;
  public static final int ksad_bottom_ad_tag_icon = 0x7f08020e;
  public static final int ksad_bottom_adtag_bg = 0x7f08020f;
  public static final int ksad_btn_arrow_gray = 0x7f080210;
  public static final int ksad_btn_arrow_light = 0x7f080211;
  public static final int ksad_click_wave_bg = 0x7f080212;
  /**
   * A _night entry sits one above its base entry: ksad_comment_bottom_ad_bg is 0x7f080213 and
   * ksad_comment_bottom_ad_night_bg is 0x7f080214. The suffix is not always at the end of the name
   * (compare _img_night below), so pick the constant by its full name.
   */
  public static final int ksad_comment_bottom_ad_bg = 0x7f080213;
  public static final int ksad_comment_bottom_ad_night_bg = 0x7f080214;
  public static final int ksad_comment_bottom_ad_panel_close_img = 0x7f080215;
  public static final int ksad_comment_bottom_ad_panel_close_img_night = 0x7f080216;
  public static final int ksad_comment_bottom_link_btn_bg = 0x7f080217;
  public static final int ksad_compliance_view_bg = 0x7f080218;
  public static final int ksad_compliance_white_bg = 0x7f080219;
  /**
   * Dislike entries appear under more than one prefix: ksad_ad_dislike_bottom at 0x7f080205 and
   * ksad_content_ad_dislike_bottom at 0x7f08021a. These are separate ids, not aliases of one
   * another.
   */
  public static final int ksad_content_ad_dislike_bottom = 0x7f08021a;
  public static final int ksad_content_alliance_detail_bottom_bg = 0x7f08021b;
  public static final int ksad_content_bottom_bg = 0x7f08021c;
  public static final int ksad_content_bottom_ec_red = 0x7f08021d;
  public static final int ksad_content_detail_wallpaper_enter_bg = 0x7f08021e;
  public static final int ksad_content_draw_force_look_icon = 0x7f08021f;
  public static final int ksad_content_feed_home_item_bg = 0x7f080220;
  public static final int ksad_content_feed_item_close = 0x7f080221;
  public static final int ksad_content_feed_item_close_night = 0x7f080222;
  public static final int ksad_content_feed_item_video_bottom_bg = 0x7f080223;
  public static final int ksad_content_feed_item_video_dislike_img = 0x7f080224;
  public static final int ksad_content_feed_item_video_title_bg = 0x7f080225;
  public static final int ksad_content_feed_play = 0x7f080226;
  public static final int ksad_content_feed_right_arrow = 0x7f080227;
  public static final int ksad_content_logo_bg = 0x7f080228;
  public static final int ksad_content_more_report_dislike_content_item_bg = 0x7f080229;
  public static final int ksad_content_more_report_dislike_content_item_bg_night = 0x7f08022a;
  public static final int ksad_content_navi_back = 0x7f08022b;
  public static final int ksad_content_network_error = 0x7f08022c;
  /**
   * The convert entries give app and h5 three forms each (blank, white and small_icon_blue),
   * filling six consecutive values from 0x7f08022d to 0x7f080232.
   */
  public static final int ksad_convert_app_icon_blank = 0x7f08022d;
  public static final int ksad_convert_app_icon_white = 0x7f08022e;
  public static final int ksad_convert_app_small_icon_blue = 0x7f08022f;
  public static final int ksad_convert_h5_icon_blank = 0x7f080230;
  public static final int ksad_convert_h5_icon_white = 0x7f080231;
  public static final int ksad_convert_h5_small_icon_blue = 0x7f080232;
  /**
   * ksad_coupon_dialog_action_btn_bg (0x7f080233) and ksad_coupon_dialog_bg (0x7f080234) differ by
   * one. Swapping the two names still compiles and shows up only as the wrong image at run time.
   */
  public static final int ksad_coupon_dialog_action_btn_bg = 0x7f080233;
  public static final int ksad_coupon_dialog_bg = 0x7f080234;
  public static final int ksad_coupon_entry_close_img = 0x7f080235;
  public static final int ksad_default_ad_author_icon = 0x7f080236;
  public static final int ksad_default_app_icon = 0x7f080237;
  public static final int ksad_dialog_left_button_bg = 0x7f080238;
  public static final int ksad_dialog_panel_bg = 0x7f080239;
  public static final int ksad_dialog_right_button_bg = 0x7f08023a;
  /**
   * From here the values rise by exactly one per line through at least ksad_edittext_background at
   * 0x7f080245, so none is skipped in this run.
   */
  public static final int ksad_download_progress_mask_bg = 0x7f08023b;
  public static final int ksad_draw_bottom_bg = 0x7f08023c;
  public static final int ksad_draw_card_close = 0x7f08023d;
  public static final int ksad_draw_card_white_bg = 0x7f08023e;
  public static final int ksad_draw_concert_light_bg = 0x7f08023f;
  public static final int ksad_draw_convert_light_press = 0x7f080240;
  public static final int ksad_draw_convert_light_unpress = 0x7f080241;
  public static final int ksad_draw_convert_normal_bg = 0x7f080242;
  public static final int ksad_draw_download_progress = 0x7f080243;
  public static final int ksad_draw_force_look_bg = 0x7f080244;
  public static final int ksad_edittext_background = 0x7f080245;
  public static final int ksad_emotion_loading = 0x7f080246;
  public static final int ksad_enter_5_like = 0x7f080247;
  public static final int ksad_entry_5_video_bg = 0x7f080248;
  public static final int ksad_entry_arrow = 0x7f080249;
  public static final int ksad_entry_bg_ad_bottom = 0x7f08024a;
  /**
   * These entries follow a base, _pressed, _selector pattern at 0x7f08024b, 0x7f08024c and
   * 0x7f08024d, and the gray set after them repeats it at 0x7f08024e to 0x7f080250. Not every
   * _selector name is two above a base: ksad_entry_item_ad_button_bg_selector is only one above
   * ksad_entry_item_ad_button_bg.
   */
  public static final int ksad_entry_bg_black = 0x7f08024b;
  public static final int ksad_entry_bg_black_pressed = 0x7f08024c;
  public static final int ksad_entry_bg_black_selector = 0x7f08024d;
  public static final int ksad_entry_bg_gray = 0x7f08024e;
  public static final int ksad_entry_bg_gray_pressed = 0x7f08024f;
  public static final int ksad_entry_bg_gray_selector = 0x7f080250;
  public static final int ksad_entry_duration_bg = 0x7f080251;
  public static final int ksad_entry_item_ad_button_bg = 0x7f080252;
  public static final int ksad_entry_item_ad_button_bg_selector = 0x7f080253;
  public static final int ksad_entry_item_ad_button_focus_bg = 0x7f080254;
  public static final int ksad_entry_item_ad_button_focus_pressed_bg = 0x7f080255;
  /**
   * ksad_entry_like (0x7f080256) and ksad_enter_5_like (0x7f080247) share the word "like" but not
   * a prefix, so they sort apart, 0x256 − 0x247 = 15 values apart. A search by prefix alone will
   * not find both.
   */
  public static final int ksad_entry_like = 0x7f080256;
  public static final int ksad_entry_lookmore_black_bg = 0x7f080257;
  public static final int ksad_entry_play = 0x7f080258;
  public static final int ksad_entry_play_pressed = 0x7f080259;
  public static final int ksad_entry_play_selector = 0x7f08025a;
  public static final int ksad_entrybig_play = 0x7f08025b;
  public static final int ksad_entrybig_play_pressed = 0x7f08025c;
  public static final int ksad_entrybig_play_selector = 0x7f08025d;
  public static final int ksad_entryitem4_play = 0x7f08025e;
  public static final int ksad_entryitem5_play = 0x7f08025f;
  public static final int ksad_entryitem_top_bg = 0x7f080260;
  public static final int ksad_entrytitle_arrow = 0x7f080261;
  public static final int ksad_entrytitle_arrow_night = 0x7f080262;
  /**
   * The feed download-progress entry, 0x7f080264, directly follows
   * ksad_feed_app_download_before_bg at 0x7f080263. Similar before/progress pairs come later in
   * the reflux and reward_live groups.
   */
  public static final int ksad_feed_app_download_before_bg = 0x7f080263;
  public static final int ksad_feed_download_progress = 0x7f080264;
  public static final int ksad_feed_immerse_image_bg = 0x7f080265;
  /**
   * The cover entries come in three sizes (plain, large and small), each followed at once by its
   * _night form. Together they take six consecutive values, 0x7f080266 through 0x7f08026b.
   */
  public static final int ksad_feed_item_cover_bg = 0x7f080266;
  public static final int ksad_feed_item_cover_bg_night = 0x7f080267;
  public static final int ksad_feed_item_cover_large_bg = 0x7f080268;
  public static final int ksad_feed_item_cover_large_bg_night = 0x7f080269;
  public static final int ksad_feed_item_cover_small_bg = 0x7f08026a;
  public static final int ksad_feed_item_cover_small_bg_night = 0x7f08026b;
  /**
   * The covert_btn entries have finish and idle states with normal and selected variants. Only the
   * idle ones add _night forms, so the idle block spans six values, 0x7f08026f to 0x7f080274,
   * while finish takes three.
   */
  public static final int ksad_feed_item_covert_btn_finish_bg = 0x7f08026c;
  public static final int ksad_feed_item_covert_btn_finish_normal_bg = 0x7f08026d;
  public static final int ksad_feed_item_covert_btn_finish_selected_bg = 0x7f08026e;
  public static final int ksad_feed_item_covert_btn_idle_bg = 0x7f08026f;
  public static final int ksad_feed_item_covert_btn_idle_bg_night = 0x7f080270;
  public static final int ksad_feed_item_covert_btn_idle_normal_bg = 0x7f080271;
  public static final int ksad_feed_item_covert_btn_idle_normal_bg_night = 0x7f080272;
  public static final int ksad_feed_item_covert_btn_idle_selected_bg = 0x7f080273;
  public static final int ksad_feed_item_covert_btn_idle_selected_bg_night = 0x7f080274;
  public static final int ksad_feed_item_single_large_covert_btn_bg = 0x7f080275;
  public static final int ksad_feed_item_single_large_covert_btn_normal_bg = 0x7f080276;
  public static final int ksad_feed_item_single_large_covert_btn_selected_bg = 0x7f080277;
  public static final int ksad_feed_wallpaper_like_selected = 0x7f080278;
  public static final int ksad_feed_wallpaper_like_unselected = 0x7f080279;
  public static final int ksad_feed_wallpaper_video_like_item = 0x7f08027a;
  /**
   * The feedback submit entries use the base, _pressed, _selector layout, at 0x7f08027b,
   * 0x7f08027c and 0x7f08027d.
   */
  public static final int ksad_feedback_submit_btn_gb = 0x7f08027b;
  public static final int ksad_feedback_submit_btn_gb_pressed = 0x7f08027c;
  public static final int ksad_feedback_submit_btn_gb_selector = 0x7f08027d;
  /**
   * The func_button entries come as five day/_night pairs in ten consecutive values, 0x7f08027e to
   * 0x7f080287. Each _night value is its day value plus one.
   */
  public static final int ksad_func_button_media_share = 0x7f08027e;
  public static final int ksad_func_button_media_share_night = 0x7f08027f;
  public static final int ksad_func_button_photo_author_shield = 0x7f080280;
  public static final int ksad_func_button_photo_author_shield_night = 0x7f080281;
  public static final int ksad_func_button_photo_report_dislike = 0x7f080282;
  public static final int ksad_func_button_photo_report_dislike_night = 0x7f080283;
  public static final int ksad_func_button_photo_report_dislike_panel_close = 0x7f080284;
  public static final int ksad_func_button_photo_report_dislike_panel_close_night = 0x7f080285;
  public static final int ksad_func_button_photo_share_2 = 0x7f080286;
  public static final int ksad_func_button_photo_share_night = 0x7f080287;
  /**
   * The three home_banner entries take consecutive values from 0x7f080288 to 0x7f08028a.
   * ksad_home_feed_item_like_icon follows at 0x7f08028b because "home_f" sorts after "home_b".
   */
  public static final int ksad_home_banner_ad_link_btn = 0x7f080288;
  public static final int ksad_home_banner_bg = 0x7f080289;
  public static final int ksad_home_banner_close_img = 0x7f08028a;
  public static final int ksad_home_feed_item_like_icon = 0x7f08028b;
  public static final int ksad_home_tab_color = 0x7f08028c;
  /**
   * The horizontal_ block runs without a break from 0x7f08028d to 0x7f0802a2, twenty-two values,
   * and mixes detail, feed and video entries in alphabetical order.
   */
  public static final int ksad_horizontal_back_btn = 0x7f08028d;
  public static final int ksad_horizontal_detail_bottom_bg = 0x7f08028e;
  public static final int ksad_horizontal_detail_item_video_watch_item = 0x7f08028f;
  public static final int ksad_horizontal_detail_kuaikandian_water_mark = 0x7f080290;
  public static final int ksad_horizontal_detail_related_cover_bg = 0x7f080291;
  public static final int ksad_horizontal_detail_top_bg = 0x7f080292;
  public static final int ksad_horizontal_detail_video_bottom_progress_thumb = 0x7f080293;
  public static final int ksad_horizontal_detail_video_error_btn_bg = 0x7f080294;
  public static final int ksad_horizontal_detail_video_feed_divider_bg = 0x7f080295;
  public static final int ksad_horizontal_detail_video_pause_img = 0x7f080296;
  public static final int ksad_horizontal_detail_video_play_img = 0x7f080297;
  public static final int ksad_horizontal_detail_video_progress_bg = 0x7f080298;
  public static final int ksad_horizontal_detail_video_related_arrow = 0x7f080299;
  public static final int ksad_horizontal_detail_video_related_divider_bg = 0x7f08029a;
  public static final int ksad_horizontal_detail_video_replay_img = 0x7f08029b;
  /**
   * like_item_like (0x7f08029c) and like_item_unlike (0x7f08029d) are adjacent. No flag in this
   * class picks between them, so code that toggles the image must swap the constants itself.
   */
  public static final int ksad_horizontal_feed_item_video_like_item_like = 0x7f08029c;
  public static final int ksad_horizontal_feed_item_video_like_item_unlike = 0x7f08029d;
  public static final int ksad_horizontal_feed_item_video_watch_item = 0x7f08029e;
  public static final int ksad_horizontal_feed_news_divider_bg = 0x7f08029f;
  public static final int ksad_horizontal_feed_video_pause_img = 0x7f0802a0;
  public static final int ksad_horizontal_feed_video_play_img = 0x7f0802a1;
  public static final int ksad_horizontal_video_like_item = 0x7f0802a2;
  /**
   * The ksad_ic_ entries span 0x7f0802a3 to 0x7f0802b0. The ksad_icon_ entries after them start at
   * 0x7f0802b1, because "ic_" sorts before "ico": '_' is 95 and 'o' is 111 in ASCII.
   */
  public static final int ksad_ic_ad_logo_weak = 0x7f0802a3;
  public static final int ksad_ic_arrow_right = 0x7f0802a4;
  public static final int ksad_ic_arrow_right_main_color = 0x7f0802a5;
  public static final int ksad_ic_clock = 0x7f0802a6;
  public static final int ksad_ic_clock_grey = 0x7f0802a7;
  public static final int ksad_ic_default_user_avatar = 0x7f0802a8;
  public static final int ksad_ic_fire = 0x7f0802a9;
  public static final int ksad_ic_reflux_recommend = 0x7f0802aa;
  public static final int ksad_ic_relate_vide_play = 0x7f0802ab;
  public static final int ksad_ic_rotate_line = 0x7f0802ac;
  public static final int ksad_ic_rotate_phone = 0x7f0802ad;
  public static final int ksad_ic_shake_hand = 0x7f0802ae;
  public static final int ksad_ic_shake_phone = 0x7f0802af;
  public static final int ksad_ic_shopping = 0x7f0802b0;
  public static final int ksad_icon_ad_logo = 0x7f0802b1;
  public static final int ksad_icon_auto_close = 0x7f0802b2;
  /**
   * The install entries run from 0x7f0802b3 to 0x7f0802b8. Each tips background has a matching
   * _bottom_ variant one value above it.
   */
  public static final int ksad_install_dialog_bg = 0x7f0802b3;
  public static final int ksad_install_tips_bg = 0x7f0802b4;
  public static final int ksad_install_tips_bottom_bg = 0x7f0802b5;
  public static final int ksad_install_tips_btn_install_bg = 0x7f0802b6;
  public static final int ksad_install_tips_btn_install_bottom_bg = 0x7f0802b7;
  public static final int ksad_install_tips_ic_close = 0x7f0802b8;
  /**
   * The interstitial block fills sixteen consecutive values, 0x7f0802b9 to 0x7f0802c8, with 0x2c8
   * − 0x2b9 = 15 steps.
   */
  public static final int ksad_interstitial_actionbar_app_progress = 0x7f0802b9;
  public static final int ksad_interstitial_btn_bg = 0x7f0802ba;
  public static final int ksad_interstitial_btn_voice = 0x7f0802bb;
  public static final int ksad_interstitial_btn_watch_continue_bg = 0x7f0802bc;
  public static final int ksad_interstitial_close = 0x7f0802bd;
  public static final int ksad_interstitial_intercept_dialog_bg = 0x7f0802be;
  public static final int ksad_interstitial_left_arrow = 0x7f0802bf;
  public static final int ksad_interstitial_left_slide_bg = 0x7f0802c0;
  /**
   * ksad_interstitial_mute (0x7f0802c1) and ksad_interstitial_unmute (0x7f0802c7) are six apart,
   * not adjacent, since alphabetical order puts other interstitial entries between them.
   */
  public static final int ksad_interstitial_mute = 0x7f0802c1;
  public static final int ksad_interstitial_playable_timer_bg = 0x7f0802c2;
  public static final int ksad_interstitial_right_arrow = 0x7f0802c3;
  public static final int ksad_interstitial_right_slide_bg = 0x7f0802c4;
  public static final int ksad_interstitial_toast_bg = 0x7f0802c5;
  public static final int ksad_interstitial_toast_logo = 0x7f0802c6;
  public static final int ksad_interstitial_unmute = 0x7f0802c7;
  public static final int ksad_interstitial_video_play = 0x7f0802c8;
  public static final int ksad_jinniu_light_sweep = 0x7f0802c9;
  /**
   * The doubled ksad_ksad_ prefix is part of these three names and is written as it stands. It
   * sorts after jinniu, so these values continue at 0x7f0802ca.
   */
  public static final int ksad_ksad_reward_btn_blue_bg = 0x7f0802ca;
  public static final int ksad_ksad_reward_follow_btn_follow_bg = 0x7f0802cb;
  public static final int ksad_ksad_reward_follow_btn_follow_unchecked_bg = 0x7f0802cc;
  public static final int ksad_live_icon_corner_badge_bg = 0x7f0802cd;
  public static final int ksad_live_top_back = 0x7f0802ce;
  public static final int ksad_loading_btn_bg = 0x7f0802cf;
  public static final int ksad_loading_entry = 0x7f0802d0;
  public static final int ksad_login_back = 0x7f0802d1;
  public static final int ksad_logo_gray = 0x7f0802d2;
  public static final int ksad_logo_white = 0x7f0802d3;
  public static final int ksad_look_related_close_btn = 0x7f0802d4;
  public static final int ksad_main_color_card_bg = 0x7f0802d5;
  public static final int ksad_message_toast_2_bg = 0x7f0802d6;
  public static final int ksad_message_toast_bg = 0x7f0802d7;
  public static final int ksad_native_video_duration_bg = 0x7f0802d8;
  /**
   * The nav_btn entries pair a normal form with a shadow form for both back and more, filling
   * 0x7f0802d9 through 0x7f0802dc.
   */
  public static final int ksad_nav_btn_back_white_normal = 0x7f0802d9;
  public static final int ksad_nav_btn_back_white_shadow = 0x7f0802da;
  public static final int ksad_nav_btn_more_white_normal = 0x7f0802db;
  public static final int ksad_nav_btn_more_white_shadow = 0x7f0802dc;
  /**
   * The two selector entries (0x7f0802dd and 0x7f0802de) come before navigation_back,
   * navigation_close and their _pressed forms (0x7f0802df to 0x7f0802e2), because "navi_" sorts
   * before "navig".
   */
  public static final int ksad_navi_back_selector = 0x7f0802dd;
  public static final int ksad_navi_close_selector = 0x7f0802de;
  public static final int ksad_navigation_back = 0x7f0802df;
  public static final int ksad_navigation_back_pressed = 0x7f0802e0;
  public static final int ksad_navigation_close = 0x7f0802e1;
  public static final int ksad_navigation_close_pressed = 0x7f0802e2;
  public static final int ksad_new_goods_discount_bg = 0x7f0802e3;
  public static final int ksad_news_back_icon = 0x7f0802e4;
  public static final int ksad_news_detail_expand_bg = 0x7f0802e5;
  public static final int ksad_news_web_expand_bg = 0x7f0802e6;
  /**
   * These ksad_notification_ entries (0x7f0802e7 to 0x7f0802ec) are separate from the
   * notification_ entries at 0x7f08041d onward. The two sets share a word but no value range.
   */
  public static final int ksad_notification_control_btn_bg_checked = 0x7f0802e7;
  public static final int ksad_notification_control_btn_bg_unchecked = 0x7f0802e8;
  public static final int ksad_notification_default_icon = 0x7f0802e9;
  public static final int ksad_notification_install_bg = 0x7f0802ea;
  public static final int ksad_notification_progress = 0x7f0802eb;
  public static final int ksad_notification_small_icon = 0x7f0802ec;
  public static final int ksad_page_close = 0x7f0802ed;
  public static final int ksad_page_loading_error_retry_dark_bg = 0x7f0802ee;
  public static final int ksad_page_loading_error_retry_light_bg = 0x7f0802ef;
  public static final int ksad_page_loading_network_error = 0x7f0802f0;
  public static final int ksad_patch_ad_actionbar_bg = 0x7f0802f1;
  public static final int ksad_patch_ad_close_btn = 0x7f0802f2;
  /**
   * The three patch goods-source entries are consecutive, 0x7f0802f3 to 0x7f0802f5, and differ
   * only in their last word.
   */
  public static final int ksad_patch_goods_source_jd = 0x7f0802f3;
  public static final int ksad_patch_goods_source_kwai = 0x7f0802f4;
  public static final int ksad_patch_goods_source_tb = 0x7f0802f5;
  public static final int ksad_photo_bottom_ec_text_bg = 0x7f0802f6;
  public static final int ksad_photo_bottom_panel_bg = 0x7f0802f7;
  public static final int ksad_photo_bottom_panel_night_bg = 0x7f0802f8;
  public static final int ksad_photo_comment_ad_item_link_img = 0x7f0802f9;
  public static final int ksad_photo_comment_ad_item_link_img_night = 0x7f0802fa;
  public static final int ksad_photo_comment_button_2 = 0x7f0802fb;
  public static final int ksad_photo_comment_item_self = 0x7f0802fc;
  /**
   * The comment-like button pairs a normal form at 0x7f0802fd with a selected form at 0x7f0802fe.
   * The photo like button repeats the layout at 0x7f080305 and 0x7f080306.
   */
  public static final int ksad_photo_comment_like_button_2_normal = 0x7f0802fd;
  public static final int ksad_photo_comment_like_button_2_selected = 0x7f0802fe;
  public static final int ksad_photo_comment_list_panel_close_btn_night = 0x7f0802ff;
  public static final int ksad_photo_comment_list_panel_close_btn_normal = 0x7f080300;
  public static final int ksad_photo_default_author_icon = 0x7f080301;
  public static final int ksad_photo_default_author_icon_2 = 0x7f080302;
  public static final int ksad_photo_detail_top_mask_bg = 0x7f080303;
  public static final int ksad_photo_hot_enter_label = 0x7f080304;
  public static final int ksad_photo_like_button_2_normal = 0x7f080305;
  public static final int ksad_photo_like_button_2_selected = 0x7f080306;
  public static final int ksad_photo_look_related_bottom_button = 0x7f080307;
  public static final int ksad_photo_more_button_2_bg = 0x7f080308;
  public static final int ksad_photo_related_cover_bg = 0x7f080309;
  public static final int ksad_photo_video_play_icon = 0x7f08030a;
  public static final int ksad_photo_video_play_icon_2 = 0x7f08030b;
  public static final int ksad_play_again_dialog_img = 0x7f08030c;
  public static final int ksad_play_again_dialog_img_bg = 0x7f08030d;
  public static final int ksad_playable_pre_tips_bg = 0x7f08030e;
  /**
   * The profile entries fill 0x7f08030f to 0x7f080317. Back and more buttons each come as a shadow
   * form followed by a white form.
   */
  public static final int ksad_profile_author_icon = 0x7f08030f;
  public static final int ksad_profile_author_shield_image = 0x7f080310;
  public static final int ksad_profile_like_icon = 0x7f080311;
  public static final int ksad_profile_nav_btn_back_shadow = 0x7f080312;
  public static final int ksad_profile_nav_btn_back_white = 0x7f080313;
  public static final int ksad_profile_nav_btn_more_shadow = 0x7f080314;
  public static final int ksad_profile_nav_btn_more_white = 0x7f080315;
  public static final int ksad_profile_shield_relief_btn_bg = 0x7f080316;
  public static final int ksad_profile_watched_icon = 0x7f080317;
  public static final int ksad_progress_panel_bg = 0x7f080318;
  public static final int ksad_realted_video_cover_bg = 0x7f080319;
  /**
   * The reflux entries run from 0x7f08031a to 0x7f080320. The left and top variants each pair a
   * before_bg with a download_progress on adjacent values.
   */
  public static final int ksad_reflux_card_cover = 0x7f08031a;
  public static final int ksad_reflux_card_divider = 0x7f08031b;
  public static final int ksad_reflux_left_app_download_before_bg = 0x7f08031c;
  public static final int ksad_reflux_left_download_progress = 0x7f08031d;
  public static final int ksad_reflux_title_bg = 0x7f08031e;
  public static final int ksad_reflux_top_app_download_before_bg = 0x7f08031f;
  public static final int ksad_reflux_top_download_progress = 0x7f080320;
  public static final int ksad_related_item_bottom_bg = 0x7f080321;
  public static final int ksad_related_panel_bg = 0x7f080322;
  /**
   * The reward group is the largest unbroken run under one sub-prefix: thirty-three values from
   * 0x7f080323 to 0x7f080343.
   */
  public static final int ksad_reward_apk_stars_divider = 0x7f080323;
  public static final int ksad_reward_apk_tags_divider = 0x7f080324;
  public static final int ksad_reward_call_bg = 0x7f080325;
  public static final int ksad_reward_card_bg = 0x7f080326;
  public static final int ksad_reward_card_close = 0x7f080327;
  public static final int ksad_reward_card_tag_bg = 0x7f080328;
  public static final int ksad_reward_card_tag_white_bg = 0x7f080329;
  public static final int ksad_reward_deep_task_icon_bg = 0x7f08032a;
  public static final int ksad_reward_deep_task_view_bg = 0x7f08032b;
  public static final int ksad_reward_dialog_image = 0x7f08032c;
  public static final int ksad_reward_follow_add = 0x7f08032d;
  public static final int ksad_reward_follow_arrow_down = 0x7f08032e;
  public static final int ksad_reward_gift = 0x7f08032f;
  public static final int ksad_reward_install_btn_bg = 0x7f080330;
  public static final int ksad_reward_jinniu_close = 0x7f080331;
  public static final int ksad_reward_live_action_bottom_bg = 0x7f080332;
  public static final int ksad_reward_live_app_download_bg = 0x7f080333;
  public static final int ksad_reward_live_download_progress = 0x7f080334;
  public static final int ksad_reward_live_end_bottom_action_btn_bg = 0x7f080335;
  public static final int ksad_reward_live_end_bottom_bg = 0x7f080336;
  public static final int ksad_reward_live_end_bottom_des_btn_bg = 0x7f080337;
  public static final int ksad_reward_open_land_page_time_bg = 0x7f080338;
  public static final int ksad_reward_order_card_coupon_divider = 0x7f080339;
  public static final int ksad_reward_origrin_live_actionbar_bg = 0x7f08033a;
  public static final int ksad_reward_origrin_live_button_bg = 0x7f08033b;
  public static final int ksad_reward_preload = 0x7f08033c;
  public static final int ksad_reward_red_right_arrow = 0x7f08033d;
  public static final int ksad_reward_reflux_recommand = 0x7f08033e;
  public static final int ksad_reward_reflux_title_close = 0x7f08033f;
  /**
   * The reward step entries take three consecutive values, 0x7f080340 to 0x7f080342, with
   * forground, unchecked and checked forms in alphabetical order.
   */
  public static final int ksad_reward_step_big_icon_forground = 0x7f080340;
  public static final int ksad_reward_step_icon_bg_unchecked = 0x7f080341;
  public static final int ksad_reward_step_icon_checked = 0x7f080342;
  public static final int ksad_reward_task_dialog_bg = 0x7f080343;
  public static final int ksad_round_light = 0x7f080344;
  public static final int ksad_sdk_logo = 0x7f080345;
  /**
   * The seekbar slider has a default form at 0x7f080346 and a gray form one above it.
   */
  public static final int ksad_seekbar_btn_slider = 0x7f080346;
  public static final int ksad_seekbar_btn_slider_gray = 0x7f080347;
  public static final int ksad_shake_center_bg = 0x7f080348;
  public static final int ksad_shake_layout_bg = 0x7f080349;
  public static final int ksad_shake_tips_bg = 0x7f08034a;
  public static final int ksad_shake_tips_icon_bg = 0x7f08034b;
  public static final int ksad_skip_view_bg = 0x7f08034c;
  /**
   * The slide_profile corner entries cover four corners at 0x7f08034d to 0x7f080350, ordered
   * left_bottom, left_top, right_bottom, right_top by alphabet, not by position.
   */
  public static final int ksad_slide_profile_corner_left_bottom = 0x7f08034d;
  public static final int ksad_slide_profile_corner_left_top = 0x7f08034e;
  public static final int ksad_slide_profile_corner_right_bottom = 0x7f08034f;
  public static final int ksad_slide_profile_corner_right_top = 0x7f080350;
  public static final int ksad_slide_profile_item_bg = 0x7f080351;
  public static final int ksad_slide_profile_item_bg_normal = 0x7f080352;
  public static final int ksad_slide_profile_item_bg_selected = 0x7f080353;
  public static final int ksad_slide_profile_item_play_icon = 0x7f080354;
  public static final int ksad_slide_profile_pause = 0x7f080355;
  public static final int ksad_slide_profile_play = 0x7f080356;
  /**
   * The splash block fills seventeen consecutive values, 0x7f080357 to 0x7f080367.
   */
  public static final int ksad_splash_actionbar_bg = 0x7f080357;
  public static final int ksad_splash_bg_slide = 0x7f080358;
  public static final int ksad_splash_float_white_bg = 0x7f080359;
  /**
   * ksad_splash_hand is at 0x7f08035a, and its corner-suffixed forms lb, lt, rb and rt follow at
   * 0x7f08035b through 0x7f08035e.
   */
  public static final int ksad_splash_hand = 0x7f08035a;
  public static final int ksad_splash_hand_lb = 0x7f08035b;
  public static final int ksad_splash_hand_lt = 0x7f08035c;
  public static final int ksad_splash_hand_rb = 0x7f08035d;
  public static final int ksad_splash_hand_rt = 0x7f08035e;
  public static final int ksad_splash_logo = 0x7f08035f;
  public static final int ksad_splash_logo_bg = 0x7f080360;
  /**
   * The mute pair (0x7f080361, 0x7f080362) and the unmute pair (0x7f080365, 0x7f080366) are split
   * by ksad_splash_side_bg and ksad_splash_sound_selector, so the four are not one block.
   */
  public static final int ksad_splash_mute = 0x7f080361;
  public static final int ksad_splash_mute_pressed = 0x7f080362;
  public static final int ksad_splash_side_bg = 0x7f080363;
  public static final int ksad_splash_sound_selector = 0x7f080364;
  public static final int ksad_splash_unmute = 0x7f080365;
  public static final int ksad_splash_unmute_pressed = 0x7f080366;
  public static final int ksad_splash_vplus_close = 0x7f080367;
  /**
   * The three star entries, checked, half and unchecked, are consecutive at 0x7f080368, 0x7f080369
   * and 0x7f08036a.
   */
  public static final int ksad_star_checked = 0x7f080368;
  public static final int ksad_star_half = 0x7f080369;
  public static final int ksad_star_unchecked = 0x7f08036a;
  /**
   * The five stay_dialog entries fill 0x7f08036b to 0x7f08036f, in alphabetical order of their
   * last word.
   */
  public static final int ksad_stay_dialog_bg = 0x7f08036b;
  public static final int ksad_stay_dialog_close = 0x7f08036c;
  public static final int ksad_stay_dialog_header = 0x7f08036d;
  public static final int ksad_stay_dialog_positive_btn_bg = 0x7f08036e;
  public static final int ksad_stay_dialog_right_arrow = 0x7f08036f;
  public static final int ksad_tips_card_bg = 0x7f080370;
  public static final int ksad_toast_corner_bg = 0x7f080371;
  public static final int ksad_toast_text = 0x7f080372;
  /**
   * For these three entries, ksad_trend_list_logo_n equals 0x7f080372 + n; for example, n = 3
   * gives 0x7f080375. This holds only for these three lines.
   */
  public static final int ksad_trend_list_logo_1 = 0x7f080373;
  public static final int ksad_trend_list_logo_2 = 0x7f080374;
  public static final int ksad_trend_list_logo_3 = 0x7f080375;
  public static final int ksad_trend_list_panel_bg = 0x7f080376;
  public static final int ksad_trend_list_panel_close_button = 0x7f080377;
  public static final int ksad_trend_panel_item_cover_bg = 0x7f080378;
  public static final int ksad_trend_title_bg = 0x7f080379;
  public static final int ksad_trends_rolling_bg = 0x7f08037a;
  public static final int ksad_trends_rolling_up_arrow = 0x7f08037b;
  /**
   * The tube block spans nineteen consecutive values, 0x7f08037c to 0x7f08038e, and several
   * entries have a _dark variant one value above.
   */
  public static final int ksad_tube_channel_enter_icon = 0x7f08037c;
  public static final int ksad_tube_channel_enter_icon_dark = 0x7f08037d;
  public static final int ksad_tube_cover_bg = 0x7f08037e;
  public static final int ksad_tube_enter_bg = 0x7f08037f;
  public static final int ksad_tube_enter_icon = 0x7f080380;
  public static final int ksad_tube_episode_cover_bg = 0x7f080381;
  public static final int ksad_tube_expand_arrow = 0x7f080382;
  public static final int ksad_tube_icon_back_black = 0x7f080383;
  public static final int ksad_tube_item_cover_gradient = 0x7f080384;
  public static final int ksad_tube_navi_back = 0x7f080385;
  public static final int ksad_tube_page_back_icon = 0x7f080386;
  public static final int ksad_tube_page_back_icon_dark = 0x7f080387;
  /**
   * "pannel" is part of these names as written and must match the resource names exactly.
   */
  public static final int ksad_tube_pannel_bg = 0x7f080388;
  public static final int ksad_tube_pannel_collapse_arrow = 0x7f080389;
  public static final int ksad_tube_pannel_collapse_arrow_dark = 0x7f08038a;
  public static final int ksad_tube_pannel_enter_bg = 0x7f08038b;
  public static final int ksad_tube_pannel_item_view_count_icon = 0x7f08038c;
  public static final int ksad_tube_pannel_item_view_count_icon_dark = 0x7f08038d;
  public static final int ksad_tube_play_icon = 0x7f08038e;
  public static final int ksad_universal_icon_closepanel_grey_s_normal = 0x7f08038f;
  /**
   * The video block covers twenty-nine consecutive values, 0x7f080390 to 0x7f0803ac.
   */
  public static final int ksad_video_actionbar_app_progress = 0x7f080390;
  public static final int ksad_video_actionbar_cover_bg = 0x7f080391;
  public static final int ksad_video_actionbar_cover_normal = 0x7f080392;
  public static final int ksad_video_actionbar_cover_pressed = 0x7f080393;
  public static final int ksad_video_actionbar_h5_bg = 0x7f080394;
  public static final int ksad_video_app_12_bg = 0x7f080395;
  public static final int ksad_video_app_16_bg = 0x7f080396;
  public static final int ksad_video_app_20_bg = 0x7f080397;
  public static final int ksad_video_btn_bg = 0x7f080398;
  public static final int ksad_video_closedialog_bg = 0x7f080399;
  public static final int ksad_video_install_bg = 0x7f08039a;
  /**
   * The numbers in ksad_video_play_165 and ksad_video_play_176 are part of the identifiers. These
   * two entries are adjacent at 0x7f08039b and 0x7f08039c.
   */
  public static final int ksad_video_play_165 = 0x7f08039b;
  public static final int ksad_video_play_176 = 0x7f08039c;
  public static final int ksad_video_player_back_btn = 0x7f08039d;
  public static final int ksad_video_player_exit_fullscreen_btn = 0x7f08039e;
  public static final int ksad_video_player_fullscreen_btn = 0x7f08039f;
  public static final int ksad_video_player_pause_btn = 0x7f0803a0;
  public static final int ksad_video_player_pause_center = 0x7f0803a1;
  public static final int ksad_video_player_play_btn = 0x7f0803a2;
  public static final int ksad_video_progress = 0x7f0803a3;
  public static final int ksad_video_progress_normal = 0x7f0803a4;
  public static final int ksad_video_reward_deep_task_icon = 0x7f0803a5;
  public static final int ksad_video_reward_icon = 0x7f0803a6;
  public static final int ksad_video_seek_line = 0x7f0803a7;
  public static final int ksad_video_skip_icon = 0x7f0803a8;
  /**
   * The sound entries close, open and selector take 0x7f0803a9, 0x7f0803aa and 0x7f0803ab.
   */
  public static final int ksad_video_sound_close = 0x7f0803a9;
  public static final int ksad_video_sound_open = 0x7f0803aa;
  public static final int ksad_video_sound_selector = 0x7f0803ab;
  public static final int ksad_video_water_mark_icon = 0x7f0803ac;
  public static final int ksad_wallpaper_icon = 0x7f0803ad;
  public static final int ksad_water_logo = 0x7f0803ae;
  /**
   * The web exit intercept dialog background and its negative and positive button backgrounds are
   * consecutive at 0x7f0803af through 0x7f0803b1.
   */
  public static final int ksad_web_exit_intercept_dialog_bg = 0x7f0803af;
  public static final int ksad_web_exit_intercept_negative_btn_bg = 0x7f0803b0;
  public static final int ksad_web_exit_intercept_positive_btn_bg = 0x7f0803b1;
  public static final int ksad_web_tip_bar_close_button = 0x7f0803b2;
  /**
   * This is the last ksad_ entry, at 0x7f0803b4. The next constant jumps to 0x7f08041d, 105
   * higher, so 104 values in between have no name in this class.
   */
  public static final int ksad_webview_titlebar_back = 0x7f0803b3;
  public static final int ksad_webview_titlebar_back_normal = 0x7f0803b4;
  /**
   * The notification_ entries take eleven consecutive values, 0x7f08041d to 0x7f080427, and
   * notify_panel_notification_icon_bg follows at 0x7f080428 because "notify" sorts after
   * "notification".
   */
  public static final int notification_action_background = 0x7f08041d;
  /**
   * The bg entries come as low and normal variants, each with its own pressed form, in
   * alphabetical order from 0x7f08041e to 0x7f080423.
   */
  public static final int notification_bg = 0x7f08041e;
  public static final int notification_bg_low = 0x7f08041f;
  public static final int notification_bg_low_normal = 0x7f080420;
  public static final int notification_bg_low_pressed = 0x7f080421;
  public static final int notification_bg_normal = 0x7f080422;
  public static final int notification_bg_normal_pressed = 0x7f080423;
  public static final int notification_icon_background = 0x7f080424;
  public static final int notification_template_icon_bg = 0x7f080425;
  public static final int notification_template_icon_low_bg = 0x7f080426;
  public static final int notification_tile_bg = 0x7f080427;
  public static final int notify_panel_notification_icon_bg = 0x7f080428;
  /**
   * The final two constants are a dark and light pair at 0x7f080458 and 0x7f080459, 48 above
   * notify_panel_notification_icon_bg at 0x7f080428.
   */
  public static final int tooltip_frame_dark = 0x7f080458;
  public static final int tooltip_frame_light = 0x7f080459;
}
