/*
 * Holds int IDs for named resources as public static final fields and has no methods, so callers
 * read the fields directly. Most fields are compile-time constants, which the compiler copies into
 * each class that uses them, so changing a value needs those classes recompiled. Nine fields are
 * blank finals set in the static initializer, so they are read from this class at run time
 * instead. Across every field shown, a name later in alphabetical order holds a larger value.
 */
package app.res;

/** Anim RES 类 */
public final class Anim
{
  /**
   * The abc_ constants rise by one per line from 2130771970 to 2130771981 at abc_tooltip_exit;
   * bottom_in then jumps to 2130771992 because the eight anim_ names set below take 2130771984 to
   * 2130771991.
   */
  public static final int abc_fade_in=2130771970;
  public static final int abc_fade_out=2130771971;
  public static final int abc_grow_fade_in_from_bottom=2130771972;
  public static final int abc_popup_enter=2130771973;
  public static final int abc_popup_exit=2130771974;
  public static final int abc_shrink_fade_out_from_bottom=2130771975;
  public static final int abc_slide_in_bottom=2130771976;
  public static final int abc_slide_in_top=2130771977;
  public static final int abc_slide_out_bottom=2130771978;
  public static final int abc_slide_out_top=2130771979;
  public static final int abc_tooltip_enter=2130771980;
  public static final int abc_tooltip_exit=2130771981;
  public static final int bottom_in=2130771992;
  public static final int bottom_out=2130771993;
  public static final int cp_push_bottom_in=2130771994;
  public static final int cp_push_bottom_out=2130771995;
  public static final int dd_mask_in=2130771996;
  public static final int dd_mask_out=2130771997;
  public static final int dd_menu_in=2130771998;
  public static final int dd_menu_out=2130771999;
  public static final int design_bottom_sheet_slide_in=2130772000;
  public static final int design_bottom_sheet_slide_out=2130772001;
  public static final int design_snackbar_in=2130772002;
  public static final int design_snackbar_out=2130772003;
  public static final int down_out=2130772006;
  public static final int drop_down_from_top=2130772007;
  public static final int drop_down_to_bottom=2130772008;
  public static final int fade_in=2130772009;
  public static final int fade_out=2130772010;
  public static final int grow_fade_in_from_bottom=2130772011;
  public static final int hide_to_bottom=2130772012;
  public static final int hide_to_top=2130772013;
  public static final int modal_in=2130772014;
  public static final int modal_out=2130772015;
  public static final int photo_album_dismiss=2130772016;
  public static final int photo_album_show=2130772017;
  public static final int photo_anticipate_interpolator=2130772018;
  public static final int photo_overshoot_interpolator=2130772019;
  public static final int pickerview_dialog_scale_in=2130772020;
  public static final int pickerview_dialog_scale_out=2130772021;
  public static final int pickerview_slide_in_bottom=2130772022;
  public static final int pickerview_slide_out_bottom=2130772023;
  public static final int popup_form_bottom=2130772024;
  public static final int show_from_bottom=2130772025;
  public static final int shrink_fade_out_from_bottom=2130772026;
  public static final int ucrop_close=2130772033;
  public static final int ucrop_loader_circle_path=2130772034;
  public static final int ucrop_loader_circle_scale=2130772035;
  public static final int up_in=2130772036;
  /**
   * These nine are not constant variables, so they cannot be switch case labels or annotation
   * values, and reading one initializes this class; each needs exactly one assignment below or
   * compilation fails.
   */
  public static final int anim_left_in,anim_left_out,anim_right_in,anim_right_out,anim_top_in,anim_top_out,anim_bottom_in,anim_bottom_out,twinkle;
  static {
    // anim_bottom_in and anim_bottom_out hold the lowest anim_ values, 2130771984 and 2130771985,
    // matching alphabetical order.
    anim_left_in=2130771986;
    anim_left_out=2130771987;
    anim_right_in=2130771988;
    anim_right_out=2130771989;
    anim_top_in=2130771990;
    anim_top_out=2130771991;
    anim_bottom_in=2130771984;
    anim_bottom_out=2130771985;
    twinkle=2130772032;
  } 
  /**
   * a3 and a5 hold the two lowest values, 2130771968 and 2130771969, as digits sort before
   * letters.
   */
  public static final int a3=2130771968;
  public static final int a5=2130771969;
}
