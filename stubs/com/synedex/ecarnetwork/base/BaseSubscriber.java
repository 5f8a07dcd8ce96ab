/*
 * Stand-in for the maker's network library (com.synedex.ecarnetwork): the subscriber of a request.
 * It sorts what came back into the hooks the presenters override:
 * - an answer (ResBase) with state 1: onUserSuccess; with state LOGIN_INVALID_STATE: onUnifiedError
 *   with code CommonException.CODE_LOGIN; with any other state: onUserError (code = the state);
 * - an answer whose ngis does not match (ApiBox veriNgis on): onCheckNgisFailed;
 * - no answer (network, HTTP status, unreadable body): onUnifiedError with the codes of
 *   CommonException, and a ResBase holding the message as resObj;
 * - a null value: onOtherNext; any other value: onUserSuccess.
 * The defaults tell the user through the view (an IBaseView) or, without one, a toast.
 */
package com.synedex.ecarnetwork.base;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.JsonParseException;
import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.http.exception.InvalidException;

import java.io.IOException;

import retrofit2.HttpException;
import rx.Subscriber;

public abstract class BaseSubscriber<T> extends Subscriber<T> {
    /** The answer state telling that the user's credentials are no longer valid. */
    public static final int LOGIN_INVALID_STATE = -1;

    // Private, so the presenters' own mContext/mView stay visible in their anonymous subclasses.
    private final Context context;
    private final Object view;

    public BaseSubscriber(Context context, Object view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void onNext(T t) {
        if (t == null) {
            onOtherNext(t);
        } else if (t instanceof ResBase) {
            ResBase res = (ResBase) t;
            if (res.state == 1) {
                onUserSuccess(t);
            } else if (res.state == LOGIN_INVALID_STATE) {
                onUnifiedError(new CommonException(CommonException.CODE_LOGIN, res.msg, res));
            } else {
                onUserError(new CommonException(String.valueOf(res.state), res.msg, res));
            }
        } else {
            onUserSuccess(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof InvalidException) {
            onCheckNgisFailed(context, (InvalidException) e);
        } else if (e instanceof CommonException) {
            onUnifiedError((CommonException) e);
        } else if (e instanceof HttpException) {
            onUnifiedError(unified(CommonException.CODE_HTTP, "服务器异常(" + ((HttpException) e).code() + ")"));
        } else if (e instanceof IOException) {
            onUnifiedError(unified(CommonException.CODE_NETWORK, "网络连接超时"));
        } else if (e instanceof JsonParseException) {
            onUnifiedError(unified(CommonException.CODE_PARSE, "数据解析异常"));
        } else {
            onUnifiedError(unified(CommonException.CODE_PARSE, e.getMessage()));
        }
    }

    @Override
    public void onCompleted() {
    }

    protected abstract void onUserSuccess(T t);

    protected void onUserError(CommonException ex) {
        showMsg(ex.getMsg());
    }

    protected void onUnifiedError(CommonException ex) {
        if (view instanceof IBaseView) {
            IBaseView v = (IBaseView) view;
            if (CommonException.CODE_LOGIN.equals(ex.getCode())) {
                v.reLogin(context, ex.getMsg());
                return;
            }
            if (CommonException.CODE_NETWORK.equals(ex.getCode())) {
                v.onDataTimeOut(ex.getMsg());
            } else {
                v.onDataFail(ex.getMsg());
            }
        }
        showMsg(ex.getMsg());
    }

    protected void onCheckNgisFailed(Context context, InvalidException ex) {
        showMsg(ex.getMsg());
    }

    protected void onOtherNext(T t) {
    }

    private void showMsg(String msg) {
        if (TextUtils.isEmpty(msg)) return;
        if (view instanceof IBaseView) {
            ((IBaseView) view).showMsg(msg);
        } else if (context != null) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    private static CommonException unified(String code, String msg) {
        ResBase res = new ResBase();
        res.msg = msg;
        return new CommonException(code, msg, res);
    }
}
