package app.callback;

import com.lanlatro.epark.pub.nanjing.activity.MoveCarActivity;
import com.lzy.okgo.model.Progress;

import app.http.response.HttpHelper;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;

/**
 * Upload callback for move car; only onFinish acts, hiding the loading.
 */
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
        // The body and mapper are created but never used.
        String url = response.body();
        Gson mapper = new Gson();
    }

    @Override
    public void onError(Response<String> response) {

    }

    @Override
    public void onFinish() {
        // onFinish hides the loading whether the upload succeeded or failed.
        activity.hideLoading();
    }

    @Override
    public void onProgress(Progress progress) {

    }
}
