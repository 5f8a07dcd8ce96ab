/*
 * Holds a flat table of named int constants. Each one is public, static and final and is set from
 * an int literal, so each is a compile-time constant, and reading it does not start class
 * initialization. There is no method and no instance state, and callers only read the fields.
 * javac copies each value into every class file that refers to it, so a changed value reaches a
 * caller only after that caller is recompiled. Names run in ASCII order and the values rise
 * strictly with them, from 2131296257 to 2131297272, so no two constants share a value.
 */
package app.res;

/**
 * Declared final, so no subclass can add to the table. No constructor is written, so javac
 * supplies a public no-argument one. An instance can therefore be created but holds nothing, and
 * every field is meant to be read through the class name, as in ViewIds.TOP_BOTTOM.
 */
public final class ViewIds {
  /**
   * Lowest value in the table. Because the values are strictly ascending and distinct, any two
   * constants here can sit together as case labels in one switch without a duplicate-label compile
   * error, as long as no new entry reuses a value.
   */
  public static final int BL_TR = 2131296257;
  /**
   * The values leave gaps. 2131296257 is followed by 2131296259, so 2131296258 matches no
   * constant. A check against the lowest and highest values alone does not prove that a number is
   * one of these constants.
   */
  public static final int BOTTOM_TOP = 2131296259;
  public static final int BR_TL = 2131296260;
  public static final int CENTER_CROP = 2131296262;
  /**
   * Java identifiers are case-sensitive, so FILL and the lowercase fill are two separate
   * constants. FILL holds 2131296264 while fill holds 2131296510, and writing one where the other
   * was meant still compiles but gives a different number.
   */
  public static final int FILL = 2131296264;
  public static final int FIT_CENTER = 2131296265;
  public static final int FIT_START = 2131296266;
  /**
   * FillInner comes after FIT_START because ASCII puts 'I' (73) before 'i' (105). Ordering is by
   * raw character code and not by case-insensitive spelling, and the values still rise across that
   * boundary (2131296266 then 2131296268).
   */
  public static final int FillInner = 2131296268;
  public static final int FillInnerArc = 2131296269;
  public static final int FixedBehind = 2131296270;
  public static final int FixedFront = 2131296271;
  public static final int LEFT_RIGHT = 2131296273;
  public static final int MatchLayout = 2131296276;
  /**
   * Normal (2131296277) is a different constant from the lowercase normal (2131296778). The two
   * differ only by case but are 501 apart.
   */
  public static final int Normal = 2131296277;
  public static final int RIGHT_LEFT = 2131296279;
  public static final int STROKE = 2131296281;
  /**
   * Scale holds 2131296283, while the lowercase scale holds 2131296911. Code that compares against
   * one of them will not match the other.
   */
  public static final int Scale = 2131296283;
  public static final int TL_BR = 2131296284;
  public static final int TOP_BOTTOM = 2131296286;
  public static final int TR_BL = 2131296287;
  public static final int Translate = 2131296288;
  /**
   * The first lowercase name. Every uppercase-initial constant above it has a smaller value (the
   * last, Translate, is 2131296288), so splitting the names by case keeps the single ascending
   * value order intact.
   */
  public static final int above = 2131296289;
  public static final int action0 = 2131296290;
  public static final int action_bar = 2131296291;
  public static final int action_bar_activity_content = 2131296292;
  public static final int action_bar_container = 2131296293;
  public static final int action_bar_root = 2131296294;
  public static final int action_bar_spinner = 2131296295;
  public static final int action_bar_subtitle = 2131296296;
  public static final int action_bar_title = 2131296297;
  public static final int action_container = 2131296298;
  public static final int action_context_bar = 2131296299;
  public static final int action_divider = 2131296300;
  public static final int action_image = 2131296301;
  public static final int action_menu_divider = 2131296302;
  public static final int action_menu_presenter = 2131296303;
  public static final int action_mode_bar = 2131296304;
  public static final int action_mode_bar_stub = 2131296305;
  public static final int action_mode_close_button = 2131296306;
  public static final int action_text = 2131296307;
  public static final int actions = 2131296308;
  public static final int activity_chooser_view_content = 2131296309;
  public static final int add = 2131296310;
  public static final int alertTitle = 2131296318;
  public static final int all = 2131296320;
  public static final int always = 2131296321;
  public static final int async = 2131296322;
  public static final int auto = 2131296323;
  public static final int bar_content_private = 2131296326;
  public static final int bar_image = 2131296327;
  public static final int bar_image_selected = 2131296328;
  public static final int bar_title = 2131296329;
  public static final int bar_with_dot = 2131296330;
  public static final int base_viewPager = 2131296331;
  public static final int beginning = 2131296332;
  public static final int blew = 2131296333;
  public static final int blocking = 2131296334;
  public static final int both = 2131296335;
  public static final int bottom = 2131296336;
  public static final int bottom_to_top = 2131296338;
  /**
   * btnCancel (2131296361) and btn_cancel (2131296367) are separate constants with different
   * values. btnSubmit (2131296366) and btn_commit (2131296368) are also separate, so the
   * underscore and camel-case spellings cannot be swapped.
   */
  public static final int btnCancel = 2131296361;
  public static final int btnSubmit = 2131296366;
  public static final int btn_cancel = 2131296367;
  public static final int btn_commit = 2131296368;
  public static final int buttonPanel = 2131296370;
  /**
   * The c-prefixed names here (2131296371 to 2131296382) are distinct from the s-prefixed names
   * further down. For example, cCenterTextId is 2131296373 while sCenterTextId is 2131296893, and
   * cCenterBaseLineId is 2131296371 while sCenterBaseLineId is 2131296892.
   */
  public static final int cCenterBaseLineId = 2131296371;
  public static final int cCenterBottomTextId = 2131296372;
  public static final int cCenterTextId = 2131296373;
  public static final int cCenterTopTextId = 2131296374;
  public static final int cLeftBottomTextId = 2131296375;
  public static final int cLeftImageViewId = 2131296376;
  public static final int cLeftTextId = 2131296377;
  public static final int cLeftTopTextId = 2131296378;
  public static final int cRightBottomTextId = 2131296379;
  public static final int cRightImageViewId = 2131296380;
  public static final int cRightTextId = 2131296381;
  public static final int cRightTopTextId = 2131296382;
  public static final int cab_imagepicker_viewpager_top = 2131296383;
  public static final int calligraphy_tag_id = 2131296384;
  public static final int camera = 2131296385;
  public static final int cancel_action = 2131296386;
  public static final int cbLoopViewPager = 2131296391;
  public static final int cb_item_tag = 2131296395;
  public static final int center = 2131296396;
  public static final int changing = 2131296399;
  public static final int check = 2131296408;
  public static final int checkbox = 2131296409;
  public static final int chronometer = 2131296410;
  public static final int circle = 2131296411;
  public static final int city_tip = 2131296413;
  public static final int classic = 2131296414;
  public static final int collapseActionView = 2131296418;
  public static final int container = 2131296423;
  public static final int content = 2131296424;
  public static final int contentPanel = 2131296425;
  public static final int content_container = 2131296426;
  public static final int content_view = 2131296428;
  public static final int coordinator = 2131296430;
  /**
   * The cp_ names take sixteen consecutive values, 2131296431 through 2131296446, with no gap. A
   * new cp_ name placed in sorted order would need a value outside this run, or it would collide
   * with a neighbour.
   */
  public static final int cp_cancel = 2131296431;
  public static final int cp_city_recyclerview = 2131296432;
  public static final int cp_clear_all = 2131296433;
  public static final int cp_empty_view = 2131296434;
  public static final int cp_gird_item_name = 2131296435;
  public static final int cp_grid_item_layout = 2131296436;
  public static final int cp_hot_list = 2131296437;
  public static final int cp_list_item_location = 2131296438;
  public static final int cp_list_item_location_layout = 2131296439;
  public static final int cp_list_item_name = 2131296440;
  public static final int cp_no_result_icon = 2131296441;
  public static final int cp_no_result_text = 2131296442;
  public static final int cp_overlay = 2131296443;
  public static final int cp_search_box = 2131296444;
  public static final int cp_search_view = 2131296445;
  public static final int cp_side_index_bar = 2131296446;
  /**
   * current_scene (2131296447) is a different constant from transition_current_scene (2131297019),
   * even though one name ends with the other.
   */
  public static final int current_scene = 2131296447;
  public static final int custom = 2131296448;
  public static final int customPanel = 2131296449;
  public static final int day = 2131296450;
  public static final int decode = 2131296451;
  public static final int decode_failed = 2131296452;
  public static final int decode_succeeded = 2131296453;
  public static final int decor_content_parent = 2131296454;
  public static final int default_activity_button = 2131296455;
  public static final int design_bottom_sheet = 2131296456;
  public static final int design_menu_item_action_area = 2131296457;
  public static final int design_menu_item_action_area_stub = 2131296458;
  public static final int design_menu_item_text = 2131296459;
  public static final int design_navigation_view = 2131296460;
  public static final int disableHome = 2131296461;
  public static final int edit_query = 2131296462;
  /**
   * emptyView (2131296464), empty_view (2131296466), ivEmptyView (2131296593), tvEmptyView
   * (2131297072) and tv_empty (2131297187) are five distinct values. A lookup written with one
   * spelling finds nothing registered under another.
   */
  public static final int emptyView = 2131296464;
  public static final int empty_retry_view = 2131296465;
  public static final int empty_view = 2131296466;
  public static final int end = 2131296467;
  /**
   * end_day through end_year take the eight consecutive values 2131296468 to 2131296475, directly
   * after end at 2131296467. The plain day, hour, month, second and year constants hold values far
   * from this run.
   */
  public static final int end_day = 2131296468;
  public static final int end_hour = 2131296469;
  public static final int end_min = 2131296470;
  public static final int end_month = 2131296471;
  public static final int end_padder = 2131296472;
  public static final int end_second = 2131296473;
  public static final int end_timepicker = 2131296474;
  public static final int end_year = 2131296475;
  public static final int error_retry_view = 2131296478;
  public static final int error_view = 2131296479;
  public static final int error_view_tv = 2131296480;
  public static final int expand_activities_button = 2131296503;
  public static final int expand_collapse = 2131296504;
  public static final int expandable_text = 2131296505;
  public static final int expanded_menu = 2131296506;
  public static final int fade_in = 2131296507;
  public static final int fade_in_out = 2131296508;
  public static final int fade_out = 2131296509;
  public static final int fill = 2131296510;
  public static final int filled = 2131296513;
  public static final int first_image = 2131296514;
  public static final int fixed = 2131296515;
  public static final int fl_content = 2131296516;
  public static final int folder_list = 2131296520;
  public static final int forever = 2131296521;
  public static final int ghost_view = 2131296525;
  public static final int grid = 2131296527;
  public static final int group_divider = 2131296529;
  public static final int group_layouttransition_backup = 2131296530;
  public static final int height = 2131296538;
  public static final int home = 2131296539;
  public static final int homeAsUp = 2131296540;
  public static final int horizontal = 2131296541;
  public static final int hour = 2131296542;
  public static final int icon = 2131296545;
  public static final int icon_group = 2131296546;
  public static final int id_ll_ok = 2131296547;
  public static final int id_ll_root = 2131296548;
  public static final int id_titleBar = 2131296549;
  public static final int ifRoom = 2131296550;
  public static final int image = 2131296551;
  public static final int image_num = 2131296552;
  public static final int image_view_crop = 2131296553;
  /**
   * The image_view_state_ names (2131296554 to 2131296556) do not equal the shorter state_ names
   * (state_aspect_ratio 2131296957, state_rotate 2131296958, state_scale 2131296959). Each suffix
   * therefore appears with two different values.
   */
  public static final int image_view_state_aspect_ratio = 2131296554;
  public static final int image_view_state_rotate = 2131296555;
  public static final int image_view_state_scale = 2131296556;
  public static final int indicator = 2131296565;
  public static final int info = 2131296566;
  public static final int invisible = 2131296567;
  public static final int italic = 2131296568;
  public static final int itemDate = 2131296569;
  public static final int itemMsg = 2131296570;
  public static final int item_click_support = 2131296571;
  public static final int item_divider = 2131296572;
  public static final int item_selection_support = 2131296575;
  public static final int item_touch_helper_previous_elevation = 2131296576;
  public static final int ivBox = 2131296583;
  public static final int ivEmptyView = 2131296593;
  public static final int ivRefresh = 2131296617;
  public static final int ivSpeed = 2131296622;
  public static final int iv_delete = 2131296633;
  public static final int iv_dot = 2131296634;
  public static final int iv_left_image = 2131296638;
  public static final int iv_line = 2131296639;
  public static final int iv_logo = 2131296640;
  public static final int iv_notifation = 2131296641;
  public static final int iv_photo = 2131296644;
  public static final int iv_picture = 2131296645;
  public static final int iv_play = 2131296646;
  public static final int labeled = 2131296656;
  public static final int largeLabel = 2131296657;
  public static final int layout_aspect_ratio = 2131296658;
  public static final int layout_notification = 2131296659;
  public static final int layout_rotate_wheel = 2131296660;
  public static final int layout_scale_wheel = 2131296661;
  public static final int left = 2131296662;
  public static final int left_back = 2131296663;
  public static final int left_center = 2131296664;
  public static final int left_to_right = 2131296665;
  /**
   * There are constants named line, line1 and line3 with the consecutive values 2131296666 to
   * 2131296668, but none named line2. Code that expects a numbered sequence must not assume one.
   */
  public static final int line = 2131296666;
  public static final int line1 = 2131296667;
  public static final int line3 = 2131296668;
  public static final int linear = 2131296669;
  public static final int listMode = 2131296670;
  public static final int list_item = 2131296672;
  public static final int llRefresh = 2131296698;
  public static final int ll_calendar = 2131296709;
  public static final int ll_check = 2131296710;
  public static final int ll_root = 2131296715;
  public static final int loPageTurningPoint = 2131296731;
  public static final int loadMoreLayout = 2131296732;
  public static final int loadMoreText = 2131296733;
  public static final int loading = 2131296734;
  public static final int loading_view = 2131296735;
  public static final int longImg = 2131296740;
  public static final int lunar_day = 2131296741;
  public static final int lv = 2131296742;
  public static final int main_content = 2131296746;
  public static final int masked = 2131296748;
  public static final int media_actions = 2131296749;
  public static final int menu_crop = 2131296750;
  public static final int menu_loader = 2131296751;
  public static final int message = 2131296752;
  public static final int middle = 2131296753;
  public static final int min = 2131296754;
  public static final int mini = 2131296755;
  public static final int mode_in = 2131296756;
  public static final int mode_out = 2131296757;
  public static final int month = 2131296758;
  public static final int mtrl_child_content_container = 2131296759;
  public static final int mtrl_internal_children_alpha_tag = 2131296760;
  public static final int multiplestatusview = 2131296761;
  public static final int multiply = 2131296762;
  public static final int musicSeekBar = 2131296763;
  public static final int nav_bar_back = 2131296764;
  public static final int nav_bar_bg = 2131296765;
  public static final int nav_bar_right_image = 2131296766;
  public static final int nav_bar_right_txt = 2131296767;
  public static final int nav_bar_sub_title = 2131296768;
  public static final int nav_bar_title = 2131296769;
  public static final int nav_img_bar = 2131296770;
  public static final int navigation_header_container = 2131296771;
  public static final int never = 2131296772;
  public static final int new_data_toast_message = 2131296773;
  public static final int no_network_retry_view = 2131296774;
  public static final int no_network_view = 2131296775;
  public static final int no_network_view_tv = 2131296776;
  public static final int none = 2131296777;
  public static final int normal = 2131296778;
  public static final int notification_background = 2131296779;
  public static final int notification_main_column = 2131296780;
  public static final int notification_main_column_container = 2131296781;
  /**
   * options1, options2 and options3 are consecutive (2131296783 to 2131296785). The difference
   * between two of them is therefore their index difference, though no code here relies on that.
   */
  public static final int options1 = 2131296783;
  public static final int options2 = 2131296784;
  public static final int options3 = 2131296785;
  public static final int optionspicker = 2131296786;
  public static final int outline = 2131296787;
  public static final int outmost_container = 2131296788;
  public static final int oval = 2131296789;
  public static final int overlay_layout_params_backup = 2131296790;
  public static final int overlay_view = 2131296791;
  public static final int parallax = 2131296793;
  /**
   * parentMatrix (2131296794) and parent_matrix (2131296796) are distinct despite the matching
   * words.
   */
  public static final int parentMatrix = 2131296794;
  public static final int parentPanel = 2131296795;
  public static final int parent_matrix = 2131296796;
  public static final int picture_id_preview = 2131296798;
  /**
   * picture_left_back (2131296799) is not the same constant as left_back (2131296663).
   */
  public static final int picture_left_back = 2131296799;
  public static final int picture_recycler = 2131296800;
  public static final int picture_right = 2131296801;
  public static final int picture_title = 2131296802;
  public static final int picture_tv_cancel = 2131296803;
  public static final int picture_tv_img_num = 2131296804;
  public static final int picture_tv_ok = 2131296805;
  public static final int picture_tv_photo = 2131296806;
  public static final int picture_tv_video = 2131296807;
  public static final int pin = 2131296808;
  public static final int preview_image = 2131296809;
  public static final int preview_pager = 2131296810;
  public static final int preview_view = 2131296811;
  public static final int progress = 2131296812;
  public static final int progress_circular = 2131296815;
  public static final int progress_horizontal = 2131296816;
  public static final int progress_msg = 2131296817;
  public static final int pv = 2131296818;
  public static final int quit = 2131296819;
  public static final int radial = 2131296820;
  public static final int radio = 2131296821;
  public static final int realtabcontent = 2131296831;
  public static final int rectangle = 2131296832;
  /**
   * recyclerView (2131296833), recycler_view (2131296837) and recyclerview (2131296838) are three
   * separate constants, and each spelling gives its own number.
   */
  public static final int recyclerView = 2131296833;
  public static final int recycler_view = 2131296837;
  public static final int recyclerview = 2131296838;
  public static final int refresh_layout = 2131296839;
  public static final int right = 2131296842;
  public static final int right_center = 2131296843;
  public static final int right_icon = 2131296844;
  public static final int right_side = 2131296845;
  public static final int right_to_left = 2131296846;
  public static final int ring = 2131296847;
  public static final int rl_bottom = 2131296876;
  public static final int rl_first_image = 2131296877;
  public static final int rl_imagepicker_viewpager_root = 2131296878;
  public static final int rl_picture_title = 2131296879;
  public static final int rl_title = 2131296880;
  public static final int rootView = 2131296886;
  public static final int rotate_scroll_wheel = 2131296888;
  public static final int runningTransitions = 2131296890;
  public static final int rv_topbar = 2131296891;
  public static final int sCenterBaseLineId = 2131296892;
  public static final int sCenterTextId = 2131296893;
  public static final int sCenterViewId = 2131296894;
  public static final int sLeftBottomTextId = 2131296895;
  public static final int sLeftBottomTextId2 = 2131296896;
  public static final int sLeftIconId = 2131296897;
  public static final int sLeftImgId = 2131296898;
  public static final int sLeftTextId = 2131296899;
  public static final int sLeftTopTextId = 2131296900;
  public static final int sLeftViewId = 2131296901;
  public static final int sRightCheckBoxId = 2131296902;
  public static final int sRightIconId = 2131296903;
  public static final int sRightImgId = 2131296904;
  public static final int sRightSwitchId = 2131296905;
  public static final int sRightTextId = 2131296906;
  public static final int sRightViewId = 2131296907;
  public static final int save_image_matrix = 2131296908;
  public static final int save_non_transition_alpha = 2131296909;
  public static final int save_scale_type = 2131296910;
  public static final int scale = 2131296911;
  public static final int scale_scroll_wheel = 2131296912;
  /**
   * scene_layoutid_cache (2131296913) and transition_scene_layoutid_cache (2131297022) are
   * separate values. The same holds for save_ names versus transition_layout_save.
   */
  public static final int scene_layoutid_cache = 2131296913;
  public static final int screen = 2131296914;
  public static final int scrollIndicatorDown = 2131296916;
  public static final int scrollIndicatorUp = 2131296917;
  public static final int scrollView = 2131296918;
  public static final int scrollable = 2131296919;
  public static final int search_badge = 2131296920;
  public static final int search_bar = 2131296921;
  public static final int search_button = 2131296922;
  public static final int search_close_btn = 2131296923;
  public static final int search_edit_frame = 2131296924;
  public static final int search_go_btn = 2131296925;
  public static final int search_mag_icon = 2131296926;
  public static final int search_plate = 2131296927;
  public static final int search_src_text = 2131296928;
  public static final int search_voice_btn = 2131296929;
  public static final int second = 2131296930;
  public static final int select_bar_layout = 2131296931;
  public static final int select_dialog_listview = 2131296932;
  public static final int selected = 2131296933;
  public static final int sequential = 2131296934;
  public static final int shift = 2131296935;
  public static final int shortcut = 2131296936;
  public static final int showCustom = 2131296937;
  public static final int showHome = 2131296938;
  public static final int showTitle = 2131296939;
  public static final int slidable_content = 2131296941;
  public static final int slidable_panel = 2131296942;
  public static final int smallLabel = 2131296943;
  public static final int snackbar_action = 2131296944;
  public static final int snackbar_text = 2131296945;
  public static final int solar_day = 2131296948;
  public static final int spacer = 2131296949;
  public static final int split_action_bar = 2131296950;
  public static final int src_atop = 2131296951;
  public static final int src_in = 2131296952;
  public static final int src_over = 2131296953;
  public static final int srv_smContentView = 2131296954;
  public static final int srv_smMenuView = 2131296955;
  public static final int start = 2131296956;
  public static final int state_aspect_ratio = 2131296957;
  public static final int state_rotate = 2131296958;
  public static final int state_scale = 2131296959;
  public static final int statusBarTv = 2131296960;
  public static final int status_bar_latest_event_content = 2131296961;
  public static final int still = 2131296962;
  public static final int stretch = 2131296963;
  public static final int submenuarrow = 2131296964;
  public static final int submit_area = 2131296966;
  public static final int sweep = 2131296967;
  public static final int swipe = 2131296968;
  public static final int swipeRefreshLayout = 2131296969;
  public static final int swipeToLoadLayout = 2131296970;
  public static final int swipe_load_more_footer = 2131296971;
  public static final int swipe_refresh_header = 2131296972;
  public static final int swipe_target = 2131296973;
  public static final int switchBtn = 2131296974;
  public static final int tabMode = 2131296975;
  public static final int tab_icon = 2131296976;
  public static final int tab_nav = 2131296977;
  public static final int tab_title = 2131296978;
  public static final int tabs = 2131296979;
  /**
   * The tag_ names fill the nine consecutive values 2131296980 to 2131296988.
   */
  public static final int tag_btn = 2131296980;
  public static final int tag_current_offset = 2131296981;
  public static final int tag_observable_view = 2131296982;
  public static final int tag_observable_view_last_scroll_x = 2131296983;
  public static final int tag_observable_view_last_scroll_y = 2131296984;
  public static final int tag_transition_group = 2131296985;
  public static final int tag_unhandled_key_event_manager = 2131296986;
  public static final int tag_unhandled_key_listeners = 2131296987;
  public static final int tag_view_target = 2131296988;
  public static final int take_photo = 2131296989;
  public static final int take_photo_album = 2131296990;
  public static final int text = 2131296991;
  public static final int text2 = 2131296992;
  public static final int textSpacerNoButtons = 2131296993;
  public static final int textSpacerNoTitle = 2131296994;
  public static final int text_input_password_toggle = 2131296996;
  public static final int text_view_rotate = 2131296997;
  public static final int text_view_scale = 2131296998;
  public static final int text_view_spinner = 2131296999;
  public static final int textinput_counter = 2131297000;
  public static final int textinput_error = 2131297001;
  public static final int textinput_helper_text = 2131297002;
  public static final int time = 2131297003;
  public static final int timepicker = 2131297004;
  public static final int title = 2131297005;
  public static final int titleDividerNoCustom = 2131297006;
  public static final int title_template = 2131297007;
  public static final int together = 2131297008;
  public static final int toolbar = 2131297009;
  public static final int toolbar_title = 2131297010;
  public static final int top = 2131297011;
  public static final int topPanel = 2131297012;
  public static final int top_to_bottom = 2131297013;
  public static final int touch_outside = 2131297014;
  /**
   * The camel-case transition names and their underscore forms differ. transitionPosition is
   * 2131297017 while transition_position is 2131297021, and transitionTransform is 2131297018
   * while transition_transform is 2131297023.
   */
  public static final int transitionAlpha = 2131297015;
  public static final int transitionName = 2131297016;
  public static final int transitionPosition = 2131297017;
  public static final int transitionTransform = 2131297018;
  public static final int transition_current_scene = 2131297019;
  public static final int transition_layout_save = 2131297020;
  public static final int transition_position = 2131297021;
  public static final int transition_scene_layoutid_cache = 2131297022;
  public static final int transition_transform = 2131297023;
  /**
   * Here the table has its widest gap. transition_transform at 2131297023 is followed by
   * 2131297072, and then tvTitle jumps to 2131297158, so the 85 values between 2131297072 and
   * 2131297158 match no constant.
   */
  public static final int tvEmptyView = 2131297072;
  /**
   * title (2131297005), toolbar_title (2131297010), tvTitle (2131297158) and tv_title (2131297208)
   * are four unrelated values. This holds even though three of the names contain the same word.
   */
  public static final int tvTitle = 2131297158;
  /**
   * tv_PlayPause, tv_Quit and tv_Stop are consecutive (2131297169 to 2131297171). tv_Quit is a
   * different constant from the lowercase quit at 2131296819.
   */
  public static final int tv_PlayPause = 2131297169;
  public static final int tv_Quit = 2131297170;
  public static final int tv_Stop = 2131297171;
  public static final int tv_calendar = 2131297173;
  public static final int tv_cancle = 2131297175;
  public static final int tv_catagory = 2131297176;
  public static final int tv_catalog = 2131297177;
  public static final int tv_cf_money = 2131297178;
  public static final int tv_city_name = 2131297179;
  public static final int tv_contact_name = 2131297181;
  public static final int tv_contact_phone = 2131297182;
  public static final int tv_content = 2131297183;
  public static final int tv_data = 2131297184;
  public static final int tv_duration = 2131297186;
  public static final int tv_empty = 2131297187;
  public static final int tv_folder_name = 2131297188;
  public static final int tv_img_num = 2131297189;
  public static final int tv_in_time = 2131297190;
  public static final int tv_isGif = 2131297191;
  public static final int tv_left = 2131297192;
  public static final int tv_long_chart = 2131297193;
  public static final int tv_money = 2131297194;
  public static final int tv_musicStatus = 2131297195;
  public static final int tv_musicTime = 2131297196;
  public static final int tv_musicTotal = 2131297197;
  public static final int tv_ok = 2131297198;
  public static final int tv_other = 2131297199;
  public static final int tv_out_time = 2131297200;
  public static final int tv_pager = 2131297201;
  public static final int tv_right = 2131297204;
  public static final int tv_sign = 2131297205;
  public static final int tv_title = 2131297208;
  public static final int tv_title_camera = 2131297209;
  public static final int txt_hint = 2131297219;
  public static final int txt_message = 2131297220;
  public static final int txt_notification = 2131297221;
  public static final int txt_release = 2131297223;
  public static final int txt_zxing_hint = 2131297224;
  public static final int txt_zxing_top_hint = 2131297225;
  /**
   * The ucrop names take four consecutive values, 2131297226 to 2131297229.
   */
  public static final int ucrop = 2131297226;
  public static final int ucrop_frame = 2131297227;
  public static final int ucrop_mulit_photobox = 2131297228;
  public static final int ucrop_photobox = 2131297229;
  public static final int uniform = 2131297230;
  public static final int unlabeled = 2131297233;
  public static final int up = 2131297234;
  public static final int useLogo = 2131297235;
  public static final int vertical = 2131297242;
  public static final int video_view = 2131297243;
  public static final int viewPager = 2131297244;
  public static final int view_imagepicker_viewpager_bottom = 2131297248;
  public static final int view_line = 2131297249;
  public static final int view_offset_helper = 2131297250;
  public static final int view_overlay = 2131297251;
  public static final int viewfinder_view = 2131297252;
  public static final int visible = 2131297253;
  public static final int vp_imagepicker_viewpager_content = 2131297255;
  public static final int width = 2131297259;
  public static final int withText = 2131297260;
  public static final int wrap_content = 2131297261;
  /**
   * The wrapper_ names run consecutively from 2131297262 to 2131297265.
   */
  public static final int wrapper_controls = 2131297262;
  public static final int wrapper_reset_rotate = 2131297263;
  public static final int wrapper_rotate_by_angle = 2131297264;
  public static final int wrapper_states = 2131297265;
  public static final int x = 2131297268;
  public static final int y = 2131297271;
  /**
   * Highest value in the table. A new constant appended in name order keeps the values ascending
   * only if its value exceeds 2131297272, and int still has room above it up to 2147483647.
   */
  public static final int year = 2131297272;
}
