/*
 * Lists park entries by name, each row with a navigation button. setDatas keeps the caller's list
 * and refreshes the view, and getView recycles rows through ViewHolder. On a button tap, a route
 * is started through AmapNavigationFunction from the location LocationFunction currently holds to
 * the entry's coordinates.
 */
package com.lanlatro.epark.pub.nanjing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.navi.model.NaviLatLng;
import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.map.AmapNavigationFunction;
import com.lanlatro.epark.pub.nanjing.map.LocationFunction;
import com.lanlatro.epark.pub.nanjing.model.BaseParkModel;

import app.util2.StringUtils;

import java.util.List;

public class ConvenienceAdapter extends BaseAdapter {
    private List<BaseParkModel> mList;
    private Context mContext;

    public ConvenienceAdapter(Context context) {
        mContext = context;
    }

    /**
     * The list is kept by reference, not copied; a null list gives an empty view.
     */
    public void setDatas(List<BaseParkModel> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Views are reused through the tag: a new row finds its two TextViews once and stores
        // them, and a recycled row reads them back.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_convenience, null);
            holder = new ViewHolder();
            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            holder.tvNavigation = (TextView) convertView.findViewById(R.id.tvNavigation);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final BaseParkModel model= (BaseParkModel) getItem(position);
        // An empty name is set as "" so a recycled row does not keep the previous name.
        if (!StringUtils.isEmpty(model.getName())){
            holder.tvName.setText(model.getName());
        } else {
            holder.tvName.setText("");
        }
        // The listener is replaced on each bind so a recycled row navigates to the model it shows
        // now, not the one it first displayed.
        holder.tvNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StringUtils.isEmpty(model.getLatitude() + "")
                        || StringUtils.isEmpty(model.getLongitude() + "")) {
                    return;
                } else {
                    // The start point is whatever location LocationFunction holds at tap time.
                    AMapLocation startPoint = LocationFunction.getInstance().getLocation();
                    NaviLatLng startNaviPoint = new NaviLatLng(startPoint.getLatitude(), startPoint.getLongitude());
                    String latitude = model.getLatitude();
                    // Coordinates arrive as strings, and all whitespace is removed before parsing,
                    // so " 32.05 " becomes "32.05" for Double.parseDouble.
                    latitude = latitude.replaceAll("\\s*", "");//去除latitude中的空格
                    String longitude = model.getLongitude();
                    longitude = longitude.replaceAll("\\s*", "");//去除longitude中的空格
                    NaviLatLng endNaviPoint = new NaviLatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
                    AmapNavigationFunction.getInstance().startNavigation(startNaviPoint, endNaviPoint, mContext);
                }
            }
        });
        return convertView;
    }

    public static class ViewHolder {
        TextView tvName;
        TextView tvNavigation;
    }
}
