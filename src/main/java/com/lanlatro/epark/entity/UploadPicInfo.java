/*
 * Response bean adding one picurl string to the fields inherited from ResBase.
 */
package com.lanlatro.epark.entity;

import com.synedex.ecarnetwork.bean.ResBase;

public class UploadPicInfo extends ResBase {

    /**
     * errcode : 0
     * description : 操作成功
     */

    public String picurl;
}
