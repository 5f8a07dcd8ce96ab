// Stand-in for JPush's CmdMessage (cn.jpush.android.api, not served): the result of an SDK command.
// The stand-in runs no commands that report one, so it carries nothing.
package cn.jpush.android.api;

public class CmdMessage {
}
