/*
 * Pairs a carplate with a record count and a payment total.
 */
package com.lanlatro.epark.pub.nanjing.model;

public class TotalModel {
    public String carplate;
    /**
     * totalcount and totalpay are primitives, so a fresh instance reports 0 and 0.0, never null.
     */
    public int totalcount;
    public double totalpay;

    public String getCarplate() {
        return carplate;
    }

    public int getTotalcount() {
        return totalcount;
    }

    public double getTotalpay() {
        return totalpay;
    }

    public void setCarplate(String carplate) {
        this.carplate = carplate;
    }

    public void setTotalcount(int totalcount) {
        this.totalcount = totalcount;
    }

    public void setTotalpay(double totalpay) {
        this.totalpay = totalpay;
    }

    /**
     * Only carplate is quoted in the output.
     */
    @Override
    public String toString() {
        return "TotalModel{" +
                "carplate='" + carplate + '\'' +
                ", totalcount=" + totalcount +
                ", totalpay=" + totalpay +
                '}';
    }
}
