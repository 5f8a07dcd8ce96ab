/*
 * Inflates a newly received in-app message into a popup, but only when no message is already
 * showing, and reports the outcome through InAppDisplayHelper. If a message is showing, the new
 * one is dropped and event 1035 is reported with the showing message's id. Otherwise the stored
 * request for the message is looked up, a popup is built from it and inflated. On success the
 * message is recorded with the helper and the popup is attached to it.
 */
package app.inapp;

import android.content.Context;
import app.messaging.sdk.common.InAppRequest;
import app.messaging.sdk.log.Logger;
import app.messaging.sdk.model.InAppMessage;
import d.d.a.popup.FloatBindingFactory;
import app.push.task.NamedTask;

public class InflateInAppTask extends NamedTask {

    public final InAppDisplayHelper helper;
    public final Context context;
    public final InAppMessage message;

    public InflateInAppTask(InAppDisplayHelper helper, String name, Context context, InAppMessage message) {
        super(name);
        this.helper = helper;
        this.context = context;
        this.message = message;
    }

    /**
     * 执行任务
     */
    @Override
    public void execute() {
        try {
            boolean inflateResult = false;
            /** 不能在ui上展示消息 ，丢弃到达的新消息继续当前消息的展示*/
            if (InAppDisplayHelper.isShowingMessage(helper, this.context)) {
                Logger.warn("InAppDisplayHelper", "inflate inapp to drop the new received for showing message now");
                InAppDisplayHelper.reportEvent(helper, this.context, 1035, this.message, false, new Object[]{InAppDisplayHelper.getPopup(helper).getMessage().getId()});
            } else {
                InAppRequest _inAppRequest = InAppDisplayHelper.findRequest(this.context, this.message.getRequestId());
                if (_inAppRequest != null) {
                    // The helper's popup is replaced here even when the factory returns null, so a
                    // null check on it follows.
                    InAppDisplayHelper.setPopup(helper, FloatBindingFactory.create(_inAppRequest, this.message));
                    if (InAppDisplayHelper.getPopup(helper) != null) {
                        inflateResult = InAppDisplayHelper.getPopup(helper).inflate(this.context);
                        if (inflateResult) {
                            InAppDisplayHelper.onMessageInflated(helper, this.context, this.message);
                            // Attach runs only after onMessageInflated has recorded the message.
                            InAppDisplayHelper.getPopup(helper).attach(helper);
                        }
                    }
                }
                // A missing request, a null popup and a failed inflate all end as 1002; only a
                // successful inflate gives 1003. For example, a request id with no stored request
                // skips straight to a 1002 report.
                int eventReason = inflateResult ? 1003 : 1002;
                if (inflateResult) {
                    Logger.info("InAppDisplayHelper", "inflate inapp message success");
                } else {
                    Logger.warn("InAppDisplayHelper", "inflate inapp message failed");
                }
                InAppDisplayHelper.reportEvent(helper, this.context, eventReason, this.message, false, new Object[0]);
            }
        } catch (Throwable throwable) {
            Logger.error("InAppDisplayHelper", "inflateInAppMessage failed, " + throwable.getMessage());
            InAppDisplayHelper.reportEvent(helper, this.context, 1002, this.message, false, new Object[0]);
        }
    }
}
