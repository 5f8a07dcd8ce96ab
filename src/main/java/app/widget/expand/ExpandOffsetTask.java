/*
 * Runnable that stores on ExpandableTextView the gap between the view's height and its inner text
 * view's height.
 */
package app.widget.expand;

import foundation.widget.ExpandableTextView.ExpandableTextView;

public class ExpandOffsetTask implements Runnable {

    public final ExpandableTextView view;

    public ExpandOffsetTask(ExpandableTextView object) {
        view = object;
    }

    @Override
    public void run() {
        // Heights are zero before layout, so this is meaningful once measured; for example, 300 −
        // 260 stores 40.
        ExpandableTextView.setMarginBetweenTxtAndBottom(view, view.getHeight() - view.mTextView.getHeight());
    }

}
