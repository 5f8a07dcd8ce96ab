/*
 * Declares the view callback that receives the URL returned by the link request.
 */
package com.lanlatro.epark.main.interfaces;

import com.lanlatro.epark.publics.interfaces.IView;

public interface XJJYLinkContract {
    interface IViewSub extends IView {
        public void onXJJYLinkResult(String url);
    }
}
