/*
 * Holds the app-wide Configure object, parsed from a JSON raw resource. init reads the resource as
 * UTF-8, removes block comments and parses the rest with fastjson into the lazily created
 * singleton. getConfigure, support and trinity never return null, because a default Configure is
 * made if init was not called or the read failed.
 */
package com.lanlatro.epark.configure;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import com.alibaba.fastjson.JSON;
import com.lanlatro.epark.configure.model.SupportConfigure;
import com.lanlatro.epark.configure.model.TrinityConfigure;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class Configurator {
    private static volatile Configurator sConfigurator;
    private Configure mConfigure;

    private Configurator() {
    }

    private static Configurator getInstance() {
        if (sConfigurator == null) {
            synchronized (Configurator.class) {
                if (sConfigurator == null)
                    sConfigurator = new Configurator();
            }
        }
        return sConfigurator;
    }

    public static void init(Context context, @RawRes int idRawRes) {
        String json = getInstance().read(context, idRawRes);
        // A null result from a failed read leaves any Configure set by an earlier call in place.
        if (json != null) {
            // strip /* ... */ comments before parsing
            json = json.replaceAll("\\/\\*.*?\\*\\/", "");
            getInstance().mConfigure = JSON.parseObject(json, Configure.class);
        }
    }

    @NonNull
    public static Configure getConfigure() {
        if (getInstance().mConfigure == null)
            getInstance().mConfigure = new Configure();
        return getInstance().mConfigure;
    }

    @NonNull
    public static SupportConfigure support() {
        return getConfigure().getSupport();
    }

    @NonNull
    public static TrinityConfigure trinity() {
        return getConfigure().getTrinity();
    }


    @Nullable
    private String read(Context context, @RawRes int idRawRes) {
        return read(context, idRawRes, "utf-8");
    }

    @Nullable
    private String read(Context context, @RawRes int idRawRes, String encode) {
        InputStream is = context.getResources().openRawResource(idRawRes);
        if (is != null) {
            try {
                BufferedReader reader = new BufferedReader(new InputStreamReader(is, encode));
                StringBuilder sb = new StringBuilder();
                String temp;
                // readLine drops line breaks and the lines are appended directly, so the whole
                // file becomes one line. That is why the comment-stripping regex in init, whose
                // dot does not match line breaks, can still remove comments that spanned several
                // lines.
                while ((temp = reader.readLine()) != null)
                    sb.append(temp);
                is.close();
                return sb.toString();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
