/*
 * Holds one public static Context slot that any code may assign and read.
 */
package com.yd.lawyerclient.utils;

import android.content.Context;

public class InitUtil {
    public static Context mAppContext;

}
