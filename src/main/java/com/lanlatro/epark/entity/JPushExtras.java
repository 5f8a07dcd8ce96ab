/*
 * Parses a push payload in two steps: getObject turns the outer JSON into this holder, then
 * getInfo parses the nested extras string into a JPushInfo. Both steps return null for null or
 * empty input instead of calling Gson.
 */
package com.lanlatro.epark.entity;

import com.google.gson.Gson;

import java.io.Serializable;

public class JPushExtras implements Serializable {

    public String extras;

    public JPushInfo getInfo(){
        JPushInfo result = null;
        // An empty extras string is treated like null, so callers get null rather than a parse
        // attempt.
        if(extras!=null && !extras.isEmpty()){
            Gson gson = new Gson();
            result = gson.fromJson(extras, JPushInfo.class);
        }
        return result;
    }

    public static JPushExtras getObject(String json){
        JPushExtras obj = null;
        if(json!=null && !json.isEmpty()){
            Gson gson = new Gson();
            obj = gson.fromJson(json, JPushExtras.class);
        }
        return obj;
    }
}
