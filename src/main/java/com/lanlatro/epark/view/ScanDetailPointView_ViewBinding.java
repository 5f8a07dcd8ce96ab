/*
 * Binding class for ScanDetailPointView's BindView fields. The constructor looks up each annotated
 * id under the source view and assigns the matching field on the target. unbind nulls those fields
 * so the views can be released. ButterKnife.bind(this) in the view reaches this class for its
 * target.
 */
package com.lanlatro.epark.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.wang.avi.AVLoadingIndicatorView;

public class ScanDetailPointView_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value afterwards marks the bindings as cleared.
     */
    private ScanDetailPointView target;

    @UiThread
    public ScanDetailPointView_ViewBinding(ScanDetailPointView target) {
        // A view binding itself uses the view as both the target and the root searched for ids.
        this(target, target);
    }

    @UiThread
    public ScanDetailPointView_ViewBinding(ScanDetailPointView target, View source) {
        this.target = target;

        // The quoted description names the field in ButterKnife's error if the id is missing under
        // source. The AsType variants also check the view's class.
        target.scanWhiteLine = Utils.findRequiredView(source, R.id.scan_white_line, "field 'scanWhiteLine'");
        target.scanWhiteBottomLine = Utils.findRequiredView(source, R.id.scan_white_bottom_line, "field 'scanWhiteBottomLine'");
        target.ivSmallPoint = Utils.findRequiredViewAsType(source, R.id.iv_small_point, "field 'ivSmallPoint'", ImageView.class);
        target.ivBigPoint = Utils.findRequiredViewAsType(source, R.id.iv_big_point, "field 'ivBigPoint'", ImageView.class);
        target.avi = Utils.findRequiredViewAsType(source, R.id.avi, "field 'avi'", AVLoadingIndicatorView.class);
        target.txContent = Utils.findRequiredViewAsType(source, R.id.tx_content, "field 'txContent'", TextView.class);
        target.txTimeOne = Utils.findRequiredViewAsType(source, R.id.tx_time_one, "field 'txTimeOne'", TextView.class);
        target.txTimeTwo = Utils.findRequiredViewAsType(source, R.id.tx_time_two, "field 'txTimeTwo'", TextView.class);
        target.txLengthTime = Utils.findRequiredViewAsType(source, R.id.tx_length_time, "field 'txLengthTime'", TextView.class);
        target.llTwoTx = Utils.findRequiredViewAsType(source, R.id.ll_two_tx, "field 'llTwoTx'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ScanDetailPointView target = this.target;
        // A second unbind call fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so any later unbind hits the check above.
        this.target = null;

        target.scanWhiteLine = null;
        target.scanWhiteBottomLine = null;
        target.ivSmallPoint = null;
        target.ivBigPoint = null;
        target.avi = null;
        target.txContent = null;
        target.txTimeOne = null;
        target.txTimeTwo = null;
        target.txLengthTime = null;
        target.llTwoTx = null;
    }
}
