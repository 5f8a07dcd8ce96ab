package app.http.response;

import ui.ToastUtil;
import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.common.AppContext;

/**
 * Shows the api_timeout string as a toast through the app context; checkRequest posts it to the
 * main thread.
 */
public final class TimeoutToastRunnable implements Runnable {
    @Override
    public void run() {
        ToastUtil.logger.show(AppContext.getInstance(), R.string.api_timeout);
    }
}
