// Stand-in for the yzq zxinglibrary's CameraManager (com.yzq.zxinglibrary.camera, not served; the
// tree's decode/ is this library's decoder). There is no camera here: it only turns a frame into
// a luminance source, taking the whole frame as the scan area.
package com.yzq.zxinglibrary.camera;

import com.google.zxing.PlanarYUVLuminanceSource;

public class CameraManager {

    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        return new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
    }
}
