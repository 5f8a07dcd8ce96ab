/*
 * Serializable parameters for a member share record, read back from the cache by
 * WxEntryBasePresenter after a share.
 */
package com.lanlatro.epark.publics.helper.mvp.bean;

import java.io.Serializable;

/**
 * 增加会员分享记录的参数
 */
public class PromoParams implements Serializable {
    public String sharetype;
    public String sharUrl;
    public String sourcetype;
    public String refid;
}
