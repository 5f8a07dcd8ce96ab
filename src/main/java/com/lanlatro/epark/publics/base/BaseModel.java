package com.lanlatro.epark.publics.base;

import com.synedex.ecarnetwork.http.api.ApiBox;
import com.lanlatro.epark.publics.http.HttpUrl;
import com.lanlatro.epark.publics.http.api.ApiService;
import com.lanlatro.epark.publics.interfaces.IModel;

/**
 * MVP中model的基类，子类通过apiService请求后台
 */
public class BaseModel implements IModel {
    /** 基于HttpUrl.Base_Url_Rx的公用接口 */
    protected ApiService apiService = ApiBox.getInstance().createService(ApiService.class, HttpUrl.Base_Url_Rx);
}
