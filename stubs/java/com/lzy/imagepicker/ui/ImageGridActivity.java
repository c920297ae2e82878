// Stand-in for ImagePicker (com.lzy.imagepicker), which no registry serves: a grid of the image
// files on this machine (the shared Pictures and DCIM folders); tapping picks (up to the limit),
// 完成 hands them back. There is no camera here, so the take-a-picture mode shows the same grid.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ImageGridActivity extends Activity {
    /** Extra: open the camera at once (there is none here). */
    public static final String EXTRAS_TAKE_PICKERS = "TAKE";

    private final List<File> images = new ArrayList<>();
    private final ArrayList<ImageItem> picked = new ArrayList<>();
    private ImagePicker picker;
    private Button done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        picker = ImagePicker.getInstance();
        for (String dir : new String[]{Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_DCIM}) {
            // Scans only the top level of these two folders, unlike ImagePicker, which loads every
            // image from MediaStore and groups them by folder.
            File[] files = Environment.getExternalStoragePublicDirectory(dir).listFiles();
            if (files == null) continue;
            Arrays.sort(files);
            for (File f : files) {
                if (f.isFile() && f.getName().toLowerCase().matches(".*\\.(png|jpe?g|gif|webp|bmp)")) {
                    images.add(f);
                }
            }
        }

        int size = getResources().getDisplayMetrics().widthPixels / 3;
        GridView grid = new GridView(this);
        grid.setId(android.R.id.list);
        grid.setNumColumns(3);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public Object getItem(int position) {
                return images.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(ImageGridActivity.this);
                view.setLayoutParams(new AbsListView.LayoutParams(size, size));
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                String path = images.get(position).getAbsolutePath();
                // Picked cells are only dimmed to 40% alpha, whereas ImagePicker's grid marks them
                // with a check box.
                view.setAlpha(isPicked(path) ? 0.4f : 1f);
                if (picker.getImageLoader() != null) {
                    picker.getImageLoader().displayImage(ImageGridActivity.this, path, view, size, size);
                }
                return view;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> {
            String path = images.get(position).getAbsolutePath();
            if (isPicked(path)) {
                picked.removeIf(item -> item.path.equals(path));
            } else if (picker.isMultiMode() && picked.size() >= picker.getSelectLimit()) {
                Toast.makeText(this, "最多选择" + picker.getSelectLimit() + "张图片", Toast.LENGTH_SHORT).show();
                return;
            } else {
                ImageItem item = new ImageItem();
                item.path = path;
                picked.add(item);
                // Single mode returns on the first tap whatever setCrop was given, whereas
                // ImagePicker opens its crop screen first when cropping is on.
                if (!picker.isMultiMode()) {
                    finishWithResult();
                    return;
                }
            }
            view.setAlpha(isPicked(path) ? 0.4f : 1f);
            done.setText("完成(" + picked.size() + ")");
        });

        done = new Button(this);
        done.setId(android.R.id.button1);
        done.setText(images.isEmpty() ? "没有找到图片" : "完成(0)");
        done.setOnClickListener(v -> finishWithResult());

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(done, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    private boolean isPicked(String path) {
        for (ImageItem item : picked) {
            if (item.path.equals(path)) return true;
        }
        return false;
    }

    /** Nothing picked is a cancel. */
    private void finishWithResult() {
        if (picked.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, picked));
        }
        finish();
    }
}
