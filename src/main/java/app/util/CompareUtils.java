/*
 * Parses decimal strings into BigDecimal so it can compare, multiply and divide them without
 * binary rounding. Multiplication results are formatted through one shared two-decimal pattern.
 * Inputs must be valid decimal text, or the BigDecimal constructor throws.
 */
package app.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class CompareUtils {
    /**
     * Always prints two fraction digits and at least one integer digit, using DecimalFormat's
     * default half-even rounding.
     */
    public static DecimalFormat decimalFormat=new DecimalFormat("##0.00");
    /**
     * 小于等于
     */
    public static boolean lessOrEqual(String left, String right) {
        BigDecimal leftValue=new BigDecimal(left);
        BigDecimal rightValue=new BigDecimal(right);
        // compareTo ignores scale, so "1.0" and "1.00" count as equal here and in the other
        // comparisons.
        if (leftValue.compareTo(rightValue)<=0){
            return true;
        }else {
            return false;
        }
    }

    /**
     * 等于
     */
    public static boolean equal(String left, String right) {
        BigDecimal leftValue=new BigDecimal(left);
        BigDecimal rightValue=new BigDecimal(right);
        if (leftValue.compareTo(rightValue)==0){
            return true;
        }else {
            return false;
        }
    }

    /**
     * 大于
     */
    public static boolean greater(String left, String right) {
        BigDecimal leftValue=new BigDecimal(left);
        BigDecimal rightValue=new BigDecimal(right);
        if (leftValue.compareTo(rightValue)>0){
            return true;
        }else {
            return false;
        }
    }

    /**
     * 小于
     */
    public static boolean less(String left, String right) {
        BigDecimal leftValue=new BigDecimal(left);
        BigDecimal rightValue=new BigDecimal(right);
        if (leftValue.compareTo(rightValue)<0){
            return true;
        }else {
            return false;
        }
    }

    /**
     * 乘法 返回格式化字符串
     */
    public static String multiplyFormatted(String left, String right) {
        BigDecimal leftValue=new BigDecimal(left);
        BigDecimal rightValue=new BigDecimal(right);
        // Example: "1.5" times "3" is 4.5, which is formatted as "4.50".
        return  decimalFormat.format(leftValue.multiply(rightValue));
    }
    /**
     * 乘法 截取字符串
     */
    public static String multiplyTruncated(String left, String right) {
        BigDecimal leftValue=new BigDecimal(left);
        BigDecimal rightValue=new BigDecimal(right);
        String format = decimalFormat.format(leftValue.multiply(rightValue));
        // Cuts the last three characters, the separator and two decimals, and keeps the integer
        // part: "2.345" times "1" formats to "2.34" and returns "2".
        return  format.substring(0,format.length()-3);
    }

    /**
     * 乘法 直接返回Double类型值
     */
    public static double multiplyDouble(double left, double right) {
        // Going through Double.toString uses the short decimal form, so 0.1 times 3 gives 0.3
        // instead of the binary product 0.30000000000000004.
        BigDecimal leftValue = new BigDecimal(Double.toString(left));
        BigDecimal rightValue = new BigDecimal(Double.toString(right));
        return leftValue.multiply(rightValue).doubleValue();
    }

    /**
     * 除法运算，当发生除不尽的情况时，由scale参数指定
     * 精度，以后的数字四舍五入。
     *
     * @param
     * dividend 被除数
     * @param
     * divisor 除数
     * @param
     * scale 表示需要精确到小数点以后几位
     * @return 两个参数的商
     */
    public static double divideScaled(String dividend, String divisor, int scale) throws IllegalAccessException {
        if (scale < 0) {
            throw new IllegalAccessException("精确度不能小于0");
        }
        BigDecimal dividendValue = new BigDecimal(dividend);
        BigDecimal divisorValue = new BigDecimal(divisor);
        // Rounds half-up at the given scale: "2" over "3" at scale 2 gives 0.67, and a zero
        // divisor throws ArithmeticException.
        return dividendValue.divide(divisorValue, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
