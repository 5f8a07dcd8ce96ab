/*
 * Assigns SearchActivity's view fields from views found by id and sets them back to null in
 * unbind. One constructor searches the activity window's decor view, while the other searches a
 * given root view. Every view is required, so a missing id or a view of the wrong type throws
 * during binding, with the field name in the message.
 */
package com.lanlatro.epark.near.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.activity.base.BaseListView;
import com.lanlatro.epark.view.refresh.SwipeToRefreshLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Because the search starts at the decor view, the activity's layout must already be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // btnBack and search_none_data_iv are kept as plain Views. The other fields are cast to the
    // type passed as the last argument.
    target.btnBack = Utils.findRequiredView(source, R.id.back_btn, "field 'btnBack'");
    target.mBtnClearSearchText = Utils.findRequiredViewAsType(source, R.id.btn_clear_search_text, "field 'mBtnClearSearchText'", ImageView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.baseListView = Utils.findRequiredViewAsType(source, R.id.lv_search, "field 'baseListView'", BaseListView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.llay_public_swipe, "field 'mSwipeLayout'", SwipeToRefreshLayout.class);
    target.search_none_data_iv = Utils.findRequiredView(source, R.id.search_none_data_iv, "field 'search_none_data_iv'");
    target.pb_search_loadding = Utils.findRequiredViewAsType(source, R.id.pb_search_loadding, "field 'pb_search_loadding'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // Setting target to null before the fields are cleared makes a second unbind throw instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity holds no references to the views that were bound.
    target.btnBack = null;
    target.mBtnClearSearchText = null;
    target.mEtSearch = null;
    target.baseListView = null;
    target.mSwipeLayout = null;
    target.search_none_data_iv = null;
    target.pb_search_loadding = null;
  }
}
