/*
 * Extends the bound plates adapter with an extra BindPlatesItemViewNJ delegate and a second
 * BindPlatesGoItemView registered after it. The superclass delegates stay registered. The
 * reassigned mBindPlatesGoItemView field makes onOverBindPlatesCount reach the later go delegate.
 * setOnVerifiedClickListener stores a listener and pushes it to the NJ delegate.
 */
package com.lanlatro.epark.trinity.home.adapter;

import android.content.Context;

import com.lanlatro.epark.http.mode.trinity.BindCarInfo;

import java.util.List;

public final class BindPlatesAdapterSub extends BindPlatesAdapter {

    BindPlatesItemViewNJ mBindPlatesItemViewNJ;

    public BindPlatesAdapterSub(Context context, List<BindCarInfo> datas) {
        super(context, datas);

        addItemViewDelegate(mBindPlatesItemViewNJ = new BindPlatesItemViewNJ(datas));
        // The listener field has no initializer, so this passes null during construction; a real
        // listener arrives only through setOnVerifiedClickListener.
        mBindPlatesItemViewNJ.setOnVerifiedClickListener(mOnVerifiedClickListener);
        // This reassigns the inherited field, so onOverBindPlatesCount updates this instance
        // rather than the one the superclass registered.
        addItemViewDelegate(mBindPlatesGoItemView= new BindPlatesGoItemView(datas));// 要放到BindPlatesItemViewNJ后面
    }

    private BindPlatesItemViewNJ.OnVerifiedClickListener mOnVerifiedClickListener;
    public void setOnVerifiedClickListener(BindPlatesItemViewNJ.OnVerifiedClickListener onVerifiedClickListener) {
        mOnVerifiedClickListener = onVerifiedClickListener;
        if (mBindPlatesItemViewNJ != null) {
            mBindPlatesItemViewNJ.setOnVerifiedClickListener(onVerifiedClickListener);
        }
    }
}
