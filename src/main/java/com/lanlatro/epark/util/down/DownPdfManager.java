/*
 * Downloads an invoice PDF once and keeps it under a file named after the invoice id.
 * startDownFile returns an already stored non-empty file right away. Otherwise it shows loading on
 * the view, runs down() on an IO thread and posts the result path on the main thread through RxBus
 * with the RX_PDF_DOWNED tag. Receivers get an empty string for every failure: an HTTP error, an
 * exception or a failed rename.
 */
package com.lanlatro.epark.util.down;

import android.content.Context;

import com.lanlatro.epark.mine.ui.activity.ElectronicInvoiceDetailActivity;
import com.lanlatro.epark.publics.interfaces.IView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;

/**
 * 电子发票PDF下载：文件按发票id保存在应用的pdf目录，已下载过的直接返回；
 * 下载结束后以RX_PDF_DOWNED发出文件路径（失败时为空字符串）
 */
public class DownPdfManager {

    private final String invoiceid;
    private final String url;

    public DownPdfManager(String invoiceid, String url) {
        this.invoiceid = invoiceid;
        this.url = url;
    }

    /**
     * @return 本地已有的文件；没有时开始下载并返回null
     */
    public File startDownFile(Context context, IView view) {
        // getExternalFilesDir returns null when external storage is unavailable; the pdf folder
        // under internal files is used instead.
        File dir = context.getExternalFilesDir("pdf");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "pdf");
        }
        final File file = new File(dir, invoiceid + ".pdf");
        // A zero-length file does not count as downloaded and is fetched again.
        if (file.exists() && file.length() > 0) {
            return file;
        }
        if (view != null) {
            view.showLoading();
        }
        // down() blocks on the network, so it runs on Schedulers.io(). The RxBus post is switched
        // back to the main thread.
        Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return down(file);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String path) {
                        RxBus.getDefault().post(path, ElectronicInvoiceDetailActivity.RX_PDF_DOWNED);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any exception from down() is turned into the same empty-path message as
                        // an HTTP failure.
                        RxBus.getDefault().post("", ElectronicInvoiceDetailActivity.RX_PDF_DOWNED);
                    }
                });
        // null means the download has started and its result will arrive only through RxBus.
        return null;
    }

    private String down(File file) throws Exception {
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        // Data is written first to a ".tmp" file beside the target; FileOutputStream truncates any
        // leftover from an earlier attempt.
        File temp = new File(file.getPath() + ".tmp");
        // execute() is a blocking call, so it must not run on the main thread. The response is
        // closed in the outer finally on every path.
        Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
        try {
            // For a non-2xx status or a missing body, nothing is written and the caller gets an
            // empty path.
            if (!response.isSuccessful() || response.body() == null) {
                return "";
            }
            InputStream in = response.body().byteStream();
            OutputStream out = new FileOutputStream(temp);
            try {
                byte[] buffer = new byte[8192];
                int len;
                // The body is copied in 8 KB chunks until read returns -1 at the end of the
                // stream.
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } finally {
                out.close();
            }
        } finally {
            response.close();
        }
        // 下载完整后才换成正式文件名，中断的下载不会被当作已下载
        return temp.renameTo(file) ? file.getPath() : "";
    }
}
