// Stand-in for OkGo 3's HttpParams (com.lzy.okgo.model, not served): the text and file parameters
// of a request, kept in the order they were put.
package com.lzy.okgo.model;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class HttpParams {
    public final LinkedHashMap<String, List<String>> urlParamsMap = new LinkedHashMap<>();
    public final LinkedHashMap<String, List<File>> fileParamsMap = new LinkedHashMap<>();

    /** Puts a value; with isReplace (the default) it replaces the key's earlier values. */
    public void put(String key, String value, boolean... isReplace) {
        if (key == null || value == null) {
            return;
        }
        List<String> values = urlParamsMap.get(key);
        if (values == null || isReplace.length == 0 || isReplace[0]) {
            values = new ArrayList<>();
            urlParamsMap.put(key, values);
        }
        values.add(value);
    }

    public void put(String key, File file) {
        if (key != null && file != null) {
            putFiles(key, java.util.Collections.singletonList(file));
        }
    }

    public void putFiles(String key, List<File> files) {
        if (key == null || files == null || files.isEmpty()) {
            return;
        }
        List<File> list = fileParamsMap.get(key);
        if (list == null) {
            list = new ArrayList<>();
            fileParamsMap.put(key, list);
        }
        list.addAll(files);
    }

    public void put(HttpParams params) {
        if (params != null) {
            for (java.util.Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
                urlParamsMap.put(e.getKey(), new ArrayList<>(e.getValue()));
            }
            for (java.util.Map.Entry<String, List<File>> e : params.fileParamsMap.entrySet()) {
                // Appends to any files the key already holds, whereas OkGo's HttpParams uses
                // putAll and so replaces that key's list.
                putFiles(e.getKey(), e.getValue());
            }
        }
    }
}
