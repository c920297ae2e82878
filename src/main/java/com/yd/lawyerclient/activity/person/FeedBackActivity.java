/*
 * Lets a user write feedback text, attach up to albumMax images and submit both. Images come from
 * a camera picker, whose result arrives in onActivityResult, or from an album picker, whose result
 * arrives in a callback. Both pickers append local paths to AlbumList, compressing large non-GIF
 * files, and then refresh the grid adapter that shares that list. Tapping a grid item either
 * offers the camera/album choice or removes that image. Submitting uploads all images in one
 * request and then posts the text with the returned URLs; with no images it posts straight away
 * with an empty list.
 */
package com.yd.lawyerclient.activity.person;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.yd.lawyerclient.R;
import com.yd.lawyerclient.adepter.PhotoMoreAdepter;
import com.yd.lawyerclient.adepter.RecyclerItemClickListener;
import com.yd.lawyerclient.base.BaseActivity;
import com.yd.lawyerclient.bean.ImageUploadResponse;
import com.yd.lawyerclient.dialog.SelectDialog;
import com.yd.lawyerclient.request.MIMEConstant;
import com.yd.lawyerclient.request.RequestBean;
import com.yd.lawyerclient.request.RetrofitHelper;
import com.yd.lawyerclient.rxjava2.BaseObserver;
import com.yd.lawyerclient.rxjava2.ResponseCallBack;
import com.yd.lawyerclient.rxjava2.utils.FileReqParams;
import com.yd.lawyerclient.rxjava2.utils.JSONReqParams;
import com.yd.lawyerclient.utils.GlideEngine;
import com.yd.lawyerclient.utils.RequestUtils;
import com.yd.lawyerclient.utils.immersionbar.ImmersionBar;
import com.yd.lawyerclient.widge.compresshelper.CompressHelper;
import com.yd.lawyerclient.widge.compresshelper.FileUtil;
import com.yd.lawyerclient.widge.imageload.PicassoImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONArray;

public class FeedBackActivity extends BaseActivity {
    @BindView(R.id.right_ll)
    LinearLayout right_ll;
    /**
     * Local paths of the attached images. This same list instance is handed to PhotoMoreAdepter,
     * so every add or remove here is followed by notifyDataSetChanged to keep the grid in step.
     */
    private ArrayList<String> AlbumList = new ArrayList<>();
    /**
     * 其它属性
     **/
    private AlbumBuilder builder;
    private ImagePicker imagePicker;
    /**
     * Request code for the camera picker; onActivityResult adds images only for results that carry
     * this code.
     */
    public static final int REQUEST_ALMUM_SELECT = 101;
    private PhotoMoreAdepter photoMoreAdepter;
    /**
     * Caps the images per feedback; the camera and album paths limit by the slots still free,
     * albumMax minus AlbumList.size().
     */
    private int albumMax = 3;
    @BindView(R.id.photo_rv_list)
    RecyclerView photo_rv_list;
    @BindView(R.id.etContent)
    EditText etContent;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void beforeSetView() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();

        // The picker is configured before the grid listener is attached, since that listener calls
        // imagePicker on every tap.
        initView();
        initPickView();
        ablumAdepterInit();
    }

    private void initView() {
        TextView tvTitle = findViewById(R.id.title_tv);
        tvTitle.setText("我的反馈");

        // Shows the right title-bar button, which opens the list of earlier feedback.
        right_ll.setVisibility(View.VISIBLE);
    }

    private void initPickView() {
        // getInstance hands back a shared picker, so the loader, crop, limit and mode settings
        // made here and in the grid listener stay on it between uses.
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new PicassoImageLoader());   //设置图片加载器
        imagePicker.setCrop(false);        //不裁剪
    }

    @OnClick({R.id.back_ll, R.id.right_ll, R.id.submit_tv})
    public void OnViewClicked(View view) {
        // Dispatches by view id. submit_tv calls the no-argument uploadFile, which starts the
        // whole submit chain.
        int id = view.getId();
        if (id == R.id.back_ll) {
            finish();
        } else if (id == R.id.right_ll) {
            startActivity(new Intent(this, FeedBackListActivity.class));
        }else if (id == R.id.submit_tv) {
            uploadFile();
        }
    }

    /**
     * 初始化相册列表
     */
    private void ablumAdepterInit() {
        photoMoreAdepter = new PhotoMoreAdepter(this, AlbumList);
        // Grid of three columns that scrolls vertically.
        photo_rv_list.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        photo_rv_list.setHasFixedSize(true);
        photo_rv_list.setAdapter(photoMoreAdepter);
        photo_rv_list.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Set to the full cap on every tap; the camera branch below narrows it to the
                // slots still free before opening the picker.
                imagePicker.setSelectLimit(albumMax);   //选中数量限制
                imagePicker.setMultiMode(true);      //多选模式

                // 视图类型 1 为添加按钮，其余为已选图片
                if (photoMoreAdepter.getItemViewType(position) == 1) {
                    List<String> options = new ArrayList<>();
                    options.add("拍照");
                    options.add("相册");

                    // Index 0 is the camera and index 1 the album, matching the order of
                    // options.
                    showDialog((dialog, contentView, index, id) -> {
                        if (index == 0) {
                            // 拍照
                            imagePicker.setSelectLimit(albumMax - AlbumList.size());   //选中数量限制
                            Intent intent = new Intent(FeedBackActivity.this, ImageGridActivity.class);
                            intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
                            startActivityForResult(intent, REQUEST_ALMUM_SELECT);
                        } else if (index == 1) {
                            //第二种调用 相册
                            dealPhoto();
                        }
                    }, options);


                } else {
                    // Any other item is an attached image, so tapping it removes it; the adapter
                    // position is used directly as the index into AlbumList.
                    AlbumList.remove(position);
                    photoMoreAdepter.notifyDataSetChanged();
                }
            }
        }));
    }

    /**
     * Skips show() while the activity is finishing, since the window is going away, but still
     * returns the dialog.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, names);
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * 第一种调用 国产开发者的相册
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Works only when the picker reports RESULT_CODE_ITEMS for REQUEST_ALMUM_SELECT; a null
        // intent, or a null or empty item list, leaves AlbumList unchanged.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null) {
                ArrayList<ImageItem> picList = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (picList != null && picList.size() > 0) {
                    if (requestCode == REQUEST_ALMUM_SELECT) {
                        ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                        if (images != null) {
                            for (ImageItem item : images) {
                                // Files whose FileUtil.getFileSize value is below 500 are added as
                                // they are. Larger files are added by their own path if the path
                                // contains ".gif", or else by the path of a compressed copy. For
                                // example, a large .jpg is added as its compressed copy, while a
                                // large .gif is added unchanged.
                                if (FileUtil.getFileSize(item.path) < 500) {
                                    AlbumList.add(item.path);
                                }else {
                                    if (item.path.contains(".gif")) {
                                        AlbumList.add(item.path);
                                    } else {
                                        File compressedImageFile = CompressHelper.getDefault(getApplicationContext()).
                                                compressToFile(new File(item.path));
                                        AlbumList.add(compressedImageFile.getAbsolutePath());
                                    }
                                }
                            }
                        }
                        // Refreshes the grid once after the whole batch has been added, not once
                        // per image.
                        photoMoreAdepter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    private void uploadFile(List<File> files) {
        // Sends every file in one request body typed as image. On a success code, the URL list
        // from the response goes to addFeedBack.
        RequestBody body = FileReqParams.create(files, MIMEConstant.Image.mime);
        RetrofitHelper.getInstance()
                .appUploadFile(body)
                .subscribe(new BaseObserver(this, true, new ResponseCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        closeProgress();
                        RequestBean requestBean = new Gson().fromJson(data.toString(), RequestBean.class);
                        // On a non-success code, the server message is shown and the chain stops,
                        // so no feedback is posted and the screen stays open.
                        if (requestBean.getCode() != RequestUtils.reuqestStatus) {
                            toast(requestBean.getMsg());
                            return;
                        }
                        ImageUploadResponse imageUploadResponse = new Gson().fromJson(data.toString(), ImageUploadResponse.class);
                        addFeedBack(imageUploadResponse.getData().getUrl());
                    }

                    @Override
                    public void onFault(String error) {
                        // A failed upload only hides the progress indicator; nothing is posted and
                        // AlbumList is kept for another try.
                        closeProgress();
                    }
                }));
    }

    private void uploadFile() {
        // Progress is shown before either branch, and every success and failure callback in both
        // requests calls closeProgress.
        showProgress();
        List<File> files = new ArrayList<>();
        if (AlbumList.size() > 0) {
            for (String path : AlbumList) {
                files.add(new File(path));
            }
            uploadFile(files);
        }else {
            // With no images, the upload step is skipped and feedback is posted with an empty
            // images array.
            addFeedBack(new ArrayList<String>());
        }
    }

    private void addFeedBack(List<String> listPath) {
        // Builds a JSON body from the trimmed text and the image URLs. On a success code the
        // screen closes; on any other code the server message is shown and the screen stays open.
        JSONArray jsonArray = new JSONArray();
        for (String path : listPath) {
            jsonArray.put(path);
        }

        RequestBody requestBody = JSONReqParams.construct()
                .put("content", etContent.getText().toString().trim())
                .put("images", jsonArray)
                .buildRequestBody();


        RetrofitHelper.getInstance()
                .appAddFeedBack(requestBody)
                .subscribe(new BaseObserver(this, false, new ResponseCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        closeProgress();
                        RequestBean requestBean = new Gson().fromJson(data.toString(), RequestBean.class);
                        if (requestBean.getCode() != RequestUtils.reuqestStatus) {
                            toast(requestBean.getMsg());
                            return;
                        }
                        finish();
                    }

                    @Override
                    public void onFault(String error) {
                        closeProgress();
                    }
                }));
    }
    /**
     * 第二种调用 第三方相册
     */
    private void dealPhoto() {
        // Second picker; like the camera path it offers only the slots still free.
        builder = EasyPhotos.createAlbum(this, false, GlideEngine.getInstance());
        // Album result: photos go through the same size and GIF rule as the camera path.
        builder.setFileProviderAuthority("com.yd.lawyerclient")
                .setCount(albumMax - AlbumList.size())
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                        if (photos != null) {
                            for (Photo photo : photos) {
                                if (FileUtil.getFileSize(photo.path) < 500) {
                                    AlbumList.add(photo.path);
                                }else {
                                    if (photo.path.contains(".gif")) {
                                        AlbumList.add(photo.path);
                                    } else {
                                        File compressedImageFile = CompressHelper.getDefault(getApplicationContext()).
                                                compressToFile(new File(photo.path));
                                        AlbumList.add(compressedImageFile.getAbsolutePath());
                                    }
                                }
                            }
                        }
                        // Refreshes the grid even when photos is null.
                        photoMoreAdepter.notifyDataSetChanged();
                    }
                });
    }
}
