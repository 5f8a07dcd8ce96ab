/*
 * Declares what a monthly card application screen must accept: the card types of a park, the
 * detail returned for an application, and the user's bound plates as a list.
 */
package com.lanlatro.epark.monthly.interfaces;

import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.monthly.entity.CardTypeInfo;
import com.lanlatro.epark.monthly.entity.MothlyApplyDetail;
import com.lanlatro.epark.publics.interfaces.IView;

import java.util.List;

public interface MothlyApplyContract
{
    interface IViewSub extends IView {

        void onCardTypeData(List<CardTypeInfo> list);

        void ongetApplyDetail(MothlyApplyDetail newApplyDetail);

        void onBindPlateData(List<BindCarInfo> list);
    }
}
