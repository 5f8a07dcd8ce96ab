/*
 * Gives the About Us page a view type that adds nothing beyond IView.
 */
package com.lanlatro.epark.mine.interfaces;

import com.lanlatro.epark.publics.interfaces.IView;

public interface AboutUsContract
{
    /**
     * 关于我们页面：只用到公用的view能力
     */
    interface IViewSub extends IView {
    }
}
