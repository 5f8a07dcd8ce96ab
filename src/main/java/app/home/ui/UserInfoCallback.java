/*
 * Handles the user-info reply for a park-fee card. On state 1 it stores pjhm in EventCenter
 * together with the model's type and, when a URL is returned, opens that URL in CEBWebActivity. On
 * any other state it shows the server message, but replaces one token-error message with a prompt
 * to log in again.
 */
package app.home.ui;

import android.os.Bundle;

import com.lanlatro.epark.pub.nanjing.activity.CEBWebActivity;
import com.lanlatro.epark.pub.nanjing.model.BaseParkDataModel;
import com.lanlatro.epark.pub.nanjing.model.UserModel;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.util2.JsonUtils;
import app.util2.StringUtils;
import ui.ToastUtil;
import app.callback.ResultCallback;
import app.event.EventCenter;

import foundation.base.activity.BaseActivity;

/**
 * 获取用户信息
 */
public class UserInfoCallback  implements ResultCallback<HttpResponse> {

    public final ParkFeeViewHolder owner;
    public final BaseParkDataModel model;

    public UserInfoCallback(ParkFeeViewHolder owner, BaseParkDataModel model) {
        this.owner = owner;
        this.model = model;
    }

    @Override
    public void callback(HttpResponse response) {
        if (!HttpHelper.isRequestAllowed(response))
            return;
        UserModel userModel = JsonUtils.fromJsonObject(response.json, UserModel.class);
        //获取用户信息成功后保存pjhm，并且根据url跳转至web页面
        if (userModel.getState() == 1) {
            EventCenter.instance.put("pjhm", userModel.getPjhm(),model.getType());
            if (!StringUtils.isNullOrEmpty(userModel.getUrl())){
                // The owner's context is cast to BaseActivity to call readyGo, so the holder must
                // be built with an activity of that type.
                Bundle bundle = new Bundle();
                bundle.putString("url", userModel.getUrl());
                ((BaseActivity)ParkFeeViewHolder.getContext(owner)).readyGo(CEBWebActivity.class,bundle);
            }
        }else {
            // The match uses contains, so the login prompt replaces any message that includes that
            // token-error text.
            if (userModel.getMessage() != null && userModel.getMessage().contains("非法访问:令牌v信息错误")){
                ToastUtil.logger.show( "登录凭证已失效，请重新登录");
            }else{
                ToastUtil.logger.show( userModel.getMessage());
            }
        }
    }

}
