/*
 * Runs ZXing decoding for the capture screen on its own looper thread. The constructor builds the
 * hints: bar-code formats only when the activity config enables them, main and extra formats
 * always, UTF-8 text, and the result point callback. run() prepares a Looper, creates a
 * DecodeHandler with those hints and opens the latch, so getHandler() blocks until the handler
 * exists; if the thread is never started, it blocks until interrupted.
 */
package decode;

import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ResultPointCallback;
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

public final class CaptureDecodeThread extends Thread {

    public final CaptureActivity activity;
    public final Hashtable<DecodeHintType, Object> hints;
    public final CountDownLatch handlerLatch;
    public Handler handler;//解码消息处理控制器
    public final Vector<BarcodeFormat> formats;

    public CaptureDecodeThread(CaptureActivity activity, ResultPointCallback resultPointCallback) {
        this.activity = activity;
        handlerLatch = new CountDownLatch(1);
        hints = new Hashtable<>();
        formats = new Vector<>();
        //按配置决定是否解码条形码
        if (activity.config.isDecodeBarCode()) {//添加条形码解码类型
            formats.addAll(BarcodeFormats.BAR_CODE_FORMATS);
        }
        formats.addAll(BarcodeFormats.MAIN_FORMATS);
        formats.addAll(BarcodeFormats.EXTRA_FORMATS);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, resultPointCallback);
    }

    /**
     * 获取handler的时候，线程可能尚未完全启动，因此处理程序变量不能立即可用。
     * 所以等待Looper准备好、Handler创建之后再返回。
     */
    public Handler getHandler() {
        try {
            // An interrupt ends the wait early, and handler may then still be null.
            handlerLatch.await();//等待Handler创建完成
        } catch (InterruptedException ie) {
            // continue
        }
        return handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        handler = new DecodeHandler(activity, hints);//解码的业务处理,hints是一个解码格式、字符设置相关的设置
        // This happens only after handler is assigned, so a caller released from await sees the
        // new handler.
        handlerLatch.countDown();//这里便是对getHandler()的内部引用的阻塞对象进行数量的改变，减去1
        Looper.loop();
    }

}
