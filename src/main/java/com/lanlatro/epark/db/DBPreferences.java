/*
 * Persists the last order flags and the located and manually chosen city's code, name and province
 * in one private SharedPreferences file. A lazily created singleton opens the file through
 * ParkApplication and holds it in a static field that every method reads. Setters skip null or
 * empty values, so a stored entry cannot be cleared through them. Getters default to an empty
 * string, except province, which falls back to a string resource. Every write commits
 * synchronously.
 */
package com.lanlatro.epark.db;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.lanlatro.epark.ParkApplication;
import com.lanlatro.epark.R;

/**
 * 用 SharedPreferences 记录当前定位城市和手动切换城市的编码和名称
 */
public class DBPreferences {
    private static DBPreferences dbPreferences;
    /**
     * Static and reassigned by each constructor call, so all instances read and write the same
     * file.
     */
    private static SharedPreferences dbs;
    private final String PREFS_NAME = "com.lanlatro.epark.pub.preferences.dbs";
    public final String SpCurrentLocationCityCode = "current_location_city_code";
    public final String SpCurrentLocationCityName = "current_location_cityname";
    public final String SpCurrentLocationCityProvince = "current_location_province";
    /**
     * These two select keys are static, unlike the other key names, so they can be used without an
     * instance.
     */
    public static final String SpCurrentSelectCityCode = "current_Select_cityseria";
    public static final String SpCurrentSelectCityName = "current_Select_cityname";
    public final String SpIsLocationCityValid = "is_location_city_valid";


    public DBPreferences() {
        // Mode 0 is Context.MODE_PRIVATE; ParkApplication.getInstance() must already return the
        // application, or this throws.
        dbs = ParkApplication.getInstance().getSharedPreferences(PREFS_NAME, 0);
    }

    public static DBPreferences getInstance() {

        // The first call creates the instance, and later calls reuse it.
        if (dbPreferences == null) {
            synchronized (DBPreferences.class) {
                if (dbPreferences == null) {
                    dbPreferences = new DBPreferences();
                }
            }
        }
        return dbPreferences;
    }

    public void setOrderFlag(boolean flag, boolean isPostPay) {
        SharedPreferences.Editor edit = dbs.edit();
        edit.putBoolean("db_orderFlag", flag);
        edit.putBoolean("db_orderPostPayFlag", isPostPay);
        // Both flags go in one edit, so they are saved together; commit blocks until written.
        edit.commit();
    }

    public boolean getOrderFlag() {
        // Reads false until setOrderFlag has been called.
        return dbs.getBoolean("db_orderFlag", false);
    }

    public boolean getOrderPostPayFlag() {
        return dbs.getBoolean("db_orderPostPayFlag", false);
    }


    /**
     * 定位城市编码
     */
    public String getLocationCityCode() {
        return dbs.getString(SpCurrentLocationCityCode, "");
    }

    public void setLocationCityCode(String code) {
        // TextUtils.isEmpty covers null and "", so such input leaves the previous code in place.
        if (!TextUtils.isEmpty(code)) {
            dbs.edit().putString(SpCurrentLocationCityCode, code).commit();
        }
    }

    /**
     * 手动切换城市编码
     */
    public String getSelectCityCode() {
        return dbs.getString(SpCurrentSelectCityCode, "");
    }

    public void setSelectCityCode(String code) {
        if (!TextUtils.isEmpty(code)) {
            dbs.edit().putString(SpCurrentSelectCityCode, code).commit();
        }
    }

    /**
     * 定位城市名称
     */
    public String getLocationCityName() {
        return dbs.getString(SpCurrentLocationCityName, "");
    }

    public void setLocationCityName(String name) {
        if (!TextUtils.isEmpty(name)) {
            dbs.edit().putString(SpCurrentLocationCityName, name).commit();
        }
    }


    /**
     * 手动切换城市名称
     */
    public String getSelectCityName() {
        return dbs.getString(SpCurrentSelectCityName, "");
    }

    public void setSelectCityName(String name) {
        if (!TextUtils.isEmpty(name)) {
            dbs.edit().putString(SpCurrentSelectCityName, name).commit();
        }
    }

    /**
     * 定位城市所属省
     */
    public String getLocationCityProvince() {
        // The default is read from resources on every call while no province has been stored.
        return dbs.getString(SpCurrentLocationCityProvince, ParkApplication.getInstance().getString(R.string.default_province));
    }

    public void setLocationCityProvince(String province) {
        if (!TextUtils.isEmpty(province)) {
            dbs.edit().putString(SpCurrentLocationCityProvince, province).commit();
        }
    }
}
