/*
 * Shows a list of month-card orders that is handed in when the fragment is made. newInstance puts
 * the list into the arguments, onAttach reads it back into models, and loadData gives
 * BaseRefreshFragment one page of it at a time through UrlBuilder.paginate. Each row is an
 * item_month_order card that bindViewHolder fills from an OrderModel and wires to OrderPayClick
 * and OrderDetailClick.
 */
package com.lanlatro.epark.pub.nanjing.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.model.OrderModel;

import app.ui.listener.OrderPayClick;
import app.ui.listener.OrderDetailClick;

import app.util.UrlBuilder;

import app.util2.StringUtils;

import app.date.DateUtils;

import app.recyclerview.holder.CardViewHolder;

import foundation.base.fragment.BaseRefreshFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyMonthCardOrderFragment extends BaseRefreshFragment<OrderModel> {
    /**
     * Stays null until onAttach finds arguments, so a fragment not made through newInstance keeps
     * it null.
     */
    public List<OrderModel> models;

    public static Fragment newInstance(List<OrderModel> models) {
        Fragment fragment = new MyMonthCardOrderFragment();
        Bundle bundle = new Bundle();
        // The cast requires the passed list itself to be Serializable, as ArrayList is; onAttach
        // must read it back under the same key "models".
        bundle.putSerializable("models", (Serializable) models);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public RecyclerView.ViewHolder createViewHolder(int i) {
        // The view type is ignored, so every row uses the same card layout.
        return new CardViewHolder(inflate2(R.layout.item_month_order));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            models = (List<OrderModel>) getArguments().getSerializable("models");
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void loadData() {
        // The page number passed is pageIndex + 1; for example, pageIndex 0 with pageSize 10 asks
        // paginate for page 1 of size 10.
        List<OrderModel> page = UrlBuilder.paginate(models, pageIndex + 1, pageSize);
        if (page != null && page.size() > 0) {
            setData(UrlBuilder.toArrayList(page));
        } else {
            // A null or empty page still reaches setData, as an empty list, so setData is called
            // on every load.
            ArrayList<OrderModel> empty = new ArrayList<>();
            empty.clear();
            setData(empty);
        }
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position, int vType, Object o) {
        OrderModel orderModel = (OrderModel) o;
        CardViewHolder cardViewHolder = (CardViewHolder) holder;
        ImageView ivParkName = (ImageView) cardViewHolder.getView(R.id.ivParkName);//停车场logo
        TextView tvParkName = (TextView) cardViewHolder.getView(R.id.tvParkName);//停车场名称
        TextView tvOrderType = (TextView) cardViewHolder.getView(R.id.tvOrderType);//订单类型       路内？   路外？
        TextView tvCarNo = (TextView) cardViewHolder.getView(R.id.tvCarNo);//车牌号
        TextView tvStayTime = (TextView) cardViewHolder.getView(R.id.tvStayTime);//停车时间
        TextView tvOrderTime = (TextView) cardViewHolder.getView(R.id.tvOrderTime);//订单时间
        TextView tvCost = (TextView) cardViewHolder.getView(R.id.tvCost);//费用
        ImageView ivFeedBack = (ImageView) cardViewHolder.getView(R.id.ivFeedBack);//开发票按钮
        Button btXiangQing = (Button) cardViewHolder.getView(R.id.btXiangQing);//订单详情按钮


        // Only parkType 1 is labeled 路内订单; 2 and any other number fall to 路外订单.
        if (!StringUtils.isNullOrEmpty("" + orderModel.getParkType())) {

            if (orderModel.getParkType() == 2) {
                tvOrderType.setText("路外订单");
            } else if (orderModel.getParkType() == 1) {
                tvOrderType.setText("路内订单");
            } else {
                tvOrderType.setText("路外订单");
            }
        } else {
            tvOrderType.setText("路外订单");
        }

        // Each text view is set on every bind, to "" when the field is null or empty. RecyclerView
        // reuses holders, so a skipped set would leave the previous order's text in the row.
        if (!StringUtils.isNullOrEmpty(orderModel.getParkName())) {
            tvParkName.setText(orderModel.getParkName());  //停车场名称
        } else {
            tvParkName.setText("");
        }

        if (!StringUtils.isNullOrEmpty(orderModel.getCarId())) {
            tvCarNo.setText(orderModel.getCarId());
        } else {
            tvCarNo.setText("");
        }

        if (!StringUtils.isNullOrEmpty(orderModel.getParkTime())) {
            tvStayTime.setText(orderModel.getParkTime());
        } else {
            tvStayTime.setText("");
        }
        if (!StringUtils.isNullOrEmpty(orderModel.getShouldPay())) {
            tvCost.setText(orderModel.getShouldPay());
        } else {
            tvCost.setText("");
        }

        if (!StringUtils.isNullOrEmpty(orderModel.getOrderTime())) {
            // The raw order time goes through DateUtils.normalizeDateTime before it is shown; the
            // other fields are shown as received.
            tvOrderTime.setText(DateUtils.normalizeDateTime(orderModel.getOrderTime()));
        } else {
            tvOrderTime.setText("");
        }

        // The listeners are replaced on each bind, so a reused row acts on the order it now shows
        // rather than the one it was first bound to.
        ivFeedBack.setOnClickListener(new OrderPayClick(this, orderModel));
        btXiangQing.setOnClickListener(new OrderDetailClick(this, orderModel));

    }
}
