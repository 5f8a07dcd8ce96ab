/*
 * Drives a paged list screen: each call to reqPullToRefreshData records the query and mode, asks
 * the model for the page at pageIndex, and merges the reply into listData before telling the view
 * and the optional OnDataStateListener what to show. A first load or refresh resets to page one
 * and replaces the list, while load-more appends and advances the page. An optional
 * IRefreshActionListener can rewrite each reply before it is merged and receives the final list.
 * pageIndex, isNoMore and curState carry over between calls, so each call depends on how the
 * previous one ended.
 */
package com.lanlatro.epark.publics.helper.mvp.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.mine.entity.ResCouponEntity;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.listener.IRefreshActionListener;
import com.lanlatro.epark.publics.helper.listener.OnDataStateListener;
import com.lanlatro.epark.publics.helper.mvp.interfaces.PullToRefreshContract;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action1;

public class PullToRefreshPresenter<T,T1 extends ResBaseList> extends  BasePresenter<PullToRefreshContract.IViewSub, PullToRefreshModel> {

    /** 第一次加载数据 */
    public static final int LOAD_DATA = 1;
    /** 刷新 */
    public static final int REFRESH = 2;
    /** 加载更多 */
    public static final int LOAD_MORE = 3;

    /**
     * Optional hooks; when null, replies are merged unchanged and failures are not forwarded.
     */
    protected IRefreshActionListener iPtrExtraData;

    public static final int FIRST_PAGE_INDEX = 1;
    private OnDataStateListener mOnDataStateListener;

    /** 当前页码和分页Size */
    public int pageIndex = FIRST_PAGE_INDEX, pageSize = 20;
    /** 最大页 */
    public int maxPage = FIRST_PAGE_INDEX;
    /** 刷新加载状态 */
    public int curState;
    /** 数据集合 */
    public List listData = new ArrayList();
    /** 是否已经加载所有的数据*/
    public boolean isNoMore;
    /** 数据参数信息*/
    public PtrParamInfo ptrParamInfo;

    public PullToRefreshPresenter(Activity context, PullToRefreshContract.IViewSub loadListDtaView, PullToRefreshModel loadListDtaModel) {
        super(context, loadListDtaView, loadListDtaModel);
    }

    // 设置页面的一页大小
    public void setPageSize(int pageSize){
        this.pageSize=pageSize;
    }

    /**
     * setLoadFlagData must run before the request is built, because getObserable reads the
     * pageIndex it may reset.
     */
    public void reqPullToRefreshData(PtrParamInfo ptrInfo, int loadFlag) {
        this.ptrParamInfo = ptrInfo;
        setLoadFlagData(loadFlag);
        // When an earlier short page set isNoMore, load-more sends no request and only closes the
        // footer after the timer.
        if (curState == LOAD_MORE && isNoMore) {
            // 延时去除加载更多的View
            rxManage.add(Observable.timer(100, TimeUnit.MILLISECONDS).compose((RxUtils.getScheduler(false,mView))).subscribe(new Action1<Long>() {
                @Override
                public void call(Long aLong) {
                    setNoMoreData();
                    setComplete();
                }
            }));
        } else {
            // The first scheduler argument is true only for LOAD_DATA, the same flag
            // UpdateApkPresenter passes as isLoading.
            rxManage.add(getObserable().compose(RxUtils.getScheduler(curState == LOAD_DATA, mView))
                    .subscribe(new BaseSubscriber<T1>(mContext, mView) {
                        @Override
                        protected void onUserSuccess(T1 resData) {
                            if (resData != null) {
                                // Folds edataext into data: appended when both exist, used alone
                                // when data is null.
                                if(resData.data != null && resData.edataext != null){
                                    resData.data.addAll(resData.edataext);
                                }else if(resData.edataext != null){
                                    resData.data = resData.edataext;
                                }
                            }

                            if(iPtrExtraData != null){
                                resData =(T1) iPtrExtraData.onPtrSucEtrData(resData);
                            }
                            // onPtrSucEtrData2 runs only on a first load or refresh, after
                            // onPtrSucEtrData has already run.
                            if(iPtrExtraData != null&&curState!=LOAD_MORE){
                                resData =(T1) iPtrExtraData.onPtrSucEtrData2(resData);
                            }

                            // Takes the merge branch when the reply has rows, or on load-more with
                            // rows already shown; for example, a first load with zero rows falls
                            // to the no-data view, while an empty load-more under an existing list
                            // reaches setNoMoreData.
                            if ((!listData.isEmpty() && curState == LOAD_MORE) || (resData.data != null && resData.data.size() != 0)) {
                                if (curState == LOAD_DATA || curState == REFRESH) {
                                    listData.clear();
                                    listData.addAll(resData.data);
                                    setRefreshData();
                                } else if (curState == LOAD_MORE) {
                                    if (resData.data != null && resData.data.size() != 0) {
                                        if(iPtrExtraData != null){
                                            // The hook sees the current list before the new rows
                                            // are appended and may replace the reply that gets
                                            // appended.
                                            resData =(T1) iPtrExtraData.onADDPtrSucEtrData(listData,resData);
                                        }
                                        listData.addAll(resData.data);
                                        setRefreshData();
                                    } else {
                                        setNoMoreData();
                                    }
                                }
                                // With pageSize 20, a full first page moves pageIndex from 1 to 2;
                                // an empty reply leaves it unchanged, so the same page is asked
                                // for again.
                                if (resData.data != null && !resData.data.isEmpty()){
                                    /** 刷新数据成功后，页码+1*/
                                    pageIndex++;
                                }
                            } else {
                                /** 没有返回数据时：需要显示"暂无数据界面"*/
                                listData.clear();
                                setNoDataView(resData,false);
                            }

                            // This runs after setRefreshData has cleared isNoMore, so a short page
                            // still ends with the flag set; a reply of 7 rows with pageSize 20
                            // makes the next load-more take the timer branch.
                            if (resData.data != null) {
                                /** 当返回的数据小于设置的数据时候：可以隐藏上拉加载更多 */
                                if (resData.data.size() < pageSize) {
                                    isNoMore = true;
                                }
                            }
                            if(iPtrExtraData != null){
                                iPtrExtraData.onPtrAllData(listData);
                            }
                        }

                        @Override
                        protected void onUserError(CommonException ex) {
                            // A server-side rejection always shows the failure view, even when
                            // rows are already listed.
                            setDataFailView(ex.getResObj(),false);
                            if(iPtrExtraData != null&&iPtrExtraData.isUserFailData){
                                iPtrExtraData.onPtrFailEtrData((ResBaseList)ex.getResObj());
                            }

                        }

                        @Override
                        protected void onUnifiedError(CommonException ex) {
                            // Transport-level failures change the view only when nothing is listed
                            // yet, so a failed load-more keeps the current rows; codes "1001" and
                            // "1003" get the failure view and any other code the timeout view.
                            if(listData.size() == 0){
                                if("1001".equals(ex.getCode())||"1003".equals(ex.getCode())){
                                    setDataFailView(ex.getResObj(),false);
                                }else {
                                    setTimeOut();
                                }
                            }
                            if(iPtrExtraData != null&&iPtrExtraData.isUserFailData){
                                iPtrExtraData.onPtrFailEtrData((ResBaseList)ex.getResObj());
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Both terminal callbacks call setComplete, so the refresh indicator
                            // is stopped on success and on failure.
                            super.onError(e);
                            setComplete();
                        }

                        @Override
                        public void onCompleted() {
                            super.onCompleted();
                            setComplete();
                        }
                    })
            );
        }
    }
    public void testData(){
        listData.add(new ResCouponEntity(2));
        listData.add(new ResCouponEntity(5));
        listData.add(new ResCouponEntity(6));

        listData.add(new ResCouponEntity(5));
        listData.add(new ResCouponEntity(6));
        listData.add(new ResCouponEntity(2));
        listData.add(new ResCouponEntity(5));
        listData.add(new ResCouponEntity(6));
        listData.add(new ResCouponEntity(2));
        listData.add(new ResCouponEntity(5));
        listData.add(new ResCouponEntity(6));
        listData.add(new ResCouponEntity(2));
        listData.add(new ResCouponEntity(5));
        listData.add(new ResCouponEntity(6));
        listData.add(new ResCouponEntity(2));
        setRefreshData();
    }

    /**
     * LOAD_MORE keeps pageIndex, so it continues from the page after the last non-empty reply.
     */
    protected void setLoadFlagData(int loadFlag) {
        curState = loadFlag;
        if (curState == PullToRefreshPresenter.LOAD_DATA || curState == PullToRefreshPresenter.REFRESH) {
            pageIndex = FIRST_PAGE_INDEX;
        }
    }

    /**
     * Clears isNoMore so a later refresh or load is not blocked by the timer branch.
     */
    protected void setNoDataView(ResBase resObj, boolean isIconResh) {
        isNoMore = false;
        mView.setNoDataView(resObj,isIconResh);
        if(mOnDataStateListener!=null){
            mOnDataStateListener.onNoData();
        }
    }

    protected void setRefreshData() {
        isNoMore = false;
        mView.refreshData(listData);
        if(mOnDataStateListener!=null){
            mOnDataStateListener.onRefresh();
        }
    }

    protected void setNoMoreData() {
        isNoMore = true;
        mView.setNoMoreData();
        if(mOnDataStateListener!=null){
            mOnDataStateListener.onNoMore();
        }
    }
    protected void setDataFailView(ResBase resObj, boolean isIconResh) {
        mView.setDataFailView(resObj,isIconResh);
        if(mOnDataStateListener!=null){
            mOnDataStateListener.onError();
        }
    }
    protected void setTimeOut() {
        mView.setTimeOut();
        if(mOnDataStateListener!=null){
            mOnDataStateListener.onTimeOut();
        }
    }


    protected void setComplete() {
        mView.setCompleteRefresh();
        if(mOnDataStateListener!=null){
            mOnDataStateListener.onComplete();
        }
    }

    /**
     * Page index and size are sent as strings taken from the fields at call time.
     */
    private Observable<T1> getObserable() {
        return mModel.reqPtrListData(ptrParamInfo, String.valueOf(pageIndex), String.valueOf(pageSize));
    }

    public void setiPtrExtraData(IRefreshActionListener iPtrExtraData) {
        this.iPtrExtraData = iPtrExtraData;
    }

    public void setOnDataStateListener(OnDataStateListener listener){
        mOnDataStateListener=listener;
    }


    /**
     * Declares the same five hook names that the request flow calls on its IRefreshActionListener.
     */
    public interface IPtrExtraData{
        /**
         * 获取数据后提取数据的方法
         */
        public ResBaseList onPtrSucEtrData(ResBaseList res);
        /**
         * 获取数据后提取数据的方法
         */
        public ResBaseList onPtrSucEtrData2(ResBaseList res);
        /**
         * 获取数据后提取失败数据的方法
         */
        public void onPtrFailEtrData(ResBaseList res);
        /**
         * 获取数据后添加的方法
         */
        public ResBaseList onADDPtrSucEtrData(List data , ResBaseList res);
        /**
         * 获取所有的数据
         */
        public void onPtrAllData(List data);

    }

}
