/*
 * Callbacks through which the parking lot presenter pushes orders in the lot, a balance warning,
 * per-row lock labels, auto pay settings and nearby lot results into the view; the history flag
 * travels with the lot list and the empty-result callback.
 */
package com.lanlatro.epark.trinity.home.interfaces;

import com.lanlatro.epark.http.mode.trinity.NearInfo;
import com.lanlatro.epark.http.mode.trinity.ParkingLotOrderInfo;
import com.lanlatro.epark.mine.entity.ResAutoPay;
import com.lanlatro.epark.publics.interfaces.IView;

import java.util.List;

/**
 * View contract for the parking lot screen: orders in the lot, nearby lots, lock and auto pay state.
 */
public interface FastParkLotContract {

    interface IViewSub extends IView {
        void onParking(List<ParkingLotOrderInfo> list, boolean isParking);

        void showBalanceEnough(boolean show);

        /**
         * position selects the list row whose lock label is replaced by setLock.
         */
        void setLock(int position, String setLock);

        void handleGetAutoData(ResAutoPay data);

        void getParkingLotList(List<NearInfo> list, boolean history);

        void onNoneSize(boolean hasSize, boolean history);

        void onSearchCompleted(boolean success);
    }

}
