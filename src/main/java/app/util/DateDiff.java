/*
 * Turns the gap between two compact timestamps into text. Each method parses both strings with the
 * shared compactDateTimeFormat and subtracts the second from the first in milliseconds. It then
 * splits that span into whole days, hours and minutes by integer division and remainder. The
 * methods share the static formats but no other state, so they can be called in any order. A parse
 * failure leaves the difference at zero, and every method returns an empty string when the first
 * time is not later than the second.
 */
package app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 *  计算两个日期时间差的工具类
 */


public class DateDiff {

    /**日期时间格式*/
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Every method here parses both inputs with this pattern; it has no separators, so each input
     * must be the fourteen-digit form.
     */
    public static final SimpleDateFormat compactDateTimeFormat = new SimpleDateFormat("yyyyMMddHHmmss");

    /**紧凑的日期格式*/
    public static final SimpleDateFormat compactDateFormat = new SimpleDateFormat("yyyyMMdd");
    /**时间格式*/
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat( "HH:mm:ss");

    /** 格式化日期的时间差，精确到分钟 */
    public static String formatChinese(String date1,String date2) {
        // Stays 0 if either string fails to parse, which sends the method to the empty result
        // below.
        long diff = 0;

        try {
            Date d1 = compactDateTimeFormat.parse(date1);
            Date d2 = compactDateTimeFormat.parse(date2);
            diff = d1.getTime() - d2.getTime();
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        //过滤负数和零
        if(diff<=0)
            return "";

        // Example: a difference of 90,061,000 ms gives 1 day and leaves 3,661,000 ms, which yields
        // 1 hour and then 1 minute; seconds are computed but not printed, so the output is
        // "1天1时1分".
        long days    = diff / ( 24 * 60 * 60 * 1000 );

        long remainder   = diff % ( 24 * 60 * 60 * 1000 );

        long hours   = remainder / ( 60 * 60 * 1000 );


        remainder   = remainder % ( 60 * 60 * 1000 );
        long minutes = remainder / ( 60 * 1000 );
        remainder   = remainder % ( 60 * 1000 );
        long seconds = remainder / 1000;

        // Zero parts are dropped, so a span under one minute makes all three parts zero and the
        // result empty even though diff was positive.
        String output = (days>0? (days +(days==1?"天": "天")) :"" ) +
                (hours>0? (hours+(hours==1?"时" : "时")) :"" )  +
                (minutes>0? (minutes+(minutes==1?"分" : "分")) :"" );
        return output;
    }

    public static String formatEnglish(String date1,String date2) {
        long diff = 0;

        try {
            Date d1 = compactDateTimeFormat.parse(date1);
            Date d2 = compactDateTimeFormat.parse(date2);
            diff = d1.getTime() - d2.getTime();
        } catch (ParseException ex) {
            ex.printStackTrace();
        }

        if(diff<=0)
            return "";

        long days    = diff / ( 24 * 60 * 60 * 1000 );

        long remainder   = diff % ( 24 * 60 * 60 * 1000 );

        long hours   = remainder / ( 60 * 60 * 1000 );


        remainder   = remainder % ( 60 * 60 * 1000 );
        long minutes = remainder / ( 60 * 1000 );
        remainder   = remainder % ( 60 * 1000 );
        long seconds = remainder / 1000;

        // Unlike the Chinese form, minutes print even when zero, so a span of exactly 2 hours
        // gives "2h0min".
        String output = (days>0? (days +(days==1?"d": "d")) :"" ) +
                (hours>0? (hours+(hours==1?"h" : "h")) :"" )  +
                (minutes>=0? (minutes+(minutes==1?"min" : "min")) :"" );
        return output;
    }


    /** 计算两个日期的时间差，精确到天 */
    public static String daysBetween(String date1,String date2){
        long diff = 0;

        try {
            Date d1 = compactDateTimeFormat.parse(date1);
            Date d2 = compactDateTimeFormat.parse(date2);
            diff = d1.getTime() - d2.getTime();
        } catch (ParseException ex) {
            ex.printStackTrace();
        }

        if(diff <=0)
            return "";

        // Integer division truncates, so a span under 24 hours yields 0 days and then the empty
        // string.
        long days = diff / (1000 * 60 * 60 * 24);

        String output = "" +(days>0? days  :"" ) ;
        return output;
    }

    /** 计算两个日期的时间差中不足一天的小时数 */
    public static String hoursBetween(String date1,String date2){

        long diff = 0;

        try {
            Date d1 = compactDateTimeFormat.parse(date1);
            Date d2 = compactDateTimeFormat.parse(date2);
            diff = d1.getTime() - d2.getTime();
        } catch (ParseException ex) {
            ex.printStackTrace();
        }


        if(diff <=0)
            return "";

        long days    = diff / ( 24 * 60 * 60 * 1000 );

        long remainder   = diff % ( 24 * 60 * 60 * 1000 );

        // Only the hours left after removing full days count, so a span of 26 hours gives "2".
        long hours   = remainder / ( 60 * 60 * 1000 );


        String output = (hours>0? hours+"" :"" );
        return output;
    }

    /** 计算两个日期的时间差中不足一小时的分钟数 */
    public static String minutesBetween(String date1,String date2){

        long diff = 0;

        try {
            Date d1 = compactDateTimeFormat.parse(date1);
            Date d2 = compactDateTimeFormat.parse(date2);
            diff = d1.getTime() - d2.getTime();
        } catch (ParseException ex) {
            ex.printStackTrace();
        }


        if(diff <=0)
            return "";

        // Keeps only what is left after full hours, so 125 minutes gives "5", and a span under one
        // minute gives "0".
        long remainder=diff % (1000 * 60 * 60);
        long minutes= remainder /  ( 60 * 1000 );


        String output =   (minutes>=0? minutes+"" :"" );
        return output;
    }
}
