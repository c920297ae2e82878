/*
 * Shows one image URL in a zoomable PhotoView and can save it as a JPEG in the public Pictures
 * directory. newInstance stores the URL in arguments, and onCreate reads it back. lazyLoadData
 * starts the Glide load; the lazy-load base class calls it once, when the page is visible and has
 * a view. A listener keeps the decoded bitmap, and savePicture writes that bitmap, so saving works
 * only after a load has succeeded.
 */
package com.yd.lawyerclient.pic;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.yd.lawyerclient.R;
import com.yd.lawyerclient.utils.LogHelper;
import com.yd.lawyerclient.utils.ToastHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

public class BrowseImageFragment extends LazyLoadFragment {
    private static final String ARG_PHOTO_URL = "photo_url";

    @BindView(R.id.photoView)
    PhotoView mPhotoView;

    private String mPhotoUrl;
    /**
     * Stays null until Glide delivers a BitmapDrawable. Other drawable types, such as animated
     * images, leave it null, so saving reports the image as not loaded.
     */
    private Bitmap mBitmap;

    public static BrowseImageFragment newInstance(String url) {
        BrowseImageFragment fragment = new BrowseImageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PHOTO_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setLayoutResource() {
        return R.layout.fragment_browse_image;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mPhotoUrl = getArguments().getString(ARG_PHOTO_URL);
        }
    }

    @Override
    protected void lazyLoadData() {
        mPhotoView.setMaxScale(2);
        Glide.with(getContext())
                .load(mPhotoUrl)
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false lets Glide continue its normal handling, so the
                        // PhotoView target still gets the error or the image.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (resource instanceof BitmapDrawable) {
                            mBitmap = ((BitmapDrawable) resource).getBitmap();
                        }
                        return false;
                    }
                })
                .into(mPhotoView);
    }

    @Override
    protected void initView() {
        // Runs from initView, before the lazy load sets the image, because the base onViewCreated
        // calls the init hooks before getLazyData.
        mPhotoView.enable();
    }

    public void savePicture() {
        if (null == mBitmap) {
            ToastHelper.show("图片未加载完成");
            return;
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        try {
            URL url = new URL(mPhotoUrl);
            // URL.getFile returns the path plus any query.
            String file = url.getFile();
            String fileName;
            // The extension is stripped only when the last dot follows the last slash. A path
            // /a/b/photo.png gives photo, while /a/b/123 gives 123. In both cases .jpg is then
            // appended.
            if (file.lastIndexOf(".") > file.lastIndexOf("/")) {
                fileName = file.substring(file.lastIndexOf("/") + 1, file.lastIndexOf("."));
            } else {
                fileName = file.substring(file.lastIndexOf("/") + 1);
            }
            fileName = fileName + ".jpg";
            LogHelper.e(fileName);
            File destination = new File(dir, fileName);
            // An existing file of that name counts as already saved and is not overwritten, even
            // if it came from another URL with the same last path segment.
            if (destination.exists()) {
                ToastHelper.show("图片已在本地");
                return;
            }
            // try-with-resources closes the stream even when compress throws. JPEG quality is 90
            // out of 100.
            try (FileOutputStream out = new FileOutputStream(destination)) {
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            ToastHelper.show("图片已保存至" + destination.getAbsolutePath());
        } catch (MalformedURLException e) {
            e.printStackTrace();
            ToastHelper.show("图片保存失败");
        } catch (IOException e) {
            e.printStackTrace();
            ToastHelper.show("图片保存失败");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
