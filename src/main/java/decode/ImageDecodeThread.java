/*
 * Decodes a barcode or QR code from an image file on a background thread and calls DecodeCallback
 * on that same thread. run() loads the file scaled down toward 400×400 and reads it with the
 * bar-code, main and extra format sets as hints. It then calls onDecodeSuccess with the result, or
 * onDecodeFailed for an empty path, a thrown exception or no result; without a callback it does
 * nothing. decodeSampledBitmap first reads only the bounds, then decodes with the power-of-two
 * sample size from calculateInSampleSize.
 */
package decode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Hashtable;
import java.util.Vector;

//识别二维码
public class ImageDecodeThread extends Thread {

    public String path;
    public DecodeCallback callback;

    public ImageDecodeThread(String path, DecodeCallback callback) {
        this.path = path;
        this.callback = callback;
    }

    @Override
    public void run() {
        super.run();
        // Returns without calling the callback when there is none; an empty path is reported as failed.
        if (callback == null) {
            return;
        }
        if (TextUtils.isEmpty(path)) {
            callback.onDecodeFailed();
            return;
        }
        Bitmap bitmap = decodeSampledBitmap(path, 400, 400);
        Result result = null;
        MultiFormatReader reader = new MultiFormatReader();
        Hashtable<DecodeHintType, Object> hints = new Hashtable<DecodeHintType, Object>(2);
        Vector<BarcodeFormat> decodeFormats = new Vector<>();
        if (decodeFormats.isEmpty()) {//未指定格式时使用默认解码格式
            decodeFormats = new Vector<>();
            decodeFormats.addAll(BarcodeFormats.BAR_CODE_FORMATS);
            decodeFormats.addAll(BarcodeFormats.MAIN_FORMATS);
            decodeFormats.addAll(BarcodeFormats.EXTRA_FORMATS);
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        reader.setHints(hints);
        try {
            // If the file cannot be decoded, the bitmap is null and this throws; the catch below
            // absorbs it, so the call ends as onDecodeFailed.
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(new BitmapLuminanceSource(bitmap))));
            Log.i("解析结果", result.getText());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (result != null) {
            callback.onDecodeSuccess(result);
        } else {
            callback.onDecodeFailed();
        }
    }


    //图片压缩


    public static Bitmap decodeSampledBitmap(String filePath, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This is a bounds-only pass: it fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);

        //计算inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * 计算图片压缩率
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int sampleSize = 1;

        int width = options.outWidth;
        int height = options.outHeight;
        while (true) {
            // The sample size doubles while halving both sides still leaves each at or above the
            // requested size. For 1600×1200 with 400×400, it stops at 2 because a further halving
            // gives height 300.
            if (width >> 1 < reqWidth) {
                break;
            }

            if (height >> 1 < reqHeight) {
                break;
            }

            width >>= 1;
            height >>= 1;
            sampleSize <<= 1;
        }
        return sampleSize;
    }
}
