// Stand-in for the yzq zxinglibrary's ViewfinderView (com.yzq.zxinglibrary.view, not served; the
// tree's viewfinder/ holds its listeners): the frame over the preview, with the moving scan line
// and the candidate points the decoder finds.
package com.yzq.zxinglibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws nothing here, neither frame nor scan line nor points, unlike the library's view.
 */
public class ViewfinderView extends View {
    private final List<ResultPoint> possibleResultPoints = new ArrayList<>();
    private int scanLineTop;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets where the scan line is drawn. */
    public static void setScanLineTop(ViewfinderView view, int scanLineTop) {
        view.scanLineTop = scanLineTop;
    }

    /** Adds a candidate point found while decoding. */
    public void addPossibleResultPoint(ResultPoint point) {
        synchronized (possibleResultPoints) {
            possibleResultPoints.add(point);
        }
    }
}
