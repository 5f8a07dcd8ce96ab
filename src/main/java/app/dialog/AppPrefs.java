/*
 * Wraps the app's key-value preferences with typed getters and setters for session data, a JSON
 * user record and app flags. Session data covers the user id, token, customer id, profile fields
 * and password digest. The flags cover first use, protocol acceptance, update checks, gray mode
 * and the last saved version code. Each setter and its getter share one string key, so renaming a
 * key on one side loses the stored value. String getters fall back to an empty string, and the
 * boolean flags default to true until set.
 */
package app.dialog;

import android.content.Context;

import app.BaseAppContext;

import app.util2.AppUtils;
import app.util2.JsonUtils;

import com.lanlatro.epark.pub.nanjing.model.UserModel;
import com.lanlatro.epark.pub.nanjing.tool.NanJingSignUtils;

import common.prefs.BasePreferences;

public class AppPrefs
        extends BasePreferences {
    /**
     * Shared by getVersionCode and saveVersionCode; getVersionCode returns 0 until saveVersionCode
     * has run once.
     */
    public final String versionCodeKey = "app_version_code";

    /**
     * 用户信息
     */
    public void setUserInfo(UserModel model) {
        // Serialises the model to JSON through JsonUtils; a null model passes null to putString
        // instead.
        putString("userInfo", model != null ? JsonUtils.toJson(model, false) : null);
    }

    public String getHeadImage() {
        return getString("app_headimgurl", "");
    }

    public void setUserId(String userId) {
        putString("u", userId);
    }

    public UserModel getUserInfo() {
        String info = getString("userInfo", null);
        // When nothing is stored under "userInfo" this returns a fresh UserModel rather than null,
        // so callers get an empty record when none was saved.
        return info != null ? JsonUtils.fromJson(info, UserModel.class) : new UserModel();
    }

    public void setAgreement(String aggrement) {
        putString("app_aggrement", aggrement);
    }

    public void setUserLongitude(String longitude) {
        putString("app_userlong", longitude);
    }

    /**
     * Mobile is kept under "app_mobile", separate from the phone value under "app_phone"; nothing
     * here keeps the two in step.
     */
    public void setMobile(String mobile) {
        putString("app_mobile", mobile);
    }

    public String getPhone() {
        return getString("app_phone", "");
    }

    public void setNickname(String nickname) {
        putString("app_nickname", nickname);
    }

    public void setPhone(String phone) {
        putString("app_phone", phone);
    }

    // Only the password's MD5 digest, the form the login sends, is kept; never the password itself.
    public void setPassword(String pwd) {
        putString("app_pwd", NanJingSignUtils.MD5(pwd));
    }

    public String getToken() {
        return getString("v_token", "");
    }

    public int getVersionCode() {
        return getInt(versionCodeKey, 0);
    }

    public boolean isProtocolAccepted() {
        return getBoolean("accept_protocol", true);
    }

    public void setTnarToken(String tnarToken) {
        putString("tnar_token", tnarToken);
    }

    public void setCustId(String custId) {
        putString("app_custId", custId);
    }

    public boolean isUpdateEnabled() {
        return getBoolean("app_update", true);
    }

    public void setRealName(String realName) {
        putString("app_realname", realName);
    }

    public void setToken(String token) {
        putString("v_token", token);
    }

    public void setUpdateEnabled(boolean updateEnabled) {
        putBoolean("app_update", updateEnabled);
    }

    public void setFirstUse(boolean isFirstUse) {
        putBoolean("isFirstUse", isFirstUse);
    }

    public boolean isFirstUse() {
        return getBoolean("isFirstUse", true);
    }

    public void setProtocolAccepted(boolean accepted) {
        putBoolean("accept_protocol", accepted);
    }

    public String getUserId() {
        return getString("u", "");
    }

    //保存版本号值
    public void saveVersionCode() {
        // Records the version code AppUtils reports for the current app context, which
        // getVersionCode then returns.
        putInt(versionCodeKey, AppUtils.getVersionCode(BaseAppContext.getContext()));
    }

    public String getAgreement() {
        return getString("app_aggrement", "");
    }

    public String getTnarToken() {
        return getString("tnar_token", "");
    }

    public String getCustId() {
        return getString("app_custId", "");
    }

    public String getUserLongitude() {
        return getString("app_userlong", "");
    }

    public String getMobile() {
        return getString("app_mobile", "");
    }

    public String getRealName() {
        return getString("app_realname", "");
    }

    public void setHeadImage(String head_imgurl) {
        putString("app_headimgurl", head_imgurl);
    }

    // 首页置灰配置 (blackCssConfig), "1" turns the home page grey
    public void setGrayMode(String grayMode) {
        putString("app_gray_mode", grayMode);
    }

    public String getGrayMode() {
        return getString("app_gray_mode", "");
    }

    public AppPrefs(Context context) {
        // Every AppPrefs in the app passes the same package name to BasePreferences, whatever
        // context it is built from.
        super(context, context.getPackageName());
    }


}
