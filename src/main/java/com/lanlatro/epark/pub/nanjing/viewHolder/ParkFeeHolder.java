/*
 * Shows a vehicle's outstanding parking charges as a vertical list inside one recycler-view row.
 * setData asks the server for the plate's in-park payment data through BaseModel10 and takes five
 * source lists from the first data bean. For park entries whose canton id is "320111" it makes a
 * second request through CarParkFeeModel to fill in the price. Every branch ends in ininData,
 * which rebuilds one shared list of BaseParkDataModel rows, each tagged with a type from 1 to 5 by
 * source, and hands it to the adapter. A per-call tag kept in mRequestTag makes callbacks from an
 * earlier setData call do nothing.
 */
package com.lanlatro.epark.pub.nanjing.viewHolder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.adapter.ParkFeeAdapter;
import com.lanlatro.epark.pub.nanjing.api.ApiHelper;
import com.lanlatro.epark.pub.nanjing.api.BaseRestApi;
import com.lanlatro.epark.pub.nanjing.model.BaseModel10;
import com.lanlatro.epark.pub.nanjing.model.ComplaintSubmitModel;
import com.lanlatro.epark.pub.nanjing.model.CarParkFeeModel;
import com.lanlatro.epark.pub.nanjing.model.BaseParkDataModel;
import com.lanlatro.epark.pub.nanjing.model.DataModel;
import com.lanlatro.epark.pub.nanjing.model.FlyFeeDataModel;
import com.lanlatro.epark.pub.nanjing.model.ParkDataModel;
import com.lanlatro.epark.pub.nanjing.model.ThirdFeeDataModel;

import app.callback.ResultCallback;
import app.util2.JsonUtils;
import foundation.widget.recyclerView.viewholder.RecycleviewViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ParkFeeHolder extends RecycleviewViewHolder {


    private RecyclerView recyclerView_park_fee;
    /**
     * The list the adapter is first built with; setData never adds to it, because ininData later
     * gives the adapter a list of its own.
     */
    private ArrayList<BaseParkDataModel> list=new ArrayList<>();
    private ParkFeeAdapter adapter;
    private Context mContext;
    /**
     * Identity token of the latest setData call; every callback compares the token it captured
     * with this one and returns when they differ.
     */
    private Object mRequestTag;


    /**
     * The context is stored before initView runs, because the adapter and the layout manager are
     * both built from it.
     */
    public ParkFeeHolder(View itemView,Context context) {
        super(itemView);

        mContext=context;
        initView();
    }

    private void initView() {

        recyclerView_park_fee= (RecyclerView) findViewById(R.id.recyclerView_park_fee);
        list.clear();
        adapter=new ParkFeeAdapter(mContext,list);
        LinearLayoutManager manager=new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,false);
        recyclerView_park_fee.setLayoutManager(manager);
        // Fixed size tells the RecyclerView that content changes from the adapter do not change
        // its own size, so it can skip re-measuring itself.
        recyclerView_park_fee.setHasFixedSize(true);
        recyclerView_park_fee.setAdapter(adapter);
    }


    /**
     * data is only checked for null; the rows themselves come from server lookups keyed by carnum.
     * The callbacks run later, possibly after this holder has been bound to another item.
     */
    public void setData(Object data,String carnum) {

        // A fresh object on each call, so the checks below compare by identity and any later call
        // replaces it.
        final Object requestTag = new Object();
        mRequestTag = requestTag;
        if (data!=null){
            //入场缴费
            new BaseModel10(new ResultCallback<BaseRestApi>() {
                @Override
                public void callback(BaseRestApi resp) {
                    // For example, setData for plate A and then for plate B before A's answer
                    // arrives: A's callback holds the first tag while mRequestTag holds the
                    // second, so it returns and A's rows never overwrite B's.
                    if (requestTag != mRequestTag) return;
                    // When filterError returns false nothing is rebuilt, and the adapter keeps
                    // whatever rows it last had.
                    if(ApiHelper.filterError(resp)) {
//                        json数据解析
                        BaseModel10 feeDataModel= JsonUtils.fromJsonObject(resp.responseData,BaseModel10.class);

                        // Only the first data bean is read; its attributes carry the five lists
                        // that ininData merges.
                        BaseModel10.DataBean data = feeDataModel.getData().get(0);
                        BaseModel10.DataBean.AttributesBean attributes = data.getAttributes();
                        List<ParkDataModel> parkDataModels=attributes.getParkData();
                        List<DataModel> dataModels=attributes.getData();
                        List<FlyFeeDataModel> flyFeeDataModels=attributes.getFlyFeeData();
                        List<ThirdFeeDataModel> jiuFeeDataModels=attributes.getJiuFeeData();
                        List<ThirdFeeDataModel> thirdFeeDataModels=attributes.getThirdFeeData();


                        // Shared by every rebuild in this call: each ininData run clears and
                        // refills it, so the most recent run decides what is shown.
                        final ArrayList<BaseParkDataModel>  baseParkDataModels=new ArrayList<>();
                        // With no park entries there is nothing to price, so the rows are built
                        // once straight away.
                        if (parkDataModels!=null&&parkDataModels.size()>0){
                            for (final ParkDataModel parkDatum : parkDataModels) {

                                // Only entries with canton id "320111" wait on a fee lookup; any
                                // other entry rebuilds the list at once with the price it came
                                // with. Example: three park entries where the first and third
                                // match. The second rebuilds immediately, then each lookup
                                // rebuilds again when it answers. After the last answer both
                                // prices are in the rows, because payPrice is written onto the
                                // ParkDataModel objects that ininData copies from.
                                if (parkDatum.getCantonId().equals("320111")){
                                    //查询该车辆的停车费用
                                    new CarParkFeeModel(new ResultCallback<BaseRestApi>() {
                                        @Override
                                        public void callback(BaseRestApi resp) {
                                            if (requestTag != mRequestTag) return;
                                            if (ApiHelper.filterError(resp)){

                                                // A missing code reads as 0 and so takes the non-200
                                                // branch below.
                                                int code = JsonUtils.optInt(resp.responseData, "code", 0);
                                                if (code == 200) {

                                                    CarParkFeeModel feeModel = JsonUtils.fromJsonObject(JsonUtils.optJSONObject(resp.responseData, "result",null), CarParkFeeModel.class);
                                                    List<CarParkFeeModel.ParkingFeeBean> parkingFee = feeModel.getParkingFee();
                                                    if (parkingFee!=null&&parkingFee.size()>0){

                                                        // Only the first parking-fee entry's total amount is
                                                        // used.
                                                        Double totalAmount =parkingFee.get(0).getFee().getTotalAmount();

                                                        // The price is written only when the entry's plate
                                                        // matches the looked-up plate; other entries keep
                                                        // the price the server first sent.
                                                        if (carnum.equals(parkDatum.getCarNumber())){
                                                            parkDatum.setPayPrice(totalAmount);
                                                        }

                                                        ininData(parkDataModels,dataModels,flyFeeDataModels,jiuFeeDataModels,thirdFeeDataModels,baseParkDataModels);
                                                    }else {
                                                        // An empty or null fee list is taken as no charge
                                                        // for the matching plate.
                                                        if (carnum.equals(parkDatum.getCarNumber())){
                                                            parkDatum.setPayPrice(0d);
                                                        }
                                                        ininData(parkDataModels,dataModels,flyFeeDataModels,jiuFeeDataModels,thirdFeeDataModels,baseParkDataModels);

                                                    }
                                                } else {
                                                    // A non-200 code also sets the matching plate's
                                                    // price to zero. errorModel is parsed but never read.
                                                    ComplaintSubmitModel errorModel = JsonUtils.fromJsonObject(resp.responseData, ComplaintSubmitModel.class);

                                                    if (carnum.equals(parkDatum.getCarNumber())){
                                                        parkDatum.setPayPrice(0d);
                                                    }
                                                    ininData(parkDataModels,dataModels,flyFeeDataModels,jiuFeeDataModels,thirdFeeDataModels,baseParkDataModels);
                                                }
                                            }else {
                                                // Even when the fee response fails the rows are
                                                // still rebuilt, so the other sources and the
                                                // unpriced entries still show.
                                                ininData(parkDataModels,dataModels,flyFeeDataModels,jiuFeeDataModels,thirdFeeDataModels,baseParkDataModels);
                                            }
                                        }
                                    }).carParkFee(carnum);
                                }else {
                                    ininData(parkDataModels,dataModels,flyFeeDataModels,jiuFeeDataModels,thirdFeeDataModels,baseParkDataModels);
                                }



                            }
                        }else {
                            ininData(parkDataModels,dataModels,flyFeeDataModels,jiuFeeDataModels,thirdFeeDataModels,baseParkDataModels);
                        }


                    }
                }
            }).getInParkPayment(mContext,carnum);

        }
    }

    /**
     * Merges the five source lists into one list in a fixed order: park data as type 1, data as 2,
     * flying fee as 3, jiu fee as 4 and third fee as 5. It can run any number of times for one
     * setData call, and each run yields the full list from the current state of the source
     * objects. Fields a source does not carry get "" for text and -1 for numbers.
     */
    private void ininData(List<ParkDataModel> parkDataModels, List<DataModel> dataModels, List<FlyFeeDataModel> flyFeeDataModels, List<ThirdFeeDataModel> jiuFeeDataModels, List<ThirdFeeDataModel> thirdFeeDataModels, ArrayList<BaseParkDataModel> baseParkDataModels) {
            // Without this clear, each repeated run for the same call would append a second copy
            // of every row.
            baseParkDataModels.clear();

            if (parkDataModels!=null&&parkDataModels.size()>0) {

                for (ParkDataModel parkDataModel : parkDataModels) {
                    BaseParkDataModel baseParkDataModel=new BaseParkDataModel();

                    baseParkDataModel.setBerthCode(parkDataModel.getBerthCode());
                    baseParkDataModel.setCanFreePay(parkDataModel.getCanFreePay());
                    baseParkDataModel.setCantonId(parkDataModel.getCantonId());
                    baseParkDataModel.setCarNumber(parkDataModel.getCarNumber());
                    baseParkDataModel.setInTime(parkDataModel.getInTime());
                    baseParkDataModel.setIsForward(parkDataModel.getIsForward());
                    baseParkDataModel.setMemo(parkDataModel.getMemo());
                    baseParkDataModel.setOrderCode(parkDataModel.getOrderCode());
                    baseParkDataModel.setOrderId(parkDataModel.getOrderId());
                    baseParkDataModel.setParkTime(parkDataModel.getParkTime());
                    baseParkDataModel.setParkTimeForWc(parkDataModel.getParkTimeForWc());

                    // Park-data rows never carry a coupon code or vehicle info.
                    baseParkDataModel.setCouponCode("");//优惠券编号
                    // Carries any price written onto the entry by the fee lookup in setData.
                    baseParkDataModel.setPayPrice(parkDataModel.getPayPrice());
                    baseParkDataModel.setPayWay(parkDataModel.getPayWay());
                    baseParkDataModel.setSecName(parkDataModel.getSecName());
                    baseParkDataModel.setSectionName(parkDataModel.getSectionName());
                    baseParkDataModel.setShowPrice(parkDataModel.getShowPrice());
                    baseParkDataModel.setStrTel(parkDataModel.getStrTel());
                    baseParkDataModel.setUseUnionPay(parkDataModel.getUseUnionPay());
                    baseParkDataModel.setVehicleType(parkDataModel.getVehicleType());
                    baseParkDataModel.setVehicleInfo("");//车辆信息
                    baseParkDataModel.setApplyWay(parkDataModel.getApplyWay());

                    // The type records which source list a row was built from.
                    baseParkDataModel.setType(1);
                    baseParkDataModels.add(baseParkDataModel);
                }
            }
            // Rows from this list take the total fee as pay price, the park code as order code,
            // and the park's short and full names as sec name and section name.
            if (dataModels!=null&&dataModels.size()>0) {
                for (DataModel dataModel : dataModels) {
                    BaseParkDataModel baseParkDataModel=new BaseParkDataModel();

                    baseParkDataModel.setBerthCode("");
                    baseParkDataModel.setCanFreePay(-1);
                    baseParkDataModel.setCantonId("");
                    baseParkDataModel.setCarNumber(dataModel.getCarNum());
                    baseParkDataModel.setInTime(dataModel.getStartTime());
                    baseParkDataModel.setIsForward(-1);
                    baseParkDataModel.setMemo("");
                    baseParkDataModel.setOrderCode(dataModel.getParkCode());
                    baseParkDataModel.setOrderId(dataModel.getOrderId());
                    baseParkDataModel.setParkTime(dataModel.getParkTime());
                    baseParkDataModel.setParkTimeForWc(-1);

                    baseParkDataModel.setCouponCode("");//优惠券编号
                    baseParkDataModel.setPayPrice(dataModel.getTotalFee());
                    baseParkDataModel.setPayWay(dataModel.getPayWay());
                    baseParkDataModel.setSecName(dataModel.getParkName());
                    baseParkDataModel.setSectionName(dataModel.getParkNameAll());
                    baseParkDataModel.setShowPrice("");
                    baseParkDataModel.setStrTel(dataModel.getPhone());
                    baseParkDataModel.setUseUnionPay(dataModel.getUseUnionPay());
                    baseParkDataModel.setVehicleType(-1);
                    baseParkDataModel.setVehicleInfo("");//车辆信息
                    baseParkDataModel.setApplyWay(-1);


                    // The third-party fields only get real values in type 5 rows; here they are
                    // empty strings and zero amounts.
                    baseParkDataModel.setThirdParkCode("");//第三方停车场代码
                    baseParkDataModel.setThirdPartyCompanies("");//第三方停车公司
                    baseParkDataModel.setTotalAmount(0d);//总费用
                    baseParkDataModel.setCouponAmt(0d);//优惠券金额

                    baseParkDataModel.setType(2);
                    baseParkDataModels.add(baseParkDataModel);
                }
            }
            // Flying-fee rows carry no price: pay price and pay way are 0, union pay is "2", and
            // the park code goes into the canton id field. The serial number is used as the order
            // id.
            if (flyFeeDataModels!=null&&flyFeeDataModels.size()>0) {

                for (FlyFeeDataModel flyFeeDataModel : flyFeeDataModels) {
                    BaseParkDataModel baseParkDataModel=new BaseParkDataModel();


                    baseParkDataModel.setBerthCode("");
                    baseParkDataModel.setCanFreePay(-1);
                    baseParkDataModel.setCantonId(flyFeeDataModel.getParkCode());
                    baseParkDataModel.setCarNumber(flyFeeDataModel.getCarId());
                    baseParkDataModel.setInTime(flyFeeDataModel.getInTime());
                    baseParkDataModel.setIsForward(-1);
                    baseParkDataModel.setMemo("");
                    baseParkDataModel.setOrderCode("");
                    baseParkDataModel.setOrderId(flyFeeDataModel.getSerialNo());
                    baseParkDataModel.setParkTime(flyFeeDataModel.getParkTime());
                    baseParkDataModel.setParkTimeForWc(-1);

                    baseParkDataModel.setCouponCode("");//优惠券编号
                    baseParkDataModel.setPayPrice(0d);
                    baseParkDataModel.setPayWay(0);
                    baseParkDataModel.setSecName(flyFeeDataModel.getParkName());
                    baseParkDataModel.setSectionName("");
                    baseParkDataModel.setShowPrice("");
                    baseParkDataModel.setStrTel("");
                    baseParkDataModel.setUseUnionPay("2");
                    baseParkDataModel.setVehicleType(flyFeeDataModel.getCarType());
                    baseParkDataModel.setVehicleInfo("");//车辆信息
                    baseParkDataModel.setApplyWay(-1);


                    baseParkDataModel.setThirdParkCode("");//第三方停车场代码
                    baseParkDataModel.setThirdPartyCompanies("");//第三方停车公司
                    baseParkDataModel.setTotalAmount(0d);//总费用
                    baseParkDataModel.setCouponAmt(0d);//优惠券金额

                    baseParkDataModel.setType(3);
                    baseParkDataModels.add(baseParkDataModel);
                }
            }
            // Uses the same ThirdFeeDataModel type as the third-fee list, but takes only due
            // amount, order number, fee description and vehicle info from it. getFee() is
            // dereferenced for every entry, so each must have a fee object.
            if (jiuFeeDataModels!=null&&jiuFeeDataModels.size()>0) {
                for (ThirdFeeDataModel jiuFeeDataModel : jiuFeeDataModels) {
                    BaseParkDataModel baseParkDataModel=new BaseParkDataModel();

                    baseParkDataModel.setBerthCode("");
                    baseParkDataModel.setCanFreePay(-1);
                    baseParkDataModel.setCantonId(jiuFeeDataModel.getParkCode());
                    baseParkDataModel.setCarNumber(jiuFeeDataModel.getCarId());
                    baseParkDataModel.setInTime(jiuFeeDataModel.getInTime());
                    baseParkDataModel.setIsForward(-1);
                    baseParkDataModel.setMemo(jiuFeeDataModel.getFeeDesc());
                    baseParkDataModel.setOrderCode(jiuFeeDataModel.getFee().getOrderNo());
                    baseParkDataModel.setOrderId(jiuFeeDataModel.getSerialNo());
                    baseParkDataModel.setParkTime(jiuFeeDataModel.getParkTime());
                    baseParkDataModel.setParkTimeForWc(-1);

                    baseParkDataModel.setCouponCode("");//优惠券编号
                    // The due amount is stored as it comes, unlike type 5 rows, which store only
                    // its integer part.
                    baseParkDataModel.setPayPrice(jiuFeeDataModel.getFee().getDueAmount());
                    baseParkDataModel.setPayWay( 0);
                    baseParkDataModel.setSecName(jiuFeeDataModel.getParkName());
                    baseParkDataModel.setSectionName("");
                    baseParkDataModel.setShowPrice("");
                    baseParkDataModel.setStrTel(jiuFeeDataModel.getPhone());
                    baseParkDataModel.setUseUnionPay("2");
                    baseParkDataModel.setVehicleType(jiuFeeDataModel.getCarType());
                    baseParkDataModel.setVehicleInfo(jiuFeeDataModel.getVehicleInfo());//车辆信息
                    baseParkDataModel.setApplyWay(-1);

                    baseParkDataModel.setThirdParkCode("");//第三方停车场代码
                    baseParkDataModel.setThirdPartyCompanies("");//第三方停车公司
                    baseParkDataModel.setTotalAmount(0d);//总费用
                    baseParkDataModel.setCouponAmt(0d);//优惠券金额

                    baseParkDataModel.setType(4);
                    baseParkDataModels.add(baseParkDataModel);
                }
            }

            // The only source that fills coupon code, third-party park code, third-party company
            // and total amount; like the jiu list, each entry needs a non-null fee object.
            if (thirdFeeDataModels!=null&&thirdFeeDataModels.size()>0) {
                for (ThirdFeeDataModel thirdFeeDataModel : thirdFeeDataModels) {
                    BaseParkDataModel baseParkDataModel=new BaseParkDataModel();


                    baseParkDataModel.setBerthCode("");
                    baseParkDataModel.setCanFreePay(-1);
                    baseParkDataModel.setCantonId(thirdFeeDataModel.getParkCode());
                    baseParkDataModel.setCarNumber(thirdFeeDataModel.getCarId());
                    baseParkDataModel.setInTime(thirdFeeDataModel.getInTime());
                    baseParkDataModel.setIsForward(-1);
                    baseParkDataModel.setMemo(thirdFeeDataModel.getFeeDesc());
                    baseParkDataModel.setOrderCode(thirdFeeDataModel.getFee().getOrderNo());
                    baseParkDataModel.setOrderId(thirdFeeDataModel.getSerialNo());
                    baseParkDataModel.setParkTime(thirdFeeDataModel.getParkTime());
                    baseParkDataModel.setParkTimeForWc(-1);

                    // The coupon code comes from the fee object, while the other sources set it
                    // empty.
                    baseParkDataModel.setCouponCode(thirdFeeDataModel.getFee().getCouponCode());//优惠券编号
                    // Due amount and total amount are whole numbers (Integer); coupon amount is
                    // stored as it comes.
                    baseParkDataModel.setPayPrice(thirdFeeDataModel.getFee().getDueAmount().intValue());
                    baseParkDataModel.setPayWay( 0);
                    baseParkDataModel.setSecName(thirdFeeDataModel.getParkName());
                    baseParkDataModel.setSectionName("");
                    baseParkDataModel.setShowPrice("");
                    baseParkDataModel.setStrTel(thirdFeeDataModel.getPhone());
                    baseParkDataModel.setUseUnionPay("2");
                    baseParkDataModel.setVehicleType(thirdFeeDataModel.getCarType());
                    baseParkDataModel.setVehicleInfo(thirdFeeDataModel.getVehicleInfo());//车辆信息
                    baseParkDataModel.setApplyWay(-1);

                    baseParkDataModel.setThirdParkCode(thirdFeeDataModel.getThirdParkCode());//第三方停车场代码
                    baseParkDataModel.setThirdPartyCompanies(thirdFeeDataModel.getThirdPartyCompanies());//第三方停车公司
                    baseParkDataModel.setTotalAmount(thirdFeeDataModel.getFee().getTotalAmount().intValue());//总费用

                    baseParkDataModel.setCouponAmt(thirdFeeDataModel.getFee().getCouponAmt());//优惠券金额

                    baseParkDataModel.setType(5);
                    baseParkDataModels.add(baseParkDataModel);
                }
            }

            // When every source is empty the adapter still gets the empty list, so rows from an
            // earlier fill are cleared.
            if (baseParkDataModels!=null){
                // For one setData call the same list object is passed on every rebuild, each time
                // with its full, newly built content.
                adapter.setDatas(baseParkDataModels);
            }
    }
}
