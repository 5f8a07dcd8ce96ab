/*
 * Base presenter for the MVP pages. It holds the hosting activity, the view and the model, and
 * creates the shared PubModel only on the first call to getPubModel. Subclasses add each request
 * subscription to rxManage.
 */
package com.lanlatro.epark.publics.base;

import android.app.Activity;

import com.synedex.ecarnetwork.base.manage.RxManage;
import com.lanlatro.epark.publics.interfaces.IView;
import com.lanlatro.epark.publics.model.PubModel;

/**
 * MVP中presenter的基类：持有上下文、view和model，用rxManage收集订阅，onDestroy时统一取消
 */
public abstract class BasePresenter<V extends IView, M> {
    protected Activity mContext;
    protected V mView;
    protected M mModel;
    /** 收集本presenter发起的请求订阅 */
    protected RxManage rxManage = new RxManage();
    private PubModel pubModel;

    public BasePresenter(Activity context, V view, M model) {
        this.mContext = context;
        this.mView = view;
        this.mModel = model;
    }

    /**
     * 项目公用部分接口，用到时才创建
     */
    public PubModel getPubModel() {
        if (pubModel == null) {
            pubModel = new PubModel();
        }
        return pubModel;
    }

    /**
     * 页面销毁时取消所有未完成的请求
     */
    public void onDestroy() {
        // One call from the page's teardown cancels every subscription the subclass added to
        // rxManage, so no callback reaches a view that is already gone.
        rxManage.clear();
    }
}
