package com.lanlatro.epark.trinity.entity;

import java.io.Serializable;

/**
 * 车生活展示项（轮播或服务列表中的一项）
 */
public class ResCarServicesInfo implements Serializable {
    private String id;
    private String showtitle;//标题
    private String description;//描述
    private String photopath;//图片路径
    private String photoname;//图片名称
    private String leafletpath;//宣传页图片路径
    private String leafletname;//宣传页图片名称
    private String buttonname;//宣传页按钮文字
    private String url;//跳转地址

    public String getId() {
        return id;
    }

    public String getShowtitle() {
        return showtitle;
    }

    public String getDescription() {
        return description;
    }

    public String getPhotopath() {
        return photopath;
    }

    public String getPhotoname() {
        return photoname;
    }

    public String getLeafletpath() {
        return leafletpath;
    }

    public String getLeafletname() {
        return leafletname;
    }

    public String getButtonname() {
        return buttonname;
    }

    public String getUrl() {
        return url;
    }
}
