/*
 * Sends a nickname change: the new name is put under "nickname" beside the method, passed through
 * securityKeyMethodEnc and posted via apiService.setNickName.
 */
package com.lanlatro.epark.mine.model;

import com.synedex.ecarnetwork.bean.ResBase;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class PersonalNameModel extends BaseModel {

    /**
     * 修改昵称
     */
    public Observable<ResBase> setNickName(String nickName) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "setNickName");
        // nickName goes in as given, without getNotEmptyStr; PersonalNamePresenter stores it
        // locally only after this call succeeds.
        tMap.put("nickname", nickName);
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.setNickName(reMap);
    }
}
