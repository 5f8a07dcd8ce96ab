/*
 * Retrofit service whose calls return RxJava Observables, so no request is sent until one is
 * subscribed, and failures reach the subscriber through onError. Every GET hits the same relative
 * path and is told apart only by its query parameters. The two multipart uploads instead POST to a
 * URL passed per call, with the file as a MultipartBody.Part that the caller builds, part name
 * included. Parameters come as a TreeMap, which iterates keys in sorted order, and encoded = true
 * makes Retrofit send keys and values exactly as given, so callers must percent-encode them first.
 */
package com.lanlatro.epark.base;

import com.synedex.ecarnetwork.bean.ResBase;
import com.lanlatro.epark.complaint.entity.ComplaitHistoryEntity;
import com.lanlatro.epark.entity.IdentificationLink;
import com.lanlatro.epark.entity.MonthlyInfo;
import com.lanlatro.epark.entity.ParkingPaymentInfo;
import com.lanlatro.epark.entity.ParkingPaymentTimeInfo;
import com.lanlatro.epark.entity.UploadOrderArrearsInfo;
import com.lanlatro.epark.entity.UploadPicInfo;
import com.lanlatro.epark.entity.UserAuthInfo;
import com.lanlatro.epark.entity.XJJYLinkInfo;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.monthly.entity.CardTypeInfo;
import com.lanlatro.epark.monthly.entity.MothlyApplyDetail;
import com.lanlatro.epark.monthly.entity.MothlyBean;
import com.lanlatro.epark.monthly.entity.PloNameInfo;
import com.lanlatro.epark.parking.entity.CEBPayResult;
import com.lanlatro.epark.parking.entity.HistoryItemInfo_MoveCar;
import com.lanlatro.epark.parking.entity.PicUrl;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.http.HttpUrl;
import com.lanlatro.epark.util.DataFormatUtil;

import java.util.TreeMap;

import okhttp3.MultipartBody;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;
import rx.Observable;

/**
 * 本版本(南京)专有的接口，参数经MajorEx签名后以查询串提交
 */
public interface NJApi {

    String lastPath = "data";

    /** 跳转链接服务的地址 */
    String Base_Url_XJJY = "http://xjjy.parkservice.example:9070/system/";

    /** 智能充电桩h5页面 */
    static String getChargePileUrl() {
        // Assembled on every call, so it reads HttpUrl.Url_Common at that moment; a static method
        // body inside an interface needs Java 8 language support.
        return DataFormatUtil.addText(new StringBuilder(), HttpUrl.Url_Common, "/chargepile/index.html");
    }

    /** 上传订单欠费信息/建行支付 */
    @GET(lastPath)
    Observable<UploadOrderArrearsInfo> uploadOrderArrearsinfo(@QueryMap(encoded = true) TreeMap<String, String> params);

    /** 光大银行缴费、查询订单状态 */
    @GET(lastPath)
    Observable<CEBPayResult> reqCebPay(@QueryMap(encoded = true) TreeMap<String, String> params);

    /** 自助移车上传图片 */
    @Multipart
    @POST
    Observable<PicUrl> selfHelpMoveCarUploadFile(@Url String url, @QueryMap(encoded = true) TreeMap<String, String> params, @Part MultipartBody.Part image);

    /** 自助移车提交 */
    @GET(lastPath)
    Observable<ResBase> selfHelpMoveCar(@QueryMap(encoded = true) TreeMap<String, String> params);

    /** 自助移车记录 */
    @GET(lastPath)
    Observable<ResBaseList<HistoryItemInfo_MoveCar>> getSelfhelpMovecarQuery(@QueryMap(encoded = true) TreeMap<String, String> params);

    /** 实名认证 */
    @GET(lastPath)
    Observable<UserAuthInfo> reqUserAuthInfo(@QueryMap(encoded = true) TreeMap<String, String> params);

    /**
     * Like several other calls, the reply is read as the bare ResBase with no typed payload.
     * requestSearchList likewise uses a raw ResBaseList, whose items callers must cast themselves.
     */
    @GET(lastPath)
    Observable<ResBase> getuv(@QueryMap(encoded = true) TreeMap<String, String> params);

    /** 绑定车牌信息校验 */
    @GET(lastPath)
    Observable<ResBase> bindInfoCheck(@QueryMap(encoded = true) TreeMap<String, String> params);

    /** 上传图片 */
    @Multipart
    @POST
    Observable<UploadPicInfo> uploadPic(@Url String url, @QueryMap(encoded = true) TreeMap<String, String> params, @Part MultipartBody.Part image);

    /** 待缴费订单列表 */
    @GET(lastPath)
    Observable<ResBaseList<ParkingPaymentInfo>> reqParkingPaymentList(@QueryMap(encoded = true) TreeMap<String, String> params);

    /** 免费出场 */
    @GET(lastPath)
    Observable<ParkingPaymentTimeInfo> reqDoFreePackOut(@QueryMap(encoded = true) TreeMap<String, String> params);

    /** 历史查询车牌 */
    @GET(lastPath)
    Observable<ResBaseList> requestSearchList(@QueryMap(encoded = true) TreeMap<String, String> params);

    /** 删除历史查询车牌 */
    @GET(lastPath)
    Observable<ResBase> deleteCar(@QueryMap(encoded = true) TreeMap<String, String> params);

    /** 无感支付车辆列表 */
    @GET(lastPath)
    Observable<ResBaseList<BindCarInfo>> reqNonInductivePayList(@QueryMap(encoded = true) TreeMap<String, String> params);

    /** 路内月卡列表 */
    @GET(lastPath)
    Observable<ResBaseList<MonthlyInfo>> reqMonthlyList(@QueryMap(encoded = true) TreeMap<String, String> params);

    /** 停车场月卡列表 */
    @GET(lastPath)
    Observable<ResBaseList<MothlyBean>> reqParkMonthlyList(@QueryMap(encoded = true) TreeMap<String, String> params);

    /** 月卡详情 */
    @GET(lastPath)
    Observable<MonthlyInfo> reqMonthlyInfo(@QueryMap(encoded = true) TreeMap<String, String> params);

    /** 停车场月卡类型 */
    @GET(lastPath)
    Observable<ResBaseList<CardTypeInfo>> getParkMonthCardType(@QueryMap(encoded = true) TreeMap<String, String> params);

    /** 停车场月卡办理详情 */
    @GET(lastPath)
    Observable<MothlyApplyDetail> getParkMonthCardDetail(@QueryMap(encoded = true) TreeMap<String, String> params);

    /** 可办月卡的停车场 */
    @GET(lastPath)
    Observable<ResBaseList<PloNameInfo>> getParkMonthCardRoad(@QueryMap(encoded = true) TreeMap<String, String> params);

    /** 分享、充电、预约停车的h5地址 */
    @GET(lastPath)
    Observable<IdentificationLink> getRetyrnShareUrl(@QueryMap(encoded = true) TreeMap<String, String> params);

    /** 跳转链接 */
    @GET(lastPath)
    Observable<XJJYLinkInfo> reqXJJYLinkInfo(@QueryMap(encoded = true) TreeMap<String, String> params);

    /** 投诉反馈的往来记录 */
    @GET(lastPath)
    Observable<ResBaseList<ComplaitHistoryEntity>> reqFeedbackInfos(@QueryMap(encoded = true) TreeMap<String, String> params);

    /** 投诉类型 */
    @GET(lastPath)
    Observable<ResBaseList<String>> getComplaintTypeEntity(@QueryMap(encoded = true) TreeMap<String, String> params);
}
