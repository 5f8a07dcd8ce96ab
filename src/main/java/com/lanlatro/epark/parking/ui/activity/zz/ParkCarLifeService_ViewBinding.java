/*
 * Binds the two views of ParkCarLifeService, its RecyclerView and its no-data view, by looking
 * each up by id in a source view and writing it into the activity's fields. unbind nulls those
 * fields again and may succeed only once per binding object.
 */
package com.lanlatro.epark.parking.ui.activity.zz;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ListNoDataView;

public class ParkCarLifeService_ViewBinding implements Unbinder {
  private ParkCarLifeService target;

  @UiThread
  public ParkCarLifeService_ViewBinding(ParkCarLifeService target) {
    // The one-argument form searches the activity's whole window by using its decor view as the
    // root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParkCarLifeService_ViewBinding(ParkCarLifeService target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_car_life, "field 'recyclerView'", RecyclerView.class);
    target.listNoDataView = Utils.findRequiredViewAsType(source, R.id.list_no_data, "field 'listNoDataView'", ListNoDataView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkCarLifeService target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.listNoDataView = null;
  }
}
