package app.validation;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码按钮倒计时：计时中按钮不可点并显示“剩余Ns”，结束后恢复文字并回调
 */
public class CountDownHelper {

    /**
     * 倒计时结束回调
     */
    public interface CountDownCallback {
        void onFinish();
    }

    public final TextView button;
    public final String defaultText;
    public final String tickText;
    public CountDownCallback listener;
    public CountDownTimer timer;

    /**
     * @param max      倒计时总秒数
     * @param interval 间隔秒数
     */
    public CountDownHelper(TextView button, String defaultText, String tickText, long max, int interval) {
        this.button = button;
        this.defaultText = defaultText;
        this.tickText = tickText;
        // One extra interval, so the first tick shows the full count.
        timer = new CountDownTimer((max + interval) * 1000 - 10, interval * 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                button.setText(CountDownHelper.this.tickText + (millisUntilFinished / 1000 - 1) + "s");
            }

            @Override
            public void onFinish() {
                button.setEnabled(true);
                button.setText(CountDownHelper.this.defaultText);
                if (listener != null) {
                    listener.onFinish();
                }
            }
        };
    }

    public void setListener(CountDownCallback listener) {
        this.listener = listener;
    }

    public void setOnFinishListener(CountDownCallback listener) {
        this.listener = listener;
    }

    public void start() {
        button.setEnabled(false);
        timer.start();
    }

    public void startCountdown() {
        start();
    }
}
