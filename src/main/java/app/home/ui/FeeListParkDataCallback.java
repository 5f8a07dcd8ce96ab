/*
 * Handles the in-park payment response for one plate and turns it into fee-list rebuilds on a
 * ParkFeeListViewHolder. It reads the attributes of the first data element, which hold the park
 * data list and four fee lists. For each park record it either starts a live fee query through
 * CarParkFeeModel or rebuilds the list at once. Every rebuild and every FeeListParkFeeCallback
 * share these same lists and one result list, so the latest rebuild decides what the adapter
 * shows.
 */
package app.home.ui;

import com.lanlatro.epark.pub.nanjing.model.BaseModel10;
import com.lanlatro.epark.pub.nanjing.model.CarParkFeeModel;
import com.lanlatro.epark.pub.nanjing.model.ParkDataModel;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.util2.JsonUtils;
import app.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives the in-park payment data for one plate and fans out a fee query for each park record in
 * the matching canton.
 */
public class FeeListParkDataCallback implements ResultCallback<HttpResponse> {
    /**
     * The plate this query was made for; FeeListParkFeeCallback compares it with each record's
     * plate before it sets a price.
     */
    public final String carNumber;
    /**
     * Target of every rebuild; FeeListParkFeeCallback reaches it through this field.
     */
    public final ParkFeeListViewHolder holder;

    public FeeListParkDataCallback(ParkFeeListViewHolder holder, String carNumber) {
        this.holder = holder;
        this.carNumber = carNumber;
    }

    @Override
    public void callback(HttpResponse httpResponse) {
        // A response that HttpHelper does not allow ends here with no rebuild, so the list keeps
        // whatever it showed before.
        if (!HttpHelper.isRequestAllowed(httpResponse))
            return;
        BaseModel10 feeDataModel = JsonUtils.fromJsonObject(httpResponse.json, BaseModel10.class);
        // Assumes at least one data element with attributes; an empty data list throws here.
        BaseModel10.DataBean dataBean = feeDataModel.getData().get(0);
        BaseModel10.DataBean.AttributesBean attributesBean = dataBean.getAttributes();

        // These are raw lists; buildFeeList later treats them as lists of ParkDataModel,
        // DataModel, FlyFeeDataModel and ThirdFeeDataModel.
        final List parkDataList = attributesBean.getParkData();
        final ArrayList dataList = attributesBean.getData();
        final ArrayList flyFeeList = attributesBean.getFlyFeeData();
        final ArrayList jiuFeeList = attributesBean.getJiuFeeData();
        final ArrayList thirdFeeList = attributesBean.getThirdFeeData();
        // One shared result list is handed to every fee callback, and each rebuild clears and
        // refills it.
        final ArrayList resultList = new ArrayList();

        if (parkDataList != null && parkDataList.size() > 0) {
            // Each record in another canton triggers its own full rebuild. For example, three
            // records of which one is in the queried canton give two rebuilds in this loop and a
            // third when that record's fee callback runs. buildFeeList clears resultList each
            // time, so no entries repeat.
            for (Object parkObj : parkDataList) {
                ParkDataModel parkDataModel = (ParkDataModel) parkObj;
                // The canton id must be non-null, because equals is called on it below.
                String cantonId = parkDataModel.getCantonId();

                // Only this canton needs a live fee query; its price arrives later through
                // FeeListParkFeeCallback.
                if (cantonId.equals("320111")) {  //区域ID 320111
                    //请求车辆查询
                    CarParkFeeModel carParkFeeModel = new CarParkFeeModel(new FeeListParkFeeCallback(this, parkDataModel,
                            parkDataList, dataList, flyFeeList, jiuFeeList, thirdFeeList,resultList));
                    // The callback for this query sets this record's price and then rebuilds the
                    // whole list from the shared lists.
                    carParkFeeModel.carParkFee(carNumber);
                } else {
                    //刷新列表
                    ParkFeeListViewHolder.refreshFees(holder,parkDataList, dataList, flyFeeList, jiuFeeList, thirdFeeList,resultList);
                }

            }
        } else {
            //刷新列表
            ParkFeeListViewHolder.refreshFees(holder,parkDataList, dataList, flyFeeList, jiuFeeList, thirdFeeList,resultList);
        }
    }

}
