/*
 * Binds each nearby parking lot to an item_home_park row: name, free spaces, charger count, and an
 * address line with the distance added, plus a navigation button. Tapping that button starts
 * navigation from the stored current location to the lot's coordinates, but only when the
 * adapter's context is an Activity that is not finishing.
 */
package com.lanlatro.epark.trinity.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.baidu.mapapi.model.LatLng;
import com.lanlatro.epark.R;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.mode.trinity.NearInfo;
import com.lanlatro.epark.util.MapUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ParkLotListAdapter extends CommonAdapter<NearInfo> {

    public ParkLotListAdapter(Context context, List<NearInfo> datas) {
        super(context, datas);
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.item_home_park;
    }

    @Override
    protected void convert(final ViewHolder holder, final NearInfo nearInfo, int position) {
        String text = nearInfo.getName() != null ? nearInfo.getName() : "";
        holder.setText(R.id.tv_near_park_name, text);
        holder.setText(R.id.tv_near_park_empty, String.valueOf(nearInfo.getRest()));
        holder.setText(R.id.hascharge, "设充电桩"+nearInfo.chargeNumber+"个");

        // Address and distance share one line, separated by four spaces. With a null or empty
        // address only the distance is shown, so the line never starts with blank padding.
        text = nearInfo.getAddress() != null ? nearInfo.getAddress() : "";
        String distance = nearInfo.getDistanceString();
        if (!TextUtils.isEmpty(text)) {
            text += ("    " + distance);
        } else {
            text = distance;
        }
        holder.setText(R.id.tv_near_park_address, text);

        if ("jingzhou".equals("nanjing") || "yinan".equals("nanjing")){
            holder.setVisible(R.id.hascharge, "1".equals(nearInfo.haschargesta));
        }

        if ("jingdezhen".equals("nanjing")){
            holder.setVisible(R.id.ziyin, "1".equals(nearInfo.mantype));
            holder.setVisible(R.id.daili, "2".equals(nearInfo.mantype));
        }

        holder.setOnClickListener(R.id.layout_gps, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is logged as a Find_navigate event before navigating. A non-Activity
                // context, or an Activity that is finishing, makes the tap do nothing, because
                // navigation is launched from a live Activity.
                if(mContext instanceof Activity){
                    UMAnalyzer.onEvent(mContext, "Find_navigate");
                    Activity activity= (Activity) mContext;
                    if(!activity.isFinishing()){
                        SettingPreferences settingPreferences= SettingPreferences.getInstance();
                        String[] info=settingPreferences.getLocInfo();
                        // The saved location array is read with latitude at index 0 and longitude
                        // at index 1, both parsed from strings. The lot's own coordinates are also
                        // strings and are parsed the same way.
                        LatLng startPoint=new LatLng(Double.parseDouble(info[0]), Double.parseDouble(info[1]));
                        LatLng endPoint=new LatLng(Double.parseDouble(nearInfo.getLatitude()), Double.parseDouble(nearInfo.getLongitude()));
                        MapUtil.openNavigation(startPoint, endPoint, "从这里开始", "到这里结束", activity);
                    }
                }
            }
        });
    }

}
