// Stand-in for the zxing Android client's CameraManager (com.google.zxing.client.android.camera,
// not published). There is no camera here: the open camera "sees" the frames a test hands to
// showFrame (grey-scale bytes, one per pixel, row after row). Like the real one, it hands a frame
// to the handler that asked for one, once per request; the frame is decoded with zxing core and
// the decoded result sent as message 2 (what BarCodeScannerHandler passes on to the screen).
package com.google.zxing.client.android.camera;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;

public class CameraManager {
    private static CameraManager openCamera;

    private boolean open;
    private boolean torch;
    private Handler frameRequester;

    public CameraManager(Context context) {
    }

    /**
     * The holder is ignored and no camera is opened, unlike the zxing client's, which opens the
     * device camera and shows its preview on the holder.
     */
    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        open = true;
        openCamera = this;
    }

    public synchronized void closeDriver() {
        open = false;
        frameRequester = null;
        if (openCamera == this) {
            openCamera = null;
        }
    }

    public synchronized void setTorch(boolean on) {
        // Only records the flag and no light comes on, unlike the zxing client's, which sets the
        // camera's flash mode.
        torch = on;
    }

    public synchronized boolean isTorchOn() {
        return torch;
    }

    /** The next frame goes to this handler, once. */
    public synchronized void requestPreviewFrame(Handler handler) {
        frameRequester = open ? handler : null;
    }

    public synchronized void stopPreview() {
        frameRequester = null;
    }

    /**
     * Test hook: the open camera shows this frame. True when a handler was waiting for a frame and
     * the frame held a code it could read.
     */
    public static boolean showFrame(byte[] luminance, int width, int height) {
        CameraManager camera = openCamera;
        if (camera == null) {
            return false;
        }
        Handler requester;
        synchronized (camera) {
            requester = camera.frameRequester;
            camera.frameRequester = null;
        }
        if (requester == null) {
            return false;
        }
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(luminance, width, height, 0, 0, width, height, false);
            Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)));
            Message.obtain(requester, 2, result).sendToTarget();
            return true;
        } catch (NotFoundException e) {
            // nothing readable in view: the handler asks again
            requester.sendEmptyMessage(5);
            return false;
        }
    }
}
