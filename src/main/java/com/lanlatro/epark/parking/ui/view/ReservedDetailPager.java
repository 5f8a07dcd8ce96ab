/*
 * Builds, once per instance, a page view that shows a reservation's plate and a countdown started
 * from its remaining time, and lets the owner stop that countdown. The listeners given to the
 * constructor are attached only when the view is first inflated, so changing the fields afterwards
 * does not affect a view that already exists.
 */
package com.lanlatro.epark.parking.ui.view;

import android.view.View;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.lanlatro.epark.ParkApplication;
import com.lanlatro.epark.R;
import com.lanlatro.epark.parking.entity.ResReservedDetailInfo;
import com.lanlatro.epark.util.AppFunctionUtil;

public class ReservedDetailPager {
    private View view;
    private TextView txCar;
    private CountdownView txCount;
    private ResReservedDetailInfo detailInfo;

    View.OnClickListener onClickListener;
    CountdownView.OnCountdownEndListener countdownEndListener;

    public ReservedDetailPager(
            ResReservedDetailInfo detailInfo,
            View.OnClickListener onClickListener, CountdownView.OnCountdownEndListener countdownEndListener) {
        super();
        this.countdownEndListener = countdownEndListener;
        this.detailInfo = detailInfo;
        this.onClickListener = onClickListener;
    }

    public View getView() {
        // Inflation and countdown start happen only on the first call. Later calls return the same
        // view without restarting the timer.
        if (view == null) {
            view = View.inflate(ParkApplication.getInstance(), R.layout.view_reserved_detail_pager, null);
            txCar = (TextView) view.findViewById(R.id.tv_car_plate);
            txCount = (CountdownView) view.findViewById(R.id.cv_reserved_count_pager);
            txCount.setOnCountdownEndListener(countdownEndListener);
            txCar.setText(AppFunctionUtil.getSpaceStr(detailInfo.carnumber).trim());

            // Stopping first means only one count runs, started fresh from resttime.
            txCount.stop();
            txCount.start(detailInfo.resttime);
            view.setOnClickListener(onClickListener);
        }
        initData();
        return view;
    }

    public void initData() {
        view.post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * Does nothing if getView has never been called, because txCount is set only during inflation.
     */
    public void stopCount() {
        if(txCount!=null)
        txCount.stop();
    }
}
