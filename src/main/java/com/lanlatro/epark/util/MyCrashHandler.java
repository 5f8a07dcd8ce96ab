/*
 * A singleton that is installed by init as the process-wide uncaught-exception handler; init also
 * remembers the handler it replaced. When a thread dies, it writes a timestamped log with device,
 * thread and stack trace into a crash folder, then passes the exception to the previous handler so
 * normal crash handling still runs. init must run before any crash, since the context it stores is
 * needed to find the folder.
 */
package com.lanlatro.epark.util;

import android.content.Context;
import android.os.Build;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 未捕获异常的处理：把异常信息写入应用目录下的crash文件夹，再交给系统原来的处理
 */
public class MyCrashHandler implements Thread.UncaughtExceptionHandler {

    private static final MyCrashHandler INSTANCE = new MyCrashHandler();

    private Context mContext;
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    public static MyCrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // Only the application context is kept, so this static singleton holds no Activity.
        mContext = context.getApplicationContext();
        // Without this check a second init would record this handler as the previous one, and
        // uncaughtException would then call itself without end.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Logging comes first because the previous handler may end the process.
        saveCrashInfo(thread, ex);
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }

    private void saveCrashInfo(Thread thread, Throwable ex) {
        try {
            // The app's external files dir needs no storage permission; it is null when external
            // storage is unavailable, so the internal files dir is used instead.
            File dir = mContext.getExternalFilesDir("crash");
            if (dir == null) {
                dir = new File(mContext.getFilesDir(), "crash");
            }
            // If the folder cannot be created, the log is skipped without error.
            if (!dir.exists() && !dir.mkdirs()) {
                return;
            }
            // The name has one-second resolution, so two crashes in the same second write to the
            // same file, and FileWriter overwrites it.
            String time = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.CHINA).format(new Date());
            PrintWriter writer = new PrintWriter(new FileWriter(new File(dir, "crash-" + time + ".log")));
            try {
                writer.println("time: " + time);
                writer.println("model: " + Build.MODEL + " sdk: " + Build.VERSION.SDK_INT);
                writer.println("thread: " + thread.getName());
                ex.printStackTrace(writer);
            } finally {
                // Closing in finally flushes and releases the file even if printing throws.
                writer.close();
            }
        } catch (Exception e) {
            // All failures are swallowed here so that delegation to the previous handler still
            // happens.
            e.printStackTrace();
        }
    }
}
