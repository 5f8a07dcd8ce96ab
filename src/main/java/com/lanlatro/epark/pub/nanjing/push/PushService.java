package com.lanlatro.epark.pub.nanjing.push;

import cn.jpush.android.service.JCommonService;

/** 极光推送服务 */
public class PushService extends JCommonService { }
