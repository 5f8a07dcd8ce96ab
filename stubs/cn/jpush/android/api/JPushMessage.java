// Stand-in for JPush's JPushMessage (cn.jpush.android.api, not served): the result of a tag, alias
// or mobile-number operation. The stand-in reports none, so it carries nothing.
package cn.jpush.android.api;

/**
 * Empty in this stub, unlike JPush's JPushMessage, which carries an operation's alias or tags,
 * error code and sequence.
 */
public class JPushMessage {
}
