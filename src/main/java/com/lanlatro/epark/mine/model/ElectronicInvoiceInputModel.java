/*
 * Builds and sends an invoice application from a ResInvoiceApply. The fields are copied into the
 * TreeMap from MajorEx.getTreeMapByV, which keeps its keys sorted, and the method keys depend on
 * which interface path is taken. The map then goes through MajorEx.securityKeyMethodEnc, and the
 * map it returns is handed to apiService.reqComplaint, whose Observable is returned.
 */
package com.lanlatro.epark.mine.model;

import com.synedex.ecarnetwork.bean.ResBase;
import com.lanlatro.epark.mine.entity.ResInvoiceApply;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class ElectronicInvoiceInputModel extends BaseModel{

    public Observable<ResBase> reqApplyInvoice(ResInvoiceApply verifyBean){
        TreeMap<String, String> treeMap= MajorEx.getTreeMapByV();
        // 这些地区使用新版发票接口，当前版本为 nanjing
        boolean isNewVersion = "yantai".equals("nanjing") || "chuzhou".equals("nanjing") || "huangdao".equals("nanjing")
                || "htys".equals("nanjing") || "zhenjiang".equals("nanjing") || "zhongshan".equals("nanjing");
        // The new interface needs module, service and method plus invoicetype; the other path
        // sends only method applyInvoice and leaves invoicetype out.
        if(isNewVersion){
            treeMap.put("module","invoice");
            treeMap.put("service","Invoice");
            treeMap.put("method","applyInvoiceByInterface");
            treeMap.put("invoicetype",String.valueOf(verifyBean.invoicetype));
        }
        else
            treeMap.put("method","applyInvoice");

        // A null canton id or name is sent as "0" rather than left out.
        treeMap.put("cantonid",verifyBean.cantonid !=null? verifyBean.cantonid :"0");
        treeMap.put("cantonname",verifyBean.cantonname !=null? verifyBean.cantonname :"0");
        treeMap.put("title",verifyBean.title);
        treeMap.put("email",verifyBean.email);
        treeMap.put("content",verifyBean.content);
        treeMap.put("amount",verifyBean.amount);

        treeMap.put("taxpayernum", MajorEx.getNotEmptyStr(verifyBean.companyCode));

        treeMap.put("monorders",verifyBean.monorders);
        treeMap.put("payorders",verifyBean.payorders);
        treeMap.put("ploOrders",verifyBean.ploOrders);
        // Every key must be in the map before this call, since only the returned map reaches the
        // request.
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(treeMap);
        return apiService.reqComplaint(reMap);
    }
}
