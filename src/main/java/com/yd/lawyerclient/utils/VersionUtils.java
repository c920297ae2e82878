/*
 * Reads this app's own package info and leaves the checked exception to the caller.
 */
package com.yd.lawyerclient.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 已安装app的版本信息
 */
public class VersionUtils {

    /**
     * 清单中的 versionName，例如 "1.0"
     */
    public static String getVersionName(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    }
}
