/*
 * Binds FastParkLotActivity's layout to its fields: the root and title, the search field with its
 * progress bar and close view, and the nested scroll layout with top and bottom pagers and arrows.
 * It also binds the balance banner, the empty-data view, the pull-to-refresh list and the pager
 * indicator. Five views send taps to onClickEvent: the bottom back button, the down arrow, the up
 * arrow, the back button and the location button. Binding must happen on the UI thread once the
 * content view exists. unbind must run once, after which the fields are null and every listener is
 * detached.
 */
package com.lanlatro.epark.trinity.home.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.trinity.widget.FollowViewPager;
import com.lanlatro.epark.trinity.widget.NestedScrollLayout;
import com.lanlatro.epark.trinity.widget.ViewPagerIndicator;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;

public class FastParkLotActivity_ViewBinding implements Unbinder {
  private FastParkLotActivity target;

  /**
   * This field and the four after it hold the five clicked views, in the order bottom back, down
   * arrow, up arrow, back, location, so unbind can remove each listener.
   */
  private View view2131230833;

  private View view2131231858;

  private View view2131231859;

  private View view2131230831;

  private View view2131231855;

  @UiThread
  public FastParkLotActivity_ViewBinding(FastParkLotActivity target) {
    // Views are searched under the window's decor view, so a missing id in the set content layout
    // fails the lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FastParkLotActivity_ViewBinding(final FastParkLotActivity target, View source) {
    this.target = target;

    View view;
    // The untyped lookup returns a plain View, so fields declared as View need no cast or type
    // check.
    target.mRootView = Utils.findRequiredView(source, R.id.park_lot_root_view, "field 'mRootView'");
    target.mTitle = Utils.findRequiredView(source, R.id.title, "field 'mTitle'");
    // One lookup gives both the mBackBtnBottom field and the click source, so the listener and the
    // field always share one view.
    view = Utils.findRequiredView(source, R.id.back_btn_bottom, "field 'mBackBtnBottom' and method 'onClickEvent'");
    target.mBackBtnBottom = view;
    view2131230833 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // Typed lookups fail with the quoted field name when the view at that id is not of the
    // requested class, for example a plain ViewPager where FollowViewPager is expected.
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.park_lot_search, "field 'mSearchEt'", EditText.class);
    target.mSearchPb = Utils.findRequiredViewAsType(source, R.id.park_lot_search_loading, "field 'mSearchPb'", ProgressBar.class);
    target.mSearchClose = Utils.findRequiredView(source, R.id.park_lot_search_close, "field 'mSearchClose'");
    // The nested layout, the top and bottom containers and the two pagers are bound in layout
    // order. The pagers must be FollowViewPager instances.
    target.mNestedScrollLayout = Utils.findRequiredViewAsType(source, R.id.park_lot_nested_layout, "field 'mNestedScrollLayout'", NestedScrollLayout.class);
    target.mLayoutTop = Utils.findRequiredView(source, R.id.park_lot_head_layout, "field 'mLayoutTop'");
    view = Utils.findRequiredView(source, R.id.park_lot_pager_down_arraw, "field 'mBtnDownArrow' and method 'onClickEvent'");
    target.mBtnDownArrow = view;
    view2131231858 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.mTopPager = Utils.findRequiredViewAsType(source, R.id.park_list_pager_top, "field 'mTopPager'", FollowViewPager.class);
    target.mLayoutBottom = Utils.findRequiredView(source, R.id.park_lot_bottom_layout, "field 'mLayoutBottom'");
    target.mBottomPager = Utils.findRequiredViewAsType(source, R.id.park_list_pager_bottom, "field 'mBottomPager'", FollowViewPager.class);
    // The up arrow is bound like the down arrow: stored as a field, kept for unbind and routed to
    // onClickEvent.
    view = Utils.findRequiredView(source, R.id.park_lot_pager_up_arrow, "field 'mBtnUpArrow' and method 'onClickEvent'");
    target.mBtnUpArrow = view;
    view2131231859 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // The balance banner's layout and icon are untyped Views, and only its text is a TextView.
    target.mBalanceEnoughLayout = Utils.findRequiredView(source, R.id.parking_balance_enough_layout, "field 'mBalanceEnoughLayout'");
    target.mBalanceEnoughTv = Utils.findRequiredViewAsType(source, R.id.parking_balance_enough_tv, "field 'mBalanceEnoughTv'", TextView.class);
    target.mBalanceEnoughIv = Utils.findRequiredView(source, R.id.parking_balance_enough_iv, "field 'mBalanceEnoughIv'");
    target.mNoneData = Utils.findRequiredViewAsType(source, R.id.park_lot_none_data, "field 'mNoneData'", ListNoDataView.class);
    target.mPullToRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.park_list_recycler_view, "field 'mPullToRefreshRecyclerView'", PullToRefreshRecyclerView.class);
    target.mViewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.park_list_pager_indicator_top, "field 'mViewPagerIndicator'", ViewPagerIndicator.class);
    // back_btn and park_lot_location are bound for clicks only. Neither has a field on the target,
    // so the stored views are the only handles unbind has.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClickEvent'");
    view2131230831 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // The location button also routes to onClickEvent, which tells the five sources apart by view
    // id.
    view = Utils.findRequiredView(source, R.id.park_lot_location, "method 'onClickEvent'");
    view2131231855 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FastParkLotActivity target = this.target;
    // The first unbind clears target, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the view tree be released even if the activity object outlives its
    // views.
    target.mRootView = null;
    target.mTitle = null;
    target.mBackBtnBottom = null;
    target.mSearchEt = null;
    target.mSearchPb = null;
    target.mSearchClose = null;
    target.mNestedScrollLayout = null;
    target.mLayoutTop = null;
    target.mBtnDownArrow = null;
    target.mTopPager = null;
    target.mLayoutBottom = null;
    target.mBottomPager = null;
    target.mBtnUpArrow = null;
    target.mBalanceEnoughLayout = null;
    target.mBalanceEnoughTv = null;
    target.mBalanceEnoughIv = null;
    target.mNoneData = null;
    target.mPullToRefreshRecyclerView = null;
    target.mViewPagerIndicator = null;

    // Detaching each listener drops the captured target from the five anonymous listeners.
    view2131230833.setOnClickListener(null);
    view2131230833 = null;
    view2131231858.setOnClickListener(null);
    view2131231858 = null;
    view2131231859.setOnClickListener(null);
    view2131231859 = null;
    view2131230831.setOnClickListener(null);
    view2131230831 = null;
    view2131231855.setOnClickListener(null);
    view2131231855 = null;
  }
}
