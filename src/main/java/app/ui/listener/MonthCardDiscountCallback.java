/*
 * Sets the price labels of ParkMonthlyCardFragment from a discount query. With state 1 and a
 * positive discount, it shows the original price struck through and the discounted price as the
 * buy cost. Every other allowed case hides the struck-through label and shows the plain price. A
 * disallowed response leaves both labels untouched.
 */
package app.ui.listener;

import android.graphics.Paint;
import android.view.View;

import com.lanlatro.epark.pub.nanjing.fragment.ParkMonthlyCardFragment;
import com.lanlatro.epark.pub.nanjing.model.UserModel;

import app.callback.ResultCallback;
import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.util.CompareUtils;
import app.util2.JsonUtils;
import app.util2.StringUtils;

public class MonthCardDiscountCallback implements ResultCallback<HttpResponse> {
    public final ParkMonthlyCardFragment fragment;
    public final double price;
    public MonthCardDiscountCallback(ParkMonthlyCardFragment fragment, double price){
        this.fragment = fragment;
        this.price = price;
    }
    @Override
    public void callback(HttpResponse httpResponse) {
        if (HttpHelper.isRequestAllowed(httpResponse)) {
            UserModel model = JsonUtils.fromJson(httpResponse.body, UserModel.class);
            if (model.getState() == 1) {

                if (!StringUtils.isNullOrEmpty(model.getDiscount() + "'") && model.getDiscount() > 0) {
                        double discount = model.getDiscount();
                        // Concatenating a double keeps Java's default formatting, so a price of 30
                        // shows as ￥30.0.
                        fragment.discountCostText.setText("￥" + price);
                        fragment.discountCostText.setVisibility(View.VISIBLE);
                        // setFlags replaces all paint flags with strike-through alone, so any
                        // other flags the label's paint had are cleared.
                        fragment.discountCostText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

                        // The buy cost label shows the result of CompareUtils.multiplyDouble
                        // applied to the discount and the price, not the price itself.
                        double discountPrice = CompareUtils.multiplyDouble(discount,price);
                        fragment.buyCostText.setText("￥" + discountPrice);

                } else {
                    fragment.discountCostText.setVisibility(View.GONE);
                    fragment.buyCostText.setText("￥" + price);
                }
            } else {
                fragment.discountCostText.setVisibility(View.GONE);
                fragment.buyCostText.setText("￥" + price);
            }

        }
    }
}
