package com.lanlatro.epark.trinity.mine.entity;

import com.synedex.ecarnetwork.bean.ResBase;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 月卡信息：月卡列表的一项、计费方案价格信息
 */
public class ResMonthCardInfo extends ResBase implements Serializable {
    public String monthcardid;//月卡id
    public String carnumber;//车牌
    public String sectionname;//路段名称
    public String cardtypeid;//月卡类型id
    public String charge;//单价
    public int number = 1;//购买数量
    public String stime;//开始时间
    public String etime;//结束时间
    public String shouldpay;//应付金额
    public String isrenew;//1：已续费

    /**
     * 已过期：结束日期早于今天
     */
    public boolean isDeadline() {
        if (etime == null || etime.length() < 10) {
            return false;
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            Date end = format.parse(etime.substring(0, 10));
            Date today = format.parse(format.format(new Date()));
            return end.before(today);
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * 已续费，不能再次续费
     */
    public boolean isRenew() {
        return "1".equals(isrenew);
    }
}
