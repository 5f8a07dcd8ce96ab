/*
 * Mutable bean for one configuration entry, filled through its setters. Two getters derive their
 * value rather than return a field: getIcon resolves a resource id from the icon name or the flag
 * on each call, and getRemarksByUrlType picks a remark for the current server environment.
 * getBundle creates its Bundle on first use and returns that same one afterwards.
 */
package com.lanlatro.epark.configure.model;

import android.os.Bundle;

import com.synedex.ecarnetwork.http.api.ApiBox;
import com.lanlatro.epark.configure.Controller;
import com.lanlatro.epark.configure.utils.ResourceManager;
import com.lanlatro.epark.publics.http.HttpUrl;

import java.util.List;

/**
 * 配置项的公共信息：flag 标识(见IConfigure)，name 名称，icon 图标资源名，type 类型，
 * remark 附加内容(电话、网址等)，show 是否显示，open 是否开通。
 * tag 和 bundle 不来自配置，由页面运行时附带数据。
 */
public class FlagConfigure {

    private String flag;
    private String name;
    private String icon;//drawable资源名
    private String type;
    private String remark;
    private List<String> remarks;//按HttpUrl.URL_TYPE(开发、测试、正式)取用的附加内容
    private int what = -1;//附加数值，-1 表示没有
    /**
     * If no setter is ever called, an entry stays shown and open.
     */
    private boolean show = true;
    private boolean open = true;

    private Object tag;
    private Bundle bundle;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * 图标的资源id：配置了图标资源名时用它，否则按flag取Controller.flag()中的默认图标，都没有时为0
     */
    public int getIcon() {
        // Nothing is cached, so changing icon or flag changes the next result.
        if (icon == null || icon.isEmpty()) {
            return Controller.flag().getIcon(flag);
        }
        return ResourceManager.getDrawableId(ApiBox.getInstance().application, icon);
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRemarks(List<String> remarks) {
        this.remarks = remarks;
    }

    /**
     * 按当前服务器环境(HttpUrl.URL_TYPE)取附加内容，没有对应环境时用remark
     */
    public String getRemarksByUrlType() {
        // URL_TYPE is an index: with three remarks and URL_TYPE 2 the third remark is used, while
        // with two remarks the same type falls back to remark.
        if (remarks != null && HttpUrl.URL_TYPE < remarks.size()) {
            return remarks.get(HttpUrl.URL_TYPE);
        }
        return remark;
    }

    public int getWhat() {
        return what;
    }

    public void setWhat(int what) {
        this.what = what;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Bundle getBundle() {
        // Created lazily so callers can put extras without a null check; there is no setter, and
        // extras pile up in this one Bundle.
        if (bundle == null) {
            bundle = new Bundle();
        }
        return bundle;
    }
}
