/*
 * Callback contract a view implements to receive the list of complaint type names, or to be told
 * that loading them failed.
 */
package com.lanlatro.epark.complaint.interfaces;

import com.lanlatro.epark.publics.interfaces.IView;

import java.util.List;

public interface ComplaintTypeContract {

    interface ISubView extends IView {
        void onLoadComplaintTypeSuccess(List<String> complaintTypeNames);
        void onLoadComplaintTypeFail();
    }
}
