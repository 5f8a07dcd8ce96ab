/*
 * Fetches a page address by key from the shared model and opens it in WebViewActivity, unless a
 * registered listener claims the result. Each request first clears rxManage before subscribing and
 * adds its own subscription afterwards. The listener is read when the response arrives, not when
 * the request starts.
 */
package com.lanlatro.epark.publics.helper.mvp.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.http.entity.UserProtocolEntity;
import com.lanlatro.epark.mine.ui.activity.WebViewActivity;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.interfaces.IView;

import rx.Subscription;

/**
 * 请求服务器html的地址
 */
public class HtmlPresenter extends BasePresenter<IView, BaseModel> {

    /**
     * Returning true tells the presenter the listener handled the address itself; false lets the
     * default page opening go ahead.
     */
    public interface OnHtmlAddressListener {
        /**
         * @param htmlKey 请求网页的key
         * @param res     网页地址回调对象
         * @return 自行处理网页地址时务必return true,否则将自动打开网页界面
         */
        boolean onHtmlAddress(String htmlKey, UserProtocolEntity res);
    }

    private OnHtmlAddressListener mOnHtmlAddressListener;

    public HtmlPresenter(Activity context, IView view, BaseModel model) {
        super(context, view, model);
    }

    public void reqHtmlAddress(final String htmlKey) {
        // Clears what rxManage holds before starting, so subscriptions from an earlier call are
        // not kept alongside this one.
        rxManage.clear();
        Subscription subscribe = getPubModel().reqProtocol(htmlKey).compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<UserProtocolEntity>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(UserProtocolEntity res) {
                        if (mOnHtmlAddressListener == null ||
                                !mOnHtmlAddressListener.onHtmlAddress(htmlKey, res)) {
                            //设置返回按钮和关闭按钮的隐藏与否
                            boolean hasBack = false;
                            boolean hasClose=false;
                            // Only the key userguidetitle gets a back button; the close button is
                            // always off in this path.
                            if ("userguidetitle".equals(htmlKey))//新手指南需要返回
                                hasBack = true;
                            WebViewActivity.to(mContext, res.getData().getParavalue(), res.getData().getParaname(),hasBack,hasClose);
                        }
                    }
                });
        rxManage.add(subscribe);

    }

    /**
     * Same flow as the one-argument version, but adds the given name to the address that is
     * opened.
     */
    public void reqHtmlAddress(final String htmlKey, final String name) {
        rxManage.clear();
        Subscription subscribe = getPubModel().reqProtocol(htmlKey).compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<UserProtocolEntity>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(UserProtocolEntity res) {
                        if (mOnHtmlAddressListener == null ||
                                !mOnHtmlAddressListener.onHtmlAddress(htmlKey, res)) {
                            //设置返回按钮和关闭按钮的隐藏与否
                            boolean hasBack = false;
                            boolean hasClose=false;
                            if ("userguidetitle".equals(htmlKey))//新手指南需要返回
                                hasBack = true;
                            // The name is appended as is, with no encoding: paravalue p and name n
                            // open p&name=n, so p needs to already carry a query string.
                            WebViewActivity.to(mContext, (res.getData().getParavalue()) + "&name=" + name, res.getData().getParaname(),hasBack,hasClose);
                        }
                    }
                });
        rxManage.add(subscribe);
    }

    /**
     * Passing null restores the default behaviour of always opening the page.
     */
    public void setOnHtmlAddressListener(OnHtmlAddressListener onHtmlAddressListener) {
        this.mOnHtmlAddressListener = onHtmlAddressListener;
    }
}
