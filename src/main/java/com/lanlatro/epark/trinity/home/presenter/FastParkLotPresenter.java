/*
 * Drives a parking screen that shows a paged list of nearby lots, the user's current parking
 * orders, locking a car to its order, and the auto-pay setting. List pages build up in
 * mNearInfoList, with mPageIndex holding the next page to request and mCurrentKeyword holding the
 * last search that succeeded. Parking-order requests live in their own rxManageParking so they can
 * be replaced without touching the others. The list request clears the shared rxManage, which also
 * holds lock-car and auto-pay subscriptions.
 */
package com.lanlatro.epark.trinity.home.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.base.manage.RxManage;
import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.api.ApiBox;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.http.mode.trinity.NearInfo;
import com.lanlatro.epark.http.mode.trinity.NearInfoData;
import com.lanlatro.epark.http.mode.trinity.ParkingLotOrderInfo;
import com.lanlatro.epark.http.mode.trinity.ParkingLotOrderInfoModel;
import com.lanlatro.epark.mine.entity.ResAutoPay;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.http.HttpUrl;
import com.lanlatro.epark.publics.http.api.ApiService;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.trinity.home.interfaces.FastParkLotContract;
import com.lanlatro.epark.trinity.home.model.FastParkLotModel;
import com.lanlatro.epark.trinity.home.ui.activity.FastParkLotActivity;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

import rx.Subscription;

public class FastParkLotPresenter extends BasePresenter<FastParkLotContract.IViewSub, FastParkLotModel> {

    /**
     * Holds only the reqParking subscription. It is cleared at the start of each reqParking call
     * and again in onDestroy.
     */
    protected RxManage rxManageParking = new RxManage();
    /**
     * Accumulates every page of the current search, and the same instance is handed to the view
     * each time. Page 1 clears it before the new items are added.
     */
    private List<NearInfo> mNearInfoList = new ArrayList<>();
    /**
     * Next page number to request. A new search resets it to 1 inside the request arguments, and
     * each successful response adds one.
     */
    private int mPageIndex = 1;
    private final int mPageSize = 20;
    private boolean isParking;
    /**
     * Counts every list request made, whether or not it succeeds, and is never reset; reqData
     * reads it.
     */
    private int mParkLotLoadCount;
    private boolean isFirstParkLotList = true;
    /**
     * Null until the first successful list response. reqParkingLotListForCurrent depends on that
     * null to skip paging before any search has completed.
     */
    private String mCurrentKeyword;

    /**
     * Declared with the concrete activity type so UM_EVENT_PAGE can be reached, and passed as the
     * view to the lock-car subscriber.
     */
    protected FastParkLotActivity mContext;

    public FastParkLotPresenter(FastParkLotActivity context, FastParkLotContract.IViewSub iview, FastParkLotModel imodel) {
        super(context, iview, imodel);
        this.mContext = context;
    }

    public boolean isParking() {
        return isParking;
    }

    public List<NearInfo> getNearInfoList() {
        return mNearInfoList;
    }

    public String getCurrentKeyword() {
        return mCurrentKeyword;
    }

    @Override
    public void onDestroy() {
        rxManageParking.clear();
        super.onDestroy();
    }

    /**
     * The first call loads page 1 with a loading indicator and an empty keyword. Later calls
     * reload only when there is no keyword, at most one page has loaded, and the load counter is
     * below 1.
     */
    public void reqData() {
        if (isFirstParkLotList) {
            isFirstParkLotList = false;
            reqParkingLotList(true, true, "");
        } else if (TextUtils.isEmpty(mCurrentKeyword) && mPageIndex - 1 <= 1 && mParkLotLoadCount < 1) { //加载列表为空的场景才自动刷新列表
            reqParkingLotList(false, true, "");
        }
    }


    public void reqParking() {
        rxManageParking.clear();
        Subscription subscription = getPubModel().getMebPloParkingOrder().onBackpressureLatest()
                .compose(RxUtils.<ParkingLotOrderInfoModel>getScheduler(false, mView))
                .subscribe(new BaseSubscriber<ParkingLotOrderInfoModel>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ParkingLotOrderInfoModel model) {
                        List<ParkingLotOrderInfo> units = model.parkdata;
                        // The user counts as parking only if the server flag is set and at least
                        // one order is present.
                        isParking = model.isParking() && units != null && !units.isEmpty();
                        mView.onParking(units, isParking);
                        if (isParking && units != null && !units.isEmpty()) {
                            ParkingLotOrderInfo units0 = units.get(0);
                            // The balance warning reflects only the first order in the list.
                            mView.showBalanceEnough(units0.isPayEnough());
                        } else {
                            // With no active parking there is nothing to pay, so the view is told
                            // the balance is enough.
                            mView.showBalanceEnough(true);
                        }
                    }

                    @Override
                    protected void onUnifiedError(CommonException ex) {
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        mView.showMsg(ex.getMsg());
                        // The event is recorded only when the page tag changes to "Find_page", so
                        // repeated errors do not log it again.
                        if (mContext.UM_EVENT_PAGE == null || !mContext.UM_EVENT_PAGE.equals("Find_page")) {
                            mContext.UM_EVENT_PAGE = "Find_page";
                            UMAnalyzer.onEvent(mContext, mContext.UM_EVENT_PAGE);
                        }
                    }

                });
        rxManageParking.add(subscription);
    }


    /**
     * 车锁定
     */
    public void reqLockCar(final int position, String orderid, final String lockState) {
        // Toggles the lock state: a current "1" sends "2", and anything else, including null,
        // sends "1".
        final String newLock = isOrderLock(lockState) ? "2" : "1";
        TreeMap<String, String> map = MajorEx.getTreeMapByV();
        map.put("method", "lockOrder");
        map.put("orderid", orderid);
        map.put("lock", newLock);
        // Every parameter has to be in the map before this call. The returned map replaces the
        // original and is the one that gets sent.
        map = MajorEx.securityKeyMethodEnc(map);
        ApiService service = ApiBox.getInstance().createService(ApiService.class, HttpUrl.Base_Url_Rx);

        Subscription subscription = service.reqLockCar(map)
                .compose(RxUtils.<ResBase>getScheduler(true, mContext))
                .subscribe(new BaseSubscriber<ResBase>(mContext, mContext) {
                    @Override
                    protected void onUserSuccess(ResBase res) {
                        Toast toast = Toast.makeText(mContext, "锁车后，您的车辆将无法驶离停车场", Toast.LENGTH_LONG);
                        showMyToast(toast, 3000);
                        // A response state of 1 applies the new lock value. Any other state gives
                        // the old value back so the row stays unchanged.
                        mView.setLock(position, res.state == 1 ? newLock : lockState);
                    }
                });
        rxManage.add(subscription);
    }

    /**
     * One timer shows the toast right away and then every 3000 ms. A second timer cancels both the
     * toast and the first timer after cnt ms. With cnt = 3000, the toast shows at 0 ms and is
     * stopped at about 3000 ms.
     */
    public void showMyToast(final Toast toast, final int cnt) {
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                toast.show();
            }
        }, 0, 3000);
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                toast.cancel();
                timer.cancel();
            }
        }, cnt);
    }

    /**
     * "1" means locked. Putting the constant first makes a null lockState return false.
     */
    public boolean isOrderLock(String lockState) {
        return "1".equals(lockState);
    }

    public void reqSetAutoPay(int flag) {
        Subscription subscription = getPubModel().reqSetAutoPay(flag).compose(RxUtils.<ResAutoPay>getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResAutoPay>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResAutoPay model) {
                        mView.handleGetAutoData(model);
                    }
                });
        rxManage.add(subscription);
    }



    /**
     * Loads the next page of the last successful search without a loading indicator. It does
     * nothing while mCurrentKeyword is null.
     */
    public void reqParkingLotListForCurrent() {
        if (mCurrentKeyword != null) {
            reqParkingLotList(false, false, mCurrentKeyword);
        }
    }

    public void reqParkingLotList(@NonNull String keyword) {
        reqParkingLotList(false, true, keyword);
    }

    /**
     * For example, a new search sends page 1. On success it clears the list, adds up to 20 items
     * and moves mPageIndex to 2. The next paging call then asks for page 2 and appends its items.
     */
    private void reqParkingLotList(boolean isShowLoading, boolean isNew, @NonNull String keyword) {
        rxManage.clear();
        mParkLotLoadCount++;

        LatLng latLng = NearInfo.getLocationData();

        Subscription subscription = getPubModel().reqNearList(latLng, 3000000, keyword,
                2, isNew ? (mPageIndex = 1) : (mPageIndex), mPageSize)
                .onBackpressureLatest()
                .compose(RxUtils.<NearInfoData>getScheduler(isShowLoading, mView))
                .subscribe(new BaseSubscriber<NearInfoData>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(NearInfoData model) {
                        mCurrentKeyword = keyword;
                        List<NearInfo> items = model.getData();
                        // This is evaluated before mPageIndex is incremented, so it matches the
                        // page that was just requested.
                        boolean isFirst = mPageIndex == 1;
                        if (isFirst) {
                            mNearInfoList.clear();
                        }
                        boolean isHaveSize = items != null && !items.isEmpty();
                        if (isHaveSize) {
                            mNearInfoList.addAll(items);
                        }
                        mView.getParkingLotList(mNearInfoList, isFirst);
                        mPageIndex++;
                        onNoneSize(isHaveSize, isFirst);
                        onSearchCompleted(true);
                    }

                    @Override
                    protected void onOtherNext(NearInfoData model) {
                        super.onOtherNext(model);
                        onSearchCompleted(false);
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        onSearchCompleted(false);
                        mView.showMsg(ex.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        onSearchCompleted(false);
                    }
                });
        rxManage.add(subscription);
    }

    private void onNoneSize(boolean isHaveSize, boolean isFirst) {
        mView.onNoneSize(isHaveSize, isFirst);
    }

    private void onSearchCompleted(boolean success) {
        mView.onSearchCompleted(success);
    }

}
