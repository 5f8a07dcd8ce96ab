/*
 * Turns an update-check JSON response into an UpdateInfo that says whether a newer app version
 * exists and, if so, carries its download URL, checksum, size, changelog, version name and force
 * flag. The public parse unwraps an optional "data" envelope. The private parse then compares the
 * server's "version.app_version" with the installed version and fills the fields only when the
 * server's version is newer.
 */
package foundation.update;

import app.BaseAppContext;

import app.util2.JsonUtils;
import app.util2.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateInfo {
    public boolean hasUpdate = false;
    public boolean isSilent = false;
    public boolean isForce = false;
    /**
     * 是否自动安装
     */
    public boolean isAutoInstall = true;
    /**
     * 是否可忽略
     */
    public boolean isIgnorable = true;

    public String url;
    public String md5;
    public String size;
    public String updateContent;
    /**
     * 最大更新提示次数
     */
    public int maxTimes = 0;
    public int versionCode;
    public String versionName;

    /**
     * Throws JSONException if the text is not a JSON object, or if "data" is present but is not an
     * object.
     */
    public static UpdateInfo parse(String data) throws JSONException {
        JSONObject jsonObject = new JSONObject(data);
        if (jsonObject.has("data")) jsonObject = jsonObject.getJSONObject("data");
        return parse(jsonObject);
    }

    private static UpdateInfo parse(JSONObject data) {
        UpdateInfo updateInfo = new UpdateInfo();

        // The installed version is read before the null check, so it is fetched even when the
        // method returns early.
        String version = VersionManagementUtil.getVersion(BaseAppContext.getInstance());

        if (data == null) {
            return updateInfo;
        }

        JSONObject newVersionObj = JsonUtils.optJSONObject(data, "version", null);
        String isMustUpdate = JsonUtils.optString(newVersionObj, "is_must_update", "");

        String downLoadUrl = JsonUtils.optString(newVersionObj, "app_download", "");

        String newVersion = JsonUtils.optString(newVersionObj, "app_version", "");
        // Only a comparison result of exactly 1 counts as an update; any other result leaves every
        // field at its default.
        boolean isHasNewVersion = VersionManagementUtil.VersionComparison(newVersion, version) == 1 ? true : false;

        if (isHasNewVersion) {
            // 有新版本
            updateInfo.hasUpdate = true;

            String md5 = JsonUtils.optString(newVersionObj, "app_file_md5", "");
            String size = JsonUtils.optString(newVersionObj, "app_size", "");
            String versionMsg = JsonUtils.optString(newVersionObj, "app_update_log", "");
            updateInfo.updateContent = versionMsg;
            updateInfo.url = downLoadUrl;
            updateInfo.md5 = md5;
            updateInfo.size = size;
            updateInfo.versionName = newVersion;

            // 是否强制更新
            if (StringUtils.isEmpty(isMustUpdate)) {
                updateInfo.isForce = false;
            } else {
                // Only the exact string "01" forces the update; values such as "1" or "true" give
                // false.
                updateInfo.isForce = isMustUpdate.equals("01") ? true : false;
            }
        } else {
            // url, md5, size, updateContent and versionName stay null in this branch.
            updateInfo.hasUpdate = false;
        }

        return updateInfo;
    }

}
