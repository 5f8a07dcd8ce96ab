/*
 * Callbacks through which the user identity-check presenter hands results back to its view.
 */
package com.lanlatro.epark.auth.interfaces;

import com.lanlatro.epark.entity.UserAuthInfo;
import com.lanlatro.epark.publics.interfaces.IView;

public interface UserAuthContract {
    interface IViewSub extends IView {
        void onGetAuthCheckResult(UserAuthInfo mUserAuthInfo);

        void onReqAuthCheckResult(UserAuthInfo userAuthInfo);
    }
}
