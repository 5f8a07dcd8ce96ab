/*
 * Pairs the view and presenter roles of a move-car request screen. The presenter takes photos,
 * finds the location, submits a picture file and loads history. The view supplies and checks the
 * form data, shows car info and history details, and toggles loading. It also reports success or
 * failure, and can finish or open a large map.
 */
package com.lanlatro.epark.parking.interfaces;

import com.lanlatro.epark.parking.entity.CarInfo_MoveCar;
import com.lanlatro.epark.parking.entity.HistoryItemInfo_MoveCar;
import com.lanlatro.epark.parking.entity.SubmitDataInfo_MoveCar;
import com.lanlatro.epark.publics.interfaces.IView;

import java.io.File;

public interface MoveCarContract {

    interface MoveCarView extends IView {
        void setPic(String picname);

        void setMovePositon(String movePositon);

        SubmitDataInfo_MoveCar getSubmitDataInfo();

        boolean checkSubmitDataInfo();

        void addCarInfo(CarInfo_MoveCar carinfo);

        void setHistoryDetail(HistoryItemInfo_MoveCar info);

        void showLoading2();

        void dismissloading2();

        void finish();

        void showOK();

        void showFail();

        void toBigMap();

    }

    interface MoveCarPresenter {

        void toAddCarinfo();

        void openCamera();

        void initBaiduLocation();

        void getLocation();

        void submitData(File picFile);

        void toHistoryMove();

        void getHisoryDetail();
    }

}
