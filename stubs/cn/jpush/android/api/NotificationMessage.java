// Stand-in for JPush's NotificationMessage (cn.jpush.android.api, not served): a notification and
// its extras (a JSON object as text).
package cn.jpush.android.api;

import java.io.Serializable;

public class NotificationMessage implements Serializable {
    public String msgId;
    public int notificationId;
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;
}
