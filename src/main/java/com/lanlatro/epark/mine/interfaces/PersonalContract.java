/*
 * Declares the profile page's callback for reloading the avatar.
 */
package com.lanlatro.epark.mine.interfaces;

import com.lanlatro.epark.publics.interfaces.IView;

public interface PersonalContract
{
    /**
     * 个人信息页面
     */
    interface IViewSub extends IView {

        /** 头像上传成功后重新加载头像 */
        void loadHeadImg();
    }
}
