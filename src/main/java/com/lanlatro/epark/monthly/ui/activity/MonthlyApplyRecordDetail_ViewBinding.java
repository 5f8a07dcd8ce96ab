/*
 * Wires the views of a MonthlyApplyRecordDetail screen into that screen's fields, and attaches a
 * click handler to its confirm button. The constructor looks up each view by resource id under a
 * root view and assigns it to the matching field on the target. It keeps the button's view so that
 * unbind can later detach the listener. unbind clears every field again and may be called only
 * once, because the first call drops the target reference.
 */
package com.lanlatro.epark.monthly.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

/**
 * 月卡办理-申请记录详情
 */
public class MonthlyApplyRecordDetail_ViewBinding implements Unbinder {
    /**
     * Null after unbind. That null state is how a repeated unbind is detected.
     */
    private MonthlyApplyRecordDetail target;
    /**
     * Held separately so unbind can remove the listener even after the target's cardApplyOk field
     * has been nulled.
     */
    private View cardApplyOkView;

    @UiThread
    public MonthlyApplyRecordDetail_ViewBinding(MonthlyApplyRecordDetail target) {
        // Uses the window's decor view as the search root, so every id is looked up across the
        // whole activity layout. The activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MonthlyApplyRecordDetail_ViewBinding(final MonthlyApplyRecordDetail target, View source) {
        this.target = target;

        // Throws if the id is absent or the view is not a TextView. The quoted text names the
        // field in that error.
        target.bycp = Utils.findRequiredViewAsType(source, R.id.bycp, "field 'bycp'", TextView.class);
        target.ploname = Utils.findRequiredViewAsType(source, R.id.ploname, "field 'ploname'", TextView.class);
        target.cws = Utils.findRequiredViewAsType(source, R.id.cws, "field 'cws'", TextView.class);
        target.czxm = Utils.findRequiredViewAsType(source, R.id.czxm, "field 'czxm'", TextView.class);
        target.czlxfs = Utils.findRequiredViewAsType(source, R.id.czlxfs, "field 'czlxfs'", TextView.class);
        target.bylx = Utils.findRequiredViewAsType(source, R.id.bylx, "field 'bylx'", TextView.class);
        target.bysl = Utils.findRequiredViewAsType(source, R.id.bysl, "field 'bysl'", TextView.class);
        target.bykssj = Utils.findRequiredViewAsType(source, R.id.bykssj, "field 'bykssj'", TextView.class);
        target.byyxqz = Utils.findRequiredViewAsType(source, R.id.byyxqz, "field 'byyxqz'", TextView.class);
        target.fkje = Utils.findRequiredViewAsType(source, R.id.fkje, "field 'fkje'", TextView.class);
        target.date_money = Utils.findRequiredViewAsType(source, R.id.date_money, "field 'date_money'", TextView.class);
        // Fetched as a plain View first because this one view backs both the cardApplyOk field and
        // the click binding. castView then checks that it is a Button.
        View view = Utils.findRequiredView(source, R.id.card_apply_ok, "field 'cardApplyOk' and method 'onViewClicked'");
        target.cardApplyOk = Utils.castView(view, R.id.card_apply_ok, "field 'cardApplyOk'", Button.class);
        cardApplyOkView = view;
        // The debouncing listener drops rapid repeat taps, so onViewClicked is not run several
        // times for one burst of clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MonthlyApplyRecordDetail target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bycp = null;
        target.ploname = null;
        target.cws = null;
        target.czxm = null;
        target.czlxfs = null;
        target.bylx = null;
        target.bysl = null;
        target.bykssj = null;
        target.byyxqz = null;
        target.fkje = null;
        target.date_money = null;
        target.cardApplyOk = null;

        // Removes the anonymous listener, which holds a reference to the old target, before the
        // view reference is dropped.
        cardApplyOkView.setOnClickListener(null);
        cardApplyOkView = null;
    }
}
