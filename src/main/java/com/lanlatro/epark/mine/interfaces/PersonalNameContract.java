/*
 * Gives the nickname editing page a view type with only IView's abilities.
 */
package com.lanlatro.epark.mine.interfaces;

import com.lanlatro.epark.publics.interfaces.IView;

public interface PersonalNameContract
{
    /**
     * 修改昵称页面
     */
    interface IViewSub extends IView {
    }
}
