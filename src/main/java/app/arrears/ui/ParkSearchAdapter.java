/*
 * List adapter for car park search results that shows each park's name next to a navigation
 * button. The list is set through setParks, which refreshes the view. Rows reuse convertView with
 * a ViewHolder kept in the tag, and each bind gives the navigation button a new
 * NavigationClickListener for the park now at that position.
 */
package app.arrears.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.model.BaseParkModel;

import app.util2.StringUtils;

import java.util.List;

public class ParkSearchAdapter extends BaseAdapter {

    public List<BaseParkModel> parks;

    public Context context;

    public ParkSearchAdapter(Context context) {
        this.context = context;
    }

    /**
     * Static accessor that listeners such as NavigationClickListener use to reach the adapter's
     * context.
     */
    public static Context getContext(ParkSearchAdapter adapter) {
        return adapter.context;
    }

    @Override
    public int getCount() {
        // Before setParks is called, or after it is given null, the list shows no rows.
        return parks != null ? parks.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return parks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // Only a new row is inflated and has its views looked up; a recycled row gets its holder
        // back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_search_convenience, null);
            holder = new ViewHolder();

            holder.nameView = (TextView) convertView.findViewById(R.id.tvName);
            holder.navigationView = (TextView) convertView
                    .findViewById(R.id.tvNavigation);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        BaseParkModel model = (BaseParkModel) getItem(position);

        if (!StringUtils.isNullOrEmpty(model.getName())) {
            holder.nameView.setText(model.getName());
        } else {
            holder.nameView.setText("");
        }

        // Replaced on each bind because rows are recycled; a listener kept from an earlier bind
        // would navigate to the wrong park.
        holder.navigationView.setOnClickListener(new NavigationClickListener(this, model));

        return convertView;
    }

    public static class ViewHolder {
        public TextView nameView;
        public TextView navigationView;
    }

    /*-------------------------------------------------------------------------------------
     *  Set Methods
	  *---------------------------------------------------------------------------------*/

    /**
     * 设置停车场列表
     *
     * @param parks 停车场列表
     */
    public void setParks(List<BaseParkModel> parks) {
        this.parks = parks;
        notifyDataSetChanged();
    }
}
