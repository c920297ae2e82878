/*
 * Base activity that builds the screen and then runs subclass hooks in a fixed order. onCreate
 * wraps the layout from setContentLayoutRes in a SwipeBackLayout unless supportSwipeBack returns
 * false. It then binds annotated views, makes the status bar transparent with dark icons, and
 * calls onActivityCreate, init, initView and initData. getResources pins font scale to 1 so text
 * ignores the system font-size setting.
 */
package com.yd.lawyerclient.pic;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import java.lang.ref.WeakReference;

public abstract class BaseActivity extends AppCompatActivity {

    private WeakReference<BaseActivity> mWeakReference;

    /**
     *初始化界面数据
     */
    protected abstract void init();

    /**
     * 获取contentview
     * @return
     */
    protected abstract int setContentLayoutRes();

    /**
     * 初始化view
     */
    protected abstract void initView();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 请求透明状态栏
     */
    protected void requestTranslucentStatusBar(@ColorInt int color, boolean fontIconDark) {
        // 设置状态栏颜色和模式
        StatusBarHelper.setStatusBarStyle(this, color, fontIconDark);
    }


    /**
     * 关闭页面
     * @param view
     */
    public void finish(View view) {
        // Takes a View so it can serve as a click handler. Going through onBackPressed keeps any
        // back handling a subclass adds.
        onBackPressed();
    }

    /**
     * 支持滑动返回
     * @return
     */
    protected boolean supportSwipeBack() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (supportSwipeBack()) {
            // The layout is inflated with the swipe layout as parent but not attached, so its root
            // layout params are resolved against SwipeBackLayout before addView.
            SwipeBackLayout swipeBackLayout = new SwipeBackLayout(this);
            setContentView(swipeBackLayout);
            View view = LayoutInflater.from(this).inflate(setContentLayoutRes(), swipeBackLayout, false);
            swipeBackLayout.addView(view);
        } else {
            setContentView(setContentLayoutRes());
        }
        //绑定butterknife
        ButterKnife.bind(this);
        // Binding must follow setContentView so the views exist. This status-bar default runs
        // before init, so a subclass can replace it there, as BrowseImageActivity does with light
        // icons.
        requestTranslucentStatusBar(Color.TRANSPARENT, true);
        //初始化方法 一些基础配置与数据的初始化交给子类实现
        onActivityCreate(savedInstanceState);

        //初始化界面数据
        init();
        //初始化view
        initView();
        //初始化数据
        initData();
    }

    /**
     * Empty hook that runs after binding and before init. It is the only hook that receives the
     * saved state.
     */
    protected void onActivityCreate(Bundle savedInstanceState){

    }
    /**
     * 将APP的全局字体大小设置配置成系统默认， 即不随系统字体大小改变而改变
     */
    @Override
    public Resources getResources() {
        // If fontScale is not 1, it is forced to 1. On API 17 and up, Resources come from a
        // configuration context, and scaledDensity is reset to density. For example, density 3.0
        // with fontScale 1.3 gives scaledDensity 3.0 instead of 3.9. Older versions update the
        // existing Resources in place.
        Resources res = super.getResources();
        Configuration configuration = res.getConfiguration();
        DisplayMetrics metrics = res.getDisplayMetrics();
        if (configuration.fontScale != 1) {
            configuration.fontScale = 1.0f;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Context context = this.createConfigurationContext(configuration);
                res = context.getResources();
                metrics.scaledDensity = metrics.density * configuration.fontScale;
            } else {
                res.updateConfiguration(configuration, metrics);
            }
        }
        return res;
    }


    /**
     * 设置沉浸式UI
     */
    protected void requestImmersiveMode() {
        View decorView = getWindow().getDecorView();
        // Hides both system bars and lays content out behind them. With IMMERSIVE_STICKY, an edge
        // swipe shows the bars briefly before they hide again.
        int uiOption = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decorView.setSystemUiVisibility(uiOption);
    }



    @Override
    protected void onPause() {
        super.onPause();
    }
}
