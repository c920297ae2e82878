/*
 * Collects status-bar options through chained setters and applies them only in init, which must
 * come last. With dark font on Android 6 or later, the bar turns white with dark icons. Otherwise
 * it is black at the chosen alpha.
 */
package com.yd.lawyerclient.utils.immersionbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 沉浸式状态栏：状态栏透明，按需使用深色字体
 */
public class ImmersionBar {
    private final Activity activity;
    private boolean darkFont;
    private float alpha;
    private boolean keyboardEnable;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        // An alpha of 0 leaves the fallback bar fully transparent.
        return statusBarDarkFont(isDarkFont, 0f);
    }

    /**
     * @param statusAlpha 系统不支持深色字体时，状态栏变暗的程度
     */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float statusAlpha) {
        darkFont = isDarkFont;
        alpha = statusAlpha;
        return this;
    }

    /** 软键盘弹出时页面上移，输入框不被遮住 */
    public ImmersionBar keyboardEnable(boolean enable) {
        keyboardEnable = enable;
        return this;
    }

    public void init() {
        Window window = activity.getWindow();
        // This flag lets setStatusBarColor take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Only LAYOUT_STABLE is set, so content is not laid out behind the status bar.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (darkFont && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            window.setStatusBarColor(Color.WHITE);
        } else {
            // Fallback tint: a statusAlpha of 0.2 gives (int)(0.2 × 255) = 51 as the alpha of
            // black.
            window.setStatusBarColor(Color.argb((int) (alpha * 255), 0, 0, 0));
        }
        // This replaces any system UI flags already set on the decor view.
        window.getDecorView().setSystemUiVisibility(flags);
        // When keyboardEnable is false, the window's soft input mode is left as it was.
        if (keyboardEnable) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }
}
