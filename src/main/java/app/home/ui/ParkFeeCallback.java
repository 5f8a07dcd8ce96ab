/*
 * Receives the fee query for one parking record and sets that record's payPrice. It then copies
 * the record's inTime and price onto each car in the parent's list with the same plate and
 * refreshes the plates on the holder. A code of 200 with a non-empty parkingFee list whose first
 * entry has a fee uses that entry's total amount; every other outcome, including a non-200 code,
 * sets the price to 0.0.
 */
package app.home.ui;

import com.lanlatro.epark.pub.nanjing.model.ComplaintSubmitModel;
import com.lanlatro.epark.pub.nanjing.model.CarParkFeeModel;
import com.lanlatro.epark.pub.nanjing.model.CarModel;
import com.lanlatro.epark.pub.nanjing.model.ParkDataModel;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.util2.JsonUtils;

import app.callback.ResultCallback;

import java.util.ArrayList;

import org.json.JSONObject;

public class ParkFeeCallback implements ResultCallback<HttpResponse> {
    public final ParkDataCallback parent;
    public final ParkDataModel parkData;

    public ParkFeeCallback(ParkDataCallback parent, ParkDataModel parkData) {
        this.parent = parent;
        this.parkData = parkData;
    }

    @Override
    public void callback(HttpResponse response) {
        if (!HttpHelper.isRequestAllowed(response)) return;

        //判断状态码
        ComplaintSubmitModel errorModel;
        // A reply without a code reads as 0 and takes the non-200 path.
        int code = JsonUtils.optInt(response.json, "code", 0);
        if (code == 200) {
            JSONObject resultObject = JsonUtils.optJSONObject(response.json, "result", null);
            CarParkFeeModel feeModel = JsonUtils.fromJsonObject(resultObject, CarParkFeeModel.class);//车辆信息实体
            if (feeModel.getParkingFee() != null && feeModel.getParkingFee().size() > 0) {
                //有停车记录
                if (feeModel.getParkingFee().get(0).getFee() != null) {
                    //有当前停车记录
                    Double payPrice = feeModel.getParkingFee().get(0).getFee().getTotalAmount();
                    // Only the first parkingFee entry counts; for example, a total of 12.5 there
                    // becomes both the record's payPrice and the matching car's payPrice.
                    parkData.setPayPrice(payPrice);
                } else {
                    parkData.setPayPrice(0.0);
                }
                for (CarModel carModel : (ArrayList<CarModel>) parent.carList) {
                    if (parkData.getCarNumber().equals(carModel.getCarnumber())) {
                        carModel.setInTime(parkData.getInTime());
                        carModel.setPayPrice(parkData.getPayPrice());
                    }
                }
            } else {
                parkData.setPayPrice(0.0);
                for (CarModel carModel : (ArrayList<CarModel>) parent.carList) {
                    if (parkData.getCarNumber().equals(carModel.getCarnumber())) {
                        carModel.setInTime(parkData.getInTime());
                        carModel.setPayPrice(parkData.getPayPrice());
                    }
                }
            }
        } else {
            errorModel = JsonUtils.fromJson(response.body, ComplaintSubmitModel.class);//车辆停车信息实体
            parkData.setPayPrice(0.0);
            for (CarModel carModel : (ArrayList<CarModel>) parent.carList) {
                if (parkData.getCarNumber().equals(carModel.getCarnumber())) {
                    carModel.setInTime(parkData.getInTime());
                    carModel.setPayPrice(parkData.getPayPrice());
                }
            }
        }
        // Runs after each fee reply, so when several records were queried the plates are redrawn
        // once per reply as the replies arrive.
        HomeMyCarViewHolder.setPlates(parent.parent.holder,  parent.carList);
    }
}
