/*
 * Keeps the running Application in a static field so code without a Context can reach it, and
 * empties the internal and external cache directories on request. The field is set in
 * attachBaseContext, which runs before onCreate, so the three getters all return the same instance
 * from that point on and return null before it.
 */
package app;

import android.app.Application;
import android.content.Context;

import java.io.File;

/**
 * Base of the app's Application: keeps the running instance so code without a Context can reach
 * it, and clears the app's caches.
 */
public class BaseAppContext extends Application {

    public static BaseAppContext appContext;

    public static BaseAppContext getInstance() {
        return appContext;
    }

    public static Context getContext() {
        return appContext;
    }

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        appContext = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
    }

    /**
     * Deletes everything under the internal and external cache directories.
     */
    public void clearAppCache() {
        // getExternalCacheDir returns null when external storage is not available, and
        // deleteContents returns early for null, so this call then does nothing.
        deleteContents(getCacheDir());
        deleteContents(getExternalCacheDir());
    }

    public static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // A directory is emptied first because File.delete fails on a non-empty directory; the
            // next line then removes the emptied directory itself.
            if (file.isDirectory()) {
                deleteContents(file);
            }
            file.delete();
        }
    }
}
