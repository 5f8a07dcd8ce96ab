/*
 * Holds int IDs for named resources as public static final fields and has no methods; other code
 * reads the fields directly. Most are compile-time constants, copied into each using class at
 * compile time, so a changed value needs those classes recompiled. Twenty fields are declared
 * together as blank finals and set in the static initializer, which makes them runtime values that
 * are read from this class and cause it to be initialized. Their values fall between the
 * constants' values, because across all fields shown the values rise in alphabetical order of the
 * names.
 */
package app.res;

/** Drawable2 RES 类 */
public final class Drawable2
{
  /**
   * Lowest value in the class, 2131230726; the abc_ constants from here rise by exactly one per
   * line up to abc_vector_test at 2131230809, 84 names with no gaps.
   */
  public static final int abc_ab_share_pack_mtrl_alpha=2131230726;
  public static final int abc_action_bar_item_background_material=2131230727;
  public static final int abc_btn_borderless_material=2131230728;
  public static final int abc_btn_check_material=2131230729;
  /**
   * Numeric suffixes sort as text, so _000 holds 2131230730 and _015 the next value, 2131230731.
   */
  public static final int abc_btn_check_to_on_mtrl_000=2131230730;
  public static final int abc_btn_check_to_on_mtrl_015=2131230731;
  public static final int abc_btn_colored_material=2131230732;
  public static final int abc_btn_default_mtrl_shape=2131230733;
  public static final int abc_btn_radio_material=2131230734;
  public static final int abc_btn_radio_to_on_mtrl_000=2131230735;
  public static final int abc_btn_radio_to_on_mtrl_015=2131230736;
  public static final int abc_btn_switch_to_on_mtrl_00001=2131230737;
  public static final int abc_btn_switch_to_on_mtrl_00012=2131230738;
  public static final int abc_cab_background_internal_bg=2131230739;
  public static final int abc_cab_background_top_material=2131230740;
  public static final int abc_cab_background_top_mtrl_alpha=2131230741;
  public static final int abc_control_background_material=2131230742;
  public static final int abc_dialog_material_background=2131230743;
  public static final int abc_edit_text_material=2131230744;
  public static final int abc_ic_ab_back_material=2131230745;
  public static final int abc_ic_arrow_drop_right_black_24dp=2131230746;
  public static final int abc_ic_clear_material=2131230747;
  public static final int abc_ic_commit_search_api_mtrl_alpha=2131230748;
  public static final int abc_ic_go_search_api_material=2131230749;
  public static final int abc_ic_menu_copy_mtrl_am_alpha=2131230750;
  public static final int abc_ic_menu_cut_mtrl_alpha=2131230751;
  public static final int abc_ic_menu_overflow_material=2131230752;
  public static final int abc_ic_menu_paste_mtrl_am_alpha=2131230753;
  public static final int abc_ic_menu_selectall_mtrl_alpha=2131230754;
  public static final int abc_ic_menu_share_mtrl_alpha=2131230755;
  public static final int abc_ic_search_api_material=2131230756;
  public static final int abc_ic_star_black_16dp=2131230757;
  public static final int abc_ic_star_black_36dp=2131230758;
  public static final int abc_ic_star_black_48dp=2131230759;
  public static final int abc_ic_star_half_black_16dp=2131230760;
  public static final int abc_ic_star_half_black_36dp=2131230761;
  public static final int abc_ic_star_half_black_48dp=2131230762;
  public static final int abc_ic_voice_search_api_material=2131230763;
  public static final int abc_item_background_holo_dark=2131230764;
  public static final int abc_item_background_holo_light=2131230765;
  public static final int abc_list_divider_material=2131230766;
  public static final int abc_list_divider_mtrl_alpha=2131230767;
  public static final int abc_list_focused_holo=2131230768;
  public static final int abc_list_longpressed_holo=2131230769;
  public static final int abc_list_pressed_holo_dark=2131230770;
  public static final int abc_list_pressed_holo_light=2131230771;
  public static final int abc_list_selector_background_transition_holo_dark=2131230772;
  public static final int abc_list_selector_background_transition_holo_light=2131230773;
  public static final int abc_list_selector_disabled_holo_dark=2131230774;
  public static final int abc_list_selector_disabled_holo_light=2131230775;
  public static final int abc_list_selector_holo_dark=2131230776;
  public static final int abc_list_selector_holo_light=2131230777;
  public static final int abc_menu_hardkey_panel_mtrl_mult=2131230778;
  public static final int abc_popup_background_mtrl_mult=2131230779;
  public static final int abc_ratingbar_indicator_material=2131230780;
  public static final int abc_ratingbar_material=2131230781;
  public static final int abc_ratingbar_small_material=2131230782;
  public static final int abc_scrubber_control_off_mtrl_alpha=2131230783;
  public static final int abc_scrubber_control_to_pressed_mtrl_000=2131230784;
  public static final int abc_scrubber_control_to_pressed_mtrl_005=2131230785;
  public static final int abc_scrubber_primary_mtrl_alpha=2131230786;
  public static final int abc_scrubber_track_mtrl_alpha=2131230787;
  public static final int abc_seekbar_thumb_material=2131230788;
  public static final int abc_seekbar_tick_mark_material=2131230789;
  public static final int abc_seekbar_track_material=2131230790;
  public static final int abc_spinner_mtrl_am_alpha=2131230791;
  public static final int abc_spinner_textfield_background_material=2131230792;
  public static final int abc_switch_thumb_material=2131230793;
  public static final int abc_switch_track_mtrl_alpha=2131230794;
  public static final int abc_tab_indicator_material=2131230795;
  public static final int abc_tab_indicator_mtrl_alpha=2131230796;
  public static final int abc_text_cursor_material=2131230797;
  public static final int abc_text_select_handle_left_mtrl_dark=2131230798;
  public static final int abc_text_select_handle_left_mtrl_light=2131230799;
  public static final int abc_text_select_handle_middle_mtrl_dark=2131230800;
  public static final int abc_text_select_handle_middle_mtrl_light=2131230801;
  public static final int abc_text_select_handle_right_mtrl_dark=2131230802;
  public static final int abc_text_select_handle_right_mtrl_light=2131230803;
  public static final int abc_textfield_activated_mtrl_alpha=2131230804;
  public static final int abc_textfield_default_mtrl_alpha=2131230805;
  public static final int abc_textfield_search_activated_mtrl_alpha=2131230806;
  public static final int abc_textfield_search_default_mtrl_alpha=2131230807;
  public static final int abc_textfield_search_material=2131230808;
  public static final int abc_vector_test=2131230809;
  /**
   * No field here holds 2131230810; after this 2131230811, arrow from the static block takes
   * 2131230813, just before arrow_down at 2131230814, since a name sorts before any longer name it
   * prefixes.
   */
  public static final int animation_list_refresh=2131230811;
  public static final int arrow_down=2131230814;
  public static final int arrow_up=2131230815;
  public static final int audio_placeholder=2131230816;
  public static final int avd_hide_password=2131230817;
  public static final int avd_show_password=2131230818;
  /**
   * bg_menu at 2131230874 follows background_tab, set below to 2131230820, with no field here
   * holding any of the 53 values between them.
   */
  public static final int bg_menu=2131230874;
  public static final int bg_normal=2131230885;
  public static final int bg_txt=2131230903;
  /**
   * boom_1 to boom_5 hold consecutive values 2131230920 to 2131230924, right after blue_circle,
   * set below to 2131230919.
   */
  public static final int boom_1=2131230920;
  public static final int boom_2=2131230921;
  public static final int boom_3=2131230922;
  public static final int boom_4=2131230923;
  public static final int boom_5=2131230924;
  /**
   * The left button names hold 2131230927 to 2131230929 and the right ones 2131230932 to
   * 2131230934; no field here holds 2131230930 or 2131230931.
   */
  public static final int btn_left_bottom_selector=2131230927;
  public static final int btn_left_false=2131230928;
  public static final int btn_left_true=2131230929;
  public static final int btn_right_bottom_selector=2131230932;
  public static final int btn_right_false=2131230933;
  public static final int btn_right_true=2131230934;
  public static final int buybuybuy=2131230935;
  public static final int city_bg_white=2131230936;
  public static final int cp_grid_item_bg=2131230938;
  public static final int cp_overlay_bg=2131230939;
  public static final int crop_divider=2131230940;
  public static final int crop_selectable_background=2131230941;
  /**
   * An underscore sorts before lowercase letters, so def_qq (2131230943) comes before default_line
   * (2131230944).
   */
  public static final int def=2131230942;
  public static final int def_qq=2131230943;
  public static final int default_line=2131230944;
  public static final int design_bottom_navigation_item_background=2131230945;
  public static final int design_fab_background=2131230946;
  public static final int design_ic_visibility=2131230947;
  public static final int design_ic_visibility_off=2131230948;
  public static final int design_password_eye=2131230949;
  public static final int design_snackbar_background=2131230950;
  /**
   * dialog_background 2131230951 and dialog_custom_bg 2131230955 have no field here between them;
   * discov_main_selector, set below to 2131230957, follows dialog_shadow at 2131230956.
   */
  public static final int dialog_background=2131230951;
  public static final int dialog_custom_bg=2131230955;
  public static final int dialog_shadow=2131230956;
  /**
   * drag_boom at 2131230960 is followed by four IDs set in the static block, drop_down_shadow
   * 2131230961, fab_press_elevation 2131230962, fab_shadow 2131230963 and fab_shadow_mini
   * 2131230964, before gif_tag.
   */
  public static final int drag_boom=2131230960;
  public static final int gif_tag=2131230967;
  public static final int grid_camera=2131230968;
  /**
   * The ic_ constants interleave with four block-assigned names: ic_default_color 2131230980 sits
   * between ic_comment_show and ic_del, and ic_edit_input_clear, ic_expand_less_black_12dp and
   * ic_expand_more_black_12dp take 2131230986, 2131230988 and 2131230990.
   */
  public static final int ic_arrow_back=2131230971;
  public static final int ic_camera=2131230975;
  public static final int ic_check=2131230976;
  public static final int ic_checked=2131230977;
  public static final int ic_comment_show=2131230979;
  public static final int ic_del=2131230981;
  public static final int ic_delete_photo=2131230982;
  public static final int ic_done_white=2131230985;
  public static final int ic_like=2131230991;
  public static final int ic_material=2131230992;
  public static final int ic_mtrl_chip_checked_black=2131230993;
  public static final int ic_mtrl_chip_checked_circle=2131230994;
  public static final int ic_mtrl_chip_close_circle=2131230995;
  public static final int ic_placeholder=2131230999;
  public static final int ic_video_play=2131231003;
  /**
   * icon_audio at 2131231004 directly follows ic_video_play at 2131231003, since an underscore
   * sorts before the letter o.
   */
  public static final int icon_audio=2131231004;
  public static final int icon_back=2131231005;
  public static final int image_placeholder=2131231006;
  public static final int item_select_bg=2131231007;
  public static final int item_selector=2131231008;
  public static final int kprogresshud_spinner=2131231009;
  public static final int list_selected=2131231011;
  /**
   * loading holds 2131231012 and each loading_NN below holds 2131231012 plus NN, so loading_07 is
   * 2131231019 and loading_12 is 2131231024.
   */
  public static final int loading=2131231012;
  public static final int loading_01=2131231013;
  public static final int loading_02=2131231014;
  public static final int loading_03=2131231015;
  public static final int loading_04=2131231016;
  public static final int loading_05=2131231017;
  public static final int loading_06=2131231018;
  public static final int loading_07=2131231019;
  public static final int loading_08=2131231020;
  public static final int loading_09=2131231021;
  public static final int loading_10=2131231022;
  public static final int loading_11=2131231023;
  public static final int loading_12=2131231024;
  public static final int loading_car_anim=2131231025;
  public static final int loading_progressbar=2131231026;
  public static final int more_1x=2131231027;
  public static final int mtrl_snackbar_background=2131231028;
  public static final int mtrl_tabs_default_indicator=2131231029;
  public static final int navigation_empty_icon=2131231031;
  /**
   * The eleven notification_ names hold consecutive values 2131231032 to 2131231042.
   */
  public static final int notification_action_background=2131231032;
  public static final int notification_bg=2131231033;
  public static final int notification_bg_low=2131231034;
  public static final int notification_bg_low_normal=2131231035;
  public static final int notification_bg_low_pressed=2131231036;
  public static final int notification_bg_normal=2131231037;
  public static final int notification_bg_normal_pressed=2131231038;
  public static final int notification_icon_background=2131231039;
  public static final int notification_template_icon_bg=2131231040;
  public static final int notification_template_icon_low_bg=2131231041;
  public static final int notification_tile_bg=2131231042;
  public static final int notify_panel_notification_icon_bg=2131231043;
  public static final int num_oval=2131231044;
  public static final int orange_oval=2131231045;
  /**
   * The p_seekbar_ names hold 2131231046 and 2131231047 ahead of the picture_ names, because an
   * underscore after p sorts before i.
   */
  public static final int p_seekbar_thumb_normal=2131231046;
  public static final int p_seekbar_thumb_pressed=2131231047;
  public static final int picture_audio=2131231049;
  public static final int picture_back=2131231050;
  public static final int picture_btn_music_shape=2131231051;
  public static final int picture_checkbox_selector=2131231052;
  public static final int picture_layer_progress=2131231053;
  public static final int picture_sb_thumb=2131231054;
  public static final int picture_warning=2131231055;
  /**
   * point_red at 2131231057 lies between point_gray 2131231056 and point_white 2131231058, both
   * set in the static block.
   */
  public static final int point_red=2131231057;
  public static final int progress=2131231059;
  public static final int progress_bar=2131231060;
  public static final int progress_bar_bg=2131231061;
  public static final int progress_bar_round=2131231063;
  /**
   * The sel and select names run from 2131231070 to 2131231077, with selector, selector_item_list
   * and selector_white, set below, taking 2131231074, 2131231075 and 2131231077 around
   * selector_pickerview_btn at 2131231076.
   */
  public static final int sel=2131231070;
  public static final int sel_qq=2131231071;
  public static final int select_date_normal=2131231072;
  public static final int select_date_pressed=2131231073;
  public static final int selector_pickerview_btn=2131231076;
  public static final int shadow=2131231078;
  public static final int shape_calendar=2131231080;
  public static final int shape_defaule_circle_bg=2131231081;
  public static final int shape_guide=2131231082;
  public static final int shape_select_photo=2131231087;
  public static final int shape_toast_bg=2131231089;
  public static final int shape_white=2131231090;
  public static final int tag_view=2131231092;
  public static final int tooltip_frame_dark=2131231093;
  public static final int tooltip_frame_light=2131231094;
  public static final int touch_clear_bg=2131231095;
  /**
   * The fourteen ucrop_ names hold consecutive values 2131231096 to 2131231109; video_icon at
   * 2131231111 is the highest value in the class.
   */
  public static final int ucrop_ic_angle=2131231096;
  public static final int ucrop_ic_crop=2131231097;
  public static final int ucrop_ic_cross=2131231098;
  public static final int ucrop_ic_delete_photo=2131231099;
  public static final int ucrop_ic_done=2131231100;
  public static final int ucrop_ic_next=2131231101;
  public static final int ucrop_ic_reset=2131231102;
  public static final int ucrop_ic_rotate=2131231103;
  public static final int ucrop_ic_scale=2131231104;
  public static final int ucrop_oval_true=2131231105;
  public static final int ucrop_shadow_upside=2131231106;
  public static final int ucrop_vector_ic_crop=2131231107;
  public static final int ucrop_vector_loader=2131231108;
  public static final int ucrop_vector_loader_animated=2131231109;
  public static final int video_icon=2131231111;
  /**
   * These twenty names are blank finals, not constant variables: they cannot be switch case labels
   * or annotation values, the compiler does not copy them into other classes, and reading one
   * initializes this class. Each needs exactly one assignment in the block below or compilation
   * fails.
   */
  public static final int point_white,point_gray,arrow,selector,selector_white,selector_item_list,spinner_drawable,background,blue_circle,background_tab,discov_main_selector,drop_down_shadow,fab_shadow,fab_shadow_mini,fab_press_elevation,nav_bar_bg,ic_default_color,ic_edit_input_clear,ic_expand_more_black_12dp,ic_expand_less_black_12dp;

  static {
    // The assignments follow a different order from the declarations, with point_white declared
    // first but set last; the order has no effect because no statement in this block reads another
    // field.
    point_gray=2131231056;
    arrow=2131230813;
    selector=2131231074;
    selector_white=2131231077;
    selector_item_list=2131231075;
    spinner_drawable=2131231091;
    // background and background_tab take 2131230819 and 2131230820, directly after
    // avd_show_password at 2131230818.
    background=2131230819;
    blue_circle=2131230919;
    background_tab=2131230820;
    discov_main_selector=2131230957;
    drop_down_shadow=2131230961;
    // fab_press_elevation sorts before fab_shadow, which sorts before fab_shadow_mini, so the
    // three hold 2131230962, 2131230963 and 2131230964 in that order.
    fab_shadow=2131230963;
    fab_shadow_mini=2131230964;
    fab_press_elevation=2131230962;
    // nav_bar_bg at 2131231030 comes just before navigation_empty_icon at 2131231031, again
    // because an underscore sorts before letters.
    nav_bar_bg=2131231030;
    ic_default_color=2131230980;
    ic_edit_input_clear=2131230986;
    ic_expand_more_black_12dp=2131230990;
    ic_expand_less_black_12dp=2131230988;
    point_white=2131231058;
  } 
}
