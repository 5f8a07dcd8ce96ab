/*
 * Drives a bank payment flow. reqPayment, openPaymentForMonth and reqPaymentPark ask the model for
 * a payment and report pjhm, url and a message through onPayment. The two reqOrderState overloads
 * query the order by pjhm and report through onResult. Each request first clears rxManage and then
 * adds its own subscription, and each subscriber keeps a trigger flag so the view gets at most one
 * callback per request, whatever mix of success, error and completion events arrives. payResult
 * closes the screen; on success it first shows a dialog whose callback routes by the from value
 * and sets RESULT_OK.
 */
package com.lanlatro.epark.parking.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.monthly.ui.activity.MonthlyServiceListActivity;
import com.lanlatro.epark.parking.entity.CEBPayResult;
import com.lanlatro.epark.parking.interfaces.CEBPayContract;
import com.lanlatro.epark.parking.model.CEBPayModel;
import com.lanlatro.epark.parking.ui.activity.PaySubActivity;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.base.BaseSubscriberEx;
import com.lanlatro.epark.publics.helper.PubDialogHelper;
import com.lanlatro.epark.util.AppFunctionUtil;

import rx.Subscription;

/**
 * 中国光大银行Presenter
 */

public class CEBPayPresenter extends BasePresenter<CEBPayContract.IViewSub, CEBPayModel> {

    public CEBPayPresenter(Activity context, CEBPayContract.IViewSub view, CEBPayModel model) {
        super(context, view, model);
    }

    public void reqPayment(final int from, String orderid, String isJiangBei, String cantonid, String ordercode) {
        // Clearing before adding means a new payment request replaces whatever rxManage held, so
        // at most one of this class's requests is tracked at a time.
        rxManage.clear();

        Subscription reqPaymentPark = mModel.reqPayment(from, orderid, isJiangBei, cantonid, ordercode)

                .compose(RxUtils.getScheduler(false, mView))
                .subscribe(new BaseSubscriberEx<CEBPayResult>(mContext, mView) {

                    // Per-subscriber flag: the first handler to fire sets it, and every later
                    // handler in the same subscription stays silent.
                    boolean trigger;

                    @Override
                    protected void onUserSuccess(CEBPayResult result) {
                        // Setting the flag on success stops the onCompleted that follows a
                        // delivered item from sending a second, empty onPayment.
                        trigger = true;
                        mView.onPayment(result.pjhm, result.url, result.msg);
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        // super.onUserError always runs; the exception's message reaches onPayment
                        // only if nothing has been reported yet.
                        super.onUserError(ex);
                        if (!trigger) {
                            trigger = true;
                            mView.onPayment(null, null, ex.getMsg());
                        }
                    }

                    @Override
                    protected void onUnifiedError(CommonException ex) {
                        super.onUnifiedError(ex);
                        if (!trigger) {
                            trigger = true;
                            mView.onPayment(null, null, ex.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs before the check, so any user or unified error
                        // callback it leads to reports its message first and this null fallback is
                        // skipped.
                        super.onError(e);
                        if (!trigger) {
                            trigger = true;
                            mView.onPayment(null, null, null);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // Fallback for a stream that completes with no item and no error: the view
                        // still gets onPayment, with all three values null.
                        if (!trigger) {
                            trigger = true;
                            mView.onPayment(null, null, null);
                        }
                    }
                });

        rxManage.add(reqPaymentPark);
    }

    /**
     * 开通包月缴费
     */
    public void openPaymentForMonth(final int requestFrom, String  orderid, String carnum){
        // Uses the same single-tracking and trigger pattern as reqPayment; only the model call
        // differs, taking carnum instead of isJiangBei, cantonid and ordercode.
        rxManage.clear();
        Subscription reqOrderState = mModel.openPaymentForMonth(requestFrom,orderid,carnum)
                .compose(RxUtils.getScheduler(false, mView))
                .subscribe(new BaseSubscriberEx<CEBPayResult>(mContext, mView) {
                               boolean trigger;

                               @Override
                               protected void onUserSuccess(CEBPayResult result) {
                                   trigger = true;
                                   mView.onPayment(result.pjhm, result.url, result.msg);
                               }

                               @Override
                               protected void onUserError(CommonException ex) {
                                   super.onUserError(ex);
                                   if (!trigger) {
                                       trigger = true;
                                       mView.onPayment(null, null, ex.getMsg());
                                   }
                               }

                               @Override
                               protected void onUnifiedError(CommonException ex) {
                                   super.onUnifiedError(ex);
                                   if (!trigger) {
                                       trigger = true;
                                       mView.onPayment(null, null, ex.getMsg());
                                   }
                               }

                               @Override
                               public void onError(Throwable e) {
                                   super.onError(e);
                                   if (!trigger) {
                                       trigger = true;
                                       mView.onPayment(null, null, null);
                                   }
                               }

                               @Override
                               public void onCompleted() {
                                   super.onCompleted();
                                   if (!trigger) {
                                       trigger = true;
                                       mView.onPayment(null, null, null);
                                   }
                               }
                           }
                );
        rxManage.add(reqOrderState);
    }



    public void reqPaymentPark(final int from, String orderid, String carnumber){
        // Clears rxManage like the other requests, so calling this while reqPayment or
        // openPaymentForMonth is pending leaves only this subscription tracked.
        rxManage.clear();
        Subscription reqPaymentPark = mModel.reqPaymentPark(from, orderid, carnumber)

                .compose(RxUtils.getScheduler(false, mView))
                .subscribe(new BaseSubscriberEx<CEBPayResult>(mContext, mView) {

                               boolean trigger;

                               @Override
                               protected void onUserSuccess(CEBPayResult result) {
                                   trigger = true;
                                   mView.onPayment(result.pjhm, result.url, result.msg);
                               }

                               @Override
                               protected void onUserError(CommonException ex) {
                                   super.onUserError(ex);
                                   if (!trigger) {
                                       trigger = true;
                                       mView.onPayment(null, null, ex.getMsg());
                                   }
                               }

                               @Override
                               protected void onUnifiedError(CommonException ex) {
                                   super.onUnifiedError(ex);
                                   if (!trigger) {
                                       trigger = true;
                                       mView.onPayment(null, null, ex.getMsg());
                                   }
                               }

                               @Override
                               public void onError(Throwable e) {
                                   super.onError(e);
                                   if (!trigger) {
                                       trigger = true;
                                       mView.onPayment(null, null, null);
                                   }
                               }

                               @Override
                               public void onCompleted() {
                                   super.onCompleted();
                                   if (!trigger) {
                                       trigger = true;
                                       mView.onPayment(null, null, null);
                                   }
                               }
                           }

                );
        rxManage.add(reqPaymentPark);
    }

    /**
     * Queries the order by pjhm and maps the outcome to onResult: true with the server message on
     * success, false with the error message on user or unified errors, and false with null
     * otherwise.
     */
    public void reqOrderState(String pjhm) {
        rxManage.clear();

        Subscription reqOrderState = mModel.reqOrderState(pjhm)

                .compose(RxUtils.getScheduler(false, mView))
                .subscribe(new BaseSubscriberEx<CEBPayResult>(mContext, mView) {

                               // Each poll gets a fresh flag, so a second query starts unreported
                               // even if an earlier one already reported.
                               boolean trigger;

                               @Override
                               protected void onUserSuccess(CEBPayResult result) {
                                   trigger = true;
                                   mView.onResult(true, result.msg);
                               }

                               @Override
                               protected void onUserError(CommonException ex) {
                                   super.onUserError(ex);
                                   if (!trigger) {
                                       trigger = true;
                                       mView.onResult(false, ex.getMsg());
                                   }
                               }

                               @Override
                               protected void onUnifiedError(CommonException ex) {
                                   super.onUnifiedError(ex);
                                   if (!trigger) {
                                       trigger = true;
                                       mView.onResult(false, ex.getMsg());
                                   }
                               }

                               @Override
                               public void onError(Throwable e) {
                                   super.onError(e);
                                   // A bare error here reaches the view as false with no message
                                   // text.
                                   if (!trigger) {
                                       trigger = true;
                                       mView.onResult(false, null);
                                   }
                               }

                               @Override
                               public void onCompleted() {
                                   super.onCompleted();
                                   if (!trigger) {
                                       trigger = true;
                                       mView.onResult(false, null);
                                   }
                               }
                           }
                );
        rxManage.add(reqOrderState);
    }

    /**
     * Same as the single-argument overload, except the model also receives isRoad. Both overloads
     * clear rxManage, so calling one stops tracking a pending call of the other.
     */
    public void reqOrderState(String pjhm, String isRoad) {
        rxManage.clear();

        Subscription reqOrderState = mModel.reqOrderState(pjhm, isRoad)

                .compose(RxUtils.getScheduler(false, mView))
                .subscribe(new BaseSubscriberEx<CEBPayResult>(mContext, mView) {

                               boolean trigger;

                               @Override
                               protected void onUserSuccess(CEBPayResult result) {
                                   trigger = true;
                                   mView.onResult(true, result.msg);
                               }

                               @Override
                               protected void onUserError(CommonException ex) {
                                   super.onUserError(ex);
                                   if (!trigger) {
                                       trigger = true;
                                       mView.onResult(false, ex.getMsg());
                                   }
                               }

                               @Override
                               protected void onUnifiedError(CommonException ex) {
                                   super.onUnifiedError(ex);
                                   if (!trigger) {
                                       trigger = true;
                                       mView.onResult(false, ex.getMsg());
                                   }
                               }

                               @Override
                               public void onError(Throwable e) {
                                   super.onError(e);
                                   if (!trigger) {
                                       trigger = true;
                                       mView.onResult(false, null);
                                   }
                               }

                               @Override
                               public void onCompleted() {
                                   super.onCompleted();
                                   if (!trigger) {
                                       trigger = true;
                                       // Completion without an item or error counts as a failed
                                       // result with no message.
                                       mView.onResult(false, null);
                                   }
                               }
                           }
                );
        rxManage.add(reqOrderState);
    }

    /**
     * On failure, it shows msg and finishes at once without calling setResult here, so the caller
     * gets Android's default RESULT_CANCELED unless a result was set earlier. On success,
     * finishing waits for the dialog's callback.
     */
    public void payResult(final int from, final String msg, final boolean isSuccess) {

        if (isSuccess) {

            // The dialog gets an empty second text and false as its last argument. All navigation
            // and closing happen inside callBack, so the screen stays open until the dialog
            // invokes it.
            mView.showOnlyMsgDialog(msg, "", new PubDialogHelper.PubDialogListener() {

                @Override
                public void callBack() {
                    // from 1 or 2 returns to parking after a success broadcast and the monthly-park flag
                    // opens the monthly list; any other value only finishes with RESULT_OK.
                    if (1 == from || 2 == from) {

                        AppFunctionUtil.postParkSuccess();
                        AppFunctionUtil.toParking(mContext);
                    } else if (PaySubActivity.INTENT_FROM_FLAG_MonthlyPark == from) {
                        MonthlyServiceListActivity.to(mContext);
                    }

                    // After any navigation above, the activity's own launch intent is returned as
                    // result data with RESULT_OK, then the activity finishes; this runs for every
                    // from value.
                    mContext.setResult(Activity.RESULT_OK, mContext.getIntent());
                    mContext.finish();
                }
            }
                    , false);
        } else {

            // The failure path only shows the message before finishing; it makes no navigation
            // call and sends no broadcast.
            mView.showMsg(msg);
            mContext.finish();

        }
    }


}
