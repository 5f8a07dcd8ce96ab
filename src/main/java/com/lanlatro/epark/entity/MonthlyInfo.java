/*
 * Monthly parking card record deserialized into string fields, most of them private behind plain
 * getters and setters. The raw codes in cardstatus, monthstatus and buttonstatus become display
 * text through getCardStatus, getMonthStatus, getButtonStatus and getTipsStatus. Each of these is
 * a switch that starts from an empty string and returns it for any unmatched code. All four
 * switches need their field to be non-null, because switching on a null String throws
 * NullPointerException.
 */
package com.lanlatro.epark.entity;

import com.synedex.ecarnetwork.bean.ResBase;

//月卡信息
public class MonthlyInfo extends ResBase {
    /**
     * This is the only public field in this class and it has no accessors, so it is read directly.
     */
    public String cantonid;
    private String monthtypename;//月卡名称
    private String groupname;//所属集团
    /**
     * Read by both isNotActivation and getCardStatus; codes outside 1 to 4 show as empty text.
     */
    private String cardstatus;//卡片状态 //1、待激活；2、使用中；3、已过期；4、已注销
    private String carnumber;//车牌号
    private String monthcardid;//卡片编号
    private String realname;//车主姓名
    /**
     * Shared by getMonthStatus and getTipsStatus, so one code drives both the action label and the
     * tip. For example, "3" gives the renewal-confirm label together with the long renewal
     * reminder.
     */
    private String monthstatus;//月卡状态 //1：显示“去激活”，打开激活页面； 2：显示“去缴费”：并显示当前月份月卡缴费信息； 3：显示“续用确认”：并显示续月缴费页面； 4：不显示
    private String orderid;//订单号
    private String termofvalidity;//有效期 月卡使用的截止日期
    private String totalprice;//月卡价格
    /**
     * getButtonStatus also accepts "0", which yields empty text just like an unknown code.
     */
    private String buttonstatus;//按钮文字状态  //   1 -- 激活并缴费   2 -- 续用确认  3 -- 去缴费
    private String cardtime;//续费的时候续费的那个月份
    private String chargeaddress;//计费规则
    private String chargetime;//时间限制
    private String moncardtype;//月卡类型
    private String nextmonth;//下月缴费
    private String pagetype;//0 激活后跳转选择页面  1缴费页面
    private String payid;//免费与其他方式判断
    private String sectionname;//时段名
    private String unitprice;//可使用单价

    /**
     * True only for the code "1". Unlike getCardStatus, this tolerates a null cardstatus because
     * the literal is the receiver of equals.
     */
    public boolean isNotActivation() {
        return "1".equals(cardstatus);
    }

    /**
     * 1、待激活
     * 2、使用中
     * 3、已过期
     * 4、已注销
     */
    public String getCardStatus() {
        String result = "";
        // For example, "2" returns 使用中, while "5" matches no case and returns the initial empty
        // string.
        switch (cardstatus) {
            case "1":
                result = "待激活";
                break;
            case "2":
                result = "使用中";
                break;
            case "3":
                result = "已过期";
                break;
            case "4":
                result = "已注销";
                break;
        }
        return result;
    }

    /**
     * 1：显示“去激活”，打开激活页面；
     * 2：显示“去缴费”：并显示当前月份月卡缴费信息；
     * 3：显示“续用确认”：并显示续月缴费页面；
     * 4：不显示
     */
    public String getMonthStatus() {
        String result = "";
        // Case "4" returns the same empty string as an unmatched code, so callers cannot tell the
        // two apart from the result.
        switch (monthstatus) {
            case "1":
                result = "去激活";
                break;
            case "2":
                result = "去缴费";
                break;
            case "3":
                result = "续用确认";
                break;
            case "4":
                result = "";
                break;
        }
        return result;
    }

    /**
     * 1 -- 激活并缴费
     * 2 -- 续用确认
     * 3 -- 去缴费
     */
    public String getButtonStatus() {
        String result = "";
        // For example, "1" returns 激活并缴费, while "0", "4" or any other value returns empty text.
        switch (buttonstatus) {
            case "0":
                result = "";
                break;
            case "1":
                result = "激活并缴费";
                break;
            case "2":
                result = "续用确认";
                break;
            case "3":
                result = "去缴费";
                break;
        }

        return result;
    }

    /**
     * 按月卡状态返回提示文字，状态2、3有提示，其余为空
     */
    public String getTipsStatus() {
        String result = "";
        // Only codes "2" and "3" produce text; "1", "4" and unknown codes all return an empty
        // string.
        switch (monthstatus) {
            case "1":
                result = "";
                break;
            case "2":
                result = "请及时缴费，逾期不缴费，包月将被注销。";
                break;
            case "3":
                result = "您本月的停车包月即将到期，如下月还需要使用，请点击“续用确认”按钮，并在下月及时缴费，如未进行确认，下月将默认自动注销包月。";
                break;
            case "4":
                result = "";
                break;
        }

        return result;
    }





    public String getMonthtypename() {
        return monthtypename;
    }

    public void setMonthtypename(String monthtypename) {
        this.monthtypename = monthtypename;
    }

    public String getGroupname() {
        return groupname;
    }

    public void setGroupname(String groupname) {
        this.groupname = groupname;
    }

    /**
     * Accessors such as this one return the stored raw code, possibly null, whereas getCardStatus
     * with a capital S returns display text. The two names differ only in letter case.
     */
    public String getCardstatus() {
        return cardstatus;
    }

    public void setCardstatus(String cardstatus) {
        this.cardstatus = cardstatus;
    }

    public String getCarnumber() {
        return carnumber;
    }

    public void setCarnumber(String carnumber) {
        this.carnumber = carnumber;
    }

    public String getMonthcardid() {
        return monthcardid;
    }

    public void setMonthcardid(String monthcardid) {
        this.monthcardid = monthcardid;
    }

    /**
     * Raw code; getMonthStatus with a capital S returns its label instead.
     */
    public String getMonthstatus() {
        return monthstatus;
    }

    public void setMonthstatus(String monthstatus) {
        this.monthstatus = monthstatus;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getTermofvalidity() {
        return termofvalidity;
    }

    public void setTermofvalidity(String termofvalidity) {
        this.termofvalidity = termofvalidity;
    }

    public String getTotalprice() {
        return totalprice;
    }

    public void setTotalprice(String totalprice) {
        this.totalprice = totalprice;
    }

    /**
     * Raw code; getButtonStatus with a capital S maps it to the button text.
     */
    public String getButtonstatus() {
        return buttonstatus;
    }

    public void setButtonstatus(String buttonstatus) {
        this.buttonstatus = buttonstatus;
    }

    public String getCardtime() {
        return cardtime;
    }

    public void setCardtime(String cardtime) {
        this.cardtime = cardtime;
    }

    public String getChargeaddress() {
        return chargeaddress;
    }

    public void setChargeaddress(String chargeaddress) {
        this.chargeaddress = chargeaddress;
    }

    public String getChargetime() {
        return chargetime;
    }

    public void setChargetime(String chargetime) {
        this.chargetime = chargetime;
    }

    public String getMoncardtype() {
        return moncardtype;
    }

    public void setMoncardtype(String moncardtype) {
        this.moncardtype = moncardtype;
    }

    public String getNextmonth() {
        return nextmonth;
    }

    public void setNextmonth(String nextmonth) {
        this.nextmonth = nextmonth;
    }

    public String getPagetype() {
        return pagetype;
    }

    public void setPagetype(String pagetype) {
        this.pagetype = pagetype;
    }

    public String getPayid() {
        return payid;
    }

    public void setPayid(String payid) {
        this.payid = payid;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getSectionname() {
        return sectionname;
    }

    public void setSectionname(String sectionname) {
        this.sectionname = sectionname;
    }

    public String getUnitprice() {
        return unitprice;
    }

    public void setUnitprice(String unitprice) {
        this.unitprice = unitprice;
    }
}
