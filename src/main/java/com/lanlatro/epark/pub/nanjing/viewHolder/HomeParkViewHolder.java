/*
 * Shows nearby parking lots as a swipeable banner on the home screen. setData reads the last
 * location from LocationFunction. The device coordinates go to the social park query only when
 * that location exists and its city contains a fixed city literal; otherwise fixed coordinates are
 * sent. All three branches attach the same callback. It parses SocialParkModel, binds each banner
 * page's five text views from the ParkModel at that position, and opens a detail web page with the
 * park's fields as query parameters on tap. lat and lng are shared fields, written only when a
 * location is present.
 */
package com.lanlatro.epark.pub.nanjing.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.api.ApiHelper;
import com.lanlatro.epark.pub.nanjing.api.BaseRestApi;
import com.lanlatro.epark.pub.nanjing.api.SeverUrl;
import com.lanlatro.epark.pub.nanjing.common.JumpActivityManager;
import com.lanlatro.epark.pub.nanjing.map.LocationFunction;
import com.lanlatro.epark.pub.nanjing.model.SocialParkModel;
import com.lanlatro.epark.pub.nanjing.model.ParkModel;
import app.util.CompareUtils;
import com.stx.xhb.xbanner.XBanner;

import app.callback.ResultCallback;
import foundation.log.LogUtil;
import app.util2.JsonUtils;
import app.util2.StringUtils;
import foundation.widget.recyclerView.viewholder.RecycleviewViewHolder;

import java.util.List;

public class HomeParkViewHolder extends RecycleviewViewHolder{
    private Context mContext;
    private XBanner banner;
    /**
     * Longitude of the last known fix, 0.0 until setData sees a location; only the in-city branch
     * sends it to the server.
     */
    private double lng;
    private double lat;
    private String TAG = "HomeParkViewHolder";
    public HomeParkViewHolder(View itemView,Context mContext) {
        super(itemView);
        this.mContext=mContext;
        initView();
    }
    private void initView(){
        // Only the banner is looked up here; its pages, page binder and click listener are set
        // later, once park data arrives.
        banner=findViewById(R.id.banner);


    }
    @Override
    public void setData(Object data) {
        // Null data skips the query entirely; beyond this check the data value is not used.
        if(data!=null){
            // A null location means no fix is available yet, and control goes to the last branch
            // with fixed coordinates.
            AMapLocation mapLocation = LocationFunction.getInstance().getLocation();
            if (mapLocation != null) {
                lat = mapLocation.getLatitude();
                lng = mapLocation.getLongitude();
                String city = mapLocation.getCity();
                // The city check that follows needs a non-empty city name containing the fixed
                // city literal; any other city falls to the branch that sends fixed coordinates.
                LogUtil.d(TAG, "lng：" + lng + "" + " lat:" + lat + " city:" + city);
                //这个方法调用判空
                if (!StringUtils.isEmpty(city) && city.contains("南京市")) {
                    // 获取停车场信息
                    SocialParkModel socialParkModel = new SocialParkModel(new ResultCallback<BaseRestApi>() {
                        @Override
                        public void callback(BaseRestApi api) {
                            // Only a response accepted by filterError is parsed; on failure the
                            // banner keeps any pages set by an earlier call.
                            if (ApiHelper.filterError(api)) {
                                SocialParkModel model = JsonUtils.fromJsonObject(api.responseData, SocialParkModel.class);
                                List<ParkModel> result = model.getResult();
                                // A null or empty result leaves the banner untouched, so no pages,
                                // binder or click listener are installed.
                                if(result!=null&&result.size()>0){
                                    // Each page is inflated from image_fresco, and result is the
                                    // page data; position indexes into this same list in the
                                    // binder and the click handler below.
                                    banner.setBannerData(R.layout.image_fresco,result);
                                    banner.loadImage(new XBanner.XBannerAdapter() {
                                        @Override
                                        public void loadBanner(XBanner banner, Object model, View view, int position) {
                                            // The five text views are looked up in each page view
                                            // every time a page is bound, so these ids must exist
                                            // in the page layout.
                                            TextView tvParkName = view.findViewById(R.id.tvParkName);
                                            TextView tvDistance = view.findViewById(R.id.tvDistance);
                                            TextView tvParkAddress = view.findViewById(R.id.tvParkAddress);
                                            TextView tvSeatTotal = view.findViewById(R.id.tvSeatTotal);
                                            TextView tvFreeSeatTotal = view.findViewById(R.id.tvFreeSeatTotal);
                                            // The park comes from the captured result list by
                                            // position; the binder's model argument is not read.
                                            ParkModel parkModel= result.get(position);
                                            if(!StringUtils.isEmpty(parkModel.getParkName())){

                                                tvParkName.setText(parkModel.getParkName());

                                            }else{

                                                // Missing values clear the text so a reused page
                                                // view does not keep another park's text.
                                                tvParkName.setText("");

                                            }
                                            if(!StringUtils.isEmpty(parkModel.getAddress())){
                                                tvParkAddress.setText(parkModel.getAddress());
                                            }else{

                                                tvParkAddress.setText("");
                                            }
                                            // Concatenating with "" turns the number into text,
                                            // e.g. a capacity of 120 gives "120".
                                            if(!StringUtils.isEmpty(parkModel.getCapacityNum()+"")){

                                                tvSeatTotal.setText(parkModel.getCapacityNum()+"");
                                            }else{
                                                tvSeatTotal.setText("");
                                            }
                                            if(!StringUtils.isEmpty(parkModel.getFreeNum()+"")){

                                                tvFreeSeatTotal.setText(parkModel.getFreeNum()+"");

                                            }else{
                                                tvFreeSeatTotal.setText("");
                                            }
                                            if(!StringUtils.isEmpty(parkModel.getDistance()+"")){

                                                // The distance string is parsed, multiplied by 0.001
                                                // and formatted to two decimals with "KM" appended:
                                                // "1534" gives 1.534 and then "1.53KM".
                                                tvDistance.setText(String.format("%.2f",CompareUtils.multiplyDouble(Double.parseDouble(parkModel.getDistance()),0.001))+"KM");

                                            }else{
                                                tvDistance.setText("");
                                            }

                                        }
                                    });
                                    banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(XBanner banner, Object model, View view, int position) {

                                            // Taps resolve the park the same way as binding, by
                                            // position in result.
                                            ParkModel parkModel= result.get(position);

                                            // Opens the web page screen with a fixed title literal
                                            // and an empty last argument. Each park field is
                                            // appended to TCCXQ_URL as "&name=value", e.g. a park
                                            // named A at address B adds
                                            // "&parkName=A&address=B&distance=..." and so on
                                            // through feedesc.
                                            JumpActivityManager.getInstance().jumpHtmlTagActivity(mContext,"详情", SeverUrl.TCCXQ_URL+"&parkName="+parkModel.getParkName()+"&address="+parkModel.getAddress()+"&distance="+parkModel.getDistance()+"&lng="+parkModel.getLng()+"&lat="+parkModel.getLat()+"&capacityNum="+parkModel.getCapacityNum()+"&freeNum="+parkModel.getFreeNum()+"&feedesc="+parkModel.getFeedesc(),"");

                                        }
                                    });
                                }

                            }
                        }
                    });
                    // Device coordinates are sent as strings rounded to six decimals, e.g.
                    // 120.1234567 becomes "120.123457".
                    socialParkModel.querySocialParkInfo(mContext, String.format("%.6f", lng), String.format("%.6f", lat));
                } else {
                    // 获取停车场信息
                    SocialParkModel socialParkModel = new SocialParkModel(new ResultCallback<BaseRestApi>() {
                        // Same parsing, binding and click handling as the in-city callback; this
                        // branch differs only in the coordinates it sends.
                        @Override
                        public void callback(BaseRestApi api) {
                            if (ApiHelper.filterError(api)) {
                                SocialParkModel model = JsonUtils.fromJsonObject(api.responseData, SocialParkModel.class);
                                List<ParkModel> result = model.getResult();

                                if(result!=null&&result.size()>0){
                                    // Pages are replaced only when the out-of-city query returns
                                    // parks.
                                    banner.setBannerData(R.layout.image_fresco,result);
                                    banner.loadImage(new XBanner.XBannerAdapter() {
                                        @Override
                                        public void loadBanner(XBanner banner, Object model, View view, int position) {
                                            TextView tvParkName = view.findViewById(R.id.tvParkName);
                                            TextView tvDistance = view.findViewById(R.id.tvDistance);
                                            TextView tvParkAddress = view.findViewById(R.id.tvParkAddress);
                                            TextView tvSeatTotal = view.findViewById(R.id.tvSeatTotal);
                                            TextView tvFreeSeatTotal = view.findViewById(R.id.tvFreeSeatTotal);
                                            ParkModel parkModel= result.get(position);
                                            if(!StringUtils.isEmpty(parkModel.getParkName())){

                                                tvParkName.setText(parkModel.getParkName());

                                            }else{

                                                tvParkName.setText("");

                                            }
                                            if(!StringUtils.isEmpty(parkModel.getAddress())){
                                                tvParkAddress.setText(parkModel.getAddress());
                                            }else{

                                                tvParkAddress.setText("");
                                            }
                                            if(!StringUtils.isEmpty(parkModel.getCapacityNum()+"")){

                                                tvSeatTotal.setText(parkModel.getCapacityNum()+"");
                                            }else{
                                                tvSeatTotal.setText("");
                                            }
                                            if(!StringUtils.isEmpty(parkModel.getFreeNum()+"")){

                                                tvFreeSeatTotal.setText(parkModel.getFreeNum()+"");

                                            }else{
                                                tvFreeSeatTotal.setText("");
                                            }
                                            if(!StringUtils.isEmpty(parkModel.getDistance()+"")){

                                                // Same distance conversion as above: metres as text,
                                                // scaled by 0.001 and shown with two decimals and
                                                // "KM".
                                                tvDistance.setText(String.format("%.2f",CompareUtils.multiplyDouble(Double.parseDouble(parkModel.getDistance()),0.001))+"KM");

                                            }else{
                                                tvDistance.setText("");
                                            }
                                        }
                                    });
                                    banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(XBanner banner, Object model, View view, int position) {

                                            ParkModel parkModel= result.get(position);

                                            // Detail URL built the same way as in the in-city
                                            // branch, from the park at the tapped position.
                                            JumpActivityManager.getInstance().jumpHtmlTagActivity(mContext,"详情", SeverUrl.TCCXQ_URL+"&parkName="+parkModel.getParkName()+"&address="+parkModel.getAddress()+"&distance="+parkModel.getDistance()+"&lng="+parkModel.getLng()+"&lat="+parkModel.getLat()+"&capacityNum="+parkModel.getCapacityNum()+"&freeNum="+parkModel.getFreeNum()+"&feedesc="+parkModel.getFeedesc(),"");

                                        }
                                    });
                                }

                            }
                        }
                    });
                    // City missing or not matching: fixed coordinates are sent, so results do not
                    // follow the device position, even though lat and lng were just updated from
                    // it.
                    socialParkModel.querySocialParkInfo(mContext, "118.796624", "32.059344");
                }
            } else {
                // 获取停车场信息
                SocialParkModel socialParkModel = new SocialParkModel(new ResultCallback<BaseRestApi>() {
                    // With no location at all, the same callback is attached once more.
                    @Override
                    public void callback(BaseRestApi api) {
                        if (ApiHelper.filterError(api)) {
                            SocialParkModel model = JsonUtils.fromJsonObject(api.responseData, SocialParkModel.class);
                            List<ParkModel> result = model.getResult();
                            // An empty result again leaves the banner showing whatever an earlier
                            // call set.
                            if(result!=null&&result.size()>0){
                                banner.setBannerData(R.layout.image_fresco,result);
                                banner.loadImage(new XBanner.XBannerAdapter() {
                                    @Override
                                    public void loadBanner(XBanner banner, Object model, View view, int position) {
                                        TextView tvParkName = view.findViewById(R.id.tvParkName);
                                        TextView tvDistance = view.findViewById(R.id.tvDistance);
                                        TextView tvParkAddress = view.findViewById(R.id.tvParkAddress);
                                        TextView tvSeatTotal = view.findViewById(R.id.tvSeatTotal);
                                        TextView tvFreeSeatTotal = view.findViewById(R.id.tvFreeSeatTotal);
                                        ParkModel parkModel= result.get(position);
                                        if(!StringUtils.isEmpty(parkModel.getParkName())){

                                            tvParkName.setText(parkModel.getParkName());

                                        }else{

                                            tvParkName.setText("");

                                        }
                                        if(!StringUtils.isEmpty(parkModel.getAddress())){
                                            tvParkAddress.setText(parkModel.getAddress());
                                        }else{

                                            tvParkAddress.setText("");
                                        }
                                        if(!StringUtils.isEmpty(parkModel.getCapacityNum()+"")){

                                            tvSeatTotal.setText(parkModel.getCapacityNum()+"");
                                        }else{
                                            tvSeatTotal.setText("");
                                        }
                                        if(!StringUtils.isEmpty(parkModel.getFreeNum()+"")){

                                            tvFreeSeatTotal.setText(parkModel.getFreeNum()+"");

                                        }else{
                                            tvFreeSeatTotal.setText("");
                                        }
                                        if(!StringUtils.isEmpty(parkModel.getDistance()+"")){

                                            // Distance text built as in the other branches; e.g.
                                            // "250" gives 0.25 and then "0.25KM".
                                            tvDistance.setText(String.format("%.2f",CompareUtils.multiplyDouble(Double.parseDouble(parkModel.getDistance()),0.001))+"KM");

                                        }else{
                                            tvDistance.setText("");
                                        }
                                    }
                                });
                                banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(XBanner banner, Object model, View view, int position) {

                                        ParkModel parkModel= result.get(position);

                                        JumpActivityManager.getInstance().jumpHtmlTagActivity(mContext,"详情", SeverUrl.TCCXQ_URL+"&parkName="+parkModel.getParkName()+"&address="+parkModel.getAddress()+"&distance="+parkModel.getDistance()+"&lng="+parkModel.getLng()+"&lat="+parkModel.getLat()+"&capacityNum="+parkModel.getCapacityNum()+"&freeNum="+parkModel.getFreeNum()+"&feedesc="+parkModel.getFeedesc(),"");

                                    }
                                });
                            }

                        }
                    }
                });
                // Sends the same fixed coordinates as the out-of-city branch; lat and lng keep
                // whatever values an earlier call set.
                socialParkModel.querySocialParkInfo(mContext, "118.796624", "32.059344");
            }

        }
    }
}
