/*
 * Converts an amount string into Chinese uppercase financial numerals. toChinese rounds to two
 * decimals, writes an optional minus prefix, and appends the whole-yuan part followed by the jiao
 * and fen digits. integerPart splits the yuan into four-digit groups with group units, and
 * sectionText writes one group with digit units. Runs of zeros inside the number become a single
 * 零.
 */
package com.lanlatro.epark.monthly.util;

import java.math.BigDecimal;

/**
 * 金额转中文大写，如 "1024.50" 转为 "壹仟零贰拾肆元伍角整"
 */
public class ConvertUpMoney {
    private static final String[] DIGITS = {"零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖"};
    private static final String[] UNITS = {"", "拾", "佰", "仟"};
    /**
     * The index is the four-digit group number counted from the right, so four entries cover yuan
     * values of up to 16 digits.
     */
    private static final String[] SECTIONS = {"", "万", "亿", "万亿"};

    /**
     * @param money 金额字符串；为空或不是数字时返回空字符串
     */
    public static String toChinese(String money) {
        if (money == null || money.trim().isEmpty()) {
            return "";
        }
        BigDecimal amount;
        try {
            // Rounds half up to cents; for example, "1.005" becomes 1.01. Text that is not a
            // number yields "".
            amount = new BigDecimal(money.trim()).setScale(2, BigDecimal.ROUND_HALF_UP);
        } catch (NumberFormatException e) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // A negative amount is written as a prefix and then converted as its absolute value.
        if (amount.signum() < 0) {
            sb.append("负");
            amount = amount.negate();
        }
        long yuan = amount.longValue();
        // Cents come from the fractional part. For example, 3.07 gives yuan 3 and cents 7, so jiao
        // is 0 and fen is 7.
        int cents = amount.subtract(new BigDecimal(yuan)).movePointRight(2).intValue();
        int jiao = cents / 10;
        int fen = cents % 10;
        if (yuan > 0) {
            sb.append(integerPart(yuan)).append("元");
        }
        // Whole amounts end in the whole marker; 0 gives "零元整".
        if (jiao == 0 && fen == 0) {
            if (yuan == 0) {
                sb.append("零元");
            }
            return sb.append("整").toString();
        }
        if (jiao > 0) {
            sb.append(DIGITS[jiao]).append("角");
        } else if (yuan > 0) {
            sb.append("零");
        }
        if (fen > 0) {
            sb.append(DIGITS[fen]).append("分");
        } else {
            sb.append("整");
        }
        return sb.toString();
    }

    private static String integerPart(long number) {
        StringBuilder result = new StringBuilder();
        int section = 0;
        boolean needZero = false;
        // Groups are handled lowest first and prepended to the result, with section counting up by
        // one for each group of four digits.
        while (number > 0) {
            int part = (int) (number % 10000);
            if (part != 0) {
                String text = sectionText(part) + SECTIONS[section];
                // needZero is set when the group just below has fewer than four significant digits
                // or is all zero. For example, 10005 gives "伍", then "壹万" plus "零", which becomes
                // "壹万零伍".
                if (needZero) {
                    text = text + "零";
                }
                result.insert(0, text);
                needZero = part < 1000;
            } else if (result.length() > 0) {
                needZero = true;
            }
            number /= 10000;
            section++;
        }
        String text = result.toString();
        return text.endsWith("零") ? text.substring(0, text.length() - 1) : text;
    }

    private static String sectionText(int part) {
        StringBuilder sb = new StringBuilder();
        boolean zero = false;
        // Digits run from thousands down. The zero flag is raised only after a nonzero digit, so
        // leading and trailing zeros print nothing: 1050 gives "壹仟零伍拾" and 10 gives "壹拾".
        for (int i = 3; i >= 0; i--) {
            int unit = (int) Math.pow(10, i);
            int digit = part / unit % 10;
            if (digit == 0) {
                if (sb.length() > 0) zero = true;
            } else {
                if (zero) {
                    sb.append("零");
                    zero = false;
                }
                sb.append(DIGITS[digit]).append(UNITS[i]);
            }
        }
        return sb.toString();
    }
}
