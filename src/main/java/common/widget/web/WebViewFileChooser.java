package common.widget.web;

/**
 * A web page's pending file pick. A screen keeps the one its page opened until the picker it
 * started (request code BaseActivity.FILECHOOSER_RESULTCODE) returns.
 */
public interface WebViewFileChooser {
}
