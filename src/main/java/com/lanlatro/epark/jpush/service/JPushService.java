/*
 * Declares a push service that inherits all behaviour from JCommonService.
 */
package com.lanlatro.epark.jpush.service;

import cn.jpush.android.service.JCommonService;

public class JPushService extends JCommonService {
}
