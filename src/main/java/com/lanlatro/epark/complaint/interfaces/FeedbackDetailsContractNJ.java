/*
 * Callback contract for a view that displays the history entries of one feedback item, handed over
 * as a list of ComplaitHistoryEntity.
 */
package com.lanlatro.epark.complaint.interfaces;

import com.lanlatro.epark.complaint.entity.ComplaitHistoryEntity;
import com.lanlatro.epark.publics.interfaces.IView;

import java.util.List;

public interface FeedbackDetailsContractNJ {

    interface IViewSub extends IView {
        void showFeedbackInfos(List<ComplaitHistoryEntity> strings);
    }
}
