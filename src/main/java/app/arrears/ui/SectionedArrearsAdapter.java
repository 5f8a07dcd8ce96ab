/*
 * Feeds a ListView with arrears grouped by car. Each Type adds one header row with the plate, its
 * order rows, and a footer row with the order count. Positions run flat across all sections;
 * getItem and getItemViewType walk the sections and subtract each section's size to find the
 * section and the offset inside it. getView picks a layout for each view type, reuses holders
 * stored in the view tag, and attaches new click listeners to every order row. The select listener
 * and the popup are exposed through static accessors for code that holds only an adapter
 * reference.
 */
package app.arrears.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.model.ArrearsModel;
import com.lanlatro.epark.pub.nanjing.model.Type;

import app.date.DateUtils;
import app.log.LogUtils;
import app.util.UrlBuilder;
import app.util2.StringUtils;
import app.grid.dialog.BottomPopup;

import java.util.List;

/**
 * Arrears list divided into one section per Type, with view type 0 for a section header, 1 for an
 * order row and 2 for a footer.
 */
public class SectionedArrearsAdapter extends BaseAdapter {

    /**
     * Created once in the constructor from the given context and used to inflate all three row
     * layouts.
     */
    public LayoutInflater inflater;
    public Context context;
    /**
     * Null until setTypes is called; getCount treats null as an empty list.
     */
    public List<Type> types;
    /**
     * Null until setListener is called; other code reads it through getListener.
     */
    public ArrearsSelectListener listener;
    /**
     * Written and read only through the static setPopup and getPopup. setPopup returns the popup
     * it stored, so a caller can store it and use it in one expression.
     */
    public BottomPopup popup;

    public SectionedArrearsAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * The static accessors let the click listener classes built in getView reach the adapter's
     * state when they hold only an adapter reference.
     */
    public static ArrearsSelectListener getListener(SectionedArrearsAdapter adapter) {
        return adapter.listener;
    }

    public static Context getContext(SectionedArrearsAdapter adapter) {
        return adapter.context;
    }

    public static BottomPopup setPopup(SectionedArrearsAdapter adapter, BottomPopup popup) {
        adapter.popup = popup;
        return adapter.popup;
    }

    public static BottomPopup getPopup(SectionedArrearsAdapter adapter) {
        return adapter.popup;
    }

    public void setListener(ArrearsSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Returning false lets isEnabled disable the header rows.
     */
    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        int viewType = getItemViewType(position);
        // Header rows cannot be selected or clicked; order rows and footers stay enabled.
        if (viewType == 0) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int getCount() {
        // The total row count is the sum of the section sizes, where a section's size includes its
        // header and footer rows.
        int count = 0;
        // Example: two sections with 2 and 1 orders have sizes 4 and 3, which gives 7 rows. A null
        // or empty list gives 0, so the list shows nothing.
        if (types != null) {
            for (Type type : types) {
                count += type.size();
            }
        }
        return count;
    }

    @Override
    public int getViewTypeCount() {
        // These are the three values getItemViewType returns, so the ListView keeps separate
        // recycle pools for headers, orders and footers.
        return 3;
    }

    /**
     * Position is translated to an offset within its section by subtracting the sizes of earlier
     * sections. For example, with sizes 4 and 3, position 5 is offset 1 in the second section. The
     * item type depends on the row: a String for a header, an ArrearsModel for an order and an
     * Integer for a footer.
     */
    @Override
    public Object getItem(int position) {
        // head is the flat position of the current section's first row, which is its header.
        int head = 0;
        // If types is null this loop throws; getCount instead returns 0 for a null list.
        for (Type type : types) {
            int size = type.size();
            int current = position - head;
            // head only moves past sections the position lies beyond, so current is never negative
            // here. type.getItem receives an offset from 0, the header, to size - 1, the footer.
            if (current < size) {
                LogUtils.log("getItem", "current===" + current);
                return type.getItem(current);
            }
            head += size;
        }
        // Null is returned only when position is past the last section.
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // Unlike in getItem, head grows only in the else branch, so a position that matches a
        // header or footer returns before head advances.
        int head = 0;
        for (Type type : types) {
            int size = type.size();
            LogUtils.log("getItemViewType", "size===" + size);
            // Example with sections of 4 and 3 rows: position 6 gives current 6 in the first
            // section, which is neither 0 nor 3, so head becomes 4. In the second section current
            // is 2, which equals its 1 order plus 1, so the row is a footer. Position 5 gives
            // current 1 there, passes both sections, and ends at the final return 1.
            int current = position - head;
            LogUtils.log("getItemViewType", "position===" + position);
            LogUtils.log("getItemViewType", "head===" + head);
            LogUtils.log("getItemViewType", "current===" + current);
            // Offset 0 is a header and offset getmList().size() + 1 is a footer. For example, a
            // section holding 2 orders has its header at 0, orders at 1 and 2, and footer at 3.
            if (current == 0) {
                return 0;
            } else if (current == type.getmList().size() + 1) {
                return 2;
            } else {
                // Any position that is not a header or footer in some section ends up returning 1,
                // an order row.
                head += size;
                LogUtils.log("getItemViewType", "head2===" + head);
            }
        }
        return 1;
    }

    @Override
    public long getItemId(int position) {
        // Ids are the flat positions, so a row's id changes whenever the sections before it change
        // size.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The reused convertView always matches this type because the list recycles views per view
        // type, and getViewTypeCount returns 3.
        int type = getItemViewType(position);
        ArrearsViewHolder holder;
        switch (type){
            case 0:
                // A new holder looks up the header's views once; later binds take the holder from
                // the tag instead of calling findViewById again.
                if (convertView == null) {
                    holder = new ArrearsViewHolder();
                    convertView = inflater.inflate(R.layout.item_arrears_header, parent, false);
                    holder.carNoView = (TextView) convertView.findViewById(R.id.tvCarNo);
                    holder.carTypeView = (TextView)convertView.findViewById(R.id.tvCarType);
                    convertView.setTag(holder);
                } else {
                    holder = (ArrearsViewHolder) convertView.getTag();
                }

                // A header's item is the car plate String.
                holder.carNoView.setText((String) getItem(position));
                break;

            case 1:
                if (convertView == null) {
                    holder = new ArrearsViewHolder();
                    // Inflating with the parent and false applies the layout's parameters for that
                    // parent without attaching the view, because the ListView adds the returned
                    // row itself.
                    convertView = inflater.inflate(R.layout.item_arrears, parent, false);
                    holder.parkNameView = (TextView) convertView.findViewById(R.id.tvParkName);
                    holder.carCostView = (TextView) convertView.findViewById(R.id.tvCarCost);
                    holder.intimeDateView = (TextView) convertView.findViewById(R.id.tvCarIntimeDate);
                    holder.intimeView = (TextView) convertView.findViewById(R.id.tvCarIntime);
                    holder.parkingTimeView = (TextView) convertView.findViewById(R.id.tvCarParkingTime);
                    holder.outtimeDateView = (TextView) convertView.findViewById(R.id.tvCarOuttimeDate);
                    holder.outtimeView = (TextView) convertView.findViewById(R.id.tvCarOuttime);
                    holder.feedbackView = (TextView) convertView.findViewById(R.id.tvFeedBack);
                    holder.detailButton = (Button)convertView.findViewById(R.id.btCarDetail);
                    holder.payButton = (Button) convertView.findViewById(R.id.btCarPay);
                    convertView.setTag(holder);
                } else {
                    holder = (ArrearsViewHolder) convertView.getTag();
                }

                // Fields are cleared to "" when empty, so a recycled row shows no data left over
                // from its previous order.
                final ArrearsModel model = (ArrearsModel) getItem(position);
                if (!StringUtils.isNullOrEmpty(model.getSecname())) {
                    holder.parkNameView.setText(model.getSecname());
                } else {
                    holder.parkNameView.setText("");
                }
                if (!StringUtils.isNullOrEmpty(model.getShouldpay() + "")) {
                    holder.carCostView.setText("￥" + model.getShouldpay());
                } else {
                    holder.carCostView.setText("");
                }
                if (!StringUtils.isNullOrEmpty(model.getIntime())) {
                    // The entry timestamp fills two views, the date in one and the time of day in
                    // the other, each formatted by DateUtils with its own pattern.
                    holder.intimeDateView.setText(DateUtils.timestampToDate(model.getIntime(), "yyyy-MM-dd"));
                } else {
                    holder.intimeDateView.setText("");
                }
                if (!StringUtils.isNullOrEmpty(model.getIntime())) {
                    holder.intimeView.setText(DateUtils.timestampToDate(model.getIntime(), "HH:mm:ss"));
                } else {
                    holder.intimeView.setText("");
                }
                if (!StringUtils.isNullOrEmpty(model.getDuration())) {
                    holder.parkingTimeView.setText(UrlBuilder.normalizeDuration(model.getDuration()));
                } else {
                    holder.parkingTimeView.setText("");
                }
                if (!StringUtils.isNullOrEmpty(model.getOuttime())) {
                    holder.outtimeDateView.setText(DateUtils.timestampToDate(model.getOuttime(), "yyyy-MM-dd"));
                } else {
                    holder.outtimeDateView.setText("");
                }
                if (!StringUtils.isNullOrEmpty(model.getOuttime())) {
                    holder.outtimeView.setText(DateUtils.timestampToDate(model.getOuttime(), "HH:mm:ss"));
                } else {
                    holder.outtimeView.setText("");
                }
                // New listeners are set on every bind so the buttons act on the order now shown in
                // this row.
                holder.payButton.setOnClickListener(new PayClickListener(this, model));

                holder.feedbackView.setOnClickListener(new FeedbackClickListener(this, model));

                holder.detailButton.setOnClickListener(new DetailClickListener(this, model));

                break;

            case 2:
                if (convertView == null) {
                    holder = new ArrearsViewHolder();
                    convertView = inflater.inflate(R.layout.item_arrears_bottom, parent, false);
                    holder.bottomLayout = (LinearLayout) convertView.findViewById(R.id.llBottom);
                    holder.totalCountView = (TextView) convertView.findViewById(R.id.tvTotalcount);
                    holder.selectIcon = (ImageView)convertView.findViewById(R.id.ivSelect);
                    convertView.setTag(holder);
                } else {
                    holder = (ArrearsViewHolder)convertView.getTag();
                }
                // Giving the footer a click listener makes it consume taps, so they never reach
                // the list's item click.
                holder.bottomLayout.setOnClickListener(new NoOpClickListener(this));

                // A footer's item is an Integer holding the section's order count.
                holder.totalCountView.setText("共" + (Integer) getItem(position) + "笔");
                holder.selectIcon.setBackground(context.getResources().getDrawable(R.drawable.ic_expand_more_black));
                break;
        }
        return convertView;
    }

    /*-------------------------------------------------------------------------------------
     *  Set Methods
	  *---------------------------------------------------------------------------------*/

    public void setTypes(List<Type> types) {
        // The list is kept by reference; call this again after changing it.
        this.types = types;
        // notifyDataSetChanged makes the list call getCount and getView again against the new
        // sections.
        notifyDataSetChanged();
    }


    /*-------------------------------------------------------------------------------------
     *  Listener
	  *---------------------------------------------------------------------------------*/

    public interface ArrearsSelectListener {
        /**
         * Receives one chosen order. The adapter only stores this listener and hands it out
         * through getListener; getView never calls it.
         */
        public void select(ArrearsModel model);
    }

    /*-------------------------------------------------------------------------------------
     *   ViewHolder
	  *---------------------------------------------------------------------------------*/

    private class ArrearsViewHolder {
        /**
         * One holder class serves all three row types. Each type fills only its own fields, and
         * the rest stay null.
         */
        public TextView carNoView;
        public TextView carTypeView;
        public TextView parkNameView;
        public TextView totalCountView;
        public TextView carCostView;
        public TextView intimeDateView;
        public TextView intimeView;
        public TextView parkingTimeView;
        public TextView outtimeDateView;
        public TextView outtimeView;
        public TextView feedbackView;
        public Button payButton;
        public Button detailButton;
        public LinearLayout bottomLayout;
        public ImageView selectIcon;
    }

}
