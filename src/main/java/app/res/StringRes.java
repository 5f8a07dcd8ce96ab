/*
 * Holds a flat table of named int constants, with no methods and no state beyond the values
 * themselves. Each field is a public static final int set from a literal, so each is a constant
 * variable: callers read it by name and can use it as a switch case label or an annotation value.
 * Down the list the names run in character-code order and the values rise with them, so no two
 * fields share a value. The numbers are not contiguous, and nothing here maps one name to another.
 */
package app.res;

/**
 * The class is final, so it cannot be subclassed, and every field is static, so no instance is
 * needed: callers write StringRes.Friday and the like. Each value is a compile-time constant, so a
 * caller takes in the number itself at build time. If a value here changes while a caller is not
 * rebuilt, that caller keeps the old number.
 */
public final class StringRes {
    /**
     * The capitalized day names sort ahead of every lower-case name because upper-case letters
     * have smaller character codes, so they open the list with the smallest values. Their order is
     * alphabetical, not weekday order. Friday, 2131755008, comes first and Wednesday, 2131755015,
     * comes last, so a loop over the week cannot step through these by position.
     */
    public static final int Friday = 2131755008;
    /**
     * Adding 1 to a field does not reach the next weekday. Monday 2131755009 plus 1 is 2131755010,
     * which is Saturday, so code that needs Tuesday must name Tuesday.
     */
    public static final int Monday = 2131755009;
    public static final int Saturday = 2131755010;
    /**
     * Saturday is 2131755010 and Sunday is 2131755012, so no field in this table holds 2131755011.
     * The values skip numbers in many places, and a number between two fields need not belong to
     * any name here.
     */
    public static final int Sunday = 2131755012;
    public static final int Thursday = 2131755013;
    public static final int Tuesday = 2131755014;
    public static final int Wednesday = 2131755015;
    /**
     * The abc_ names sort by character code, and an underscore, code 95, comes before any
     * lower-case letter. So abc_action_mode_done, 2131755019, precedes
     * abc_activity_chooser_view_see_all, 2131755020, since "o" sorts before "v". That field in
     * turn precedes abc_activitychooserview_choose_application, 2131755021, since "_" sorts before
     * "c".
     */
    public static final int abc_action_bar_home_description = 2131755016;
    public static final int abc_action_bar_up_description = 2131755017;
    public static final int abc_action_menu_overflow_description = 2131755018;
    public static final int abc_action_mode_done = 2131755019;
    public static final int abc_activity_chooser_view_see_all = 2131755020;
    public static final int abc_activitychooserview_choose_application = 2131755021;
    public static final int abc_capital_off = 2131755022;
    public static final int abc_capital_on = 2131755023;
    public static final int abc_font_family_body_1_material = 2131755024;
    public static final int abc_font_family_body_2_material = 2131755025;
    public static final int abc_font_family_button_material = 2131755026;
    public static final int abc_font_family_caption_material = 2131755027;
    public static final int abc_font_family_display_1_material = 2131755028;
    public static final int abc_font_family_display_2_material = 2131755029;
    public static final int abc_font_family_display_3_material = 2131755030;
    public static final int abc_font_family_display_4_material = 2131755031;
    public static final int abc_font_family_headline_material = 2131755032;
    public static final int abc_font_family_menu_material = 2131755033;
    public static final int abc_font_family_subhead_material = 2131755034;
    public static final int abc_font_family_title_material = 2131755035;
    public static final int abc_menu_alt_shortcut_label = 2131755036;
    public static final int abc_menu_ctrl_shortcut_label = 2131755037;
    public static final int abc_menu_delete_shortcut_label = 2131755038;
    public static final int abc_menu_enter_shortcut_label = 2131755039;
    public static final int abc_menu_function_shortcut_label = 2131755040;
    public static final int abc_menu_meta_shortcut_label = 2131755041;
    public static final int abc_menu_shift_shortcut_label = 2131755042;
    public static final int abc_menu_space_shortcut_label = 2131755043;
    public static final int abc_menu_sym_shortcut_label = 2131755044;
    public static final int abc_prepend_shortcut_label = 2131755045;
    public static final int abc_search_hint = 2131755046;
    public static final int abc_searchview_description_clear = 2131755047;
    public static final int abc_searchview_description_query = 2131755048;
    public static final int abc_searchview_description_search = 2131755049;
    public static final int abc_searchview_description_submit = 2131755050;
    public static final int abc_searchview_description_voice = 2131755051;
    public static final int abc_shareactionprovider_share_with = 2131755052;
    public static final int abc_shareactionprovider_share_with_application = 2131755053;
    public static final int abc_toolbar_collapse_description = 2131755054;
    /**
     * Between abc_toolbar_collapse_description, 2131755054, and add_tag, 2131755056, the value
     * 2131755055 has no field. It is another of the gaps that rule out computing one field's value
     * from another's.
     */
    public static final int add_tag = 2131755056;
    public static final int all_images = 2131755057;
    public static final int api_cancle = 2131755058;
    public static final int api_error = 2131755059;
    public static final int api_timeout = 2131755060;
    /**
     * app_name, 2131755061, through appbar_scrolling_view_behavior, 2131755064, are consecutive
     * numbers, and app_ names sort before appbar because "_" is smaller than "b". Right after
     * back_exit_tips, 2131755065, the next field jumps to 2131755068.
     */
    public static final int app_name = 2131755061;
    public static final int app_run_code_error = 2131755062;
    public static final int app_run_error = 2131755063;
    public static final int appbar_scrolling_view_behavior = 2131755064;
    public static final int back_exit_tips = 2131755065;
    public static final int bottom_sheet_behavior = 2131755068;
    public static final int bottom_view_behavior = 2131755069;
    public static final int bottom_view_scroll_behavior = 2131755070;
    public static final int btn_imagepicker_ok = 2131755072;
    /**
     * A name that is a prefix of another sorts first. So buy_class_empty takes 2131755074 and
     * buy_class_empty1 takes the next number, 2131755075, and the same rule puts take_photo before
     * take_photo_album.
     */
    public static final int buy_class_empty = 2131755074;
    public static final int buy_class_empty1 = 2131755075;
    public static final int cancel = 2131755077;
    public static final int character_counter_content_description = 2131755080;
    public static final int character_counter_pattern = 2131755081;
    public static final int complete = 2131755087;
    public static final int content_upload_error_hint = 2131755098;
    public static final int cp_cancel = 2131755104;
    public static final int cp_locate_failed = 2131755105;
    public static final int cp_locating = 2131755106;
    public static final int cp_no_result = 2131755107;
    public static final int cp_search_hint_text = 2131755108;
    public static final int crop_cancel = 2131755109;
    public static final int crop_done = 2131755110;
    public static final int crop_pick_error = 2131755111;
    public static final int crop_saving = 2131755112;
    public static final int crop_wait = 2131755113;
    public static final int dialog_imagepicker_permission_camera_message = 2131755119;
    public static final int dialog_imagepicker_permission_camera_nerver_ask_message = 2131755120;
    public static final int dialog_imagepicker_permission_confirm = 2131755121;
    public static final int dialog_imagepicker_permission_nerver_ask_cancel = 2131755122;
    public static final int dialog_imagepicker_permission_nerver_ask_confirm = 2131755123;
    public static final int dialog_imagepicker_permission_sdcard_message = 2131755124;
    public static final int dialog_imagepicker_permission_sdcard_nerver_ask_message = 2131755125;
    public static final int dialog_imagepicker_permission_title = 2131755126;
    public static final int empty_view_hint = 2131755133;
    public static final int error_imagepicker_parsefail = 2131755148;
    public static final int error_imagepicker_scanfail = 2131755149;
    public static final int error_no_sdcard = 2131755150;
    public static final int error_view_hint = 2131755151;
    public static final int error_view_load_error_click_to_refresh = 2131755152;
    /**
     * error_view_loading, 2131755153, precedes error_view_loading_friend, 2131755154, which
     * precedes error_view_loading_local_friend, 2131755155, since after the shared prefix "f"
     * sorts before "l".
     */
    public static final int error_view_loading = 2131755153;
    public static final int error_view_loading_friend = 2131755154;
    public static final int error_view_loading_local_friend = 2131755155;
    public static final int error_view_network_error_click_to_refresh = 2131755156;
    public static final int error_view_no_data = 2131755157;
    public static final int fab_scale_behavior = 2131755162;
    public static final int fab_transformation_scrim_behavior = 2131755163;
    public static final int fab_transformation_sheet_behavior = 2131755164;
    public static final int fab_vertical_behavior = 2131755165;
    public static final int fgh_mask_bottom = 2131755166;
    public static final int fgh_mask_top_pull = 2131755167;
    public static final int fgh_mask_top_release = 2131755168;
    public static final int fgh_text_game_over = 2131755169;
    public static final int fgh_text_loading = 2131755170;
    public static final int fgh_text_loading_failed = 2131755171;
    public static final int fgh_text_loading_finish = 2131755172;
    public static final int folder_image_count = 2131755175;
    public static final int footer_type_error = 2131755176;
    public static final int footer_type_loading = 2131755177;
    public static final int footer_type_net_error = 2131755178;
    public static final int footer_type_not_more = 2131755179;
    public static final int gallery_save_file_failed = 2131755185;
    public static final int gallery_save_file_not_have_external_storage = 2131755186;
    public static final int gallery_save_file_not_have_external_storage_permission = 2131755187;
    public static final int gallery_save_file_success = 2131755188;
    public static final int gif_tag = 2131755189;
    public static final int hide_bottom_view_on_scroll_behavior = 2131755193;
    public static final int hint_scan = 2131755194;
    public static final int http_exception_error = 2131755198;
    public static final int http_status_code_error = 2131755199;
    public static final int image_select_opt_done = 2131755200;
    public static final int image_select_opt_preview = 2131755201;
    public static final int io_exception_error = 2131755206;
    public static final int label_imagepicker_allfloder = 2131755207;
    /**
     * load_all_susses, load_fail, load_more_text and load_susses all come before loading,
     * 2131755214, because after the shared "load" the underscore sorts below "i".
     */
    public static final int load_all_susses = 2131755210;
    public static final int load_fail = 2131755211;
    public static final int load_more_text = 2131755212;
    public static final int load_susses = 2131755213;
    public static final int loading = 2131755214;
    public static final int loading_message = 2131755216;
    public static final int loading_view_click_loading_more = 2131755217;
    public static final int loading_view_loading = 2131755218;
    public static final int loading_view_net_error = 2131755219;
    public static final int loading_view_no_more = 2131755220;
    public static final int login_fail = 2131755228;
    public static final int message_error = 2131755235;
    public static final int mtrl_chip_close_icon_content_description = 2131755241;
    /**
     * no_more, 2131755244, and no_network_view_hint, 2131755245, sort ahead of
     * no_permission_or_failed_get_the_contact_data, 2131755247, and all three come before
     * notification_ignore_hint, because "no_" sorts below "not".
     */
    public static final int network_not_connected = 2131755243;
    public static final int no_more = 2131755244;
    public static final int no_network_view_hint = 2131755245;
    public static final int no_permission_or_failed_get_the_contact_data = 2131755247;
    public static final int notification_ignore_hint = 2131755248;
    public static final int notification_retry_hint = 2131755249;
    /**
     * notifyMsg and notifyTitle mix upper and lower case yet follow the same order.
     * notification_retry_hint, 2131755249, comes first because "i" sorts before "y", and
     * notifyMsg, 2131755250, precedes notifyTitle, 2131755251, because "M" sorts before "T".
     */
    public static final int notifyMsg = 2131755250;
    public static final int notifyTitle = 2131755251;
    public static final int origin = 2131755259;
    public static final int origin_size = 2131755260;
    public static final int password_toggle_content_description = 2131755270;
    public static final int path_password_eye = 2131755271;
    public static final int path_password_eye_mask_strike_through = 2131755272;
    public static final int path_password_eye_mask_visible = 2131755273;
    public static final int path_password_strike_through = 2131755274;
    public static final int photo_crop = 2131755293;
    public static final int pickerview_cancel = 2131755294;
    public static final int pickerview_day = 2131755295;
    public static final int pickerview_hours = 2131755296;
    public static final int pickerview_minutes = 2131755297;
    public static final int pickerview_month = 2131755298;
    public static final int pickerview_seconds = 2131755299;
    public static final int pickerview_submit = 2131755300;
    public static final int pickerview_year = 2131755301;
    /**
     * The picture_ fields take every number from 2131755302 to 2131755341, forty values for forty
     * names, so this stretch has no gaps.
     */
    public static final int picture_all_audio = 2131755302;
    public static final int picture_audio = 2131755303;
    public static final int picture_audio_empty = 2131755304;
    public static final int picture_audio_error = 2131755305;
    public static final int picture_camera = 2131755306;
    public static final int picture_camera_roll = 2131755307;
    public static final int picture_cancel = 2131755308;
    public static final int picture_completed = 2131755309;
    public static final int picture_confirm = 2131755310;
    public static final int picture_done = 2131755311;
    public static final int picture_done_front_num = 2131755312;
    public static final int picture_empty = 2131755313;
    public static final int picture_empty_audio_title = 2131755314;
    public static final int picture_empty_title = 2131755315;
    public static final int picture_error = 2131755316;
    public static final int picture_jurisdiction = 2131755317;
    public static final int picture_long_chart = 2131755318;
    public static final int picture_message_max_num = 2131755319;
    public static final int picture_message_video_max_num = 2131755320;
    public static final int picture_min_img_num = 2131755321;
    public static final int picture_min_video_num = 2131755322;
    public static final int picture_pause_audio = 2131755323;
    public static final int picture_photograph = 2131755324;
    public static final int picture_play_audio = 2131755325;
    public static final int picture_please = 2131755326;
    public static final int picture_please_select = 2131755327;
    public static final int picture_preview = 2131755328;
    public static final int picture_prompt = 2131755329;
    public static final int picture_prompt_content = 2131755330;
    public static final int picture_quit_audio = 2131755331;
    public static final int picture_record_video = 2131755332;
    public static final int picture_rule = 2131755333;
    public static final int picture_save_error = 2131755334;
    public static final int picture_save_success = 2131755335;
    public static final int picture_stop_audio = 2131755336;
    public static final int picture_take_picture = 2131755337;
    public static final int picture_tape = 2131755338;
    public static final int picture_video_error = 2131755339;
    public static final int picture_video_toast = 2131755340;
    public static final int picture_warning = 2131755341;
    /**
     * The widest gap in the table falls here. picture_warning is 2131755341 and preview_count is
     * 2131755566, so the 224 numbers from 2131755342 to 2131755565 belong to no field.
     */
    public static final int preview_count = 2131755566;
    public static final int preview_image_count = 2131755567;
    public static final int rationale_ask = 2131755574;
    public static final int rationale_ask_again = 2131755575;
    public static final int read_contacts = 2131755577;
    public static final int refresh_fail = 2131755578;
    public static final int refresh_susses = 2131755579;
    public static final int scale_down_show_behavior = 2131755583;
    public static final int search_menu_title = 2131755587;
    public static final int select = 2131755590;
    public static final int select_complete = 2131755591;
    public static final int select_limit = 2131755592;
    public static final int setting = 2131755601;
    public static final int socket_cancle = 2131755606;
    public static final int socket_exception_error = 2131755607;
    /**
     * The srl_ fields run from 2131755608 to 2131755624 with no gaps, seventeen values for
     * seventeen names. The srl_footer_ names come before the srl_header_ ones because "f" sorts
     * before "h".
     */
    public static final int srl_component_falsify = 2131755608;
    public static final int srl_content_empty = 2131755609;
    public static final int srl_footer_failed = 2131755610;
    public static final int srl_footer_finish = 2131755611;
    public static final int srl_footer_loading = 2131755612;
    public static final int srl_footer_nothing = 2131755613;
    public static final int srl_footer_pulling = 2131755614;
    public static final int srl_footer_refreshing = 2131755615;
    public static final int srl_footer_release = 2131755616;
    public static final int srl_header_failed = 2131755617;
    public static final int srl_header_finish = 2131755618;
    public static final int srl_header_loading = 2131755619;
    public static final int srl_header_pulling = 2131755620;
    public static final int srl_header_refreshing = 2131755621;
    public static final int srl_header_release = 2131755622;
    public static final int srl_header_secondary = 2131755623;
    public static final int srl_header_update = 2131755624;
    /**
     * The state_ names precede status_bar_notification_info_overflow because, after the shared
     * "stat", "e" sorts before "u". Within them, state_load_error, 2131755628, comes before
     * state_loading, 2131755629, under the underscore-before-letter rule.
     */
    public static final int state_load_error = 2131755628;
    public static final int state_loading = 2131755629;
    public static final int state_loading_error = 2131755630;
    public static final int state_network_error = 2131755631;
    public static final int state_not_more = 2131755632;
    public static final int state_refreshing = 2131755633;
    public static final int status_bar_notification_info_overflow = 2131755636;
    public static final int take_photo = 2131755640;
    public static final int take_photo_album = 2131755641;
    public static final int tip_network_error = 2131755655;
    public static final int title_settings_dialog = 2131755670;
    public static final int title_view_behavior = 2131755671;
    public static final int today = 2131755675;
    public static final int toolbar_alpha_behavior = 2131755677;
    /**
     * The tv_imagepicker_ values from 2131755679 to 2131755685 and the ucrop_ values from
     * 2131755686 to 2131755690 join into one unbroken run of twelve numbers. The run starts at
     * tv_imagepicker_actionbar_preview and ends at ucrop_mutate_exception_hint.
     */
    public static final int tv_imagepicker_actionbar_preview = 2131755679;
    public static final int tv_imagepicker_back = 2131755680;
    public static final int tv_imagepicker_floder_img_num = 2131755681;
    public static final int tv_imagepicker_gridactivity_title = 2131755682;
    public static final int tv_imagepicker_griditem_camera = 2131755683;
    public static final int tv_imagepicker_pager_titlecount = 2131755684;
    public static final int tv_imagepicker_vp_bottom_choose = 2131755685;
    public static final int ucrop_error_input_data_is_absent = 2131755686;
    public static final int ucrop_label_edit_photo = 2131755687;
    public static final int ucrop_label_original = 2131755688;
    public static final int ucrop_menu_crop = 2131755689;
    public static final int ucrop_mutate_exception_hint = 2131755690;
    public static final int warning_imagepicker_limit_num = 2131755696;
    public static final int warning_imagepicker_permission_camera_denied = 2131755697;
    public static final int warning_imagepicker_permission_sdcard_denied = 2131755698;
    /**
     * xml_parser_failed holds the largest value, 2131755699, and Friday holds the smallest,
     * 2131755008. That span of 692 numbers holds 264 fields. Every value is close to
     * Integer.MAX_VALUE, 2147483647, so arithmetic on them overflows. For example, Friday plus
     * Friday, 4263510016, wraps in int to -31457280.
     */
    public static final int xml_parser_failed = 2131755699;
}
