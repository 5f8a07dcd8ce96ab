/*
 * Static checks for phone numbers and passwords, each treating null as invalid; isValidPhone and
 * isStrongPassword only forward to isValid and isValidPassword.
 */
package app.validation;

import java.util.regex.Pattern;

/**
 * 手机号与密码格式校验
 */
public class PhoneValidator {

    /**
     * 大陆手机号：1 开头的 11 位数字
     */
    public static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isValid(String phone) {
        // matches() needs the whole string to fit, so 13812345678 passes, while 12812345678 fails
        // on its second digit and any 12-digit string fails on length.
        return phone != null && PHONE.matcher(phone).matches();
    }

    public static boolean isValidPhone(String phone) {
        return isValid(phone);
    }

    /**
     * 密码不少于8位,包含数字、大写字母、小写字母、特殊字符任意3种组合
     */
    public static boolean isValidPassword(String password) {
        if (password == null || password.length() < 8) {
            return false;
        }
        int digit = 0, upper = 0, lower = 0, special = 0;
        for (char c : password.toCharArray()) {
            if (c >= '0' && c <= '9') {
                digit = 1;
            } else if (c >= 'A' && c <= 'Z') {
                upper = 1;
            } else if (c >= 'a' && c <= 'z') {
                lower = 1;
            } else {
                special = 1;
            }
        }
        // Each class counts once however often it occurs, so 'abcdEFGH' scores 2 and fails, while
        // 'abcdEF12' scores 3 and passes.
        return digit + upper + lower + special >= 3;
    }

    public static boolean isStrongPassword(String password) {
        return isValidPassword(password);
    }
}
