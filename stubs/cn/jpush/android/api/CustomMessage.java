// Stand-in for JPush's CustomMessage (cn.jpush.android.api, not served): a custom (in-app) message.
package cn.jpush.android.api;

import java.io.Serializable;

public class CustomMessage implements Serializable {
    public String messageId;
    public String title;
    public String message;
    public String extra;
}
