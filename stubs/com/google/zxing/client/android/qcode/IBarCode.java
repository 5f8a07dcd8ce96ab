// Stand-in for the zxing Android client's IBarCode (com.google.zxing.client.android.qcode, not
// published): the scanning screen, as its decode handler sees it.
package com.google.zxing.client.android.qcode;

import android.graphics.Bitmap;
import android.os.Handler;

import com.google.zxing.Result;
import com.google.zxing.client.android.camera.CameraManager;

public interface IBarCode {
    CameraManager getCameraManager();

    Handler getHandler();

    void handleDecode(Result rawResult, Bitmap barcode, float scaleFactor);
}
