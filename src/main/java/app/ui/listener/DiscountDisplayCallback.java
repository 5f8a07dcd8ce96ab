/*
 * Handles the reply to a price query on the month card screen and writes the price into two of the
 * fragment's text views. The body is parsed into a UserModel. A state of 1 with a positive
 * discount shows the full amount struck through, along with the value multiplyDouble returns for
 * the discount and the amount. Other allowed replies hide the struck-through view and show the
 * full amount, and a rejected reply changes neither view.
 */
package app.ui.listener;

import android.graphics.Paint;
import android.view.View;

import com.lanlatro.epark.pub.nanjing.fragment.ParkMonthlyCardTempFragment;
import com.lanlatro.epark.pub.nanjing.model.UserModel;

import app.callback.ResultCallback;
import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.util.CompareUtils;
import app.util2.JsonUtils;
import app.util2.StringUtils;

public class DiscountDisplayCallback implements ResultCallback<HttpResponse> {

    public final ParkMonthlyCardTempFragment fragment;
    /**
     * Price that is shown in mTvBuyCost, or struck through in mTvDiscountCost when a discount
     * applies.
     */
    public final double amount;

    public DiscountDisplayCallback(ParkMonthlyCardTempFragment fragment, double amount) {
        this.fragment = fragment;
        this.amount = amount;
    }

    @Override
    public void callback(HttpResponse response) {
        if (HttpHelper.isRequestAllowed(response)) {
            UserModel model = JsonUtils.fromJson(response.body, UserModel.class);
            if (model.getState() == 1) {
                if (StringUtils.isNullOrEmpty(model.getDiscount() + "'")) {
                    fragment.mTvDiscountCost.setVisibility(View.GONE);
                    fragment.mTvBuyCost.setText("￥" + amount);
                } else {
                    // A discount of 0 or below counts as no discount, so the plain amount is
                    // shown, as in the other fallback branches.
                    if (model.getDiscount() > 0) {
                        double discount = model.getDiscount();
                        fragment.mTvDiscountCost.setText("￥" + amount);
                        fragment.mTvDiscountCost.setVisibility(View.VISIBLE);
                        // Crosses out the full amount so it reads as the old price next to the
                        // discounted one in mTvBuyCost.
                        fragment.mTvDiscountCost.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        // CompareUtils.multiplyDouble works out the discounted price from the discount
                        // and the amount.
                        double discountCost = CompareUtils.multiplyDouble(discount, amount);
                        fragment.mTvBuyCost.setText("￥" + discountCost);
                    } else {
                        fragment.mTvDiscountCost.setVisibility(View.GONE);
                        fragment.mTvBuyCost.setText("￥" + amount);
                    }
                }
            } else {
                fragment.mTvDiscountCost.setVisibility(View.GONE);
                fragment.mTvBuyCost.setText("￥" + amount);
            }
        }
    }
}
