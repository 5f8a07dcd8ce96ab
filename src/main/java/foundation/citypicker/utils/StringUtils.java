package foundation.citypicker.utils;

@SuppressWarnings("ALL")
public class StringUtils {
    /**
     * "北京市" -> "北京"
     *
     * @param cityName      城市名字
     * @param addressDetail 详细地址
     * @return 去掉最后一个字后的地名
     */

    public static String extractLocation(String cityName, String addressDetail) {
        // 如果包含 "县" 字样，就使用详细地址去掉最后一个字
        if (addressDetail.contains("县")) {
            // Both arguments must be non-null. An empty cityName reaches the else branch and makes
            // the substring end -1, which throws.
            return addressDetail.substring(0, addressDetail.length() - 1);
        } else {
            return cityName.substring(0, cityName.length() - 1);
        }
    }
}
