/*
 * Reports the result of an image decode: a ZXing Result or a failure.
 */
package decode;

import com.google.zxing.Result;

/**
 * 解码回调接口
 */
public interface DecodeCallback {

    void onDecodeSuccess(Result result);

    void onDecodeFailed();
}
