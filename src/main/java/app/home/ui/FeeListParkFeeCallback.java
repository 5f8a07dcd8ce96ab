/*
 * Finishes the live fee query for a single park record. It reads the fee response, writes a price
 * onto that record's ParkDataModel when the plates match, and rebuilds the full list from the
 * lists it was given. The model is the same object held in parkDataList, so setting its price
 * changes what buildFeeList copies into the next result.
 */
package app.home.ui;

import com.lanlatro.epark.pub.nanjing.model.ComplaintSubmitModel;
import com.lanlatro.epark.pub.nanjing.model.CarParkFeeModel;
import com.lanlatro.epark.pub.nanjing.model.ParkDataModel;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.util2.JsonUtils;
import app.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Handles the fee query for one park record and always finishes by rebuilding the whole fee list,
 * whatever the response.
 */
public class FeeListParkFeeCallback implements ResultCallback<HttpResponse> {
    /**
     * Shared with the parent callback and with any other fee callbacks; these lists are held here
     * only to pass back into refreshFees.
     */
    public final List parkDataList;
    public final ArrayList resultList;
    public final List dataList;
    public final List flyFeeList;
    public final List jiuFeeList;
    public final List thirdFeeList;
    /**
     * Gives access to the queried plate and to the holder that the rebuild targets.
     */
    public final FeeListParkDataCallback parent;
    /**
     * The park record whose price this response sets; it is an element of parkDataList.
     */
    public final ParkDataModel model;

    public FeeListParkFeeCallback(FeeListParkDataCallback parent, ParkDataModel model, List parkDataList, List dataList, List flyFeeList, List jiuFeeList, List thirdFeeList, ArrayList resultList) {
        this.parent = parent;
        this.model = model;

        this.parkDataList = parkDataList;
        this.dataList = dataList;
        this.flyFeeList = flyFeeList;
        this.jiuFeeList = jiuFeeList;
        this.thirdFeeList = thirdFeeList;
        this.resultList = resultList;
    }

    @Override
    public void callback(HttpResponse response) {
        if (!HttpHelper.isRequestAllowed(response)) {
            // A disallowed response leaves the record's price as the in-park response gave it,
            // then rebuilds the list.
            ParkFeeListViewHolder.refreshFees(parent.holder, parkDataList, dataList, flyFeeList, jiuFeeList, thirdFeeList,resultList);
            return;
        }
        // A missing "code" field reads as 0 and takes the failure branch.
        int code = JsonUtils.optInt(response.json, "code", 0);
        if (code == 200) {
            // A missing "result" object yields the null default, which is passed straight to
            // fromJsonObject.
            JSONObject resultJson = JsonUtils.optJSONObject(response.json, "result", null);
            CarParkFeeModel feeModel = JsonUtils.fromJsonObject(resultJson, CarParkFeeModel.class);
            // Only the first parking fee entry is used; an absent or empty list prices the record
            // at 0.00.
            if (feeModel.getParkingFee() != null && feeModel.getParkingFee().size() > 0) {
                CarParkFeeModel.ParkingFeeBean parkingFee = feeModel.getParkingFee().get(0);
                // A null fee object gives 0.00; otherwise the total amount is used as it is, so a
                // total of 6.50 becomes the record's pay price of 6.50.
                Double fee = parkingFee.getFee() == null ? Double.valueOf(0.00) : parkingFee.getFee().getTotalAmount();
                // The price is written only when the queried plate matches this record's plate, so
                // other vehicles' records stay unchanged.
                if (parent.carNumber.equals(model.getCarNumber())) {
                    model.setPayPrice(fee);
                }
                ParkFeeListViewHolder.refreshFees(parent.holder, parkDataList, dataList, flyFeeList, jiuFeeList, thirdFeeList,resultList);

            } else {
                // An empty fee list resets a matching record's price to 0.00 instead of keeping
                // its earlier value.
                if (parent.carNumber.equals(model.getCarNumber())) {
                    model.setPayPrice(0.00);
                }
                ParkFeeListViewHolder.refreshFees(parent.holder, parkDataList, dataList, flyFeeList, jiuFeeList, thirdFeeList,resultList);

            }
        } else {
            ComplaintSubmitModel errorModel = JsonUtils.fromJsonObject(response.json, ComplaintSubmitModel.class);
            // A non-200 code also resets a matching record's price to 0.00 before the rebuild.
            if (parent.carNumber.equals(model.getCarNumber())) {
                model.setPayPrice(0.00);
            }
            ParkFeeListViewHolder.refreshFees(parent.holder, parkDataList, dataList, flyFeeList, jiuFeeList, thirdFeeList,resultList);
        }
    }
}
