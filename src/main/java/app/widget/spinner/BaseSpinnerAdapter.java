/*
 * A spinner adapter that builds each row from a recycled layout and shows the item's toString
 * text, passed through a SpannableFactory, in a fixed text colour. Subclasses supply the items and
 * count, and can use hiddenPosition to leave one item out of the list.
 */
package app.widget.spinner;

import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanlatro.epark.pub.nanjing.R;
import app.res.ViewIds;

public abstract class BaseSpinnerAdapter<T> extends BaseAdapter {

    public final SpannableFactory textFactory;
    /**
     * Starts at 0 and is read by subclasses that skip one item.
     */
    public int hiddenPosition;
    public int textColor;
    public int backgroundRes;

    public BaseSpinnerAdapter(Context context,
                              int textColor,
                              int backgroundRes,
                              SpannableFactory textFactory) {

        this.textFactory = textFactory;
        this.backgroundRes = backgroundRes;
        this.textColor = textColor;
    }

    /**
     * Returns an item by its position in the full data, with no hidden item skipped, unlike
     * getItem.
     */
    public abstract T getRawItem(int position);

    @Override
    public abstract T getItem(int position);

    @Override
    public abstract int getCount();

    @Override
    public long getItemId(int position) {
        // The id is just the row position.
        return position;
    }

    public void setHiddenPosition(int hiddenPosition) {
        this.hiddenPosition = hiddenPosition;
    }

    @Override
    public View getView(int i, View itemView, ViewGroup viewGroup) {
        Context context = viewGroup.getContext();
        SpinnerViewHolder viewHolder;
        // A new row is inflated only when none is recycled, and its holder is kept in the tag so
        // that reuse skips findViewById.
        if (itemView == null) {
            itemView = View.inflate(context, R.layout.spinner_list_item, null);
            TextView textView = (TextView) itemView.findViewById(ViewIds.text_view_spinner);
            // View.setBackground only exists from API 16, so on older versions the row keeps the
            // layout's own background.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                textView.setBackground(ContextCompat.getDrawable(context, backgroundRes));
            }
            viewHolder = new SpinnerViewHolder(textView);
            itemView.setTag(viewHolder);
        } else {
            viewHolder = (SpinnerViewHolder) itemView.getTag();
        }
        // Text and colour are set again on every call, because a recycled row still shows its
        // previous item.
        viewHolder.textView.setText(textFactory.createSpannable(getItem(i).toString()));
        viewHolder.textView.setTextColor(textColor);
        return itemView;
    }

    /**
     * Caches the row's TextView.
     */
    static class SpinnerViewHolder {
        public TextView textView;

        public SpinnerViewHolder(TextView textView) {
            this.textView = textView;
        }
    }
}
