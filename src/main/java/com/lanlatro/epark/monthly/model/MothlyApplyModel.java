/*
 * Builds the two requests used when applying for a monthly card: listing the card types of one
 * park and getting the detail of an application. Both set a fixed service and module, and the type
 * list also sets a fixed group id. Each then encodes the parameter map and returns an Rx
 * Observable from the network service, with the detail call copying its values from a
 * MothlySubmitInfo.
 */
package com.lanlatro.epark.monthly.model;

import com.synedex.ecarnetwork.http.api.ApiBox;
import com.lanlatro.epark.base.NJApi;
import com.lanlatro.epark.monthly.entity.CardTypeInfo;
import com.lanlatro.epark.monthly.entity.MothlyApplyDetail;
import com.lanlatro.epark.monthly.entity.MothlySubmitInfo;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.http.HttpUrl;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class MothlyApplyModel extends BaseModel
{
    public Observable<ResBaseList<CardTypeInfo>> getParkMonthCardType(String parkConid) {

        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("service","ParkingLotJs");
        tMap.put("method", "getParkMonthCardType");
        tMap.put("module", "app");
        tMap.put("groupid", "200000045");
        // The parkConid argument is sent under the key parkComid.
        tMap.put("parkComid", parkConid);

        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return ApiBox.getInstance()
                .createService(NJApi.class, HttpUrl.Base_Url_Rx)
                .getParkMonthCardType(reMap);
    }


    public Observable<MothlyApplyDetail> getParkMonthCardDetail(MothlySubmitInfo mMothlySubmitInfo) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("service", "ParkingLotJs") ;
        tMap.put("method", "getParkMonthCardDetail") ;
        tMap.put("module", "app") ;
        // The member id comes from the base map's u entry, as in the park list models.
        tMap.put("mebid", tMap.get("u")) ;

        // These fields are put even when null, unlike cardId below.
        tMap.put("carplate", mMothlySubmitInfo.carplate) ;
        tMap.put("cardnum", mMothlySubmitInfo.cardnum) ;
        tMap.put("opType", mMothlySubmitInfo.opType) ;
        tMap.put("typeId", mMothlySubmitInfo.typeId) ;
        tMap.put("ploname", mMothlySubmitInfo.ploname) ;
        tMap.put("parkComid", mMothlySubmitInfo.parkComid) ;
        // cardId is sent only when set, so a request without one carries no cardId key.
        if (mMothlySubmitInfo.cardId != null)
        {
            tMap.put("cardId", mMothlySubmitInfo.cardId) ;
        }

        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return ApiBox.getInstance()
                .createService(NJApi.class, HttpUrl.Base_Url_Rx)
                .getParkMonthCardDetail(reMap);
    }
}
