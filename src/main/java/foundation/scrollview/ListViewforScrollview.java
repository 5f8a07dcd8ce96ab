/*
 * Only measuring is changed; the constructors pass straight to ListView.
 */
package foundation.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView for use inside a scroll view: it measures as tall as all its rows, so the outer view
 * does the scrolling.
 */
public class ListViewforScrollview extends ListView {

    public ListViewforScrollview(Context context) {
        super(context);
    }

    public ListViewforScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewforScrollview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can carry, since its top two
        // bits hold the mode. AT_MOST with that size lets the list grow tall enough to lay out a
        // view for every row.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
