/*
 * Holds one record in which all nine fields are Strings, including the price and validity values,
 * so data is carried exactly as received without conversion. It provides only public fields,
 * pass-through getters and setters, and a one-line toString.
 */
package com.lanlatro.epark.pub.nanjing.model;

public class ShareAvaliableMonthCardYiCheDtos {

    /**
     * Field names are all lower case except workTime, and the accessor names follow them, for
     * example getTermofvalidity and getMonthcardid.
     */
    public String cardstatus;
    public String carnumber;
    public String groupname;
    public String monthcardid;
    public String monthstatus;
    public String orderid;
    /**
     * Validity is free text; no date parsing or range check happens here.
     */
    public String termofvalidity;
    /**
     * Stored as text, so a price like 12.50 keeps its formatting but must be parsed before any
     * arithmetic.
     */
    public String totalprice;
    public String workTime;

    public String getCardstatus() {
        return cardstatus;
    }

    public String getCarnumber() {
        return carnumber;
    }

    public String getGroupname() {
        return groupname;
    }

    public String getMonthcardid() {
        return monthcardid;
    }

    public String getMonthstatus() {
        return monthstatus;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getTermofvalidity() {
        return termofvalidity;
    }

    public String getTotalprice() {
        return totalprice;
    }

    public String getWorkTime() {
        return workTime;
    }

    public void setCardstatus(String cardstatus) {
        this.cardstatus = cardstatus;
    }

    public void setCarnumber(String carnumber) {
        this.carnumber = carnumber;
    }

    public void setGroupname(String groupname) {
        this.groupname = groupname;
    }

    public void setMonthcardid(String monthcardid) {
        this.monthcardid = monthcardid;
    }

    public void setMonthstatus(String monthstatus) {
        this.monthstatus = monthstatus;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setTermofvalidity(String termofvalidity) {
        this.termofvalidity = termofvalidity;
    }

    public void setTotalprice(String totalprice) {
        this.totalprice = totalprice;
    }

    public void setWorkTime(String workTime) {
        this.workTime = workTime;
    }

    @Override
    public String toString() {
        // Every value, null included, is wrapped in single quotes, so a missing field prints as
        // 'null'.
        return "ShareAvaliableMonthCardYiCheDtos{" +
                "cardstatus='" + cardstatus + '\'' +
                ", carnumber='" + carnumber + '\'' +
                ", groupname='" + groupname + '\'' +
                ", monthcardid='" + monthcardid + '\'' +
                ", monthstatus='" + monthstatus + '\'' +
                ", orderid='" + orderid + '\'' +
                ", termofvalidity='" + termofvalidity + '\'' +
                ", totalprice='" + totalprice + '\'' +
                ", workTime='" + workTime + '\'' +
                '}';
    }
}
