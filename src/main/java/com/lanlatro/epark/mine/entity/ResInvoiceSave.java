/*
 * Plain holder for the last invoice title, taxpayer number and email, kept on the device.
 */
package com.lanlatro.epark.mine.entity;

import java.io.Serializable;

/**
 * 本地保存的上次开票信息：公司名称（或个人姓名）、纳税人识别号、邮箱
 */
public class ResInvoiceSave implements Serializable {
    public String companyName;
    public String companyCode;
    public String userEmail;
}
