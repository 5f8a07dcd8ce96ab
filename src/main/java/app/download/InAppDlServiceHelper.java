/*
 * Runs in-app APK downloads through a singleton. At most one DownloadTask runs at a time, keyed by
 * download URL, and further entries wait in a FIFO queue. The next queued entry is started when a
 * task finishes or is cancelled, or when Wi‑Fi connects. Commands arrive as Bundles or
 * notification actions, and status changes travel as Messages through DownloadHandler on a
 * background looper, which installs finished APKs and refreshes the notification. Each entry
 * handed to the installer is kept in a map keyed by the MD5 of its package name and persisted as
 * JSON, so a later install broadcast or foreground check can report the outcome, delete the APK
 * and drop the record.
 */
package app.download;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import cn.jpush.android.ar.DownloadEntry;

import sdk.push.app.util.FileUtils;
import sdk.push.app.util.StreamUtils;
import app.config.ServiceClassResolver;
import app.report.DownloadReporter;
import sdk.push.app.notify.NotifyHelper;
import sdk.push.app.ui.TopActivityHelper;
import app.messaging.sdk.log.Logger;

import app.inapp.download.InAppDownloadHelper;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用内下载服务管控类，控制下载任务，处理安装、打开app 逻辑;
 */
public class InAppDlServiceHelper {

    private static final String TAG = "InAppDlServiceHelper";
    /**
     * Running tasks keyed by download URL; addDownloadTask and startNextWaitingTask only start a
     * task when this map is empty, and finishTask removes one before starting another, so these
     * paths keep it at one entry at most.
     */
    public HashMap<String, DownloadTask> downloadTasks; // 下载任务集合
    /**
     * Entries waiting for the running slot, served in FIFO order; remove and contains here depend
     * on DownloadEntry equality, not on the URL.
     */
    public LinkedBlockingQueue<DownloadEntry> waitQueue; // 下载等待队列
    /**
     * Volatile so the unlocked read in getInstance sees a fully constructed helper published by
     * another thread.
     */
    public static volatile InAppDlServiceHelper instance;
    /**
     * Receives every status Message, both from sendNotifyMessage and from the DownloadTask objects
     * it is passed to; never null after construction.
     */
    public Handler handler;
    /**
     * Install records keyed by the MD5 of the package name, in insertion order; loaded from the
     * cache file at construction and rewritten in full by saveInstallPkgInfo after every change.
     */
    public LinkedHashMap<String, DownloadEntry> installedPkgs;
    /**
     * Time in ms of the last foreground install check; 0 means the next onForeground call always
     * runs the check.
     */
    public long foregroundCheckTime = 0;

    public InAppDlServiceHelper(Context context) {
        // Whatever Context the first getInstance caller passes is kept for the helper's whole life
        // and used by the handler, the reports and the notifications.
        this.context = context;
        downloadTasks = new HashMap<>();
        waitQueue = new LinkedBlockingQueue<>();
        // Read synchronously on the constructing thread, so the first getInstance call pays for
        // the file read and JSON parse.
        installedPkgs = loadInstallPkgInfo(context);

        // The handler falls back to the main looper when getLooper returns null or thread creation
        // throws, so messages are always processed somewhere.
        try {
            HandlerThread ht = new HandlerThread("jg_thread_data_watcher");
            ht.start();
            handler = new DownloadHandler(ht.getLooper() == null ? Looper.getMainLooper() : ht.getLooper());
        } catch (Throwable t) {
            Logger.error(TAG, "create handler failed,error: " + t.getMessage());
            handler = new DownloadHandler(Looper.getMainLooper());
        }
    }


    /**
     * 获得单例
     *
     * @return 单例
     */
    public static InAppDlServiceHelper getInstance(Context context) {
        // Double-checked locking: the outer check avoids the lock once created, and the inner
        // check stops two racing threads from both constructing; the Context of later calls is
        // ignored.
        if (instance == null) {
            synchronized (InAppDlServiceHelper.class) {
                if (instance == null) {
                    instance = new InAppDlServiceHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * 保存已安装app
     *
     * @param pkgs 已经安装的APP集合
     */
    public static int saveInstallPkgInfo(Context context, LinkedHashMap<String, DownloadEntry> pkgs) {
        // The result is one of four codes: 1465 when no cache file is obtained, 1463 when
        // writeFile succeeds, 1473 when it returns false, and 1464 on any exception.
        int code = 1463;
        try {
            File file = FileUtils.getCacheFile(context, "pkg.cfg.cache");
            if (file == null) {
                Logger.error(TAG, "saveInstallPkgInfo failed, file create failed");
                return 1465;
            }

            JSONObject jsonObject = new JSONObject();
            // Each entry is turned to JSON text and re-parsed so it nests as an object under its
            // key. Because the whole map is written, removals persist too: a map of two records
            // produces a file with exactly two keys.
            for (Map.Entry<String, DownloadEntry> entry : pkgs.entrySet()) {
                DownloadEntry entity = entry.getValue();
                jsonObject.put(entry.getKey(), new JSONObject(entity.toJson()));
            }

            Logger.debug(TAG, "[saveInstallPkgInfo] install-pkg config info: " + jsonObject.toString());

            if (FileUtils.writeFile(file.getAbsolutePath(), jsonObject.toString())) {
                code = 1463;
            } else {
                code = 1473;
            }
        } catch (Throwable t) {
            Logger.error(TAG, "save install-pkg config to file failed. error: " + t.getMessage());
            code = 1464;
        }

        return code;
    }

    /**
     * 初始化已安装app缓存;
     *
     * @param context 上下文
     */
    public static LinkedHashMap<String, DownloadEntry> loadInstallPkgInfo(Context context) {
        // Never returns null; a null context, a missing file or any read or parse error yields an
        // empty map, or the records parsed before the error.
        LinkedHashMap<String, DownloadEntry> installedPkgMap = new LinkedHashMap<>();
        if (context == null) {
            Logger.error(TAG, "unexcepted , context is null");
            return installedPkgMap;
        }

        JSONObject json = null;
        String content = "";
        FileInputStream fis = null;
        try {
            File file = FileUtils.getCacheFile(context, "pkg.cfg.cache");
            if (file != null && file.exists()) {
                fis = new FileInputStream(file);
                byte[] data = StreamUtils.readBytes(fis);
                json = new JSONObject(new String(data));

                Iterator<String> keys = json.keys();
                while (keys.hasNext()) {
                    // The JSON key is only used to fetch the child object; the map key is
                    // recomputed below from the entry's own packageName.
                    String pkgName = keys.next();
                    JSONObject child = json.getJSONObject(pkgName);
                    DownloadEntry entity = DownloadEntry.fromJson(child.toString());
                    if (entity != null) {
                        // Records whose packageName gives an empty MD5 are dropped and do not
                        // survive the next save.
                        String packageMd5 = ServiceClassResolver.getPackageMd5(entity.packageName);
                        if (!TextUtils.isEmpty(packageMd5)) {
                            installedPkgMap.put(packageMd5, entity);
                            // Accumulated only for the debug log below.
                            content += entity.toJson();
                        }
                    }
                }
            }
        } catch (Throwable t) {
            Logger.error(TAG, "load install package info error:" + t.getMessage());
        } finally {
            // Runs on every path, including parse failures, so the stream is released.
            StreamUtils.closeQuietly(fis);
        }

        Logger.debug(TAG, "read pkg-info config: " + content);
        return installedPkgMap;
    }


    /**
     * 解析获得下载实体;
     *
     * @param context 上下文
     * @param bundle  bundle
     * @return 下载实体
     */
    public static DownloadEntry parseEntryFromBundle(Context context, Bundle bundle) {
        DownloadEntry downloadEntry = null;
        try {
            String messageId = bundle.getString("message_id");
            String appName = bundle.getString("app_name");
            String appIcon = bundle.getString("app_icon");
            String pkgName = bundle.getString("app_pkg_name");
            String downloadUrl = bundle.getString("download_url");
            // Missing booleans read as false and a missing download_status as 0, the Bundle
            // defaults.
            boolean swipeCancel = bundle.getBoolean("swipe_cancel");
            boolean useRange = bundle.getBoolean("use_range");
            int status = bundle.getInt("download_status");

            // message_id and download_url are required; without either, no entry is built. A null
            // bundle throws inside the try and also ends in null.
            if (TextUtils.isEmpty(messageId) || TextUtils.isEmpty(downloadUrl)) {
                return null;
            }

            DownloadEntry.Builder builder = DownloadEntry.builder();

            builder.messageId(messageId);
            builder.appIcon(appIcon);
            builder.appName(appName);
            builder.downloadUrl(downloadUrl);
            builder.packageName(pkgName);
            builder.useRange(useRange);
            builder.downloadStatus(status);
            builder.swipeCancel(swipeCancel);
            downloadEntry = builder.build();

            Logger.debug(TAG, "get Intent: parse download entry success: " + downloadEntry.toJson());

            return downloadEntry;
        } catch (Throwable t) {
            Logger.error(TAG, "parse download entry from bundle failed, " + t.getMessage());
        }

        return null;
    }


    /**
     * 移除已经完成任务；并开始下一个等待队列任务；调用此方法后需做一些收尾工作，比如设置动作等;
     * contains some action: start next wait task, remove the task that calling remove method;
     *
     * @param entry 需要关闭的任务实体
     */
    public final boolean finishTask(DownloadEntry entry) {
        // Removing by URL first empties the running slot, so the polled entry starts without a
        // size check. The return value tells DownloadHandler whether another task began.
        downloadTasks.remove(entry.downloadUrl);
        DownloadEntry next = waitQueue.poll();

        boolean isStartNext = next != null;
        if (isStartNext) {
            startDownload(next);
        }

        return isStartNext;
    }


    /**
     * 开始下一个等待任务;
     */
    public final void startNextWaitingTask() {
        // Does nothing while a task is running; queued entries are then started by finishTask
        // instead.
        if (downloadTasks.size() == 0) {
            DownloadEntry entry = waitQueue.poll();
            if (entry != null) {
                Logger.debug(TAG, "start wait task, url: " + entry.downloadUrl);
                startDownload(entry);
            }
        }
    }

    /**
     * 应用转到前台;
     *
     * @param context 上下文
     */
    public void onForeground(Context context) {
        // The check runs at most once per 1000*60*10 = 600000 ms. For example, foregroundCheckTime
        // 0 gives a huge diffTime, so the check runs; a call five minutes after that check (300000
        // ms) is skipped.
        long diffTime = System.currentTimeMillis() - foregroundCheckTime;
        long internal = 1000 * 60 * 10L;

        Logger.debug(TAG, "onChangeToForeground to check install status, diffTime: " + (diffTime / 1000) + ", internal:" + (internal / 1000 + "s"));

        if (diffTime >= internal) {
            checkTimeoutInstallTasks(context);
            // Stamped after the check, so a slow check does not shorten the next interval.
            setForegroundCheckTime(System.currentTimeMillis());
        }
    }

    /**
     * 设置前台校验的时间轴，前台校验间隔为10分钟，防止过多调用;
     *
     * @param time 时间轴
     */
    public final void setForegroundCheckTime(long time) {
        Logger.debug(TAG, "setForegroundCheckTime time: " + time);
        foregroundCheckTime = time;
    }

    /**
     * 处理通知栏点击事件：点击、暂停、恢复、取消、安装、打开;
     *
     * @param context  上下文
     * @param action   动作
     * @param entryStr 通知栏事件透传数据实体
     */
    @SuppressWarnings("all")
    public void onNotificationClick(Context context, String action, String entryStr) {
        // entryStr is the entry's JSON; unparseable data ends the handling with only a log line.
        DownloadEntry entry = DownloadEntry.fromJson(entryStr);
        if (entry == null) {
            Logger.error(TAG, "onNotificationClick parse entity failed");
            return;
        }

        Logger.debug(TAG, "onNotifyClickOnMainProcess action: " + action);

        switch (action) {
            case "download_internal_click": { // 目标状态 点击通知栏
                // A plain notification click branches on the entry's stored downloadStatus in
                // handleInstallStatus.
                handleInstallStatus(context, entry);
            }
            break;

            case "download_internal_pause": { // 目标状态 暂停
                InAppDownloadHelper.getInstance().pauseDownloadTask(context, entry);
            }
            break;

            case "download_internal_resume": { // 目标状态 恢复
                InAppDownloadHelper.getInstance().resumeDownloadTask(context, entry);
            }
            break;

            case "download_internal_cancel": { // 目标状态 取消
                InAppDownloadHelper.getInstance().cancelDownloadTask(context, entry);
            }
            break;

            case "download_internal_install":
            case "download_internal_open": { // 目标状态 打开应用
                // Install and open share one path: an installed package is launched through its
                // launch intent and message 10 makes DownloadHandler call the two-argument
                // notifyStatus; otherwise the notification is posted again from the entry JSON.
                if (ServiceClassResolver.isAppInstalled(context, entry.packageName)) {
                    jumpToApp(context, entry.packageName, true);
                    sendNotifyMessage(context, 10, entry);
                } else {
                    NotifyHelper.notify(context, entry.toJson());
                }
            }
            break;

            default:
                break;
        }
    }

    /**
     * 处理安装，打开，接受逻辑;
     *
     * @param context 上下文
     * @param entry   下载实体
     */
    public final void handleInstallStatus(Context context, DownloadEntry entry) {
        // Statuses 1, 3, 4 and 5 bring this app forward, ask whether to delete the task and send
        // message 2, whose notifyStatus call gets true as its third argument; 7 and 9 open the
        // installed app; any other status does nothing.
        switch (entry.downloadStatus) {
            case 1: { // 等待中：弹出删除提示框
                // Uses the launcher-activity path for this app's own package before the dialog,
                // since confirmDeleteTask shows nothing when no usable top activity exists.
                jumpToApp(context, context.getPackageName(), false);
                confirmDeleteTask(context, entry);
                sendNotifyMessage(context, 2, entry);
            }
            break;

            case 7:
            case 9: { // 打开应用，未安装时重新通知
                if (ServiceClassResolver.isAppInstalled(context, entry.packageName)) {
                    jumpToApp(context, entry.packageName, true);
                    sendNotifyMessage(context, 10, entry);
                } else {
                    NotifyHelper.notify(context, entry.toJson());
                }
            }
            break;

            case 3:
            case 4:
            case 5: {
                jumpToApp(context, context.getPackageName(), false);
                confirmDeleteTask(context, entry);
                sendNotifyMessage(context, 2, entry);     // 弹出删除提示框;
            }
            break;
        }
    }


    /**
     * 解析安装包信息，校验安装缓存并上报安装结果，更新缓存文件;
     *
     * @param pkg 当前安装的包信息
     */
    @SuppressWarnings("all")
    public synchronized void onApkInstalledCallback(String pkg) {
        JSONObject jsonObject = new JSONObject();
        // Report id used for failures seen before a matching record supplies the entry's own
        // messageId.
        String messageId = "msgI|chB|67190696282187262|c2d84b29e10ad922|cn.cloud.push|0b0f0486-f602-42d3-918e-eaeb75825531-222";

        try {
            // The argument is split on colons and the second segment taken:
            // "package:com.example.app" gives "com.example.app", while a string with no colon
            // gives "" and reports 1470.
            String[] pkgArray = pkg.split(":");
            String packageName = pkgArray.length > 1 ? pkgArray[1] : "";
            // The package name goes into install_errMsg so the early failure reports carry it.
            jsonObject.put("install_errMsg", packageName);

            if (TextUtils.isEmpty(packageName)) {
                Logger.error(TAG, "apk install callback, split packageName is null, " + pkg);

                DownloadReporter.report(context, messageId, 1470, "", 0, "", jsonObject);

                return;
            }

            String packageMd5 = ServiceClassResolver.getPackageMd5(packageName);
            if (TextUtils.isEmpty(packageMd5)) {
                DownloadReporter.report(context, messageId, 1471, "", 0, "", jsonObject);

                Logger.error(TAG, "packageName md5 is null, pkgName: " + packageName);
                return;
            }

            // Packages with no record were not installed through installApk here, and nothing is
            // reported or changed for them.
            DownloadEntry entry = installedPkgs.get(packageMd5);
            if (entry != null) {
                messageId = entry.messageId;
                long currentTime = System.currentTimeMillis();
                long installTime = entry.installTime;
                entry.downloadStatus = 9;

                Logger.debug(TAG, "new apk installed, installPkgName: " + packageName + ", messageId: " + messageId);

                // Only installs within 86400000 ms (one day) of installTime count. An install 5
                // minutes after installTime also sends 1247 (within 600000 ms) before 1467. One
                // after two days sends only 1468 and leaves the record for
                // checkTimeoutInstallTasks.
                boolean isInstallSuccess = currentTime - installTime <= 86400000L;
                if (isInstallSuccess) {
                    if (currentTime - installTime <= 600000L) {
                        DownloadReporter.report(context, messageId, 1247, 0);
                    }
                    if (entry.installType == 1) {
                        DownloadReporter.report(context, messageId, 1482, 0);
                    }

                    // Removed before the save so the rewritten file no longer holds this package;
                    // the downloaded APK is deleted as well.
                    installedPkgs.remove(packageMd5);
                    // delete apk file cache
                    String path = entry.getFilePath();
                    if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                        new File(path).delete();
                        Logger.debug(TAG, "p: " + packageName + " installed, d cache, path: " + path);
                    }
                    saveInstallPkgInfo(context, installedPkgs);

                    DownloadReporter.report(context, messageId, 1467, 0);
                    // The third argument is false here, unlike the true sent for message 2.
                    DownloadNotifier.getInstance().notifyStatus(context, entry, false);
                } else {
                    DownloadReporter.report(context, messageId, 1468, 0);
                }
            }
        } catch (Throwable t) {
            // Any exception is reported as 1472 with its message in place of the package name.
            Logger.error(TAG, "[onApkInstalledCallback] install apk packageName: " + pkg + " success, failed, " + t.getMessage());
            try {
                jsonObject.put("install_errMsg", t.getMessage());
            } catch (JSONException ignored) {
            }

            DownloadReporter.report(context, messageId, 1472, "", 0, "", jsonObject);
        }
    }


    /**
     * 处理服务调用的指令，处理开启任务，取消任务、暂停任务、恢复任务逻辑，处理过程中涉及通知栏动作;
     *
     * @param bundle intent 数据
     */
    public void handleStartCommand(Bundle bundle) {
        try {
            String downloadAction = bundle.getString("download_action");
            DownloadEntry entry = parseEntryFromBundle(context, bundle);
            // Both the action and a parsed entry are required; otherwise the command is dropped.
            if (entry == null || downloadAction == null) {
                Logger.error(TAG, "start command occur null, action: " + downloadAction + ", entry: " + entry);
                return;
            }

            Logger.debug(TAG, "startCommand action: " + downloadAction);
            switch (downloadAction) {
                case "download_add": {      // 添加下载任务
                    addDownloadTask(entry);
                }
                break;
                case "download_pause": {      // 暂停下载任务
                    pauseDownload(entry);
                }
                break;
                case "download_resume": {     // 恢复下载任务
                    // Resuming a waiting (status 1) entry only starts the queue head, and only
                    // when nothing is running, so the started entry may be a different one.
                    if (entry.downloadStatus == 1) {
                        startNextWaitingTask();
                    } else {
                        resumeDownload(entry);
                    }
                }
                break;
                case "download_cancel": {     // 取消任务
                    cancelDownload(entry);
                }
                break;
            }
        } catch (Throwable t) {
            Logger.error(TAG, "[startCommand] service handle action failed, " + t.getMessage());
        }
    }

    /**
     * 恢复下载任务;（状态1：等待；状态4：暂停；状态6：取消删除；)
     *
     * @param entry 下载Entry
     */
    public final void resumeDownload(DownloadEntry entry) {
        // No running task for the URL, for example after a waiting entry was paused out of the
        // queue, means the entry goes back through addDownloadTask, which starts or queues it.
        DownloadTask task = downloadTasks.get(entry.downloadUrl);
        if (task == null) { // 当前没有该下载任务
            addDownloadTask(entry);
        } else {
            task.resume();
        }
    }

    /**
     * 暂停下载任务;
     *
     * @param entry 下载Entry
     */
    public final void pauseDownload(DownloadEntry entry) {
        DownloadTask task = downloadTasks.get(entry.downloadUrl);
        // Pausing a waiting entry takes it out of the queue and sets status 4, which is not 1, so
        // a later addDownloadTask may start it directly.
        if (task == null) { // 当前的任务在等待队列中
            waitQueue.remove(entry);
            entry.downloadStatus = 4;
        } else {
            task.pause();
        }
    }

    /**
     * 取消下载任务，移除等待队列任务;
     * 1、移除正在下载任务；
     * 2、移除等待队列任务；
     *
     * @param entry 下载Entry
     */
    public final void cancelDownload(DownloadEntry entry) {
        // Removed before cancel so startNextWaitingTask sees an empty map and can promote the
        // queue head.
        DownloadTask task = downloadTasks.remove(entry.downloadUrl);
        if (task != null) { // 正在下载的任务取消
            task.cancel();
            startNextWaitingTask();
        } else {           // 已进入等待队列的任务取消下载
            waitQueue.remove(entry);

            // Message 7 reaches DownloadHandler's cancel branch, which calls finishTask; that
            // removes nothing by this URL but polls and starts the next queued entry.
            entry.downloadStatus = 6;
            sendNotifyMessage(context, 7, entry);

            DownloadReporter.report(context, entry.messageId, 1243, 0);

            // With nothing running, cancelling a waiting entry also empties the rest of the queue
            // through its iterator.
            if (downloadTasks.size() == 0) {
                Iterator<DownloadEntry> iterator = waitQueue.iterator();
                while (iterator.hasNext()) {
                    iterator.next();
                    iterator.remove();
                }
            }
        }
        Logger.debug(TAG, "[cancelDownload]***Task Size:" + downloadTasks.size() + "***Waiting Queue:" + waitQueue.size());
    }

    /**
     * 添加下载任务:
     * 1、已有正在下载的任务或状态为等待时，进入队列等待;
     * 2、已经存在的任务不重复添加;
     *
     * @param entry 下载实体
     */
    public final void addDownloadTask(DownloadEntry entry) {
        // A URL that is already running, or an equal entry already queued, is ignored with only a
        // log line.
        if (isDuplicateTask(entry)) {
            return;
        }

        // Starts at once only when nothing runs and the entry is not already marked waiting. First
        // add with status 0 starts; a second add while it runs is queued with status 1; a status-1
        // entry is queued even on an idle map.
        if (downloadTasks.size() < 1 && entry.downloadStatus != 1) { // 可以直接下载
            startDownload(entry);
        } else {           // 进入等待队列
            waitQueue.offer(entry);
            entry.downloadStatus = 1;
            // Message 0 is sent only when the map is idle and this is the sole queued entry, which
            // is the status-1-on-idle case above.
            if (downloadTasks.size() == 0 && waitQueue.size() < 2) { // 刷新通知栏
                sendNotifyMessage(context, 0, entry);
            }

            Logger.debug(TAG, "task numb more max numb, new task wait to download, waitQueueSize: " + waitQueue.size());
        }
    }

    /**
     * 去重校验;
     *
     * @param entry 下载实体
     */
    public final boolean isDuplicateTask(DownloadEntry entry) {
        // Running tasks match by URL; queued ones match by DownloadEntry equality.
        if (downloadTasks.get(entry.downloadUrl) != null) {
            Logger.error(TAG, "download task find the downloadUrl: " + entry.downloadUrl);
            return true;
        } else if (waitQueue.contains(entry)) {
            Logger.error(TAG, "download queue find the same download task, url: " + entry.downloadUrl);
            return true;
        } else {
            return false;
        }
    }

    /**
     * 创建下载任务并开始下载;
     *
     * @param entry 下载实体
     */
    public final void startDownload(DownloadEntry entry) {
        // The task gets the same handler that sendNotifyMessage uses, so its messages reach
        // DownloadHandler.
        DownloadTask task = new DownloadTask(context, entry, handler);

        // Registered before start so the URL already counts as running for isDuplicateTask and
        // addDownloadTask.
        downloadTasks.put(entry.downloadUrl, task);
        task.start();
    }

    /**
     * 缓存安装包info;
     *
     * @param packageInfo 应用安装包信息
     */
    public void cacheInstallPkg(String packageInfo) {
        try {
            Logger.debug(TAG, "save install package info, downloadEntryJSON: " + packageInfo);

            // A new record for the same package replaces the old one under its MD5 key; parse
            // failure or an empty MD5 stores nothing.
            DownloadEntry fromJson = DownloadEntry.fromJson(packageInfo);
            if (fromJson != null) {

                String packageMd5 = ServiceClassResolver.getPackageMd5(fromJson.packageName);
                if (!TextUtils.isEmpty(packageMd5)) {
                    installedPkgs.put(packageMd5, fromJson);
                    saveInstallPkgInfo(context, installedPkgs);
                }
            }
        } catch (Throwable t) {
            Logger.error(TAG, "[saveInstallPkgInfo] failed, err: " + t.getMessage());
        }
    }

    /**
     * 安装apk
     *
     * @param entry 下载实体
     */
    public final void installApk(Context context, DownloadEntry entry) {
        // Report id used until a non-null entry supplies its own messageId.
        String messageId = "msgI|chB|67190696282187262|c2d84b29e10ad922|cn.cloud.push|0b0f0486-f602-42d3-918e-eaeb75825531-222";

        boolean installCompleted = false;
        JSONObject jsonObject = new JSONObject();
        try {
            if (entry != null) {
                messageId = entry.messageId;
            }

            // These early returns, like the missing-file one below, skip the final 1255/1246
            // report.
            if (context == null || entry == null) {
                Logger.error(TAG, "installAPK param is null, context: " + context);
                jsonObject.put("install_errMsg", "context is null, state: " + (context == null));
                DownloadReporter.report(context, messageId, 1448, "", 0, "", jsonObject);

                return;
            }

            File file = new File(entry.getFilePath());
            if (!file.exists()) {
                Logger.error(TAG, "installAPK file not exists, path: " + entry.getFilePath());
                jsonObject.put("install_errMsg", entry.getFilePath());
                DownloadReporter.report(context, messageId, 1449, "", 0, "", jsonObject);

                return;
            }

            /* 检测安装缓存信息是否超过一天，清除缓存info */
            checkTimeoutInstallTasks(context);

            Logger.debug(TAG, "start install apk, path: " + file.getAbsolutePath());

            installCompleted = ApkInstaller.install(context, file.getAbsolutePath(), messageId);
            if (installCompleted) {
                boolean isForeground = ServiceClassResolver.isAppForeground(context);
                // 1460 is reported when this app is in the foreground, 1461 when it is not.
                DownloadReporter.report(context, messageId, isForeground ? 1460 : 1461, 0);

                Logger.info(TAG, "start install success, isForeground: " + isForeground);
                // Zero makes the next onForeground call run checkTimeoutInstallTasks regardless of
                // the ten-minute throttle.
                setForegroundCheckTime(0);
                // Set before caching so the persisted record carries the time that
                // onApkInstalledCallback and checkTimeoutInstallTasks compare against.
                entry.installTime = System.currentTimeMillis();

                String packageMd5 = ServiceClassResolver.getPackageMd5(entry.packageName);
                if (TextUtils.isEmpty(packageMd5)) {
                    Logger.error(TAG, "start install md5 package name failed, pkgName: " + entry.packageName + ", md5: " + packageMd5);

                    jsonObject.put("pkgName", entry.packageName);
                    DownloadReporter.report(context, messageId, 1466, "", 0, "", jsonObject);
                } else {
                    installedPkgs.put(packageMd5, entry);
                    int code = saveInstallPkgInfo(context, installedPkgs);

                    // The save result code from saveInstallPkgInfo is reported as is.
                    DownloadReporter.report(context, messageId, code, 0);

                    Logger.debug(TAG, "start install cache package info completed, code: " + code + ", packName: " + packageMd5);
                }

            } else {
                Logger.error(TAG, "start install failed");
            }

        } catch (Throwable t) {
            Logger.error(TAG, "install apk error, " + t.getMessage());
            try {
                jsonObject.put("install_errMsg", t.getMessage());
            } catch (Throwable ignored) {
            }

            DownloadReporter.report(context, messageId, 1462, "", 0, "", jsonObject);
            installCompleted = false;
        }

        // Reached after success, installer failure or an exception: 1255 when the installer
        // returned true, even if the MD5 step failed, and 1246 otherwise.
        DownloadReporter.report(context, messageId, installCompleted ? 1255 : 1246, 0);
    }

    /**
     * 应用内打开app;
     *
     * @param context        上下文
     * @param pkgName        包名
     * @param isClickFromNtf 为false时首先通过主launcher activity进行跳转，失败再通过启动Intent跳转；为true时直接通过启动Intent跳转；
     */
    public void jumpToApp(Context context, String pkgName, boolean isClickFromNtf) {
        PackageInfo packageInfo = null;
        try {
            // getPackageInfo throws for a package that is not installed; that is swallowed and
            // leaves packageInfo null.
            packageInfo = context.getPackageManager().getPackageInfo(pkgName, 0);
        } catch (Throwable ignored) {
        }

        try {
            if (packageInfo == null) {
                Logger.error(TAG, "Jump2App target app[" + pkgName + "] not install already");
            } else {

                int launchState = 1; // 1 表示通过启动Intent启动apk；0 表示通过直接加载Activity启动apk;
                // Only the non-notification path tries an explicit launcher component first; when
                // resolveActivity finds none, launchState stays 1 and the launch intent is used.
                if (!isClickFromNtf) {
                    Intent intentToResolve = new Intent(Intent.ACTION_MAIN, null);
                    intentToResolve.addCategory(Intent.CATEGORY_LAUNCHER);
                    intentToResolve.setPackage(packageInfo.packageName);

                    ResolveInfo ri = context.getPackageManager().resolveActivity(intentToResolve, 0);
                    if (ri != null) {
                        pkgName = ri.activityInfo.packageName;
                        String className = ri.activityInfo.name;

                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a
                        // non-Activity Context.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        ComponentName cn = new ComponentName(pkgName, className);

                        intent.setComponent(cn);
                        context.startActivity(intent);

                        Logger.debug(TAG, "start activity, className " + className);

                        launchState = 0;
                    }
                }

                if (launchState == 1) {
                    // pkgName may have been replaced by the resolved activity's package; a null
                    // launch intent makes startActivity throw, which the catch below logs.
                    Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(pkgName);
                    context.startActivity(launchIntent);

                    Logger.debug(TAG, "start app by launch intent, " + launchIntent.getAction());
                }

            }
        } catch (Throwable t) {
            Logger.error(TAG, "Jump2App failed, " + t.getMessage());
        }

    }

    /************************************/
    /* 网络状态监听，用于开启下一个等待任务  */
    /************************************/

    /**
     * 网络监听，如果网络切换至wifi,并且下一任务等待队列不为空，开去下一队列
     *
     * @param intent 意图
     */
    @SuppressWarnings("unchecked")
    public void onNetworkChange(Intent intent) {
        try {
            // Only connectivity-change broadcasts are handled; any other intent returns at once.
            if (null == intent || !ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                return;
            }

            NetworkInfo netInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
            boolean networkAvailable = netInfo != null && netInfo.isAvailable();
            if (networkAvailable) {
                int netType = netInfo.getType();
                Logger.debug(TAG, "connect change, " + netType + "--" + netInfo.getTypeName());

                // Only Wi‑Fi promotes a waiting entry; on mobile or other networks queued entries
                // stay until some other trigger.
                switch (netType) {
                    case ConnectivityManager.TYPE_MOBILE:
                        break;
                    case ConnectivityManager.TYPE_WIFI:
                        startNextWaitingTask();
                        break;
                    default:
                        break;
                }
            } else {
                Logger.debug(TAG, "no network connect");
            }
        } catch (Throwable t) {
            Logger.error(TAG, "network state listen error, " + t.getMessage());
        }
    }

    /************************************/
    /* 安装包info校验，超过一天删除        */
    /************************************/

    /**
     * 检测安装缓存信息是否超过一天，清除缓存info。
     * 用于一天后没有安装成功的静默安装任务校验
     *
     * @param context 上下文
     */
    public final void checkTimeoutInstallTasks(Context context) {
        try {
            // Iterates with an explicit iterator so records can be removed mid-loop; null entries,
            // empty keys or a null context leave a record untouched.
            Iterator<Map.Entry<String, DownloadEntry>> iterator = installedPkgs.entrySet().iterator();
            while (iterator.hasNext()) {
                boolean isRemoveConfigFile = false;
                Map.Entry<String, DownloadEntry> next = iterator.next();
                DownloadEntry entry = next.getValue();
                String pkgMd5 = next.getKey();
                if (entry != null && !TextUtils.isEmpty(pkgMd5) && context != null) {

                    boolean isInstalled = ServiceClassResolver.isAppInstalled(context, entry.packageName);
                    String messageId = entry.messageId;
                    // Records older than a day report 1468 if the app is installed or 1469 if not,
                    // 1483 for installType 1, then 1246, and are dropped. A record with
                    // installTime 0 always counts as older than a day.
                    if (System.currentTimeMillis() - entry.installTime > 86400000L) {
                        // 超过一天如果安装成功 / 未安装
                        DownloadReporter.report(context, messageId, isInstalled ? 1468 : 1469, 0);
                        if (entry.installType == 1) {
                            DownloadReporter.report(context, messageId, 1483, 0);
                        }
                        DownloadReporter.report(context, messageId, 1246, 0);

                        isRemoveConfigFile = true;
                    } else if (isInstalled) { // 未超过一天且安装
                        if (System.currentTimeMillis() - entry.installTime <= 600000L) {
                            DownloadReporter.report(context, messageId, 1247, 0);
                        }
                        if (entry.installType == 1) {
                            DownloadReporter.report(context, messageId, 1482, 0);
                        }
                        DownloadReporter.report(context, messageId, 1467, 0);
                        Logger.debug(TAG, "check package[" + entry.packageName + "] installed by change to foreground");

                        isRemoveConfigFile = true;
                        entry.downloadStatus = 9;
                        // The notifier gets the stored context while the reports above use the
                        // parameter.
                        DownloadNotifier.getInstance().notifyStatus(this.context, entry, false);
                    }

                    if (isRemoveConfigFile) {
                        // 通过迭代器移除，避免遍历中修改集合
                        iterator.remove();
                        // The file is rewritten after each removal, so several expired records in
                        // one pass cause several writes.
                        saveInstallPkgInfo(context, installedPkgs);

                        String path = entry.getFilePath();
                        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                            new File(path).delete();
                            Logger.debug(TAG, "p: " + entry.packageName + ", d cache, path: " + path);
                        }
                    }
                }
            }
        } catch (Throwable t) {
            Logger.error(TAG, "check timeout install task failed, " + t.getMessage());
        }
    }

    /************************************/
    /* 以下方法做通知 / 刷新UI、统一处理    */
    /************************************/

    /**
     * 处理广告数据，安装apk并刷新通知栏
     *
     * @param context 上下文
     * @param bundle  bundle
     */
    public void handleAdData(Context context, Bundle bundle) {
        // ad_data holds a serialized entry whose APK is installed directly, without a download,
        // then the notification is refreshed with the two-argument overload.
        String adData = bundle.getString("ad_data");
        if (!TextUtils.isEmpty(adData)) {
            DownloadEntry entry = DownloadEntry.fromJson(adData);
            if (entry != null) {
                installApk(context, entry);
                DownloadNotifier.getInstance().notifyStatus(context, entry);
            }
        }
    }

    /**
     * 刷新通知栏
     *
     * @param context    上下文
     * @param what       对应通知栏状态
     * @param downloadEntry 下载实体
     */
    public final void sendNotifyMessage(Context context, int what, DownloadEntry downloadEntry) {
        // Delivery is asynchronous on the handler's looper; what selects the branch in
        // DownloadHandler, and codes without a branch, such as 0 and 2, only refresh the
        // notification.
        if (handler != null) {
            Message message = handler.obtainMessage();
            message.what = what;
            message.obj = downloadEntry;

            handler.sendMessage(message);
        }
    }

    /**
     * 用于统一处理UI等
     *
     */
    class DownloadHandler extends Handler {

        public DownloadHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            try {
                // Messages without an entry are logged and dropped, so no notification changes for
                // them.
                DownloadEntry entry = (DownloadEntry) msg.obj;
                if (entry == null) {
                    Logger.error(TAG, "update notify status failed, entry is null");
                    return;
                }

                boolean updateNotifyStatus = true;
                // 4 and 9 install, then free the slot and start the next entry; 10 uses the
                // two-argument notifyStatus; 7 and 5 use it too when finishTask started nothing,
                // else the three-argument form.
                switch (msg.what) {
                    case 4: // install
                    case 9: {
                        installApk(context, entry);
                        finishTask(entry); // 启动下一个等待任务
                    }
                    break;
                    case 10: {
                        updateNotifyStatus = false;
                    }
                    break;
                    case 7:  // cancel
                    case 5: {
                        updateNotifyStatus = finishTask(entry); // 启动下一个等待任务
                    }
                    break;
                }

                if (updateNotifyStatus) {
                    // The third argument is true only for message 2, the one sent when the delete
                    // dialog is shown.
                    DownloadNotifier.getInstance().notifyStatus(context, entry, msg.what == 2);
                } else {
                    DownloadNotifier.getInstance().notifyStatus(context, entry);
                }
            } catch (Throwable t) {
                Logger.error(TAG, "handle notify action failed, " + t.getMessage());
            }
        }
    }

    /**
     * Assigned first in the constructor, before the handler that reads it is created.
     */
    public Context context;

    @SuppressWarnings("ConstantConditions")
    public final void confirmDeleteTask(final Context context, final DownloadEntry downloadEntry) {
        // With no top activity, or one that is finishing, only a log line results: no dialog is
        // shown and the task is kept.
        Activity currentActivity = TopActivityHelper.getTopActivity(context);
        if (currentActivity != null && !currentActivity.isFinishing()) {
            // Any default language containing "zh" gets the Chinese strings; all others get
            // English.
            boolean isZh = Locale.getDefault().getLanguage().contains("zh");
            // An empty appName falls back to the entry's getDisplayName in both languages.
            String appName = TextUtils.isEmpty(downloadEntry.appName) ? downloadEntry.getDisplayName() : downloadEntry.appName;
            String message = "确定要删除" + appName + "的下载任务吗？";
            String cancel = "取消";
            String confirm = "确定";
            String title = "提示";


            if (!isZh) {
                title = "prompt";
                confirm = "confirm";
                cancel = "cancel";
                message = "Are you sure you want to delete the download task for " + appName + "?";
            }

            // Posted with runOnUiThread because dialogs must be built on the activity's main
            // thread; the runnable receives this helper and the entry.
            currentActivity.runOnUiThread(new DeleteTaskDialogRunnable(this, currentActivity, title ,message, cancel, confirm, context, downloadEntry));
        } else {
            Logger.error(TAG, "shouldDeleteDownloadTask get current activity is null");
        }
    }
}
