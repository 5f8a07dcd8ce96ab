/*
 * Handles the version-check reply on the home screen and starts an update when one applies. The
 * reply is ignored if the fragment is destroyed, if the reply is not permitted, or if the parsed
 * state is not 1. Both the server app code and the installed version code are turned into strings
 * and compared with CompareUtils.greater. A forced update always starts, while an optional one
 * starts only when updates are enabled in preferences.
 */
package app.ui.listener;

import com.lanlatro.epark.pub.nanjing.common.AppContext;
import com.lanlatro.epark.pub.nanjing.fragment.HomeFragment;
import com.lanlatro.epark.pub.nanjing.model.UserModel;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;

import app.util.CompareUtils;

import app.util2.JsonUtils;

import app.util2.AppUtils;

import app.callback.ResultCallback;

/**
 * 主页设置：
 */

public class HomeVersionCheckCallback implements ResultCallback<HttpResponse> {

    public final HomeFragment fragment;

    public HomeVersionCheckCallback(HomeFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void callback(HttpResponse response) {
        if (fragment.destroyed){
            return;
        }
        //检查更新
        if (HttpHelper.isRequestAllowed(response)){
            UserModel model = JsonUtils.fromJson(response.body,UserModel.class);
            if (model.getState() != 1){
                return;
            }
            // Both codes are compared as strings built from the numbers; the update path is taken
            // only when greater(serverCode, installedCode) returns true.
            boolean isRequiredToUpdate = CompareUtils.greater(model.getAppcode() + "",AppUtils.getVersionCode(fragment.getContext()) + "");
            if (isRequiredToUpdate){
                // Example: isforce 0 with updates disabled in preferences starts nothing, while
                // isforce 1 starts the update whatever the preference says.
                if (model.getIsforce() != 1 && AppContext.getInstance().getPrefs().isUpdateEnabled()){
                    fragment.startUpdate(model);
                } else if (model.getIsforce() == 1) {
                    fragment.startUpdate(model);
                }
            }
        }
    }
}
