// Stand-in for EasyPhotos (com.huantansheng.easyphotos), which no registry serves: the album is a
// dialog listing the image files in this machine's shared Pictures and DCIM folders; the user ticks
// up to setCount of them and 完成 hands them to the callback.
package com.huantansheng.easyphotos.Builder;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Environment;
import android.widget.ListView;
import android.widget.Toast;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

public class AlbumBuilder {
    private static final FileFilter IMAGES = f -> f.isFile()
            && f.getName().toLowerCase().matches(".*\\.(png|jpe?g|gif|webp|bmp)");

    private final Activity activity;
    private int count = 1;

    public AlbumBuilder(Activity activity) {
        this.activity = activity;
    }

    /** Only needed by a camera, which this stand-in doesn't have. */
    public AlbumBuilder setFileProviderAuthority(String authority) {
        return this;
    }

    public AlbumBuilder setCount(int count) {
        this.count = count;
        return this;
    }

    public void start(SelectCallback callback) {
        List<File> files = new ArrayList<>();
        for (String folder : new String[]{Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_DCIM}) {
            // Lists only files that sit directly in these two folders, not in their subfolders,
            // unlike EasyPhotos, whose album reads the device's images from MediaStore.
            File[] found = Environment.getExternalStoragePublicDirectory(folder).listFiles(IMAGES);
            if (found != null) {
                java.util.Collections.addAll(files, found);
            }
        }
        String[] names = new String[files.size()];
        boolean[] ticked = new boolean[files.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = files.get(i).getName();
        }
        AlertDialog[] dialog = new AlertDialog[1];
        // A plain dialog of file names stands in for the thumbnail album activity that EasyPhotos
        // opens.
        dialog[0] = new AlertDialog.Builder(activity)
                .setTitle(files.isEmpty() ? "相册里没有图片" : "选择图片（最多" + count + "张）")
                .setMultiChoiceItems(names, ticked, (d, which, isChecked) -> {
                    int n = 0;
                    for (boolean t : ticked) {
                        if (t) n++;
                    }
                    if (isChecked && n > count) {
                        ticked[which] = false;
                        ListView list = dialog[0].getListView();
                        list.setItemChecked(which, false);
                        Toast.makeText(activity, "最多选择" + count + "张", Toast.LENGTH_SHORT).show();
                    }
                })
                .setNegativeButton("取消", null)
                .setPositiveButton("完成", (d, which) -> {
                    ArrayList<Photo> photos = new ArrayList<>();
                    for (int i = 0; i < ticked.length; i++) {
                        if (ticked[i]) photos.add(new Photo(files.get(i).getAbsolutePath()));
                    }
                    callback.onResult(photos, false);
                })
                .show();
    }
}
