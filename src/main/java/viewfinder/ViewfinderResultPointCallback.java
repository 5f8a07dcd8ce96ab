/*
 * Passes each possible result point that ZXing reports to the viewfinder view.
 */
package viewfinder;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.yzq.zxinglibrary.view.ViewfinderView;

/**
 * 处理与ResultPoints相关的工作
 *
 */
public final class ViewfinderResultPointCallback implements ResultPointCallback {

    public final ViewfinderView viewfinderView;

    /**
     * 构造一个Callback，将围绕扫描框对识别点进行描点
     */
    public ViewfinderResultPointCallback(ViewfinderView viewfinderView) {
        this.viewfinderView = viewfinderView;
    }

    @Override
    public void foundPossibleResultPoint(ResultPoint point) {
        // ZXing calls this on the thread that runs the decode, not necessarily the UI thread.
        viewfinderView.addPossibleResultPoint(point);
    }

}
