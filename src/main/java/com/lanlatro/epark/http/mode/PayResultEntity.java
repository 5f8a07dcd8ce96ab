/*
 * Gathers the string map returned by a payment SDK call into three fields, with toString() giving
 * a one-line dump.
 */
package com.lanlatro.epark.http.mode;

import android.text.TextUtils;

import java.util.Map;

public class PayResultEntity {
    public String resultStatus;// 返回结果状态码：
    //    9000为成功
    //    4000为系统异常
    //    5000为重复请求
    //    6001为中途取消
    //    6002为网络连接出错
    public String result;
    //    1，参数没有sign
    //        2，签名验证错误
    //        3，处理失败
    public String memo;

    /**
     * Only the keys resultStatus, result and memo are copied and any other key is ignored. A null
     * map leaves all three fields null.
     */
    public PayResultEntity(Map<String, String> rawResult) {

        if (null != rawResult) {

            for (String key : rawResult.keySet()) {
                if (TextUtils.equals(key, "resultStatus")) {
                    resultStatus = rawResult.get(key);
                } else if (TextUtils.equals(key, "result")) {
                    result = rawResult.get(key);
                } else if (TextUtils.equals(key, "memo")) {
                    memo = rawResult.get(key);
                }
            }
        }
    }

    @Override
    public String toString() {
        return "PayResultEntity [resultStatus=" + resultStatus + ", result=" + result + ", memo=" + memo + "]";
    }

    /**
     * Returns the text between key={ and the last }. For key "memo" in "memo={ok}", fromIndex is 6
     * and toIndex is 8, giving "ok". With no } at all, toIndex is -1, the range goes negative and
     * "" is returned.
     */
    private String gatValue(String content, String key) {
        String prefix = key + "={";
        int fromIndex = content.indexOf(prefix) + prefix.length();
        int toIndex = content.lastIndexOf("}");
        if (!(fromIndex >= 0) || !(toIndex <= content.length()) || !((toIndex - fromIndex) >= 0)) {
            return "";
        }
        return content.substring(fromIndex, toIndex);
    }

}
