/*
 * start comes first, then downloading updates, then either done or error.
 */
package update.listener;

import java.io.File;

/**
 * Follows the download of a new apk. Called on the main thread.
 */
public interface UpdateDownloadCallback {
    void start();

    void downloading(int max, int progress);

    void done(File apk);

    void cancel();

    void error(Exception e);
}
