/*
 * Holds the picture list for a NineGridView and opens the preview: on a click it writes every
 * cell's window position and size into the ImageInfo objects it is given, then sends the whole
 * list and the clicked index in an Intent.
 */
package foundation.widget.nigegrid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import foundation.widget.nigegrid.preview.ImagePreviewActivity;

import java.io.Serializable;
import java.util.List;

/**
 * The pictures of a NineGridView; a click on a cell opens them all in ImagePreviewActivity at
 * the clicked one.
 */
public class NineGridViewAdapter {
    public List<ImageInfo> imageInfo;

    public NineGridViewAdapter(List<ImageInfo> imageInfo) {
        this.imageInfo = imageInfo;
    }

    public List<ImageInfo> getImageInfo() {
        return imageInfo;
    }

    public void onImageItemClick(Context context, NineGridView nineGridView, int index, List<ImageInfo> imageInfo) {
        // Records where each cell is in the window; pictures beyond the shown cells use the last cell.
        for (int i = 0; i < imageInfo.size(); i++) {
            View cell = nineGridView.getChildAt(Math.min(i, nineGridView.getChildCount() - 1));
            ImageInfo info = imageInfo.get(i);
            int[] points = new int[2];
            cell.getLocationInWindow(points);
            info.imageViewWidth = cell.getWidth();
            info.imageViewHeight = cell.getHeight();
            info.imageViewX = points[0];
            info.imageViewY = points[1];
        }
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        // The cast needs the list's runtime class to implement Serializable; otherwise it throws
        // ClassCastException.
        intent.putExtra(ImagePreviewActivity.IMAGE_INFO, (Serializable) imageInfo);
        intent.putExtra(ImagePreviewActivity.CURRENT_ITEM, index);
        context.startActivity(intent);
        // Turns off the window transition so only the preview's own animation plays; with a
        // non-Activity context the default transition stays.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(0, 0);
        }
    }
}
