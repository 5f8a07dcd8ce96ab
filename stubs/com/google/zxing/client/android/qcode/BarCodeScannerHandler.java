// Stand-in for the zxing Android client's BarCodeScannerHandler (com.google.zxing.client.android.qcode,
// not published): the scanning screen's handler. It asks the camera for frames; message 2 carries
// a decoded result to the screen, message 5 restarts the preview to scan again.
package com.google.zxing.client.android.qcode;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.Result;
import com.google.zxing.client.android.ViewfinderView;
import com.google.zxing.client.android.camera.CameraManager;

public class BarCodeScannerHandler extends Handler {
    private final IBarCode screen;
    private final CameraManager cameraManager;
    private boolean running = true;

    public BarCodeScannerHandler(IBarCode screen, CameraManager cameraManager, ViewfinderView viewfinderView) {
        super(Looper.getMainLooper());
        this.screen = screen;
        this.cameraManager = cameraManager;
        cameraManager.requestPreviewFrame(this);
    }

    @Override
    public void handleMessage(Message message) {
        if (!running) {
            return;
        }
        if (message.what == 2) {
            screen.handleDecode((Result) message.obj, null, 1f);
        } else if (message.what == 5) {
            cameraManager.requestPreviewFrame(this);
        }
    }

    public void quitSynchronously() {
        running = false;
        cameraManager.stopPreview();
        removeMessages(2);
        removeMessages(5);
    }
}
