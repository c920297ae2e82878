/*
 * Resolves a view id from its resource name inside the app's own package, using the application
 * context.
 */
package com.yd.lawyerclient.utils;

/**
 * 按名称查找资源id
 */
public class ResUtil {
    /**
     * 控件id，找不到时为0
     */
    public static int getWidgetID(String name) {
        return ApplicationUtil.getContext().getResources()
                .getIdentifier(name, "id", ApplicationUtil.getContext().getPackageName());
    }
}
