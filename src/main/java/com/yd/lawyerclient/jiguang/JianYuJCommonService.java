/*
 * Registers a JPush common service that keeps all of the library's default behaviour.
 */
package com.yd.lawyerclient.jiguang;

import cn.jpush.android.service.JCommonService;

public class JianYuJCommonService extends JCommonService {
}
