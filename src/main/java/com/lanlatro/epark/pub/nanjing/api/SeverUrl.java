/*
 * Builds the app's server addresses by joining a relative path onto a host chosen by the static
 * apIType mode: getAbsoluteUrl uses the main API host pair and getPuKouUrl a second pair, while
 * getYiCheUrl and getH5YiCheUrl return a bare host. 测试 selects the test hosts; 生产 and any other
 * value select production. The public static final URL constants are computed once, during class
 * initialization, by calling these builders, so they keep whatever mode apIType held then;
 * assigning apIType later affects only later direct calls. Static initializers run top to bottom,
 * so the mode and host fields must stay above the first constant.
 */
package com.lanlatro.epark.pub.nanjing.api;

import com.lanlatro.epark.pub.nanjing.enums.ApIType;

import foundation.log.LogUtil;

public class SeverUrl {

	/**
	 * H5 host pair, used only by getH5YiCheUrl; unlike the other hosts these have no trailing
	 * slash.
	 */
	private static final String H5_YICHE_HOST = "https://sys.city-parking.example";//H5接口环境
	private static final String H5_YICHE_TEST_HOST = "https://testsys.city-parking.example";
	/**
	 * Fixed literal that does not go through apIType, so it is the same in test and production
	 * mode.
	 */
	public static final String UPLOAD_IMG_URL = "https://share.city-parking.example/cloud-park/uploadFile?isAsynchronous=false&encrypt=false";
	//接口环境切换
	public static ApIType apIType = ApIType.生产;
	/**
	 * Base for getAbsoluteUrl; both hosts end in '/', so the relative paths passed in start
	 * without one. These fields are not final and so are not compile-time constants; if they were
	 * declared below the constants, those would be built from a null prefix ("null" followed by
	 * the path).
	 */
	public static String API_TEST_HOST = "https://testpark.vendor-cloud.example/";
	public static String API_HOST = "https://share.city-parking.example/";

	/**
	 * Returned whole by getYiCheUrl; each ends in '?', so a caller appends only the query
	 * parameters.
	 */
	public static String API_YICHE_TEST_HOST = "http://testsys.city-parking.example:8070/system/data?";
	public static String API_YICHE_HOST ="http://app.city-parking.example:9070/system/data?";

	/**
	 * Host pair for getPuKouUrl, which here serves only CARPARKFEE_URL and H5S_URL.
	 */
	public static String PUKOU_TEST_HOST = "http://pktest.vendor-cloud.example/";
	public static String PUKOU_HOST = "https://park.district-gov.example/";
	public static String getPuKouUrl(String url) {
    	LogUtil.d("url="+url);
		String result = "";
    	// A null apIType makes this switch throw NullPointerException, as do the switches in the
    	// other three selectors.
    	switch (apIType){
			case 测试:
				result = getPuKouTestUrl(url);
				break;
			case 生产:
				result = getPuKouHostUrl(url);
				break;
			// Reached only for an enum constant other than 测试 and 生产, which falls back to
			// production.
			default:
				result = getPuKouHostUrl(url);
				break;
		}
		return result;
	}
	/**
	 * 一车接口切换
	 */
	public static String getYiCheUrl(){
		String result = "";
		// Unlike getAbsoluteUrl, this returns the base unchanged: nothing is logged and no path is
		// joined.
		switch (apIType){
			case 测试:
				result = API_YICHE_TEST_HOST;
				break;
			case 生产:
				result = API_YICHE_HOST;
				break;
			default:
				result = API_YICHE_HOST;
				break;
		}
		return result;
	}
	/**
	 * 一车H5创建订单接口
	 */
	public static String getH5YiCheUrl(){
		String result = "";
		// There is no 生产 case: every value except 测试, including 生产, reaches default and yields the
		// production H5 host.
		switch (apIType){
			case 测试:
				result = H5_YICHE_TEST_HOST;
				break;
			default:
				result = H5_YICHE_HOST;
				break;
		}
		return result;
	}


	/**
	 * Plain concatenation with no slash added or removed, so a url starting with '/' would produce
	 * a double slash after the host.
	 */
	private static String getPuKouHostUrl(String url) {
		return PUKOU_HOST+url;
	}

	private static String getPuKouTestUrl(String url) {
		return PUKOU_TEST_HOST+url;
	}

	public static String getAbsoluteUrl(String url) {
    	LogUtil.d("url="+url);
		String result = "";
    	switch (apIType){
			case 测试:
				result = getTestUrl(url);
				break;
			case 生产:
				result = getHostUrl(url);
				break;
			default:
				result = getHostUrl(url);
				break;
		}
		return result;
	}
	/**
	 * 获取地址
	 */
	private static String getHostUrl(String url) {
		return API_HOST+url;
	}

	private static String getTestUrl(String url) {
			return API_TEST_HOST+url;
	}

	//获取是否包月信息(自由计费和包月)接口
	public static final String QUERYALREADYBUYMONTHCARD_URL = getAbsoluteUrl("client/common/share/apply/queryAlreadyBuyMonthCard");
	/**
	 * Most paths here are complete endpoints, but QUERYINTENTION_URL and GETAUTHCHECK_URL below
	 * end in '/', so any value a caller appends to them becomes an extra path segment rather than
	 * a query parameter.
	 */
	public static final String QUERYBUYEDSHAREMONTHCARD_URL = getAbsoluteUrl("client/common/share/apply/queryBuyedShareMonthCard");
	//查询所有该用户的缴费记录和缴费待审核记录接口
	public static final String GETRENEWANDACTIVERECORDLIST_URL = getAbsoluteUrl("client/common/share/applet/getRenewAndActiveRecordList");

	//查询停车场包月卡列表接口
	public static final String GETPARKMONTHCARDLIST_URL = getAbsoluteUrl("client/common/share/applet/getParkMonthCardList");
	//   2-1 查询积分总额
	public static final String GETCONSUMEPOINTACCTTOTAL_URL = getAbsoluteUrl("parkshare/tConsumePoint/getConsumePointAcctTotal");
	//   2-2 更新积分状体接口
	public static final String UPDATECONSUMEPOINT_URL = getAbsoluteUrl("parkshare/tConsumePoint/updateConsumePoint");
	//   2-3 查询积分列表接口
	public static final String GETCONSUMEPOINTLIST_URL = getAbsoluteUrl("parkshare/tConsumePoint/getConsumePointList");

	//订单支付接口
	public static final String SENDAPPYICHEORDER_URL = getAbsoluteUrl("client/common/share/order/sendAppYiCheOrder");

	//一车订单支付接口
	public static final String SENDYICHEDOFREEPACKOUT_URL = getAbsoluteUrl("client/common/share/applet/sendYiCheDoFreePackOut");

	//个人历史停车记录
	public static final String QUERYPARKVISITHISTORYLIST_URL = getAbsoluteUrl("parkshare/parkVisitHistory/queryParkVisitHistoryList");

	// 小程序个人资质页面 根据auditId查
	public static final String QUERYAPPLICATIONLOG_URL = getAbsoluteUrl("client/common/share/apply/queryApplicationLog");

	//共享停车场管理-驾驶证信息
	public static final String QUERYINTENTION_URL = getAbsoluteUrl("client/common/intention/regist/queryIntention/");

	//查询共享停车订单
	public static final String QUERYPARKINGORDER_URL = getAbsoluteUrl("client/common/share/order/queryParkingOrder");

	//查询共享包月订单
	public static final String QUERYMONTHCARDORDER_URL = getAbsoluteUrl("client/common/share/order/queryMonthCardOrder");

	//判断个人用户是否审核可以缴费和补交接口
	public static final String GETAUTHCHECK_URL = getAbsoluteUrl("client/common/share/apply/getAuthCheck/");

	public static final String UPLOADCARLIFE_URL = getAbsoluteUrl("client/common/share/apply/upLoadCarLife");

	// 发票项目抬头查询
	public static final String QUERYTICKETTITLE_URL = getAbsoluteUrl("client/common/share/ticket/queryTicketTitle");
	//(3)个人认证校验接口
	public static final String AUTHCHECK_URL = getAbsoluteUrl("client/common/share/apply/authCheck");
	//(2)查询停车绑定车辆列表接口
	public static final String GETBINDEDCARNUMLIST_URL = getAbsoluteUrl("client/common/share/applet/getBindedCarnumList");
	//(3)查询车辆认证审核信息接口
	public static final String QUERYVEHICLEAUDITINFO_URL = getAbsoluteUrl("client/common/share/apply/queryVehicleAuditInfo");
	//(4)上传认证信息接口
	public static final String VEHICLEIDENTIFY_URL = getAbsoluteUrl("client/common/share/apply/vehicleIdentify");
	//(5)绑定（认证）车牌接口
	public static final String BINDCARNUM_URL = getAbsoluteUrl("client/common/share/applet/bindCarnum");
	//(6)解绑（取消认证）车牌接口
	public static final String UNBINDCARNUM_URL = getAbsoluteUrl("client/common/share/applet/unBindCarnum");

	//登录接口
	public static final String SHAREAPPLOGIN_URL = getAbsoluteUrl("client/common/share/shareLogin/shareAppLogin");

	//缴费支付完成回调接口
	public static final String RENEWCONFIRM_URL = getAbsoluteUrl("client/common/share/applet/renewConfirm");

	//注册接口
	public static final String SHAREAPPREGISTER_URL = getAbsoluteUrl("client/common/share/shareLogin/shareAppRegister");
	//根据手机号获取客户信息
	public static final String GETCUSTID_URL = getAbsoluteUrl("client/common/share/shareLogin/getCustId");
	//上传图片接口
	/**
	 *202: 获取文件路径
	 *3）接口路径:/client/common/share/apply/upLoadImgForApp
	 */
	public static final String UPLOADIMGFORAPP_URL = getAbsoluteUrl("client/common/share/apply/upLoadImgForApp");

	/**
	 *（4）缴费查询停车记录接口
	 *接口路径：/client/common/share/applet/getCarInfoByMini
	 */
	public static final String GETCARINFOBYMINI_URL = getAbsoluteUrl("client/common/share/applet/getCarInfoByMini");

	/**
	 * （5）判断停车欠费接口
	 * 接口路径：/client/common/share/applet/getArrearsStatus
	 */
	public static final String GETARREARSSTATUS_URL = getAbsoluteUrl("client/common/share/applet/getArrearsStatus");

	/**
	 *（7）在场车缴费接口
	 *接口路径：/client/common/share/applet/getInParkPayment
	 */
	public static final String GETINPARKPAYMENT_URL = getAbsoluteUrl("client/common/share/applet/getInParkPayment");

	/**
	 * 查询历史缴费车牌号接口
	 * (8)接口路径：/client/common/share/applet/getSearchHistoryCarplate
	 */
	public static final String GETSEARCHHISTORYCARPLATE_URL = getAbsoluteUrl("client/common/share/applet/getSearchHistoryCarplate");


	/**
	 * 删除查询停车的历史车牌
	 */
	public static final String deletesearchhistorycarplate_url = getAbsoluteUrl("client/common/share/applet/deleteSearchHistoryCarplate");

	/**
	 *共享车位车产运营端-个人投诉 查询个人投诉列表接口
	 *URL:      /client/common/share/suggest/queryUserComplaints
	 */
	public static final String QUERYUSERCOMPLAINTS_URL = getAbsoluteUrl("client/common/share/suggest/queryUserComplaints");

	/**
	 *2）共享车位车产运营端-个人建议 查询投诉车位信息
	 *接口URL：/client/common/share/suggest/queryShareParkInfo
	 */
	public static final String QUERYSHAREPARKINFO_URL = getAbsoluteUrl("client/common/share/suggest/queryShareParkInfo");

	/**
	 *(3)						共享车位车产运营端-个人建议
	 *类型信息接口：
	 *接口URL：/client/common/share/suggest/queryTypeMsg	接口描述：用于--》共享车位车产运营端-个人建议 - - 类型信息操作
	 */
	public static final String QUERYTYPEMSG_URL = getAbsoluteUrl("client/common/share/suggest/queryTypeMsg");

	/**
	 *（4）共享车位车产运营端-个人建议  保存个人投诉信息接口
	 *接口URL：/client/common/share/suggest/saveComplaints
	 */
	public static final String SAVECOMPLAINTS_URL = getAbsoluteUrl("client/common/share/suggest/saveComplaints");

	/** 1. app：点击【我的车位】判断是否展示查看企业申请申请入口
	 * 接口名称：判断是否是企业成员  /park/service/groupMemberinfo/queryMemberSeat
	 */
	public static final String QUERYMEMBERSEAT_URL = getAbsoluteUrl("park/service/groupMemberinfo/queryMemberSeat");

	/** memberGroupDate
	 * memberGroupDate	/park/service/memberGroup/memberGroupDate
	 */
	public static final String MEMBERGROUPDATE_URL = getAbsoluteUrl("park/service/memberGroup/memberGroupDate");


	/**
	 * The cloud-pay-trade and parkshare paths below share the same API host pair as the client
	 * paths; only CARPARKFEE_URL and H5S_URL further down switch to the PUKOU hosts.
	 */
	public static final String queryShareApplyResult_URL = getAbsoluteUrl("client/common/share/apply/queryShareApplyResult");

	//查询产品商户信息接口
	public static final String QUERYBYCLIENTANDGOODSTYPE_URL = getAbsoluteUrl("cloud-pay-trade/mchApp/queryByClientAndGoodsType");

	//返回支付渠道商户参数
	public static final String PLACEORDER_URL = getAbsoluteUrl("cloud-pay-trade/payTradeCore/placeOrder");

	/**
	 * 小程序活动购买接口
	 */
	public static final String ACTIVITYBUY_URL = getAbsoluteUrl("parkshare/shareActivityInfo/activityBuy");



	//活动申请接口
	public static final String APPLYACTIVITY_URL = getAbsoluteUrl("parkshare/shareActivityInfo/applyActivity");

	//系统参数配置接口
	public static final String BLACKCSSCONFIG_URL = getAbsoluteUrl("client/common/share/home/blackCssConfig");

	//查询社会车辆停车信息
	public static final String QUERYSOCIALPARKINFO_URL = getAbsoluteUrl("client/common/share/apply/querySocialParkInfo");

	//专区活动查询接口
	public static final String PROMOTIONS_URL = getAbsoluteUrl("client/common/share/promotions/list");

	//首页banner 列表接口
	public static final String BANNERLIST_URL = getAbsoluteUrl("client/common/share/home/bannerList");

	//查询共享信息列表
	public static final String QUERYSHARETABS_URL = getAbsoluteUrl("parkshare/tSharePlaInfo/queryShareInfoList/1/500");

	/**
	 * Many constants after this one end in "phone=", "?" or "carId=", so callers complete them by
	 * appending a value. In the "apph5/index.html#/..." entries the query text sits after '#', so
	 * under standard URL rules it is part of the fragment read by the page, not a query sent to
	 * the server.
	 */
	public static final String BANNER_URL = getAbsoluteUrl("client/common/share/home/banner");

	/**
	 * 我的包月服务URL
	 * */
	public static final String BYFW_URL = getAbsoluteUrl("apph5/index.html#/pages/componentThree/monthService/monthService?phone=");

	/**
	 * 个人共享申请URL
	 * */
	public static final String GXSQ_URL = getAbsoluteUrl("apph5/index.html#/pages/componentThree/shareApply/shareApply?phone=");

	/**
	 * 预约停车URL
	 * */
	public static final String YYTC_URL = getAbsoluteUrl("apph5/index.html#/pages/makeAppoint/makeAppoint?phone=");

	/**
	 * 电子发票URL
	 * */
	public static final String DZFP_URL = getAbsoluteUrl("apph5/index.html#/pages/invoice/invoice?phone=");
	/**
	 * 定制化停车URL
	 * */
	public static final String DZHTC_URL = getAbsoluteUrl("apph5/index.html#/pages/customPark/customPark?phone=");

	/**
	 * 停车场详情URL
	 * */
	public static final String TCCXQ_URL = getAbsoluteUrl("apph5/index.html#/pages/nearbyParkInfo/nearbyParkInfo?");

	/**
	 * 申请记录URL
	 * */
	public static final String SQJL_URL = getAbsoluteUrl("apph5/index.html#/pages/componentThree/shareUserApplyRecords/shareUserApplyRecords?phone=");

	/**
	 * 优惠券管理URL
	 * */
	public static final String YHQ_URL = getAbsoluteUrl("apph5/index.html#/pages/componentThree/myCoupon/myCoupon?phone=");

	/**
	 * 停车场收费URL
	 */
	public static final String CARPARKFEE_URL = getPuKouUrl("cloud-park/memberRegionalAudit/carParkFee");

	/**
	 * 扫码URL
	 */
	public static final String H5S_URL = getPuKouUrl("client/common/h5s/scan?carId=");
	//（1）申请包月缴费接口
	public static final String OPENPAYMENTFORMONTH_URL = getAbsoluteUrl("client/common/share/applet/openPaymentForMonth");

	//申请缴费接口
	public static final String OPENPAYMENT_URL = getAbsoluteUrl("client/common/share/applet/openPayment");
}
