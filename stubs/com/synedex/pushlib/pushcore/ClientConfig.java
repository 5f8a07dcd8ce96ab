/*
 * Stand-in for the missing part of the maker's push library (com.synedex.pushlib): the push
 * server and account, kept in the app's preferences so a restarted service finds them again.
 */
package com.synedex.pushlib.pushcore;

import android.content.Context;
import android.content.SharedPreferences;

public class ClientConfig {
    private static final String PREFS_NAME = "ecarpush_config";
    private static ClientConfig sConfig;

    private final SharedPreferences prefs;

    private ClientConfig(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized ClientConfig build(Context context) {
        if (sConfig == null) {
            sConfig = new ClientConfig(context);
        }
        return sConfig;
    }

    private ClientConfig put(String key, String value) {
        prefs.edit().putString(key, value).apply();
        return this;
    }

    public String getServerHost() {
        return prefs.getString("server_host", "");
    }

    public ClientConfig setServerHost(String host) {
        return put("server_host", host);
    }

    public int getServerPort() {
        return prefs.getInt("server_port", 0);
    }

    public ClientConfig setServerPort(int port) {
        prefs.edit().putInt("server_port", port).apply();
        return this;
    }

    public String getSysName() {
        return prefs.getString("sys_name", "");
    }

    public ClientConfig setSysName(String sysName) {
        return put("sys_name", sysName);
    }

    public String getUserLoginName() {
        return prefs.getString("user_login_name", "");
    }

    public ClientConfig setUserLoginName(String name) {
        return put("user_login_name", name);
    }

    public String getUserName() {
        return prefs.getString("user_name", "");
    }

    public ClientConfig setUserName(String name) {
        return put("user_name", name);
    }

    public String getUserPassword() {
        return prefs.getString("user_password", "");
    }

    public ClientConfig setUserPassword(String password) {
        return put("user_password", password);
    }
}
