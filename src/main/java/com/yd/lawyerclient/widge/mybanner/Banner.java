/*
 * Image carousel built on a ViewPager. Each page holds a background image with the foreground
 * image on top, both loaded by the ImageLoader. A main-thread runnable moves to the next page
 * every delayTime ms and wraps to the first page, and a tap reports the page index. Call the
 * setters first and then start, because the adapter reads the images, image loader and round flag
 * when it creates pages.
 */
package com.yd.lawyerclient.widge.mybanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.yd.lawyerclient.widge.mybanner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：每页一张图（背景为同一张图的模糊效果），定时切换，点击回调页码
 */
public class Banner extends FrameLayout {
    private final ViewPager viewPager;
    /**
     * Bound to the main looper, so page changes happen on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The banner's own copy of the image list. The adapter and the auto-advance runnable both read
     * it.
     */
    private final List<Object> images = new ArrayList<>();
    private ImageLoader imageLoader;
    private boolean imageRound;
    private int delayTime = 2000;
    private OnBannerListener listener;

    /**
     * Timer step that moves to the next page and reposts itself.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (images.size() > 1) {
                // Wraps at the end. For example, with 3 images page 2 goes to (2 + 1) % 3 = 0.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % images.size());
            }
            // Reposts even with one image or none, so the loop keeps running until stopAutoPlay.
            handler.postDelayed(this, delayTime);
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Banner setImages(List<?> imageUrls) {
        // Copies the items into the banner's own list.
        images.clear();
        images.addAll(imageUrls);
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    /** 前景图是否圆角 */
    public Banner setImageRound(boolean imageRound) {
        this.imageRound = imageRound;
        return this;
    }

    /** 自动切换的间隔，毫秒 */
    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Attaches the adapter and starts auto-play. Calling it again replaces the adapter and
     * restarts the timer.
     */
    public Banner start() {
        viewPager.setAdapter(new BannerAdapter());
        startAutoPlay();
        return this;
    }

    public void startAutoPlay() {
        // Removing first means repeated calls never leave two runnables running.
        handler.removeCallbacks(next);
        handler.postDelayed(next, delayTime);
    }

    public void stopAutoPlay() {
        handler.removeCallbacks(next);
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            FrameLayout page = new FrameLayout(getContext());
            // Added first, so it is drawn behind the foreground image.
            ImageView background = imageLoader.createImageView(getContext());
            // The round flag decides which kind of view the loader creates for the foreground
            // image.
            ImageView image = imageRound ? imageLoader.createRoundImageView(getContext())
                    : imageLoader.createNorMalImageView(getContext());
            page.addView(background, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            page.addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            imageLoader.displayImage(getContext(), images.get(position), image, background);
            page.setOnClickListener(v -> {
                // The lambda keeps this page's position and reports it on tap.
                if (listener != null) listener.OnBannerClick(position);
            });
            container.addView(page);
            // The page view is also the key object that isViewFromObject checks.
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    public interface OnBannerListener {
        void OnBannerClick(int position);
    }
}
