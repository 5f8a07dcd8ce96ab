package app.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class CompareUtils {
    public static DecimalFormat decimalFormat=new DecimalFormat("##0.00");
    /**
     * 小于等于
     */
    public static boolean lessOrEqual(String str1, String str2) {
        BigDecimal f1=new BigDecimal(str1);
        BigDecimal f2=new BigDecimal(str2);
        if (f1.compareTo(f2)<=0){
            return true;
        }else {
            return false;
        }
    }

    /**
     * 等于
     */
    public static boolean equal(String str1, String str2) {
        BigDecimal f1=new BigDecimal(str1);
        BigDecimal f2=new BigDecimal(str2);
        if (f1.compareTo(f2)==0){
            return true;
        }else {
            return false;
        }
    }

    /**
     * 大于
     */
    public static boolean greater(String str1, String str2) {
        BigDecimal f1=new BigDecimal(str1);
        BigDecimal f2=new BigDecimal(str2);
        if (f1.compareTo(f2)>0){
            return true;
        }else {
            return false;
        }
    }

    /**
     * 小于
     */
    public static boolean less(String str1, String str2) {
        BigDecimal f1=new BigDecimal(str1);
        BigDecimal f2=new BigDecimal(str2);
        if (f1.compareTo(f2)<0){
            return true;
        }else {
            return false;
        }
    }

    /**
     * 乘法 返回格式化字符串
     */
    public static String multiplyFormatted(String str1, String str2) {
        BigDecimal f1=new BigDecimal(str1);
        BigDecimal f2=new BigDecimal(str2);
        return  decimalFormat.format(f1.multiply(f2));
    }
    /**
     * 乘法 截取字符串
     */
    public static String multiplyTruncated(String str1, String str2) {
        BigDecimal f1=new BigDecimal(str1);
        BigDecimal f2=new BigDecimal(str2);
        String format = decimalFormat.format(f1.multiply(f2));
        return  format.substring(0,format.length()-3);
    }

    /**
     * 乘法 直接返回Double类型值
     */
    public static double multiplyDouble(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).doubleValue();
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
        BigDecimal b1 = new BigDecimal(dividend);
        BigDecimal b2 = new BigDecimal(divisor);
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
