/*
 * Shows picked images from local paths, followed by an add cell while fewer than MAX are picked.
 * The path list is held by reference, so the caller must notify the adapter after changing it.
 */
package com.yd.lawyerclient.adepter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.yd.lawyerclient.R;
import com.yd.lawyerclient.utils.ImageUtil;

import java.util.List;

/**
 * 已选图片（本地路径）加末尾一个添加按钮；视图类型1为添加按钮，满3张后不再显示
 */
public class PhotoMoreAdepter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_PHOTO = 0;
    private static final int TYPE_ADD = 1;
    private static final int MAX = 3;

    private final Context context;
    private final List<String> paths;

    public PhotoMoreAdepter(Context context, List<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    @Override
    public int getItemCount() {
        // With 2 paths there are 3 items, two photos plus the add cell. With 3 paths there are 3
        // items and no add cell.
        return paths.size() < MAX ? paths.size() + 1 : paths.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the position equal to paths.size() can be the add cell, and it exists only below
        // MAX.
        return position < paths.size() ? TYPE_PHOTO : TYPE_ADD;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_ADD ? R.layout.item_photo_add : R.layout.item_advertise_photo;
        View view = LayoutInflater.from(context).inflate(layout, parent, false);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is created.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The add cell needs no data, so only photo rows load an image.
        if (getItemViewType(position) == TYPE_PHOTO) {
            ImageUtil.loadLocalImage(context, paths.get(position), holder.itemView.findViewById(R.id.photo_image));
        }
    }
}
