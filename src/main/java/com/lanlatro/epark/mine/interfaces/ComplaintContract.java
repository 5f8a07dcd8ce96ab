/*
 * Declares the single callback a complaint form gets once its submission ends.
 */
package com.lanlatro.epark.mine.interfaces;

import com.lanlatro.epark.publics.interfaces.IView;

public interface ComplaintContract
{
    /**
     * 投诉/意见反馈页面
     */
    interface IViewSub extends IView {

        /** 提交请求结束（成功或失败），页面恢复提交按钮 */
        void complaintSuccess();
    }
}
