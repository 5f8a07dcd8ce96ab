/*
 * Shows a vehicle's unpaid parking fees in a RecyclerView card. loadPayment starts an in-park
 * payment query. Its FeeListParkDataCallback, and any FeeListParkFeeCallback that one starts, call
 * refreshFees, which passes five source lists to buildFeeList. buildFeeList merges them into one
 * list of BaseParkDataModel and gives it to the ParkFeeAdapter. The merged order is park data,
 * plain data, fly fee, jiu fee and third fee records, and each entry's type, 1 to 5, records which
 * source it came from.
 */
package app.home.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.model.BaseModel10;
import com.lanlatro.epark.pub.nanjing.model.BaseParkDataModel;
import com.lanlatro.epark.pub.nanjing.model.DataModel;
import com.lanlatro.epark.pub.nanjing.model.FlyFeeDataModel;
import com.lanlatro.epark.pub.nanjing.model.ParkDataModel;
import com.lanlatro.epark.pub.nanjing.model.ThirdFeeDataModel;

import app.arrears.ui.ParkFeeAdapter;
import app.recyclerview.holder.CardViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 待缴金额列表
 */
public class ParkFeeListViewHolder extends CardViewHolder {
    public RecyclerView recyclerView;
    public ParkFeeAdapter adapter;
    /**
     * The adapter is built over this list. buildFeeList fills the result list passed in by the
     * callbacks, not this one.
     */
    public ArrayList<BaseParkDataModel> parkFeeList = new ArrayList<>();
    /**
     * Read by the adapter, the layout manager and the payment request. It is assigned in the
     * constructor before initRecyclerView runs.
     */
    public Context context;

    public ParkFeeListViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        initRecyclerView();
    }

    /**
     * Called once from the constructor; the root view must contain recyclerView_park_fee, or the
     * calls on recyclerView below throw.
     */
    public final void initRecyclerView() {
        recyclerView=(RecyclerView) findView(R.id.recyclerView_park_fee);
        // The adapter is created over this list, so it must be empty before the adapter is
        // attached.
        parkFeeList.clear();
        adapter=new ParkFeeAdapter(context,parkFeeList);
        // Vertical and not reversed, so entries appear from top to bottom in merged order.
        LinearLayoutManager layoutManager=new LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        // Fixed size is declared, so item changes don't re-measure the RecyclerView itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    //获取用户待缴金额
    public void loadPayment(Object data,String carNumber) {
        // A null argument skips the request; data is checked only for null and not otherwise read.
        if (data==null){
            return;
        }
        // Each call builds a new model and callback, so a second call starts a second, independent
        // request for the plate.
        BaseModel10 model = new BaseModel10(new FeeListParkDataCallback(this,carNumber));
        model.getInParkPayment(context,carNumber);
    }

    //刷新金额
    public static void refreshFees(ParkFeeListViewHolder holder,List parkDataList, List dataList, List flyFeeList, List jiuFeeList, List thirdFeeList, ArrayList resultList) {
        // Static entry point that lets the callbacks rebuild this holder's list; it forwards all
        // six arguments unchanged.
        holder.buildFeeList(parkDataList,dataList,flyFeeList,jiuFeeList,thirdFeeList,resultList);
    }

    //组织数据
    public final void buildFeeList(List<ParkDataModel> parkDataList, List<DataModel> dataList, List<FlyFeeDataModel> flyFeeList, List<ThirdFeeDataModel> jiuFeeList, List<ThirdFeeDataModel> thirdFeeList, ArrayList<BaseParkDataModel> resultList) {
        // Cleared first because this runs once per response; without it each run would append
        // duplicates.
        resultList.clear();
        // Type 1 copies park data records almost field for field, keeping their own price, canton
        // and union-pay flag. A price that FeeListParkFeeCallback set on the model shows up here.
        if (parkDataList != null && parkDataList.size() > 0) {
            for (ParkDataModel parkDataModel : parkDataList) {
                // A new entry is built for every record, so the callbacks' model objects are never
                // placed in the result list themselves.
                BaseParkDataModel baseParkDataModel = new BaseParkDataModel();
                baseParkDataModel.setBerthCode(parkDataModel.getBerthCode());   //车位编码
                baseParkDataModel.setCanFreePay(parkDataModel.getCanFreePay());
                baseParkDataModel.setCantonId(parkDataModel.getCantonId());  //区域ID
                baseParkDataModel.setCarNumber(parkDataModel.getCarNumber());//车牌号码
                baseParkDataModel.setInTime(parkDataModel.getInTime());      //入场时间
                baseParkDataModel.setIsForward(parkDataModel.getIsForward());//是否预授权
                baseParkDataModel.setMemo(parkDataModel.getMemo());          //备注
                baseParkDataModel.setOrderCode(parkDataModel.getOrderCode());//订单编码
                baseParkDataModel.setOrderId(parkDataModel.getOrderId());    //订单Id
                baseParkDataModel.setParkTime(parkDataModel.getParkTime());  //停车时间
                baseParkDataModel.setParkTimeForWc(parkDataModel.getParkTimeForWc());
                // Park-data records carry no coupon, so the code is blank rather than null.
                baseParkDataModel.setCouponCode("");
                // The price is copied at the moment of this rebuild; a later price change on the
                // model is seen only after another rebuild.
                baseParkDataModel.setPayPrice(parkDataModel.getPayPrice());  //应付金额
                baseParkDataModel.setPayWay(parkDataModel.getPayWay());      //支付方式
                baseParkDataModel.setSecName(parkDataModel.getSecName());    //路段名称
                baseParkDataModel.setSectionName(parkDataModel.getSectionName());//停车场名称
                baseParkDataModel.setShowPrice(parkDataModel.getShowPrice());
                baseParkDataModel.setStrTel(parkDataModel.getStrTel());      //电话
                baseParkDataModel.setUseUnionPay(parkDataModel.getUseUnionPay());//是否使用银联云闪付
                baseParkDataModel.setVehicleType(parkDataModel.getVehicleType());//车辆类型
                baseParkDataModel.setVehicleInfo("");//车辆信息
                // Unlike the other four sources, this branch leaves the third park code,
                // companies, total amount and coupon amount unset, so they keep whatever a new
                // BaseParkDataModel holds.
                baseParkDataModel.setApplyWay(parkDataModel.getApplyWay());//停车缴费类型
                // Type 1 marks records from the park data list.
                baseParkDataModel.setType(1);//类型
                resultList.add(baseParkDataModel);
            }
        }

        // Type 2 takes the plate, start time, park code, order id, park time, total fee, pay way,
        // the two park names, phone and union-pay flag from each DataModel.
        if (dataList != null && dataList.size() > 0) {
            for (DataModel dataModel : dataList) {
                BaseParkDataModel baseParkDataModel = new BaseParkDataModel();
                baseParkDataModel.setBerthCode("");   //车位编码
                // For sources without a field, -1 fills integer fields and "" fills strings, so no
                // field is left unset.
                baseParkDataModel.setCanFreePay(-1);
                baseParkDataModel.setCantonId("");  //区域ID
                baseParkDataModel.setCarNumber(dataModel.getCarNum());//车牌号码
                baseParkDataModel.setInTime(dataModel.getStartTime());      //入场时间
                baseParkDataModel.setIsForward(-1);//是否预授权
                baseParkDataModel.setMemo("");          //备注
                // The park code fills the order code slot for this source.
                baseParkDataModel.setOrderCode(dataModel.getParkCode());//订单编码
                baseParkDataModel.setOrderId(dataModel.getOrderId());    //订单Id
                baseParkDataModel.setParkTime(dataModel.getParkTime());  //停车时间
                baseParkDataModel.setParkTimeForWc(-1);
                baseParkDataModel.setCouponCode("");
                // The total fee becomes the amount due.
                baseParkDataModel.setPayPrice(dataModel.getTotalFee());  //应付金额
                baseParkDataModel.setPayWay(dataModel.getPayWay());      //支付方式
                baseParkDataModel.setSecName(dataModel.getParkName());    //路段名称
                baseParkDataModel.setSectionName(dataModel.getParkNameAll());//停车场名称
                baseParkDataModel.setShowPrice("");
                baseParkDataModel.setStrTel(dataModel.getPhone());      //电话
                // The union-pay flag comes from the record itself here, unlike types 3 to 5, which
                // fix it.
                baseParkDataModel.setUseUnionPay(dataModel.getUseUnionPay());//是否使用银联云闪付
                baseParkDataModel.setVehicleType(-1);//车辆类型
                baseParkDataModel.setVehicleInfo("");//车辆信息
                baseParkDataModel.setApplyWay(-1);//停车缴费类型
                baseParkDataModel.setThirdParkCode("");
                baseParkDataModel.setThirdPartyCompanies("");
                baseParkDataModel.setTotalAmount(0);
                baseParkDataModel.setCouponAmt(0);
                // Type 2 marks records from the plain data list, priced by their total fee.
                baseParkDataModel.setType(2);//类型
                resultList.add(baseParkDataModel);
            }
        }

        // Type 3 builds fly fee entries with blank order code, section name and phone, since this
        // source supplies none of them.
        if (flyFeeList != null && flyFeeList.size() > 0) {
            for (FlyFeeDataModel flyFeeDataModel : flyFeeList) {
                BaseParkDataModel baseParkDataModel = new BaseParkDataModel();
                baseParkDataModel.setBerthCode("");   //车位编码
                baseParkDataModel.setCanFreePay(-1);
                // The park code is stored in the canton id field, as it is for types 4 and 5.
                baseParkDataModel.setCantonId(flyFeeDataModel.getParkCode());  //区域ID
                baseParkDataModel.setCarNumber(flyFeeDataModel.getCarId());//车牌号码
                baseParkDataModel.setInTime(flyFeeDataModel.getInTime());      //入场时间
                baseParkDataModel.setIsForward(-1);//是否预授权
                baseParkDataModel.setMemo("");          //备注
                baseParkDataModel.setOrderCode("");//订单编码
                // The serial number serves as the order id for types 3 to 5.
                baseParkDataModel.setOrderId(flyFeeDataModel.getSerialNo());    //订单Id
                baseParkDataModel.setParkTime(flyFeeDataModel.getParkTime());  //停车时间
                baseParkDataModel.setParkTimeForWc(-1);
                baseParkDataModel.setCouponCode("");
                // Fly fee records have no due amount here, so price and pay way are 0.
                baseParkDataModel.setPayPrice(0);  //应付金额
                baseParkDataModel.setPayWay(0);      //支付方式
                baseParkDataModel.setSecName(flyFeeDataModel.getParkName());    //路段名称
                baseParkDataModel.setSectionName("");//停车场名称
                baseParkDataModel.setShowPrice("");
                baseParkDataModel.setStrTel("");      //电话
                // Types 3 to 5 all set the union-pay flag to "2".
                baseParkDataModel.setUseUnionPay("2");//是否使用银联云闪付
                // The car type is copied from the record, whereas type 2 sets -1.
                baseParkDataModel.setVehicleType(flyFeeDataModel.getCarType());//车辆类型
                baseParkDataModel.setVehicleInfo("");//车辆信息
                baseParkDataModel.setApplyWay(-1);//停车缴费类型
                baseParkDataModel.setThirdParkCode("");
                baseParkDataModel.setThirdPartyCompanies("");
                baseParkDataModel.setTotalAmount(0);
                baseParkDataModel.setCouponAmt(0);
                baseParkDataModel.setType(3);//类型
                resultList.add(baseParkDataModel);
            }
        }

        // Type 4 takes the order number and due amount from each record's fee object, and the fee
        // description as the memo.
        if (jiuFeeList != null && jiuFeeList.size() > 0) {
            for (ThirdFeeDataModel jiuFeeDataModel : jiuFeeList) {
                BaseParkDataModel baseParkDataModel = new BaseParkDataModel();
                baseParkDataModel.setBerthCode("");   //车位编码
                baseParkDataModel.setCanFreePay(-1);
                baseParkDataModel.setCantonId(jiuFeeDataModel.getParkCode());  //区域ID
                baseParkDataModel.setCarNumber(jiuFeeDataModel.getCarId());//车牌号码
                baseParkDataModel.setInTime(jiuFeeDataModel.getInTime());      //入场时间
                baseParkDataModel.setIsForward(-1);//是否预授权
                // The fee description goes into the memo only for types 4 and 5; the other
                // non-park sources leave it blank.
                baseParkDataModel.setMemo(jiuFeeDataModel.getFeeDesc());          //备注
                // Assumes every jiu fee record has a fee object; a null fee throws here.
                baseParkDataModel.setOrderCode(jiuFeeDataModel.getFee().getOrderNo());//订单编码
                baseParkDataModel.setOrderId(jiuFeeDataModel.getSerialNo());    //订单Id
                baseParkDataModel.setParkTime(jiuFeeDataModel.getParkTime());  //停车时间
                baseParkDataModel.setParkTimeForWc(-1);
                // Here the due amount is passed as it is, while type 5 applies intValue first.
                baseParkDataModel.setPayPrice(jiuFeeDataModel.getFee().getDueAmount());  //应付金额
                baseParkDataModel.setCouponCode("");
                baseParkDataModel.setPayWay(0);      //支付方式
                baseParkDataModel.setSecName(jiuFeeDataModel.getParkName());    //路段名称
                baseParkDataModel.setSectionName("");//停车场名称
                baseParkDataModel.setShowPrice("");
                baseParkDataModel.setStrTel(jiuFeeDataModel.getPhone());      //电话
                baseParkDataModel.setUseUnionPay("2");//是否使用银联云闪付
                baseParkDataModel.setVehicleType(jiuFeeDataModel.getCarType());//车辆类型
                // Vehicle info is copied only for types 4 and 5; every other type sets it blank.
                baseParkDataModel.setVehicleInfo(jiuFeeDataModel.getVehicleInfo());//车辆信息
                baseParkDataModel.setApplyWay(-1);//停车缴费类型
                baseParkDataModel.setThirdParkCode("");
                baseParkDataModel.setThirdPartyCompanies("");
                baseParkDataModel.setTotalAmount(0);
                baseParkDataModel.setCouponAmt(0);
                baseParkDataModel.setType(4);//类型
                resultList.add(baseParkDataModel);
            }
        }

        // Type 5 fills the same fields as type 4, and also takes the coupon code, total amount and
        // coupon amount from the fee object, plus the third park code and companies.
        if (thirdFeeList != null && thirdFeeList.size() > 0) {
            for (ThirdFeeDataModel thirdFeeDataModel : thirdFeeList) {
                BaseParkDataModel baseParkDataModel = new BaseParkDataModel();
                baseParkDataModel.setBerthCode("");   //车位编码
                baseParkDataModel.setCanFreePay(-1);
                baseParkDataModel.setCantonId(thirdFeeDataModel.getParkCode());  //区域ID
                baseParkDataModel.setCarNumber(thirdFeeDataModel.getCarId());//车牌号码
                baseParkDataModel.setInTime(thirdFeeDataModel.getInTime());      //入场时间
                baseParkDataModel.setIsForward(-1);//是否预授权
                baseParkDataModel.setMemo(thirdFeeDataModel.getFeeDesc());          //备注
                baseParkDataModel.setOrderCode(thirdFeeDataModel.getFee().getOrderNo());//订单编码
                baseParkDataModel.setOrderId(thirdFeeDataModel.getSerialNo());    //订单Id
                baseParkDataModel.setParkTime(thirdFeeDataModel.getParkTime());  //停车时间
                baseParkDataModel.setParkTimeForWc(-1);
                // intValue truncates the due amount, for example 12.80 becomes 12, and the total
                // amount below likewise.
                baseParkDataModel.setPayPrice(thirdFeeDataModel.getFee().getDueAmount().intValue());  //应付金额
                // The only source whose coupon code comes from its data; every other type sets it
                // blank.
                baseParkDataModel.setCouponCode(thirdFeeDataModel.getFee().getCouponCode());
                baseParkDataModel.setPayWay(0);      //支付方式
                baseParkDataModel.setSecName(thirdFeeDataModel.getParkName());    //路段名称
                baseParkDataModel.setSectionName("");//停车场名称
                baseParkDataModel.setShowPrice("");
                baseParkDataModel.setStrTel(thirdFeeDataModel.getPhone());      //电话
                baseParkDataModel.setUseUnionPay("2");//是否使用银联云闪付
                baseParkDataModel.setVehicleType(thirdFeeDataModel.getCarType());//车辆类型
                baseParkDataModel.setVehicleInfo(thirdFeeDataModel.getVehicleInfo());//车辆信息
                baseParkDataModel.setApplyWay(-1);//停车缴费类型
                // The third park code and companies are copied only for this type; types 2 to 4
                // set them blank.
                baseParkDataModel.setThirdParkCode(thirdFeeDataModel.getThirdParkCode());
                baseParkDataModel.setThirdPartyCompanies(thirdFeeDataModel.getThirdPartyCompanies());
                baseParkDataModel.setTotalAmount(thirdFeeDataModel.getFee().getTotalAmount().intValue());
                baseParkDataModel.setCouponAmt(thirdFeeDataModel.getFee().getCouponAmt());
                // Type 5 marks third-party fee records, the only ones with a park code, companies
                // and coupon amount filled in.
                baseParkDataModel.setType(5);//类型
                resultList.add(baseParkDataModel);
            }
        }
        // An empty result also reaches the adapter, so a list that became empty is cleared from
        // view.
        if (resultList != null) {
            // The adapter gets the merged list in source order. For example, one park record and
            // two third fee records give three entries with types 1, 5, 5.
            adapter.setData(resultList);
        }

    }
}
