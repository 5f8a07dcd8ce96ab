/*
 * Handles the reply to an arrears query for an ArrearsListViewHolder. When
 * HttpHelper.isRequestAllowed accepts the response, the body is parsed as BaseModel10 and the
 * arrears list comes from the attributes of its first data entry. A non-empty list fills the
 * holder's adapter and shows the total banner; otherwise the banner is hidden.
 */
package app.home.ui;

import android.view.View;

import app.callback.ResultCallback;
import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.util2.JsonUtils;

import com.lanlatro.epark.pub.nanjing.model.BaseModel10;

import java.util.List;

/**
 * Description:待缴费用的回调
 */

public class ArrearsCallback implements ResultCallback<HttpResponse> {
    public final ArrearsListViewHolder holder;

    public ArrearsCallback(ArrearsListViewHolder holder){
        this.holder = holder;
    }

    @Override
    public void callback(HttpResponse response) {
        // A rejected response changes nothing, so the banner keeps whatever state an earlier call
        // left.
        if(HttpHelper.isRequestAllowed(response)){
            BaseModel10.DataBean.AttributesBean bean = JsonUtils.fromJson(response.body, BaseModel10.class)
                    .getData().get(0).getAttributes();
            if (bean.getArrears() != null) {
                List arrearsTotal = bean.getArrears();
                if (arrearsTotal != null && arrearsTotal.size() > 0) {
                    ArrearsListViewHolder.getAdapter(holder).setData(arrearsTotal);
                    ArrearsListViewHolder.getArrearsTotalLayout(holder).setVisibility(View.VISIBLE);
                    // The count is the list size, so two records read 共2笔.
                    ArrearsListViewHolder.getArrearsTotalText(holder).setText("您还有历史待缴记录（共" + arrearsTotal.size() + "笔）");
                } else {
                    ArrearsListViewHolder.getArrearsTotalLayout(holder).setVisibility(View.GONE);
                }
            } else {
                ArrearsListViewHolder.getArrearsTotalLayout(holder).setVisibility(View.GONE);
            }
        }
    }
}
