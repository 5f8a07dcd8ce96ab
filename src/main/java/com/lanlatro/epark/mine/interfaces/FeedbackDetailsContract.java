/*
 * Declares the callback that passes one feedback item, with its reply state, to the details page.
 */
package com.lanlatro.epark.mine.interfaces;

import com.lanlatro.epark.mine.entity.ResFeedbackInfo;
import com.lanlatro.epark.publics.interfaces.IView;

public interface FeedbackDetailsContract
{
    /**
     * 反馈详情页面
     */
    interface IViewSub extends IView {

        void showFeedbackInfo(ResFeedbackInfo feedbackinfoEntity);
    }
}
