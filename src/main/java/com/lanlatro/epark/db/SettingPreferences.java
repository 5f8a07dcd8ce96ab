/*
 * Keeps the app's settings, cached user profile and login tokens in one private SharedPreferences
 * file behind a lazily created singleton. Every getter reads one key with a fixed default, so a
 * missing value comes back as an empty string, "0", "0.00" or true instead of null. Setters write
 * one key each and apply asynchronously, except setInvoice and setErrorLog, which group several
 * keys into one apply. Building the instance checks a stored layout version and clears user data
 * when it differs from spVersion. The generic save/getData pair backs the token, profile, count
 * and plate accessors in the second half.
 */
package com.lanlatro.epark.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import com.lanlatro.epark.ParkApplication;
import com.lanlatro.epark.util.DateDeserializer;
import com.lanlatro.epark.util.MathsUtil;

public class SettingPreferences {

    /**
     * Every key below lives in this one file, so two constants with the same string would
     * overwrite each other.
     */
    private final String PREFS_NAME = "parkbees_sp";
    private final String ParkNo = "park_no";

    private final String Auto_Login = "auto_login";
    private final String Remember_Pw = "remember_pw";
    private final String FirstStart = "first_start";
    private final String HasGuideWindow = "has_guide_window";

    private static final String DEFAULT_PAY_TYPE = "DEFAULT_PAY_TYPE";
    private static final String DEFAULT_CAR_TYPE = "DEFAULT_CAR_TYPE";
    private static final String DEFAULT_CAR_PLATE = "DEFAULT_CAR_PLATE";
    private static final String CtFirstOpendParking = "firstpark";
    private static final String CtFirstOpendPark = "firstparkopen";
    private static final String BERTH_CODE_TYPE = "BERTH_CODE_TYPE";
    private static final String CITY_HAS_COUPON = "CITY_HAS_COUPON";
    private static final String LAST_RESERVED_CANCEL_LIST = "LAST_RESERVED_CANCEL_LIST";

    private final String ParkEndTime = "park_end_time";

    private final String invoicePhone = "invoice_phone";
    private final String invoiceAddress = "invoice_address";
    private final String invoiceName = "invoice_name";
    private final String invoice = "invoice_ice";
    private final String ParkNumber = "park_number";
    private final String isNewErrorTag = "is_new_error_log";
    private final String phoneTypeTag = "phone_type";
    private final String versionTag = "app_version";
    private final String errorInfoTag = "error_error_info";
    private final String osTag = "system";
    private final String SID = "user_sid";//sessionID

    private final String headImgTime = "head_Img_Time";
    private final String IS_SHOW_ROAD_AUTO_PAY = "IS_SHOW_ROAD_AUTO_PAY";
    private final String IS_SHOW_ROAD_TO_RECHARGE = "IS_SHOW_ROAD_TO_RECHARGE";

    private static final String CACHE_COMID = "CACHE_COMID";

    // 本地存储结构版本号
    private final String SP_VERSION = "sp_version";
    /**
     * initVersion compares this value with the stored one on every construction, so changing it
     * clears user data once for each existing install on its next launch.
     */
    private final int spVersion = 1;

    /**
     * The one preferences handle every method reads and writes; it is set once in the constructor.
     */
    private SharedPreferences shareData;


    private SettingPreferences(Context aContext) {
        shareData = aContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // shareData must be assigned before this call, because initVersion goes through
        // clearUserMsg, whose setters use the field rather than the argument.
        initVersion(shareData);
    }

    public static final String Last_Version = "version";
    //默认版本号
    public static final int DEFAULT_VERSION = -200;

    //初始化，存储版本号不一致时清除用户信息
    private void initVersion(SharedPreferences aShareData) {
        // A fresh install has no stored version, so it reads 0, differs from 1, and runs the clear
        // step once before the version is written.
        int last_version = aShareData.getInt(SP_VERSION, 0);
        if (last_version != spVersion) {
            // Passing true also empties the u and v tokens, so isLogin returns false after a
            // version change.
            clearUserMsg(true);
        }
        // Written on every construction, even when it already matches, so later constructions skip
        // the clear step.
        Editor editor = aShareData.edit();
        editor.putInt(SP_VERSION, spVersion);
        editor.apply();
    }

    public int getSpVersion() {
        // Falls back to the current spVersion when nothing is stored, though initVersion has
        // normally written it by this point.
        return shareData.getInt(SP_VERSION, spVersion);
    }

    private static SettingPreferences settingPreferences;

    /**
     * Built on first call from the application context, so ParkApplication.getInstance() must
     * already return a context by then.
     */
    public static SettingPreferences getInstance() {
        if (settingPreferences == null) {
            synchronized (SettingPreferences.class) {
                settingPreferences = new SettingPreferences(
                        ParkApplication.getInstance());
            }
        }
        return settingPreferences;

    }

    /***
     *
     * @return 返回是否登录
     */
    public boolean isLogin() {
        // Login state depends only on whether the u token is non-empty; v, t and the session id
        // play no part.
        String u = getU();
        if (!TextUtils.isEmpty(u)) {
            return true;
        } else {
            return false;
        }
    }

    public void setDefaultPayType(String defaultPayType) {
        Editor editor = shareData.edit();
        editor.putString(DEFAULT_PAY_TYPE, defaultPayType);
        editor.apply();
    }

    public String getDefaultPayType() {
        // 用于缓存界面上次使用的支付方式
        return shareData.getString(DEFAULT_PAY_TYPE, "");
    }

    public void setDefaultCarType(String carType) {
        Editor editor = shareData.edit();
        editor.putString(DEFAULT_CAR_TYPE, carType);
        editor.apply();
    }


    public String getDefaultCarType() {
        //用于缓存界面上次选择的车辆类型
        return shareData.getString(DEFAULT_CAR_TYPE, "");
    }

    public void setDefaultCarPlate(String carType) {
        Editor editor = shareData.edit();
        editor.putString(DEFAULT_CAR_PLATE, carType);
        editor.apply();
    }

    public String getDefaultCarPlate() {
        //用于缓存界面上次选择的车牌号码
        return shareData.getString(DEFAULT_CAR_PLATE, "");
    }

    public String getComId() {
        return shareData.getString(CACHE_COMID, "");
    }

    public void setComId(String comid) {
        Editor editor = shareData.edit();
        editor.putString(CACHE_COMID, comid);
        editor.apply();
    }

    /**
     * Index 0 is latitude and index 1 is longitude, both as strings; the coded defaults are
     * returned for any key with no stored value.
     */
    public String[] getLocInfo() {
        //经度维度
        String[] loc = new String[]{
                shareData.getString("latitude", String.valueOf("32.065739")),
                shareData.getString("longitude", String.valueOf("118.803181")),};
        return loc;
    }

    /**
     * 记住密码,默认为true
     */
    public boolean getRememberPw() {
        // Defaults to true, so the password is remembered until setRememberPw(false) is stored.
        return shareData.getBoolean(Remember_Pw, true);
    }

    public void setRememberPw(boolean bool) {
        Editor editor = shareData.edit();
        editor.putBoolean(Remember_Pw, bool);
        editor.apply();
    }

    /**
     * 是否第一次打开应用
     */
    public boolean getFirstStart() {
        return shareData.getBoolean(FirstStart, true);
    }

    public void setFirstStart(boolean bool) {
        Editor editor = shareData.edit();
        editor.putBoolean(FirstStart, bool);
        editor.apply();
    }

    /**
     * Reads true until setHasGuideWindow stores false.
     */
    public boolean hasGuideWindow() {
        return shareData.getBoolean(HasGuideWindow, true);
    }

    public boolean isDemo() {
        // Returns false whatever is stored.
        boolean temp = false;
        return temp;
    }

    public void setHasGuideWindow(boolean bool) {
        Editor editor = shareData.edit();
        editor.putBoolean(HasGuideWindow, bool);
        editor.apply();
    }

    public void setShowRoadAutoPay(boolean isLocalShow) {
        Editor editor = shareData.edit();
        editor.putBoolean(IS_SHOW_ROAD_AUTO_PAY, isLocalShow);
        editor.apply();
    }

    public boolean getIsShowRoadAutoPay() {
        return shareData.getBoolean(IS_SHOW_ROAD_AUTO_PAY, true);
    }

    public void setShowToRecharge(boolean isLocalShow) {
        Editor editor = shareData.edit();
        editor.putBoolean(IS_SHOW_ROAD_TO_RECHARGE, isLocalShow);
        editor.apply();
    }

    public void setInvoiceCompanyCode(String invoiceCompanyCode) {
        Editor editor = shareData.edit();
        editor.putString(INVOICE_COMPANY_CODE, invoiceCompanyCode);
        editor.apply();
    }

    public String getInvoiceCompanyCode() {
        return shareData.getString(INVOICE_COMPANY_CODE, "");
    }

    public boolean getIsShowRoadToRecharge() {
        return shareData.getBoolean(IS_SHOW_ROAD_TO_RECHARGE, true);
    }

    /**
     * 第一次打开小区停车页面
     */
    public boolean isFirstOpenParking() {
        return shareData.getBoolean(CtFirstOpendParking, true);
    }

    /**
     * 第一次打开小区停车页面
     */
    public void setFirstOpenParking(boolean aFirst) {
        // Stores false whatever aFirst holds, so after one call isFirstOpenParking returns false.
        shareData.edit().putBoolean(CtFirstOpendParking, false).apply();
    }

    /**
     * 第一次打开路边停车页面
     */
    public boolean isFirstOpenPark() {
        return shareData.getBoolean(CtFirstOpendPark, true);
    }

    /**
     * 第一次打开路边停车页面
     */
    public void setFirstOpenPark(boolean aFirst) {
        // Like setFirstOpenParking, stores false whatever aFirst holds, so isFirstOpenPark returns
        // false afterwards.
        shareData.edit().putBoolean(CtFirstOpendPark, false).apply();
    }

    /**
     * 自动登录,默认为true
     */
    public boolean getAutoLogin() {
        // Defaults to true when no choice has been stored.
        return shareData.getBoolean(Auto_Login, true);
    }

    public void setAutoLogin(boolean bool) {
        Editor editor = shareData.edit();
        editor.putBoolean(Auto_Login, bool);
        editor.apply();
    }


    /**
     * 停车流水号
     */
    public String getParkNo() {
        return shareData.getString(ParkNo, "");
    }

    /**
     * 设置停车流水号
     */
    public void setParkNo(String no) {

        Editor editor = shareData.edit();
        editor.putString(ParkNo, no);
        editor.apply();
    }

    /**
     * 获取停车时间
     */
    public String getParkEndTime() {
        return shareData.getString(ParkEndTime, "");

    }

    /**
     * 设置停车时间
     */
    public void setParkEndTime(String time) {

        Editor editor = shareData.edit();
        editor.putString(ParkEndTime, time);
        editor.apply();
    }

    /**
     * sessionID
     */
    public void setSid(String sid) {

        Editor editor = shareData.edit();
        editor.putString(SID, sid);
        editor.apply();
    }

    /**
     * 获取sessionID
     */
    public String getSid() {
        return shareData.getString(SID, "");
    }

    /***
     * 保存选定的车牌号
     *
     * @param number
     */
    public void setParkNumber(String number) {
        Editor editor = shareData.edit();
        editor.putString(ParkNumber, number);
        editor.apply();
    }

    public void setActivityUrl(String activityUrl) {
        Editor editor = shareData.edit();
        editor.putString("ActivityUrl", activityUrl);
        editor.apply();
    }

    public void setFirstNewsCreateTime(String firstNewsCreateTime) {
        Editor editor = shareData.edit();
        editor.putString("FirstNewsCreateTime", firstNewsCreateTime);
        editor.apply();
    }

    public void setFirstQuestionCreateTime(String firstQuestionCreateTime) {
        Editor editor = shareData.edit();
        editor.putString("FirstQuestionCreateTime", firstQuestionCreateTime);
        editor.apply();
    }

    public String getParkNumber() {
        return shareData.getString(ParkNumber, "");
    }

    /**
     * 给电子发票设置参数
     */
    public void setInvoice(String phoneNo, String address, String name,
                           String invoice) {
        // All four invoice fields go through one editor, so they are applied together and a reader
        // never sees a partial update.
        Editor editor = shareData.edit();
        editor.putString(invoicePhone, phoneNo);
        editor.putString(invoiceAddress, address);
        editor.putString(invoiceName, name);
        // this.invoice is the key field "invoice_ice"; the bare invoice is the parameter value
        // being stored.
        editor.putString(this.invoice, invoice);
        editor.apply();
    }

    public String getInvoicePhone() {
        return shareData.getString(invoicePhone, "");
    }

    public String getInvoiceAddress() {
        return shareData.getString(invoiceAddress, "");
    }

    public String getActivityUrl() {
        return shareData.getString("ActivityUrl", "");
    }

    public String getFirstNewsCreateTime() {
        return shareData.getString("FirstNewsCreateTime", "");
    }

    public String getFirstQuestionCreateTime() {
        return shareData.getString("FirstQuestionCreateTime", "");
    }

    public String getInvoiceName() {
        return shareData.getString(invoiceName, "");
    }

    public String getInvoice() {
        return shareData.getString(invoice, "");
    }

    /**
     * 保存用户登陆信息
     *
     * @param phone password
     */
    public void setUserMsg(String phone, String password, String parkID) {
        // Nothing is stored unless both phone and password are non-empty; an empty value never
        // overwrites a stored one through this method.
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(password)) {
            this.setUserPhone(phone);
            this.setUserPassword(password);
        }
    }

    /**
     * isClearUV  是否需要清除登陆凭证（uk,vk）
     */
    public void clearUserMsg(boolean isClearUV) {
        // Only the ParkNo reset goes through this editor; every setX call below opens and applies
        // its own editor through save.
        Editor editor = shareData.edit();
        editor.putString(ParkNo, "");
        // With false the u and v tokens survive, so isLogin stays true while profile and counts
        // are reset.
        if (isClearUV) {
            setU("");
            setV("");
        }
        // Balance and counts are reset to the same strings their getters use as defaults, so a
        // cleared value reads the same as one never stored.
        this.setUserBalance("0.00");
        this.setDiscountCount("0");
        this.setIntegralCount("0");
        this.setCouponCount("0");
        // Applies the ParkNo reset only; the setters above have already applied their own changes.
        editor.apply();
        this.setUserName("");
        this.setIdentitynum("");
        this.setRealname("");

        // Phone number, pay way, plates, t, ts and the session id are not touched here, so they
        // survive a clear.
        this.setUserPassword("");

    }

    /**
     * 错误Log标记  是否有新错误Log
     */
    public void setErrorLog(boolean isNewError, String phoneType,
                            String os, String version, String errorInfo) {

        Editor editor = shareData.edit();
        editor.putBoolean(isNewErrorTag, isNewError);
        editor.putString(phoneTypeTag, phoneType);
        editor.putString(osTag, os);
        editor.putString(versionTag, version);
        editor.putString(errorInfoTag, errorInfo);
        editor.apply();
    }

    /**
     * Deletes the key itself, so the next read returns that getter's default and not an empty
     * stored value.
     */
    public void remove(String key) {
        shareData.edit().remove(key).apply();
    }

    /**
     * Chooses the preference type from the runtime class of the default, so getData("k", 5) reads
     * an int and getData("k", "") reads a string.
     */
    @SuppressWarnings("unchecked")
    public <T> T getData(String key, T data){
        // A null default gives no class to dispatch on, so null is returned without reading the
        // file.
        if(data==null){
            return null;
        }else {
            return (T)getData(key,data.getClass(),data);
        }
    }

    /**
     * Only Integer, String, Boolean and Long are handled; any other class, for example Float,
     * returns null. If the key holds a different type than asked for, SharedPreferences throws
     * ClassCastException.
     */
    @SuppressWarnings("unchecked")
    public Object getData(String key, Class classes, Object data) {
        Object result = null;
        if (classes == Integer.class) {
            result = shareData.getInt(key, (Integer) data);
        } else if (classes == String.class) {
            result = shareData.getString(key, (String) data);
        } else if (classes == Boolean.class) {
            result = shareData.getBoolean(key, (Boolean) data);
        } else if (classes == Long.class) {
            result = shareData.getLong(key, (Long) data);
        }
        return result;
    }

    /**
     * Writes only Integer, String, Boolean or Long values; null or any other type is skipped
     * without error, so save(key, null) neither stores nor removes anything.
     */
    public void save(String key, Object data) {
        Editor editor = shareData.edit();
        if (data instanceof Integer) {
            editor.putInt(key, (Integer) data).apply();
        } else if (data instanceof String) {
            editor.putString(key, (String) data).apply();
        } else if (data instanceof Boolean) {
            editor.putBoolean(key, (Boolean) data).apply();
        } else if (data instanceof Long) {
            editor.putLong(key, (Long) data).apply();
        }
    }

    /**
     * 错误Log标记  是否有新错误Log
     */
    public boolean getErrorFlag() {
        return shareData.getBoolean(isNewErrorTag, false);
    }

    /**
     * Log标记  手机型号
     */
    public String getPhoneType() {
        return shareData.getString(phoneTypeTag, "");
    }

    /**
     * Log标记  系统标识
     */
    public String getOS() {
        return shareData.getString(osTag, "");
    }

    /**
     * Log标记  应用版本
     */
    public String getVersion() {
        return shareData.getString(versionTag, "");
    }

    /**
     * Log 错误信息
     */
    public String getErrorInfo() {
        return shareData.getString(errorInfoTag, "");
    }

    /**
     * Keys for the u, ts, v and t login values, all stored as strings through save.
     */
    private final String uKey = "ukey";
    private final String tsKey = "ts";
    private final String vKey = "vkey";
    private final String tKey = "tkey";

    /**
     * A null u is dropped by save, so clearing the token needs an empty string, as clearUserMsg
     * passes.
     */
    public void setU(String u) {
        save(uKey, u);
    }

    public void setTs(String ts) {
        save(tsKey, ts);
    }

    public void setV(String v) {
        save(vKey, v);
    }

    public void setT(String t) {
        save(tKey, t);
    }

    /**
     * Returns "" when no token is stored, which isLogin treats as logged out.
     */
    public String getU() {
        return (String) getData(uKey, String.class, "");
    }

    public String getV() {
        return (String) getData(vKey, String.class, "");
    }

    public String getT() {
        return (String) getData(tKey, String.class, "");
    }

    public String getTs() {
        return (String) getData(tsKey, String.class, "");
    }

    public String getUserPhone() {
        return (String) getData(userPhone, String.class, "");
    }

    public String getUserName() {
        return (String) getData(userName, String.class, "");
    }

    public String getIdentitynum() {
        return (String) getData(identitynum, String.class, "");
    }

    public String getRealname() {
        return (String) getData(realname, String.class, "");
    }

    public String getUserPassword() {
        return (String) getData(userPassword, String.class, "");
    }

    public String getUserPhoneObscure() {
        String phoneNumber = this.getUserPhone();
        // Only an 11-character number is masked: "12345678901" keeps chars 0-2 and 7-10, giving
        // "123****8901"; any other length is returned unchanged.
        if (phoneNumber.length() == 11) {
            phoneNumber = phoneNumber.substring(0, 3) + "****"
                    + phoneNumber.substring(7, phoneNumber.length());
        }
        return phoneNumber;
    }

    public String getUserBalance() {

        // Commas are removed, so a stored "1,234.50" comes back as "1234.50"; the default "0.00"
        // is returned when no balance is stored.
        String balance = (String) getData(userBalance, String.class, "0.00");
        return balance.replaceAll(",", "");
    }

    public String getUserBalanceFormat() {
        String balance = this.getUserBalance();
        // Formats the comma-free value from getUserBalance, so the formatter never receives
        // grouped digits.
        balance = MathsUtil.formatMoneyData(balance);
        return balance;
    }

    public String[] getPlateNumber(String str) {
        String regularEx = "#";
        // The plates are stored as one string, each plate followed by "#".
        String values = (String) getData(userPlate, String.class, "");

        // String.split drops trailing empty parts, so "A#B#" gives {"A","B"}; an empty stored
        // value gives {""}, a one-element array and not an empty one.
        String[] numbers = values.split(regularEx);

        return numbers;
    }

    public void setPlateNumber(String[] numbers) {
        // A null or empty array leaves str empty, which clears the stored plates.
        String str = "";
        if (numbers != null && numbers.length > 0) {
            String regularEx = "#";
            for (String number : numbers) {
                // Every plate, the last one included, gets a trailing "#": {"A","B"} becomes
                // "A#B#", which getPlateNumber splits back into two entries.
                str += number;
                str += regularEx;
            }
        }

        save(userPlate,str);
    }


    /**
     * Keys for the cached user profile and counts, read and written through save and getData.
     */
    final private String userPayWay = "user_pay_way";
    final private String userName = "user_nick_name";
    final private String userPhone = "user_phone_number";
    final private String userPassword = "user_password";
    final private String identitynum = "user_identitynum";
    final private String realname = "user_realnamee";
    final private String userBalance = "user_balance";
    final private String userPlate = "user_plate_number";
    //user积分与优惠券数量等
    final private String integralCount = "integralCount";
    final private String couponCount = "couponCount";
    final private String discountCount = "discountCount";
    /**
     * Public function names paired with the city settings; getCityFunResult below does not read
     * them.
     */
    final public static String CITY_FUN_COUPON = "coupon";
    final public static String CITY_FUN_DISCOUNT = "discount";
    final public static String CITY_FUN_INTEGRATION = "integration";
    final public static String CITY_FUN_ELECTRONIC_GRAPHIC_VERI_CODE = "graphic_verification_code";
    final public static String CITY_FUN_RESERVED_STOP = "reserved_stop";
    final public static String CITY_FUN_ELECTRONIC_INVOICE = "electronic_invoice";
    final public static String CITY_FUN_INVOICE_DIVIDE_AREA = "invoice_divide_area";
    final public static String CITY_FUN_CONTRIBUTE = "contribute";
    final private static String INVOICE_COMPANY_CODE = "INVOICE_COMPANY_CODE";


    /**
     * 设置用户支付方式
     */
    public void setUserPayWay(String userPayWay) {
        save(this.userPayWay, userPayWay);
    }


    /**
     * 获取用户支付方式
     */
    public String getUserPayWay() {
        return (String) getData(this.userPayWay, String.class, "");
    }


    public void setUserPassword(String userPassword) {
        save(this.userPassword, userPassword);
    }

    public void setUserPhone(String phone) {
        save(this.userPhone, phone);
    }

    public void setUserName(String nickName) {
        save(this.userName, nickName);
    }

    public void setIdentitynum(String identitynum) {
        save(this.identitynum, identitynum);
    }

    public void setRealname(String realname) {
        save(this.realname, realname);
    }

    public void setUserBalance(String userBalance) {
        save(this.userBalance, userBalance);
    }

    //积分、优惠券、折扣数量
    public void setIntegralCount(String integralCount) {
        save(this.integralCount, integralCount);
    }

    public void setCouponCount(String couponCount) {
        save(this.couponCount, couponCount);
    }

    public void setDiscountCount(String discountCount) {
        save(this.discountCount, discountCount);
    }

    public String getIntegralCount() {
        return (String) getData(this.integralCount, String.class, "0");
    }

    public String getCouponCount() {
        return (String) getData(this.couponCount, String.class, "0");
    }

    public String getDiscountCount() {
        return (String) getData( this.discountCount, String.class, "0");
    }

    //获取省份
    public String getProvince() {
        return (String) getData("province", String.class, "");
    }

    //保存头像保存时间，
    public void setHeadImgTime() {
        // Stores the time of the call, in whatever string form DateDeserializer.getCurrTime
        // returns.
        save(this.headImgTime, DateDeserializer.getCurrTime());
    }

    public String getHeadImgTime() {
        // With nothing stored the default is the current time, so a user who never set a head
        // image reads "now" on each call.
        return (String) getData( this.headImgTime, String.class,
                DateDeserializer.getCurrTime());
    }


    public void setBerthCodeType(String berthCodeType) {
        Editor editor = shareData.edit();
        editor.putString(BERTH_CODE_TYPE, berthCodeType);
        editor.apply();
    }

    //后台配置车牌类型，未配置时默认为"000000"
    public String getBerthCodeType() {
        // An absent or empty stored value both fall back to "000000", so callers never see an
        // empty berth code type.
        String berthCodeType = shareData.getString(BERTH_CODE_TYPE, "");
        if (TextUtils.isEmpty(berthCodeType)) {
            berthCodeType = "000000";
        }
        return berthCodeType;
    }

    public void setSupportCoupon(String hasCoupon) {
        Editor editor = shareData.edit();
        editor.putString(CITY_HAS_COUPON, hasCoupon);
        editor.apply();
    }

    public boolean getSupportCoupon() {
        String hasSuppotCoupon = shareData.getString(CITY_HAS_COUPON, "");
        // Only the exact string "1" counts as support; absent, empty, "0" or "true" all return
        // false.
        return "1".equals(hasSuppotCoupon);
    }


    public String getLastCancelReserved(){
        return shareData.getString(LAST_RESERVED_CANCEL_LIST, "");
    }

    public void setLastCancelReserved(String lastCancelList) {
        Editor editor = shareData.edit();
        editor.putString(LAST_RESERVED_CANCEL_LIST, lastCancelList);
        editor.apply();
    }

    public boolean getCityFunResult(String funName) {
        // Returns false for every funName without reading preferences.
        return false;
    }
}
