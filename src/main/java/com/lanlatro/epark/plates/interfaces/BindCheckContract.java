/*
 * Declares the view callback used by both plate-binding presenters.
 */
package com.lanlatro.epark.plates.interfaces;

import com.lanlatro.epark.publics.interfaces.IView;

public class BindCheckContract {
    public interface IViewSub extends IView {
        void onBindSuccess(String desc);
    }
}
