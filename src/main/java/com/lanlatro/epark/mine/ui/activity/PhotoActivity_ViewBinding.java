/*
 * Binds PhotoActivity's picture, progress bar and container to its fields by resource id and nulls
 * them again on unbind.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

/**
 * Binds the picture, its progress bar and the page of PhotoActivity by id.
 */
public class PhotoActivity_ViewBinding implements Unbinder {
  private PhotoActivity target;

  @UiThread
  public PhotoActivity_ViewBinding(PhotoActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoActivity_ViewBinding(PhotoActivity target, View source) {
    this.target = target;

    target.mIvPhotShow = Utils.findRequiredViewAsType(source, R.id.iv_photo_show, "field 'mIvPhotShow'", ImageView.class);
    target.mPbPhoto = Utils.findRequiredViewAsType(source, R.id.pb_photo_show, "field 'mPbPhoto'", ProgressBar.class);
    // The container is bound as a plain View, so only its presence is checked, not its type.
    target.mRlPhoto = Utils.findRequiredView(source, R.id.rl_photo_show, "field 'mRlPhoto'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing fields makes a repeated unbind throw.
    this.target = null;

    target.mIvPhotShow = null;
    target.mPbPhoto = null;
    target.mRlPhoto = null;
  }
}
