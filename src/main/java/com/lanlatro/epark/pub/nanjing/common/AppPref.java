/*
 * Keeps the login state and user profile fields as key/value pairs through BasePreferences, in a
 * store named after the application package. Each setting pairs a private key constant with a save
 * method and, for most, a getter that supplies a default when nothing is stored: an empty string
 * for text, 0 for the version code, true for the three flags, and an empty UserModel for the user
 * object.
 */
package com.lanlatro.epark.pub.nanjing.common;

import android.content.Context;

import app.BaseAppContext;
import common.prefs.BasePreferences;

import com.lanlatro.epark.pub.nanjing.model.UserModel;
import com.lanlatro.epark.pub.nanjing.tool.NanJingSignUtils;

import app.util2.AppUtils;
import app.util2.JsonUtils;

public class AppPref extends BasePreferences {


    public AppPref(Context context) {
        // The package name is passed as the store name, so instances built from any Context of
        // this app address the same entries.
        super(context, context.getPackageName());

    }

    private final String KEY_APP_VERSION_CODE="app_version_code";

    public void setVersionCode(){
        // Reads the running build's version code through BaseAppContext rather than the
        // constructor's Context; getVersionCode returns 0 until this has been called once.
        putInt(KEY_APP_VERSION_CODE, AppUtils.getVersionCode(BaseAppContext.getInstance()));
    }

    public int getVersionCode(){
        return getInt(KEY_APP_VERSION_CODE,0);
    }

    private static final String USERINFO = "userInfo";
    /**
     * Key strings are what is persisted: renaming one leaves anything stored under the old name
     * unreachable.
     */
    private static final String U_TOKEN = "u";
    private static final String V_TOKEN = "v_token";
    public void saveUserInfo(UserModel info){
        // The model is stored as a JSON string; a null model is passed on as a null string.
        putString(USERINFO,info==null? null: JsonUtils.toJson(info,false));
    }

    public void saveUToken(String token) {
        putString(U_TOKEN,token);
    }
    public String getUToken() {
        return getString(U_TOKEN, "");
    }

    public UserModel getUserInfo(){
        String userInfoStr=getString(USERINFO,null);
        // With no stored JSON a new empty UserModel is returned, so callers get an object rather
        // than null in that case.
        if(userInfoStr!=null){
            return JsonUtils.fromJson(userInfoStr, UserModel.class);
        }else{
            return new UserModel();
        }
    }

    public String getVToken() {
        return getString(V_TOKEN, "");
    }

    public void saveVToken(String token) {
        putString(V_TOKEN,token);
    }

    private static final String APP_AGREEMENT="app_aggrement";
    public void saveUserAgreement(String aggrement){
        putString(APP_AGREEMENT,aggrement);
    }

    public String getUserAgreement(){
         return getString(APP_AGREEMENT, "");
    }

    private static final String APP_PHONE="app_phone";
    public void saveUserPhone(String phone){
        putString(APP_PHONE,phone);
    }

    public String getUserPhone(){
        return getString(APP_PHONE, "");
    }

    /**
     * Only the password's MD5 digest, the form the login sends, is stored in the preference file;
     * getUserPwd returns that digest.
     */
    private static final String APP_PWD="app_pwd";
    public void saveUserPwd(String pwd){
        // Pass the plain password: passing the value returned by getUserPwd would store a digest
        // of the digest.
        putString(APP_PWD,NanJingSignUtils.MD5(pwd));
    }

    public String getUserPwd(){
        return getString(APP_PWD, "");
    }

    private static final String TNAR_TOKEN="tnar_token";
    public void saveTnarToken(String tnarToken){
        putString(TNAR_TOKEN,tnarToken);
    }

    public String getTnarToken(){
        return getString(TNAR_TOKEN, "");
    }

    private static final String APP_NICKNAME="app_nickname";
    public void saveUserNickname(String nickname){
        putString(APP_NICKNAME,nickname);
    }

    private static final String APP_REALNAME="app_realname";
    public void saveUserRealname(String realname){
        putString(APP_REALNAME,realname);
    }

    public String getUserRealname(){
        return getString(APP_REALNAME, "");
    }

    private static final String APP_MOBILE="app_mobile";
    public void saveUserMobile(String mobile){
        putString(APP_MOBILE,mobile);
    }

    public String getUserMobile(){
        return getString(APP_MOBILE, "");
    }

    private static final String APP_HEADIMGURL="app_headimgurl";
    public void saveUserHeadimgurl(String appHeadimgurl){
        putString(APP_HEADIMGURL,appHeadimgurl);
    }

    public String getUserHeadimgurl(){
        return getString(APP_HEADIMGURL, "");
    }

    private static final String APP_CUSTID="app_custId";
    public void saveUserCustId(String custId){
        putString(APP_CUSTID, custId);
    }

    public String getUserrCustId(){
        return getString(APP_CUSTID, "");
    }

    private static final String ISFIRSTUSE="isFirstUse";
    public void saveFirstEnterApp(boolean isFirstUse){
        putBoolean(ISFIRSTUSE, isFirstUse);
    }

    public boolean isFirstEnterApp(){
        // Defaults to true, so a fresh install counts as a first launch until
        // saveFirstEnterApp(false) has been stored.
        return getBoolean(ISFIRSTUSE, true);
    }

    private static final String ACCEPT_PROTOCOL="accept_protocol";
    public void saveAcceptProtocol(boolean isAgreeProtocol){
        putBoolean(ACCEPT_PROTOCOL, isAgreeProtocol);
    }

    public boolean isAcceptProtocol(){
        // Also defaults to true: with nothing saved, the protocol counts as accepted.
        return getBoolean(ACCEPT_PROTOCOL, true);
    }

    private static final String APP_UPDATE="app_update";
    public void saveAppUpdate(boolean isUpdate){
        putBoolean(APP_UPDATE, isUpdate);
    }

    public boolean isAppUpdate(){
        // Defaults to true when nothing has been saved.
        return getBoolean(APP_UPDATE, true);
    }

    private static final String APP_USERLONG="app_userlong";
    public void saveUserLong(String userlong){
        putString(APP_USERLONG, userlong);
    }
    
    public String getUserLong(){
        return getString(APP_USERLONG, "");
    }
}
