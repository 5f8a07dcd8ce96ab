package com.lanlatro.epark.invoice.entity;

import com.synedex.ecarnetwork.bean.ResBase;
import java.io.Serializable;

/**
 * 发票详情
 */
public class InvoiceDetail extends ResBase implements Serializable {

}
