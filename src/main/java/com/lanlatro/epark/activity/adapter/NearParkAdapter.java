/*
 * Binds a list of nearby places, each shown with an icon, name, address with distance, and a count
 * with its label. Rows reuse views through a ViewHolder stored as the view tag. Each row's GPS
 * button starts navigation from the location saved in SettingPreferences to that place's
 * coordinates. Blocks keyed on city literals turn extra markers and count choices on or off.
 */
package com.lanlatro.epark.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.lanlatro.epark.R;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.mode.trinity.NearInfo;
import com.lanlatro.epark.util.MapUtil;

import java.util.List;

public class NearParkAdapter extends BaseAdapter {
    private Context mContext;
    private List<NearInfo> mNearInfoList;

    public NearParkAdapter(Context mContext, List<NearInfo> mNearInfoList) {
        this.mContext = mContext;
        this.mNearInfoList = mNearInfoList;
    }

    @Override
    public int getCount() {
        // A null list shows as empty, so getView is never asked for a row in that case.
        return (null == mNearInfoList) ? 0 : mNearInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return (null == mNearInfoList) ? null : mNearInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder lViewHolder;
        // The first bind inflates the row and caches the child lookups in the tag; recycled views
        // reuse them.
        if (null == convertView) {
            lViewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_near_park, null);
            lViewHolder.mIconIv = (ImageView) convertView.findViewById(R.id.iv_near_park_image);
            lViewHolder.mAddNameTv = (TextView) convertView.findViewById(R.id.tv_near_park_name);
            lViewHolder.mAddDetailTv = (TextView) convertView.findViewById(R.id.tv_near_park_address);
            lViewHolder.mEmptyCountTv = (TextView) convertView.findViewById(R.id.tv_near_park_empty);
            lViewHolder.mEmptyCountTvTips = (TextView) convertView.findViewById(R.id.tv_near_park_empty_state);

            convertView.setTag(lViewHolder);
        } else {
            lViewHolder = (ViewHolder) convertView.getTag();
        }

        final NearInfo nearInfo = mNearInfoList.get(position);
        lViewHolder.mAddNameTv.setText((null != nearInfo.getName()) ? nearInfo.getName() : "");
        String address = (null != nearInfo.getAddress()) ? nearInfo.getAddress() : "";
        String strDistance = nearInfo.getDistanceString();
        // Joins address and distance with four spaces, or shows the distance alone when there is
        // no address.
        lViewHolder.mAddDetailTv.setText(TextUtils.isEmpty(address) ? strDistance : (address + "    " + strDistance));

        // Sets the count label and icon from systype before the count text is filled in.
        onHandleForType(lViewHolder, nearInfo, position);
        lViewHolder.mEmptyCountTv.setText(nearInfo.getRest());
        // Build-time city checks: each city name is compared with the configured city
        if ("zhuzhou".equals("nanjing")){
            lViewHolder.mEmptyCountTv.setText(nearInfo.getTotal());
        }
        if ("jingdezhen".equals("nanjing")){
            // Both markers are set on every bind, because a recycled view would otherwise keep the
            // last row's visibility; mantype "1" shows one marker and "2" the other.
            if ("1".equals(nearInfo.mantype)){
                convertView.findViewById(R.id.ziyin).setVisibility(View.VISIBLE);
            } else {
                convertView.findViewById(R.id.ziyin).setVisibility(View.GONE);
            }
            if ("2".equals(nearInfo.mantype)){
                convertView.findViewById(R.id.daili).setVisibility(View.VISIBLE);
            } else {
                convertView.findViewById(R.id.daili).setVisibility(View.GONE);
            }
        }

        // Re-registered on each bind so the anonymous listener captures this row's final nearInfo,
        // not a recycled one.
        convertView.findViewById(R.id.layout_gps).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation needs an Activity; with any other context the tap does nothing.
                if (mContext instanceof Activity) {
                    String[] locInfo = SettingPreferences.getInstance().getLocInfo();
                    // Saved location index 0 is read as latitude and index 1 as longitude;
                    // Double.parseDouble throws on non-numeric text, and on a null string.
                    LatLng start = new LatLng(Double.parseDouble(locInfo[0]),
                            Double.parseDouble(locInfo[1]));
                    LatLng end =
                            new LatLng(Double.parseDouble(nearInfo.getLatitude()),
                                    Double.parseDouble(nearInfo.getLongitude()));
                    MapUtil.openNavigation(start, end, "从这里开始", "到这里结束", (Activity) mContext);
                }
            }
        });

        if ("jingzhou".equals("nanjing")||"yinan".equals("nanjing")) {
            // Shows the charging marker only when haschargesta equals "1".
            convertView.findViewById(R.id.hascharge).setVisibility("1".equals(nearInfo.haschargesta) ? View.VISIBLE : View.GONE);
        }

        return convertView;
    }

    /**
     * systype 1 and 2 both label the count as empty spaces but use different icons, and 3 labels
     * it as available charging piles; any other value sets nothing, so a recycled row keeps its
     * previous label and icon.
     */
    protected void onHandleForType(ViewHolder holder, NearInfo info, int position) {
        if (info.getSystype() == 2) {
            holder.mEmptyCountTvTips.setText("空位数：");
            holder.mIconIv.setImageResource(R.mipmap.nearby_list_tingchechang_ic);
            if ("zhuzhou".equals("nanjing")){
                holder.mEmptyCountTvTips.setText("总位数：");
            }
        } else if (info.getSystype() == 1) {
            holder.mEmptyCountTvTips.setText("空位数：");
            holder.mIconIv.setImageResource(R.mipmap.nearby_list_lubian_ic);
            if ("zhuzhou".equals("nanjing")){
                holder.mEmptyCountTvTips.setText("总位数：");
            }
        } else if (info.getSystype() == 3) {
            holder.mEmptyCountTvTips.setText("可用充电桩：");
            holder.mIconIv.setImageResource(R.mipmap.nearby_list_chongdianzhuang_ic);
            if ("zhuzhou".equals("nanjing")){
                holder.mEmptyCountTvTips.setText("总充电桩数：");
            }
        }
    }

    /**
     * Caches the row's child views so a recycled row skips findViewById.
     */
    public class ViewHolder {
        public ImageView mIconIv;
        public TextView mAddNameTv;
        public TextView mAddDetailTv;
        public TextView mEmptyCountTv;
        public TextView mEmptyCountTvTips;
    }
}
