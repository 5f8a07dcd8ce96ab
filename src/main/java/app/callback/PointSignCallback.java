/*
 * Refreshes the points screen from a points and sign-in reply. On an accepted response it shows
 * the points balance, shows or hides the sign-in button by the sign-rule flag, and sets the button
 * label by the signed-today flag. Any other response resets the balance display to zero.
 */
package app.callback;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.activity.MyPointActivity;
import com.lanlatro.epark.pub.nanjing.model.BaseModel1;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.util2.JsonUtils;
import app.util2.StringUtils;
import app.callback.ResultCallback;

public class PointSignCallback implements ResultCallback<HttpResponse> {
    public final MyPointActivity activity;

    public PointSignCallback(MyPointActivity activity) {
        this.activity = activity;
    }
    @Override
    public void callback(HttpResponse response) {
        // A destroyed activity is skipped so its views are not touched.
        if (activity.isDestroy) return;

        if (HttpHelper.isRequestAllowed(response)){
            //成功
            BaseModel1 pointModel = JsonUtils.fromJson(response.body,BaseModel1.class);
            // getResult is used without a null check, so a reply body without a result throws
            // NullPointerException on the next access.
            BaseModel1.ResultBean resultBean = pointModel.getResult();
            //刷新积分
            if (!StringUtils.isNullOrEmpty(resultBean.getPointAcct()+"")){
                // The balance is turned into text by string concatenation, so a numeric balance
                // such as 120 shows as 120.
                MyPointActivity.getPointView(activity).setText(resultBean.getPointAcct()+"");
            }else {
                MyPointActivity.getPointView(activity).setText("0");
            }
            //刷新签到状态
            if (resultBean.isHavSingRule()){
                // The button is shown only when a sign rule exists; GONE also frees its layout
                // space.
                MyPointActivity.getSignInButton(activity).setVisibility(View.VISIBLE);
            }else{
                MyPointActivity.getSignInButton(activity).setVisibility(View.GONE);
            }
            //设置签到状态
            if (resultBean.isSign()){
                // The label is set whatever the visibility, so a hidden button still carries the
                // current sign-in state.
                MyPointActivity.getSignInButton(activity).setText("今日已签到");
            }else{
                MyPointActivity.getSignInButton(activity).setText("签到");
            }
        }else {
            //刷新积分
            MyPointActivity.getPointView(activity).setText("0");
        }
    }
}
