/*
 * Declares the Retrofit endpoints the app calls, each returning an RxJava 1 Observable that runs
 * the HTTP request when subscribed and delivers the response body bound to the declared type.
 * Nearly every method is a GET to the same relative path with a TreeMap of query parameters. Two
 * such methods therefore differ on the wire only by the entries the caller puts in the map and by
 * whether those values are marked as already encoded, while the method chosen decides which model
 * the JSON is parsed into. The exceptions are the form POST and the two multipart uploads.
 * Building the service needs a Retrofit instance with a base URL, a converter able to build these
 * response types, and a call adapter for rx.Observable.
 */
package com.lanlatro.epark.publics.http.api;

import com.synedex.ecarnetwork.bean.ResBase;
import com.lanlatro.epark.http.entity.CardEntity;
import com.lanlatro.epark.http.entity.CardListEntity;
import com.lanlatro.epark.http.entity.CheckPhoneEntity;
import com.lanlatro.epark.http.entity.LoginRegisterInfo;
import com.lanlatro.epark.http.entity.ParkInfoModel;
import com.lanlatro.epark.http.entity.PrepaymentEntity;
import com.lanlatro.epark.http.entity.RoadDataModel;
import com.lanlatro.epark.http.entity.UserProtocolEntity;
import com.lanlatro.epark.http.entity.zhenjiangBase;
import com.lanlatro.epark.http.mode.ChargeRecodeInfoNew;
import com.lanlatro.epark.http.mode.GetSecurityCodeModel;
import com.lanlatro.epark.http.mode.ParkConsuInfo;
import com.lanlatro.epark.http.mode.ResAppUpdate;
import com.lanlatro.epark.http.mode.ResBackDetail;
import com.lanlatro.epark.http.mode.ResCarPlateList;
import com.lanlatro.epark.http.mode.ResLimitRecharge;
import com.lanlatro.epark.http.mode.ResPark;
import com.lanlatro.epark.http.mode.ResParkPrice;
import com.lanlatro.epark.http.mode.StopRecodeInfoNew;
import com.lanlatro.epark.http.mode.UserModel;
import com.lanlatro.epark.http.mode.trinity.AppPayRequest;
import com.lanlatro.epark.http.mode.trinity.BaseInfoModel;
import com.lanlatro.epark.http.mode.trinity.BindCarModel;
import com.lanlatro.epark.http.mode.trinity.ChargeBerthModel;
import com.lanlatro.epark.http.mode.trinity.ChargingOrderInfo;
import com.lanlatro.epark.http.mode.trinity.NearInfo;
import com.lanlatro.epark.http.mode.trinity.NearInfoData;
import com.lanlatro.epark.http.mode.trinity.ParkingLotOrderInfoModel;
import com.lanlatro.epark.http.mode.trinity.ParkingOrderInfoModel;
import com.lanlatro.epark.invoice.entity.InvoiceDetail;
import com.lanlatro.epark.loginoff.entity.LogoffInfo;
import com.lanlatro.epark.mine.entity.ResAutoPay;
import com.lanlatro.epark.mine.entity.ResCouponList;
import com.lanlatro.epark.mine.entity.ResDiscount;
import com.lanlatro.epark.mine.entity.ResDiscountDataEntity;
import com.lanlatro.epark.mine.entity.ResEleInvoiceRecordList;
import com.lanlatro.epark.mine.entity.ResElectronicInvoiceList;
import com.lanlatro.epark.mine.entity.ResFeedbackInfo;
import com.lanlatro.epark.mine.entity.ResInvoiceDetailEntity;
import com.lanlatro.epark.mine.entity.ResViolationInquiryEntity;
import com.lanlatro.epark.near.entity.ResBerthRecord;
import com.lanlatro.epark.parking.entity.JZImageEntity;
import com.lanlatro.epark.parking.entity.PayResultInfo;
import com.lanlatro.epark.parking.entity.ResBackRecord;
import com.lanlatro.epark.parking.entity.ResCarLifeDetailtInfo;
import com.lanlatro.epark.parking.entity.ResCarLifeListInfo;
import com.lanlatro.epark.parking.entity.ResCarVeri;
import com.lanlatro.epark.parking.entity.ResContributeRecord;
import com.lanlatro.epark.parking.entity.ResOrderInfo;
import com.lanlatro.epark.parking.entity.ResRechargeRecord;
import com.lanlatro.epark.parking.entity.ResRechargeSubMoney;
import com.lanlatro.epark.parking.entity.ResReservedApplyInfo;
import com.lanlatro.epark.parking.entity.ResReservedApplyResultInfo;
import com.lanlatro.epark.parking.entity.ResReservedCancelInfo;
import com.lanlatro.epark.parking.entity.ResReservedCheckInfo;
import com.lanlatro.epark.parking.entity.ResReservedDetailInfo;
import com.lanlatro.epark.parking.entity.ResReservedStopInfo;
import com.lanlatro.epark.parking.entity.ScanDetailEntity;
import com.lanlatro.epark.parking.entity.SelectCityEntity;
import com.lanlatro.epark.publics.bean.PhotoInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.bean.ResParameterInfo;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionMultiEntity;
import com.lanlatro.epark.trinity.entity.ResArrearsRecord;
import com.lanlatro.epark.trinity.entity.ResCarServicesData;
import com.lanlatro.epark.trinity.entity.ResChargePileInfo;
import com.lanlatro.epark.trinity.mine.entity.ResCardApplyResult;
import com.lanlatro.epark.trinity.mine.entity.ResCardSectionModel;
import com.lanlatro.epark.trinity.mine.entity.ResMonthCardInfo;
import com.lanlatro.epark.trinity.mine.entity.ResMonthCardList;

import java.util.TreeMap;

import okhttp3.MultipartBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Desc:    Api接口
 */
public interface ApiService {


    String lastPath = "data";

    /**
     * 通用请求
     *
     * @param params 请求参数
     * @return 接口返回数据
     */
    @GET(lastPath)
    Observable<ResBase> reqBase(@QueryMap(encoded = true) TreeMap<String, String> params);

    /**
     * 通用列表请求
     *
     */
    @GET(lastPath)
    Observable<ResBaseList> reqListData(@QueryMap TreeMap<String, String> params);

    /**
     * 更新点击量
     *
     */
    @GET(lastPath)
    Observable<ResBase> reqUpdateClickRate(@QueryMap TreeMap<String, String> params);

    /**
     * 侧边获取停车券
     *
     */
    @GET(lastPath)
    Observable<ResCouponList> reqMebCouponList(@QueryMap(encoded = true) TreeMap<String, String> params);


    /**
     * 获取停车券奖励活动页显示图片及路由信息
     *
     */
    @GET(lastPath)
    Observable<ResPromotionMultiEntity> reqActShowList(@QueryMap(encoded = true) TreeMap<String, String> params);

    /**
     * 充电金额
     *
     * @return Observable<ResRechargeSubMoney>
     */
    @GET(lastPath)
    Observable<ResRechargeSubMoney> reqChargeNum(@QueryMap TreeMap<String, String> params);
    /**
     * 获取车牌未支付订单
     *
     */
    @GET(lastPath)
    Observable<ResBaseList<ResOrderInfo>> reqUnpayOrdersByCarPlate(@QueryMap(encoded = true) TreeMap<String, String> params);

    /**
     * 白名单
     *
     * @return Observable<ResLimitRecharge>
     */
    @GET(lastPath)
    Observable<ResLimitRecharge> reqLimitRecharge(@QueryMap TreeMap<String, String> params);

    /**
     * 路段详情
     *
     * @return Observable<RoadDataModel>
     */
    @GET(lastPath)
    Observable<RoadDataModel> reqRoadDetails(@QueryMap TreeMap<String, String> params);

    /**
     * 通用表单POST请求
     *
     * @return Observable<ResBase>
     */
    @FormUrlEncoded
    @POST(lastPath)
    Observable<ResBase> reqBase2(@FieldMap(encoded = true) TreeMap<String, String> params);

    /**
     * 充电泊位详情
     *
     * @return Observable<ChargeBerthModel>
     */
    @GET(lastPath)
    Observable<ChargeBerthModel> reqChargeDetails(@QueryMap TreeMap<String, String> params);

    /**
     * 充电桩信息
     *
     */
    @GET(lastPath)
    Observable<ResChargePileInfo> reqChargePileInfo(@QueryMap(encoded = true) TreeMap<String, String> params);

    /**
     * 退款列表
     *
     */
    @GET(lastPath)
    Observable<ResBackRecord> reqBackListData(@QueryMap(encoded = true) TreeMap<String, String> params);

    /**
     * 退款状态
     *
     */
    @GET(lastPath)
    Observable<ResBackRecord> getBacksState(@QueryMap TreeMap<String, String> params);


    /**
     * 欠费记录列表
     *
     * @return Observable<ResArrearsRecord>
     */
    @GET(lastPath)
    Observable<ResArrearsRecord> reqArrearsList(@QueryMap(encoded = true) TreeMap<String, String> params);

    /**
     * 提交意见
     *
     * @return Observable<ResBase>
     */
    @GET(lastPath)
    Observable<ResBase> reqComplaint(@QueryMap(encoded = true) TreeMap<String, String> params);

    /**
     * 投诉列表——投诉记录
     *
     * @return Observable<ResBaseList<ResFeedbackInfo>>
     */
    @GET(lastPath)
    Observable<ResBaseList<ResFeedbackInfo>> reqFeedbackListData(@QueryMap TreeMap<String, String> params);


    /**
     * 参数配置信息 停车提示 出场提示。。。
     *
     * @return Observable<ResParameterInfo>
     */
    @GET(lastPath)
    Observable<ResBaseList<ResParameterInfo>> reqParameterList(@QueryMap TreeMap<String, String> params);


    /**
     * 消息列表数据
     *
     * @param request QueryMap参数
     * @return Observable<ResBaseList<ParkConsuInfo>>
     */
    @GET(lastPath)
    Observable<ResBaseList<ParkConsuInfo>> reqListNews(@QueryMap TreeMap<String, String> request);

    /**
     * 获取问题反馈详情
     *
     * @param request QueryMap参数
     * @return Observable<ResFeedbackInfo>
     */
    @GET(lastPath)
    Observable<ResFeedbackInfo> reqFeedbackInfo(@QueryMap TreeMap<String, String> request);

    /**
     * 充值
     *
     */
    @GET(lastPath)
    Observable<ResRechargeSubMoney> reqRecharge(@QueryMap TreeMap<String, String> params);

    /**
     * 续费申请
     *
     */
    @GET(lastPath)
    Observable<ResPark> reqApplyRenew(@QueryMap TreeMap<String, String> params);


    /**
     * 上传图片
     *
     * @param url         请求路径
     */
    @Multipart
    @POST("")
    Observable<ResBase> uploadPic(@Url String url, @QueryMap(encoded = true) TreeMap<String, String> params, @Part MultipartBody.Part image);

    @Multipart
    @POST("./")
    Observable<ResBase> upLoadHeadPic(@QueryMap(encoded = true) TreeMap<String, String> params, @Part MultipartBody.Part image);

    /**
     * 修改头信息昵称
     *
     * @param params 请求参数
     */
    @GET(lastPath)
    Observable<ResBase> setNickName(@QueryMap(encoded = true) TreeMap<String, String> params);

    /**
     * 修改头信息头像
     *
     * @param params 请求参数
     */
    @GET(lastPath)
    Observable<PhotoInfo> getUploadPic(@QueryMap(encoded = true) TreeMap<String, String> params);

    /**
     * 获取用户信息
     *
     */
    @GET(lastPath)
    Observable<UserModel> reqUserInfos(@QueryMap TreeMap<String, String> params);
    /**
     * 获取用户基础信息
     *
     */
    @GET(lastPath)
    Observable<BaseInfoModel> reqBaseInfo(@QueryMap TreeMap<String, String> params);

    /**
     * 获取用户绑定车牌信息
     *
     */

    @GET(lastPath)
    Observable<ResCarPlateList> reqCarList(@QueryMap TreeMap<String, String> params);

    /**
     * 超级站点图片
     *
     */
    @GET(lastPath)
    Observable <ResBaseList<JZImageEntity>> getAPPParkBannerList(@QueryMap TreeMap<String, String> params);

    /**
     * Has the same GET-with-query-map shape as reqCarList above but binds the response to
     * BindCarModel instead of ResCarPlateList. The map is not marked encoded, so Retrofit
     * percent-encodes each name and value itself, turning a value such as "a%20b" into "a%2520b".
     */
    @GET(lastPath)
    Observable<BindCarModel> getBindCarList(@QueryMap TreeMap<String, String> params);
    /**
     * 绑定车牌
     *
     */
    @GET(lastPath)
    Observable<ResBase> reqBindCarNum(@QueryMap(encoded = true) TreeMap<String, String> params);

    /**
     * 解绑车牌
     *
     */
    @GET(lastPath)
    Observable<ResBase> reqUnBindCar(@QueryMap(encoded = true) TreeMap<String, String> params);
    /**
     * 车辆详情
     *
     */
    @GET(lastPath)
    Observable<ResCarVeri> reqVeriCar(@QueryMap(encoded = true) TreeMap<String, String> params);

    /**
     * 贡献记录
     *
     */
    @GET(lastPath)
    Observable<ResContributeRecord> reqContributeList(@QueryMap(encoded = true) TreeMap<String, String> params);
    /**
     * 充值记录
     *
     */
    @GET(lastPath)
    Observable<ResRechargeRecord> reqRechargeList(@QueryMap TreeMap<String, String> params);
    /**
     * 登录
     *
     */
    @GET(lastPath)
    Observable<LoginRegisterInfo> reqLogin(@QueryMap TreeMap<String, String> params);

    /**
     * 注册
     *
     */
    @GET(lastPath)
    Observable<LoginRegisterInfo> reqRegister(@QueryMap(encoded = true) TreeMap<String, String> params);

    /**
     * 添加分享记录
     *
     */
    @GET(lastPath)
    Observable<LoginRegisterInfo> reqAddMebShareRecordt(@QueryMap(encoded = true) TreeMap<String, String> params);


    /**
     * 附近泊位的停车场列表
     *
     * @return Observable<ResBerthRecord>
     */
    @GET(lastPath)
    Observable<ResBerthRecord> reqBerthList(@QueryMap TreeMap<String, String> params);
    /**
     * 附近泊位的停车场列表2
     *
     */
    @GET(lastPath)
    Observable<ResBaseList> reqPtrListData(@QueryMap TreeMap<String, String> params);
    /**
     * 充电记录列表
     *
     */
    @GET(lastPath)
    Observable<ResBaseList<ChargeRecodeInfoNew>> reqChargeRecodeListData(@QueryMap TreeMap<String, String> params);
    /**
     * 停车record
     *
     */
    @GET(lastPath)
    Observable<ResBaseList<StopRecodeInfoNew>> reqStopListData(@QueryMap TreeMap<String, String> params);
    /**
     * 删除订单
     *
     */
    @GET(lastPath)
    Observable<ResBase> reqDeleteOrder(@QueryMap TreeMap<String, String> params);
    /**
     * 礼品信息
     *
     */
    @GET(lastPath)
    Observable<ResBase> GiftInfo(@QueryMap TreeMap<String, String> params);
    /**
     * 添加月卡
     *
     */
    @GET(lastPath)
    Observable<ResCardApplyResult> addMonthCard(@QueryMap(encoded = true) TreeMap<String, String> params);

    /**
     * 月卡详情
     *
     */
    @GET(lastPath)
    Observable<ResMonthCardInfo> getCardDetailInfo(@QueryMap(encoded = true) TreeMap<String, String> params);

    /**
     * 充值提交订单
     * @param params
     * @return
     */
    @GET(lastPath)
    Observable<ResRechargeSubMoney> prepaymentParkingPay(@QueryMap(encoded = true) TreeMap<String, String> params);

    /**
     * 支付
     *
     */
    @GET(lastPath)
    Observable<AppPayRequest> getAppPayRequest(@QueryMap(encoded = true) TreeMap<String, String> params);

    /**
     * 支付狀態
     *
     */
    @GET(lastPath)
    Observable<ResRechargeSubMoney> payOrderUnderway(@QueryMap(encoded = true) TreeMap<String, String> params);
    /**
     * 获取服务卡可以充值的列表
     *
     *
     */
    @GET(lastPath)
    Observable<ResCardSectionModel> getAvaliableStation(@QueryMap(encoded = true) TreeMap<String, String> params);

    /**
     * 卡列表
     *
     */
    @GET(lastPath)
    Observable<CardListEntity<CardEntity>> getkj(@QueryMap TreeMap<String, String> params);

    /**
     * 卡信息
     *
     */
    @GET(lastPath)
    Observable<zhenjiangBase<CardListEntity<CardEntity>>> CardInfo(@QueryMap TreeMap<String, String> params);

    /**
     * 申请充电
     *
     */
    @GET(lastPath)
    Observable<ResBase> reqApplyCharge(@QueryMap(encoded = true) TreeMap<String, String> params);

    /**
     * 获取月卡列表
     *
     */
    @GET(lastPath)
    Observable<ResMonthCardList> getMonthCardList(@QueryMap(encoded = true) TreeMap<String, String> params);

    /**
     * 结束充电
     *
     */
    @GET(lastPath)
    Observable<ResBase> endCharging(@QueryMap TreeMap<String, String> params);

    /**
     * 添加使用记录
     *
     */
    @GET(lastPath)
    Observable<ResBase> addUseRecordRx(@QueryMap(encoded = true) TreeMap<String, String> params);

    /**
     * 代缴订单列表
     *
     * @return Observable<ResBaseList<StopRecodeInfoNew>>
     */
    @GET(lastPath)
    Observable<ResBaseList<StopRecodeInfoNew>> getSubstituteOrders(@QueryMap TreeMap<String, String> params);

    /**
     * 登陆验证码
     *
     */
    @GET(lastPath)
    Observable<GetSecurityCodeModel> reqMsgCode(@QueryMap TreeMap<String, String> params);

    /**
     * 校验验证码
     *
     */
    @GET(lastPath)
    Observable<ResBase> checkMsgCode(@QueryMap TreeMap<String, String> params);

    /**
     * 设置密码
     *
     */
    @GET(lastPath)
    Observable<ResBase> reqSetPwd(@QueryMap TreeMap<String, String> params);


    /**
     * 充电订单
     *
     */
    @GET(lastPath)
    Observable<ChargingOrderInfo> getMebChargingOrder(@QueryMap TreeMap<String, String> params);


    /**
     * 路边预计计费金额
     *
     */
    @GET(lastPath)
    Observable<ParkingOrderInfoModel> getMebRoadParkingOrder(@QueryMap TreeMap<String, String> params);

    /**
     * 停车场详情
     *
     */
    @GET(lastPath)
    Observable<ParkInfoModel> searchParkDetailById(@QueryMap(encoded = true) TreeMap<String, String> params);


    /**
     * 路边停车状态
     *
     */
    @GET(lastPath)
    Observable<ParkingOrderInfoModel> getParkingState(@QueryMap TreeMap<String, String> params);

    /**
     * 停车场查询预计支付金额
     *
     */
    @GET(lastPath)
    Observable<ParkingLotOrderInfoModel> getMebPloParkingOrder(@QueryMap TreeMap<String, String> params);

    /**
     * 泊位状态
     *
     */
    @GET(lastPath)
    Observable<ResPark> reqBerthState(@QueryMap TreeMap<String, String> request);

    /**
     * 锁车
     *
     */
    @GET(lastPath)
    Observable<ResBase> reqLockCar(@QueryMap(encoded = true) TreeMap<String, String> params);

    /**
     * 预约停车申请
     *
     */
    @GET(lastPath)
    Observable<ResReservedApplyResultInfo> reqBerthBook(@QueryMap(encoded = true) TreeMap<String, String> params);

    /**
     * 停车申请
     *
     */
    @GET(lastPath)
    Observable<ResPark> reqParkApply(@QueryMap(encoded = true) TreeMap<String, String> params);

    /**
     * 预约会员泊位申请
     *
     */
    @GET(lastPath)
    Observable<ResReservedApplyInfo> reqAvailableBerth(@QueryMap(encoded = true) TreeMap<String, String> params);


    @GET(lastPath)
    Observable<ResReservedCheckInfo> reqBerthBookChek(@QueryMap(encoded = true) TreeMap<String, String> params);

    /**
     * app启动展示页
     *
     */
    @GET(lastPath)
    Observable<ResBase> reqActShow(@QueryMap(encoded = true) TreeMap<String, String> params);
    /**
     * 预约停车列表
     *
     */
    @GET(lastPath)
    Observable<ResReservedStopInfo> reqReservedList(@QueryMap(encoded = true) TreeMap<String, String> params);
    /**
     * 预约停车详情
     *
     */
    @GET(lastPath)
    Observable<ResReservedDetailInfo> reqReservedDetail(@QueryMap(encoded = true) TreeMap<String, String> params);
    /**
     * 预约停车取消预约
     *
     */
    @GET(lastPath)
    Observable<ResReservedCancelInfo> reqReservedCancel(@QueryMap(encoded = true) TreeMap<String, String> params);

    /**
     * This method and reqLoginoffInfo below send identical requests for the same map. lastPath
     * equals the literal "data", neither map is encoded, and both bind to LogoffInfo.
     */
    @GET(lastPath)
    Observable<LogoffInfo> reqLogoffInfo(@QueryMap TreeMap<String, String> params);

    //    注销界面升级版本获取数据
    @GET("data")
    Observable<LogoffInfo> reqLoginoffInfo(@QueryMap TreeMap<String, String> requestMap);

    /**
     * 获取电子发票小票列表
     */
    @GET("data")
    Observable<ResEleInvoiceRecordList> reqMebInvoiceList(@QueryMap(encoded = true) TreeMap<String, String> params);

    /**
     * 获取电子发票详情
     */
    @GET("data")
    Observable<InvoiceDetail> reqMebInvoiceDetail2(@QueryMap(encoded = true) TreeMap<String, String> params);


    /**
     * 欠费缴费
     */
    @GET(lastPath)
    Observable<ResBase> reqArrearsPay(@QueryMap TreeMap<String, String> params);

    /**
     * 批量第三方欠费缴费
     */
    @GET(lastPath)
    Observable<ResRechargeSubMoney> appArrearsPayBatchByThirdParty(@QueryMap(encoded = true) TreeMap<String, String> params);

    /**
     * 自动缴费接口
     */
    @GET(lastPath)
    Observable<ResAutoPay> reqSetAutoPay(@QueryMap(encoded = true) TreeMap<String, String> params);

    /**
     * Shares both the ResAutoPay response type and the encoded request shape with reqSetAutoPay.
     * Anything that separates the two calls on the wire comes only from the parameters placed in
     * the map.
     */
    @GET(lastPath)
    Observable<ResAutoPay> reqAutoPayInfo(@QueryMap(encoded = true) TreeMap<String, String> params);


    /**
     * 停车扫码结果反馈
     */
    @GET(lastPath)
    Observable <ScanDetailEntity> reqTobePayiedOrderDetailById(@QueryMap TreeMap<String,String> params);

    /**
     * Uses the same path and encoding as reqMebInvoiceDetail2, which binds to InvoiceDetail. This
     * one parses the response into ResInvoiceDetailEntity instead, so choosing between them picks
     * the model the JSON is parsed into, not a different URL.
     */
    @GET(lastPath)
    Observable<ResInvoiceDetailEntity> reqMebInvoiceDetail(@QueryMap(encoded = true) TreeMap<String, String> params);


    /**
     * 获取发票信息
     */
    @GET(lastPath)
    Observable<ResElectronicInvoiceList> reqInvoicingPlansGroupByCanton( @QueryMap(encoded = true) TreeMap<String, String> params);

    /**
     * 预缴费查询
     * @return
     */
    @GET(lastPath)
    Observable<PrepaymentEntity> getPrepayment( @QueryMap(encoded = true) TreeMap<String, String> params);

    /**
     * 检查手机号是否存在
     * @return
     */
    @GET(lastPath)
    Observable<CheckPhoneEntity> reqPhoneExist(@QueryMap TreeMap<String, String> params);

    /**
     * 退款详情
     * @return
     */
    @GET(lastPath)
    Observable<ResBackDetail> reqBackDetails(@QueryMap TreeMap<String, String> params);

    /**
     * 车生活展示列表
     * @param params
     * @return
     */
    @GET(lastPath)
    Observable<ResCarServicesData> reqCarLifeShowList( @QueryMap TreeMap<String, String> params);

    /**
     * The map is unencoded, so Retrofit escapes characters such as spaces or '%' in values. The
     * TreeMap yields its entries in ascending key order, so {"b":"2","a":"1"} is sent as a=1&b=2.
     */
    @GET(lastPath)
    Observable<ResCarLifeListInfo> reqCarLifeList(@QueryMap TreeMap<String, String> params);
    /**
     * 车生活单项列表
     *
     */
    @GET(lastPath)
    Observable<ResCarLifeDetailtInfo> reqCarLifeOneList(@QueryMap TreeMap<String, String> params);

    /**
     * Matches reqCarLifeOneList above in path, encoding and response type. The two produce the
     * same HTTP request for the same map, so the map's contents alone separate them.
     */
    @GET(lastPath)
    Observable<ResCarLifeDetailtInfo> reqCarLifeDetail(@QueryMap TreeMap<String, String> params);

    /**
     * A null map, or a null value in it, makes Retrofit throw IllegalArgumentException when the
     * call is built, and no request is sent. An empty map sends a bare GET to the data path with
     * no query string. A TreeMap using natural ordering already rejects null keys when they are
     * put.
     */
    @GET(lastPath)
    Observable<NearInfo> reqBerthParkList(@QueryMap TreeMap<String, String> params);

    /**
     * This method and the next two share the path, the encoded map and the NearInfoData result.
     * They are interchangeable at the HTTP level and differ only in the parameters callers supply.
     */
    @GET(lastPath)
    Observable<NearInfoData> reqParkPosList(@QueryMap(encoded = true) TreeMap<String, String> params);

    /**
     * Subscribing twice to the returned Observable runs the request twice, because Retrofit's Rx
     * adapter starts a fresh call for each subscription. Cache or share the result if one response
     * must serve several observers.
     */
    @GET(lastPath)
    Observable<NearInfoData> reqDistancePosList(@QueryMap(encoded = true) TreeMap<String, String> params);

    /**
     * Under Retrofit's standard RxJava adapter, a non-2xx response reaches onError as an
     * HttpException rather than onNext. A successful body is bound to NearInfoData by the
     * configured converter.
     */
    @GET(lastPath)
    Observable<NearInfoData> reqNearList(@QueryMap(encoded = true) TreeMap<String, String> params);

    @GET(lastPath)
    Observable<SelectCityEntity> reqCityList(@QueryMap TreeMap<String, String> params);

    /**
     * The map is encoded, so values are placed into the URL without Retrofit re-encoding them. A
     * '%' escape already in a value stays a single escape instead of becoming %25.
     */
    @GET(lastPath)
    Observable<ResAppUpdate> reqAppUpdate(@QueryMap(encoded = true) TreeMap<String, String> params);

    /**
     * Returns UserProtocolEntity. Because the map is not marked encoded, callers pass raw text and
     * Retrofit escapes it before building the URL.
     */
    @GET(lastPath)
    Observable<UserProtocolEntity> reqProtocol(@QueryMap TreeMap<String,String> params);

    /**
     * The map is encoded and the result is ResParkPrice. As with the other GETs, the sorted
     * TreeMap fixes parameter order, so the same base URL and an equal map yield the same URL on
     * every call.
     */
    @GET(lastPath)
    Observable<ResParkPrice> reqParkPrice(@QueryMap(encoded = true) TreeMap<String, String> params);

    /**
     * 获取违章记录
     */
    @GET(lastPath)
    Observable<ResViolationInquiryEntity> reqViolationInquiryInfo( @QueryMap(encoded = true) TreeMap<String, String> params);

    /**
     * 公园支付接口
     */
    @GET(lastPath)
    Observable<PayResultInfo> parkFreePay(@QueryMap(encoded = true) TreeMap<String, String> params);
    /**
     * Returns a single ResDiscount. getMebDiscountList below sends the same unencoded request
     * shape but binds a ResBaseList of ResDiscountDataEntity, so only the map's contents separate
     * the two on the wire.
     */
    @GET(lastPath)
    Observable<ResDiscount> getMebDiscount(@QueryMap TreeMap<String, String> params);

    /**
     * 优惠券列表
     * @return
     */
    @GET(lastPath)
    Observable<ResBaseList<ResDiscountDataEntity>> getMebDiscountList(@QueryMap TreeMap<String, String> params);
}
