/*
 * Binds VeriCarPlateActivity's annotated fields to views under a root view and sends clicks on the
 * frame icon, engine icon and submit button to its onClick. Every lookup is a required one and
 * fails when a view is missing, so the layout must be set before construction. unbind reverses the
 * binding once: it nulls the fields and detaches the three listeners.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class VeriCarPlateActivity_ViewBinding implements Unbinder {
    private VeriCarPlateActivity target;

    /**
     * Kept only so unbind can remove the frame icon's click listener.
     */
    private View view2131231525;
    /**
     * Kept only so unbind can remove the engine icon's click listener.
     */
    private View view2131231519;
    /**
     * Kept only so unbind can remove the submit button's click listener.
     */
    private View view2131230939;

    @UiThread
    public VeriCarPlateActivity_ViewBinding(VeriCarPlateActivity target) {
        // Searches from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VeriCarPlateActivity_ViewBinding(final VeriCarPlateActivity target, View source) {
        this.target = target;

        target.txVeriCarNum = Utils.findRequiredViewAsType(source, R.id.tx_veri_car_num, "field 'txVeriCarNum'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_frame_num, "field 'ivFrameNum' and method 'onClick'");
        target.ivFrameNum = Utils.castView(view, R.id.iv_frame_num, "field 'ivFrameNum'", ImageView.class);
        view2131231525 = view;
        // The debouncing listener drops repeat clicks that arrive in quick succession before it
        // forwards to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.etFrameNum = Utils.findRequiredViewAsType(source, R.id.et_frame_num, "field 'etFrameNum'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_engine_num, "field 'ivEngineNum' and method 'onClick'");
        target.ivEngineNum = Utils.castView(view, R.id.iv_engine_num, "field 'ivEngineNum'", ImageView.class);
        view2131231519 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.etEngineNum = Utils.findRequiredViewAsType(source, R.id.et_engine_num, "field 'etEngineNum'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_veri_car, "field 'btnVeriCar' and method 'onClick'");
        target.btnVeriCar = Utils.castView(view, R.id.btn_veri_car, "field 'btnVeriCar'", Button.class);
        view2131230939 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.rlFrameCar = Utils.findRequiredViewAsType(source, R.id.rl_frame_car, "field 'rlFrameCar'", RelativeLayout.class);
        target.rlFrameEngine = Utils.findRequiredViewAsType(source, R.id.rl_frame_engine, "field 'rlFrameEngine'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        VeriCarPlateActivity target = this.target;
        // A second unbind throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txVeriCarNum = null;
        target.ivFrameNum = null;
        target.etFrameNum = null;
        target.ivEngineNum = null;
        target.etEngineNum = null;
        target.btnVeriCar = null;
        target.rlFrameCar = null;
        target.rlFrameEngine = null;

        // Removing the listeners drops the views' references to the activity held by the anonymous
        // listeners.
        view2131231525.setOnClickListener(null);
        view2131231525 = null;
        view2131231519.setOnClickListener(null);
        view2131231519 = null;
        view2131230939.setOnClickListener(null);
        view2131230939 = null;
    }
}
