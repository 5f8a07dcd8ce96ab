/*
 * Holds the server addresses the app calls. Base URL fields and the getters choose test or
 * production hosts from apiType, and builders prefix a relative path onto a base URL. Almost every
 * endpoint constant is built once, during class initialization, through buildShareUrl, and two
 * through buildPkUrl. As a result, each path field already holds a complete URL when other code
 * reads it.
 */
package app.http.response;

import com.lanlatro.epark.pub.nanjing.enums.ApIType;

import app.log.LogUtils;

public class ApiUrls {
    /**
     * Starts as ApIType.生产. The final path fields below are computed during class initialization
     * with this initial value, so reassigning apiType later only affects getSysUrl,
     * getSystemDataUrl and later build calls.
     */
    public static ApIType apiType = ApIType.生产;

    /**
     * These base URLs end with a slash so a relative path can be concatenated directly. They must
     * stay declared above the final path constants: static initializers run in textual order, and
     * a base read before assignment would be null, giving URLs that start with "null".
     */
    public static String testParkBaseUrl = "https://testpark.parkvendor.example/";
    public static String shareBaseUrl = "https://share.cityparking.example/";

    /**
     * Both end with "?", so a query string is appended directly to the value from
     * getSystemDataUrl.
     */
    public static String testSystemDataUrl = "http://testsys.cityparking.example:8070/system/data?";
    public static String systemDataUrl = "http://app.cityparking.example:9070/system/data?";

    public static String testPkBaseUrl = "http://pktest.parkvendor.example/";
    public static String pkBaseUrl = "https://park.districtgov.example/";

    /**
     * Returns a host root with no trailing slash, unlike the base URL fields, so anything appended
     * must start with its own slash. A null apiType makes this switch, like the others here, throw
     * NullPointerException.
     */
    public static String getSysUrl() {
        switch (apiType) {
            case 测试:
                return "https://testsys.cityparking.example";
            case 生产:
            default:
                return "https://sys.cityparking.example";
        }
    }

    /**
     * Read by ResponseHandler at response time, so it reflects the current apiType rather than the
     * value at class load.
     */
    public static String getSystemDataUrl() {
        switch (apiType) {
            case 测试:
                return testSystemDataUrl;
            case 生产:
            default:
                return systemDataUrl;
        }
    }

    public static String buildShareUrl(String url) {
        LogUtils.debug("url=" + url);
        switch (apiType) {
            case 测试:
                return testParkBaseUrl + url;
            case 生产:
                return shareBaseUrl + url;
            default:
                return shareBaseUrl + url;
        }
    }

    /**
     * Same pattern for the other host pair: ApIType.测试 picks testPkBaseUrl, everything else picks
     * pkBaseUrl.
     */
    public static String buildPkUrl(String url) {
        LogUtils.debug("url=" + url);
        switch (apiType) {
            case 测试:
                return testPkBaseUrl + url;
            case 生产:
                return pkBaseUrl + url;
            default:
                return pkBaseUrl + url;
        }
    }

    /**
     * Each constant is evaluated once at class initialization, and each one emits a debug log line
     * through buildShareUrl.
     */
    public static final String queryAlreadyBoughtMonthCardPath = buildShareUrl("client/common/share/apply/queryAlreadyBuyMonthCard");
    public static final String queryBoughtShareMonthCardPath = buildShareUrl("client/common/share/apply/queryBuyedShareMonthCard");
    public static final String renewAndActiveRecordListPath = buildShareUrl("client/common/share/applet/getRenewAndActiveRecordList");
    public static final String parkMonthCardListPath = buildShareUrl("client/common/share/applet/getParkMonthCardList");
    public static final String consumePointAcctTotalPath = buildShareUrl("parkshare/tConsumePoint/getConsumePointAcctTotal");
    public static final String updateConsumePointPath = buildShareUrl("parkshare/tConsumePoint/updateConsumePoint");
    public static final String consumePointListPath = buildShareUrl("parkshare/tConsumePoint/getConsumePointList");

    public static final String sendYiCheOrderPath = buildShareUrl("client/common/share/order/sendAppYiCheOrder");
    public static final String sendYiCheFreePackOutPath = buildShareUrl("client/common/share/applet/sendYiCheDoFreePackOut");
    public static final String parkVisitHistoryListPath = buildShareUrl("parkshare/parkVisitHistory/queryParkVisitHistoryList");

    /*分享停车*/
    public static final String applicationLogPath = buildShareUrl("client/common/share/apply/queryApplicationLog");
    /**
     * The trailing slash here and on authCheckStatePath lets a caller append one more path segment
     * directly.
     */
    public static final String queryIntentionPath = buildShareUrl("client/common/intention/regist/queryIntention/");
    public static final String queryParkingOrderPath = buildShareUrl("client/common/share/order/queryParkingOrder");
    public static final String queryMonthCardOrderPath = buildShareUrl("client/common/share/order/queryMonthCardOrder");
    public static final String authCheckStatePath = buildShareUrl("client/common/share/apply/getAuthCheck/");
    public static final String upLoadCarLifePath = buildShareUrl("client/common/share/apply/upLoadCarLife");
    public static final String queryTicketTitlePath = buildShareUrl("client/common/share/ticket/queryTicketTitle");
    public static final String authCheckPath = buildShareUrl("client/common/share/apply/authCheck");
    public static final String bindedCarnumListPath = buildShareUrl("client/common/share/applet/getBindedCarnumList");
    public static final String vehicleAuditInfoPath = buildShareUrl("client/common/share/apply/queryVehicleAuditInfo");
    public static final String vehicleIdentifyPath = buildShareUrl("client/common/share/apply/vehicleIdentify");
    public static final String bindCarnumPath = buildShareUrl("client/common/share/applet/bindCarnum");
    public static final String unBindCarnumPath = buildShareUrl("client/common/share/applet/unBindCarnum");
    public static final String shareAppLoginPath = buildShareUrl("client/common/share/shareLogin/shareAppLogin");
    public static final String renewConfirmPath = buildShareUrl("client/common/share/applet/renewConfirm");
    public static final String shareAppRegisterPath = buildShareUrl("client/common/share/shareLogin/shareAppRegister");
    public static final String custIdPath = buildShareUrl("client/common/share/shareLogin/getCustId");
    public static final String upLoadImgPath = buildShareUrl("client/common/share/apply/upLoadImgForApp");
    public static final String carInfoByMiniPath = buildShareUrl("client/common/share/applet/getCarInfoByMini");
    public static final String arrearsStatusPath = buildShareUrl("client/common/share/applet/getArrearsStatus");
    public static final String inParkPaymentPath = buildShareUrl("client/common/share/applet/getInParkPayment");
    public static final String searchHistoryCarplatePath = buildShareUrl("client/common/share/applet/getSearchHistoryCarplate");
    public static final String deleteSearchHistoryCarplatePath = buildShareUrl("client/common/share/applet/deleteSearchHistoryCarplate");
    public static final String userComplaintsPath = buildShareUrl("client/common/share/suggest/queryUserComplaints");
    public static final String shareParkInfoPath = buildShareUrl("client/common/share/suggest/queryShareParkInfo");
    public static final String typeMsgPath = buildShareUrl("client/common/share/suggest/queryTypeMsg");
    public static final String saveComplaintsPath = buildShareUrl("client/common/share/suggest/saveComplaints");
    public static final String queryMemberSeatPath = buildShareUrl("park/service/groupMemberinfo/queryMemberSeat");
    public static final String memberGroupDatePath = buildShareUrl("park/service/memberGroup/memberGroupDate");
    public static final String shareApplyResultPath = buildShareUrl("client/common/share/apply/queryShareApplyResult");
    public static final String queryByClientAndGoodsTypePath = buildShareUrl("cloud-pay-trade/mchApp/queryByClientAndGoodsType");
    public static final String placeOrderPath = buildShareUrl("cloud-pay-trade/payTradeCore/placeOrder");
    public static final String activityBuyPath = buildShareUrl("parkshare/shareActivityInfo/activityBuy");
    public static final String applyActivityPath = buildShareUrl("parkshare/shareActivityInfo/applyActivity");
    public static final String blackCssConfigPath = buildShareUrl("client/common/share/home/blackCssConfig");

    public static final String socialParkInfoPath = buildShareUrl("client/common/share/apply/querySocialParkInfo");
    public static final String promotionsListPath = buildShareUrl("client/common/share/promotions/list");
    public static final String bannerListPath = buildShareUrl("client/common/share/home/bannerList");
    /**
     * The numeric segments are fixed in the path, so every request to this URL carries the same
     * values.
     */
    public static final String shareInfoListPath = buildShareUrl("parkshare/tSharePlaInfo/queryShareInfoList/1/500");
    public static final String bannerPath = buildShareUrl("client/common/share/home/banner");

    /* H5*/
    public static final String monthServicePagePath = buildShareUrl("apph5/index.html#/pages/componentThree/monthService/monthService?phone=");/*开通月租服务*/
    /**
     * These page URLs end in an empty query value such as "phone=", which the caller fills in. The
     * route after "#" is a URL fragment, which browsers do not send to the server.
     */
    public static final String shareApplyPagePath = buildShareUrl("apph5/index.html#/pages/componentThree/shareApply/shareApply?phone=");/*分享停车申请*/
    public static final String makeAppointPagePath = buildShareUrl("apph5/index.html#/pages/makeAppoint/makeAppoint?phone=");/*我的预约*/
    public static final String invoicePagePath = buildShareUrl("apph5/index.html#/pages/invoice/invoice?phone=");/*电子发票*/
    public static final String shareAuthApplyPagePath = buildShareUrl("apph5/index.html#/pages/componentThree/shareAuthApply/shareAuthApply?phone=");/*车辆认证申请*/
    public static final String customParkPagePath = buildShareUrl("apph5/index.html#/pages/customPark/customPark?phone=");/*自定义泊位*/
    /**
     * Ends in a bare "?", so the caller supplies the whole query string, parameter names included.
     */
    public static final String nearbyParkInfoPagePath = buildShareUrl("apph5/index.html#/pages/nearbyParkInfo/nearbyParkInfo?");/*停车场详情*/
    public static final String shareUserApplyRecordsPagePath = buildShareUrl("apph5/index.html#/pages/componentThree/shareUserApplyRecords/shareUserApplyRecords?phone=");/*记录详情*/
    public static final String myCouponPagePath = buildShareUrl("apph5/index.html#/pages/componentThree/myCoupon/myCoupon?phone=");/*我的卡券*/
    /**
     * Built with buildPkUrl, so this and scanPath are rooted at pkBaseUrl rather than
     * shareBaseUrl; scanPath ends in "carId=" awaiting a value.
     */
    public static final String carParkFeePath = buildPkUrl("cloud-park/memberRegionalAudit/carParkFee");    /*车辆停车收费规则*/
    public static final String scanPath = buildPkUrl("client/common/h5s/scan?carId=");
    public static final String openPaymentForMonthPath = buildShareUrl("client/common/share/applet/openPaymentForMonth");
    public static final String openPaymentPath = buildShareUrl("client/common/share/applet/openPayment");
}
