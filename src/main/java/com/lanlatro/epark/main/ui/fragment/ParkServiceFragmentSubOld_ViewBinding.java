/*
 * Connects the four service buttons of the fragment's layout to its onServiceClick handler. The
 * constructor lets the parent binding run first, then looks up each required view by id and gives
 * it a debouncing listener. It keeps a reference to each view so that unbind can detach the
 * listeners. unbind may be called only once, and it clears this class's bindings before the
 * parent's.
 */
package com.lanlatro.epark.main.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

/**
 * 服务周边停车
 */
public final class ParkServiceFragmentSubOld_ViewBinding
        extends ParkNearViewFragment_ViewBinding
{
    /**
     * Set to null in unbind, which also marks the bindings as cleared.
     */
    private ParkServiceFragmentSubOld target;

    private View yhjyView;
    private View jtfkView;
    private View zzycView;
    private View cdzView;

    @UiThread
    public ParkServiceFragmentSubOld_ViewBinding(final ParkServiceFragmentSubOld target, View source)
    {
        // The parent binding attaches its own views before the service buttons are wired.
        super(target, source);

        this.target = target;

        View view;
        // If the id is missing from the layout, findRequiredView throws, and the description
        // string names the method that needed the view.
        view = Utils.findRequiredView(source, R.id.service_near_yhjy, "method 'onServiceClick'");
        yhjyView = view;
        // The debouncing listener filters out rapid repeat clicks before they reach
        // onServiceClick.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onServiceClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.service_near_jtfk, "method 'onServiceClick'");
        jtfkView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onServiceClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.service_near_zzyc, "method 'onServiceClick'");
        zzycView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onServiceClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.service_near_cdz, "method 'onServiceClick'");
        cdzView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onServiceClick(p0);
            }
        });
    }

    @Override
    public void unbind()
    {
        // A second call to unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing the listener drops each view's reference to the fragment.
        yhjyView.setOnClickListener(null);
        yhjyView = null;
        jtfkView.setOnClickListener(null);
        jtfkView = null;
        zzycView.setOnClickListener(null);
        zzycView = null;
        cdzView.setOnClickListener(null);
        cdzView = null;

        // The parent binding is released last, after this class's fields are cleared.
        super.unbind();
    }
}
