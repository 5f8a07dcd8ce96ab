/*
 * Sends arrears order details and a bank payment request to the NJApi service. Instead of the
 * inherited apiService, each call creates its service with ApiBox.getInstance().createService on
 * HttpUrl.Base_Url_Rx. Both methods build a MajorEx.getTreeMapByV map, set module, service and
 * method explicitly, and send the map returned by securityKeyMethodEnc. ccbPayment posts through
 * the same uploadOrderArrearsinfo call, so the two requests differ only in their map entries.
 */
package com.lanlatro.epark.parking.model;

import com.synedex.ecarnetwork.http.api.ApiBox;
import com.lanlatro.epark.base.NJApi;
import com.lanlatro.epark.entity.UploadOrderArrearsInfo;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.HttpUrl;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class UploadOrderArrearsinfoModel extends BaseModel {

    /*
     * 上传欠费订单信息
     */
    public Observable<UploadOrderArrearsInfo> uploadOrderArrearsinfo (
                                    String ordercode,
                                    String orderid,
                                    String arrearid,
                                    String cantonid,
                                    String statype) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("module", "parking");
        tMap.put("service", "NJOrder");
        tMap.put("method", "uploadOrderArrearsinfo");
        tMap.put("cantonid", cantonid);//区域ID
        // arrearid is left out only when null, so an empty string is still sent. The other
        // arguments are put without checks, so a null goes into the map as a null value.
        if(arrearid!=null){
            tMap.put("arrearid", arrearid);//欠费订单的流水ID
        }
        tMap.put("orderid", orderid);//订单ID
        tMap.put("ordercode", ordercode);//车牌(含车牌颜色组装)
        tMap.put("arretype", "1");//1-停车 2-充电
        tMap.put("statype", statype);//5.6.7工行服务传1否则传空

        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);

        return ApiBox.getInstance().createService(NJApi.class, HttpUrl.Base_Url_Rx).uploadOrderArrearsinfo(reMap);
    }

    /*
     * 建行支付
     */
    public Observable<UploadOrderArrearsInfo> ccbPayment ( String payment, String orderid) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("module", "app");
        tMap.put("service", "CCBPay");
        tMap.put("method", "ccbPayment");
        tMap.put("orderid", orderid);//支付时的orderid 或 uniondorder(联动优势)流水
        tMap.put("payment", payment);//所用第三方支付方式 1-微信，2-支付宝，3-联动优势

        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);

        // This reuses the uploadOrderArrearsinfo call; the CCBPay service and ccbPayment method
        // entries decide what the server does.
        return ApiBox.getInstance().createService(NJApi.class,HttpUrl.Base_Url_Rx).uploadOrderArrearsinfo(reMap);
    }
}
