/*
 * Holds the result of a picture upload, giving the stored picture's URL and its file id. Both
 * fields are read-only from outside.
 */
package com.lanlatro.epark.parking.entity;

import com.synedex.ecarnetwork.bean.ResBase;

/**
 * 图片上传结果：picurl 图片地址，fileId 文件id
 */
public class PicUrl extends ResBase {
    private String picurl;
    private String fileId;

    public String getPicurl() {
        return picurl;
    }

    public String getFileId() {
        return fileId;
    }
}
