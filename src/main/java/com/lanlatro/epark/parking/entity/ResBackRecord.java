/*
 * Holds a list of ResBackDetail debts together with two summary fields. totalpay is kept as text.
 */
package com.lanlatro.epark.parking.entity;

import com.lanlatro.epark.http.mode.ResBackDetail;
import com.lanlatro.epark.publics.bean.ResBaseList;

/**
 * 欠费记录列表：totalcount 欠费笔数，totalpay 欠费总额
 */
public class ResBackRecord extends ResBaseList<ResBackDetail> {
    public int totalcount;
    public String totalpay;
}
