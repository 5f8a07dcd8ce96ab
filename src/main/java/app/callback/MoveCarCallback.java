/*
 * Upload callback for MoveCarActivity whose only effect is hiding the loading view in onFinish;
 * start, progress, success and error do nothing here.
 */
package app.callback;

import com.lanlatro.epark.pub.nanjing.activity.MoveCarActivity;
import com.lzy.okgo.model.Progress;

import app.http.response.HttpHelper;
import com.lzy.okgo.model.Response;

public class MoveCarCallback implements HttpHelper.UploadCallback {

    public final MoveCarActivity activity;

    public MoveCarCallback(MoveCarActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(Response<String> response) {
    }

    @Override
    public void onError(Response<String> response) {

    }

    @Override
    public void onFinish() {
        // Loading is cleared here, not in onSuccess or onError.
        activity.hideLoading();
    }

    @Override
    public void onProgress(Progress progress) {

    }
}
