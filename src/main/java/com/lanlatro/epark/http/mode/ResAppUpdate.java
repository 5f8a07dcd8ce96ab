/*
 * Adds a version name, content and a url to ResBase as public strings.
 */
package com.lanlatro.epark.http.mode;

import com.synedex.ecarnetwork.bean.ResBase;
import java.io.Serializable;

/**
 * 检查更新的结果
 */
public class ResAppUpdate extends ResBase implements Serializable {
    public String versionname;
    public String content;
    public String url;
}
