/*
 * Handles decode requests on the decode thread's looper. Message 1 carries a camera frame in obj,
 * with its width in arg1 and height in arg2. The frame is rotated, then cropped to a luminance
 * source by the activity's camera manager, and then decoded. The outcome goes to the activity's
 * handler as message 3 with the Result, or as message 2 on failure. Message 5 sets running to
 * false and quits the looper, and every later message is ignored.
 */
package decode;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.util.Map;

/**
 * 耗时的操作在DecodeHandler中进行
 * 1、初始化MultiFormatReader、
 * 2、接收到消息后，进行解析
 *
 */
public final class DecodeHandler extends Handler {

    public final CaptureActivity activity;
    public final MultiFormatReader reader;
    public boolean running = true;

    public DecodeHandler(CaptureActivity activity, Map<DecodeHintType, Object> hints) {
        //配置hints
        reader = new MultiFormatReader();//构造多条码解析器
        reader.setHints(hints);
        this.activity = activity;
    }


    @Override
    public void handleMessage(Message message) {
        if (!running) {//退出后不再处理消息
            return;
        }
        switch (message.what) {
            case 1: // 解码
                decodeYuv((byte[]) message.obj, message.arg1, message.arg2);
                break;

            case 5: // 退出
                running = false;
                Looper.myLooper().quit();
                break;


            default:
                break;
        }

    }

    /**
     * 进行解析二维码内容
     */
    public final void decodeYuv(byte[] dataSrc, int width, int height) {
        // 图像旋转90°
        byte[] data = new byte[dataSrc.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // This rotates the luminance plane 90° clockwise: source pixel (x, y) goes to row
                // x, column height-1-y. With width 4 and height 2, (0,0) lands at index 1 and
                // (3,1) at index 6. Only the first width*height bytes are written; the rest of the
                // copy stays zero.
                data[x * height + height - y - 1] = dataSrc[x + y * width];
            }
        }
        int tmp = width; // 交换宽高
        width = height;
        height = tmp;
        // 以上代码只是旋转了源图像的数据
        PlanarYUVLuminanceSource source = activity.getCameraManager().buildLuminanceSource(data, width, height);
        Result rawResult = null;
        if (source != null) {
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
            try {
                rawResult = reader.decodeWithState(bitmap);
            } catch (ReaderException re) {
                // continue
            } finally {
                // The reader is reset after every attempt, whether it decoded a result or threw.
                reader.reset();
            }
        }
        // If the activity has no handler, the outcome is silently dropped.
        Handler handler = activity.getHandler();
        if (rawResult != null) {
            //发送成功扫描二维码的消息
            if (handler != null) {
                Message message = Message.obtain(handler, 3, rawResult);
                message.sendToTarget();
            }
        } else {
            if (handler != null) {
                Message message = Message.obtain(handler, 2);
                message.sendToTarget();
            }
        }
    }

}
