package com.yd.lawyerclient.pic;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

/**
 * describe 设置状态栏颜色 透明状态栏 确定字体用什么颜色
 */
public class StatusBarHelper {
    /**
     * <p>
     * 设置状态栏颜色和文字样式
     * <p>
     *
     * @param activity 需要设置的activity
     * @param color    状态栏颜色值
     */
    public static void setStatusBarStyle(Activity activity, int color, boolean isDarkFont) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0及以上
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0及以上
                // A light status bar with dark icons is only possible from API 23.
                if (isDarkFont) {//浅色状态栏 深色图标
                    activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View
                            .SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                } else {//深色状态栏 浅色图标
                    activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                }
            } else {
                //6.0 以下且非白色背景图标则统一深色背景
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }

            // Below API 23 icons cannot be made dark, so a transparent bar is replaced by
            // translucent black to keep them visible.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && color == Color.TRANSPARENT) {
                color = Color.parseColor("#44000000");
            }
            activity.getWindow().setStatusBarColor(color);
        }

    }

    /**
     * 得到状态栏的高度
     *
     * @return
     */
    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        // Reads the platform's own dimen from the system resources, independent of the app theme.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int result = resources.getDimensionPixelSize(resourceId);
        return result;
    }

    /**
     * 为需要占位的view设定状态栏高度
     *
     * @param view
     */
    public static void setPaddingTop(View view) {
        int paddingTop = view.getPaddingTop() + getStatusBarHeight();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Fixed heights grow by the bar height to match the extra top padding. Example: height
        // 48px with a 24px bar becomes 72px, and top padding grows by 24px; wrap and match
        // parent heights stay as they are.
        if (params.height >= 0) {//当前View高度是固定值
            params.height += getStatusBarHeight();//让view的高度加上状态栏高度
        }
        view.setPadding(view.getPaddingLeft(), paddingTop, view.getPaddingRight(), view.getPaddingBottom());
    }
}
