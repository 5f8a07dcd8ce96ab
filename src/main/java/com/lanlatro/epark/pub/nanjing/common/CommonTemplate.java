/*
 * Dispatches advertisement models by type through one shared instance; homeAdvTemplate routes on
 * the model's special code, passing "2" on to setJumpList and checking the content for "1".
 */
package com.lanlatro.epark.pub.nanjing.common;

import android.content.Context;

import com.lanlatro.epark.pub.nanjing.model.AdvModel;

import app.util2.StringUtils;

/**
 * 模板分发工具类
 */
public class CommonTemplate {
    private String TAG="CommonTemplate";

    private static CommonTemplate instance;
    public static CommonTemplate getInstance(){
        // The instance is created on the first call, and every later call returns that same
        // object.
        if(instance==null){
            instance=new CommonTemplate();
        }

        return instance;
    }

    /**
     * Banner模板
     */
    public void bannerTemplate(Context mContext, AdvModel advModel){

        StringUtils.isNotEmpty(advModel.getUrl());
    }


    /**
     * 首页公告模板
     */
    public void homeAdvTemplate(Context mContext, AdvModel advModel){

        if(!StringUtils.isEmpty(advModel.getSpecial())){
            // Codes are compared as exact strings; a value other than "1" or "2" falls through
            // with no action.
            if(advModel.getSpecial().equals("2")){
                setJumpList(mContext, advModel);
            }else if(advModel.getSpecial().equals("1")){
                StringUtils.isNotEmpty(advModel.getContent());
            }
        }

    }

    /**
     * Calls equals on getUrl(), so the model's URL must be non-null when this runs.
     */
    private void setJumpList(Context mContext, AdvModel advModel){
        // 邀请、抽奖链接判断
        if(!advModel.getUrl().equals("http://www.invite-portal.example/invite")
                && !advModel.getUrl().equals("http://promo.vendor-cloud.example:82/invite")){
            advModel.getUrl().equals("http://promo.vendor-cloud.example:82/lottery");
        }

    }
}
