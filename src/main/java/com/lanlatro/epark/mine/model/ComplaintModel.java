/*
 * Builds and sends the feedback submission request, and returns the server's ResBase reply as an
 * Observable.
 */
package com.lanlatro.epark.mine.model;

import com.synedex.ecarnetwork.bean.ResBase;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class ComplaintModel extends BaseModel {

    /**
     * 提交投诉/意见反馈内容；opinionType为空时不带类型（只有内容的投诉页面）
     */
    public Observable<ResBase> reqComplaint(String content, String opinionType) {
        // module, service and method choose the server operation; because the map is a TreeMap,
        // its keys are in sorted order when MajorEx.securityKeyMethodEnc processes it, and that
        // call's result is what gets sent.
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("module", "app");
        tMap.put("service", "CustomerOpinion");
        tMap.put("method", "addOpinion");
        tMap.put("content", content);
        // An empty opinionType is still sent; only null leaves the key out.
        if (opinionType != null) {
            tMap.put("opinionType", opinionType);
        }
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqComplaint(reMap);
    }
}
