/*
 * A RecyclerView holder that binds common widget properties by view id and caches each looked-up
 * view, so repeated binds skip the search through the view tree. Most setters return the holder so
 * calls can be chained; adapter and backgroundColor return nothing and end a chain.
 */
package com.yd.lawyerclient.adepter;

import android.text.Html;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.io.File;

public class ViewHolder extends RecyclerView.ViewHolder {
  /**
   * Cache from view id to the view found under itemView, filled on first lookup.
   */
  SparseArray<View> sparseArray = new SparseArray<>();

  public ViewHolder(View itemView) {
    super(itemView);
  }

  public ViewHolder text(int resId, CharSequence charSequence) {
    ((TextView) findViewById(resId)).setText(charSequence);
    return this;
  }

  public ViewHolder hintText(int resId, CharSequence charSequence) {
    ((TextView) findViewById(resId)).setHint(charSequence);
    return this;
  }

  /**
   * The string is parsed as HTML, so its tags become styled text and are not shown as written.
   */
  public ViewHolder textFromHTML(int resId, String text) {
    ((TextView) findViewById(resId)).setText(Html.fromHtml(text));
    return this;
  }

  /**
   * Takes a color value, not a color resource id.
   */
  public ViewHolder textColor(int resId, int color) {
    ((TextView) findViewById(resId)).setTextColor(color);
    return this;
  }

  public ViewHolder background(int resId, int backgroundRes) {
    findViewById(resId).setBackgroundResource(backgroundRes);
    return this;
  }

  public ViewHolder setVisibility(int resId, int v) {
    findViewById(resId).setVisibility(v);
    return this;
  }

  public ViewHolder image(int resId, int resImg) {
    ((ImageView) findViewById(resId)).setImageResource(resImg);
    return this;
  }

  public ViewHolder image(int resId, String url) {
    ImageView view = findViewById(resId);
    // URL images fade in; file images at 287 load with no transition.
    Glide.with(view).load(url).transition(DrawableTransitionOptions.withCrossFade()).into(view);
    return this;
  }

  public ViewHolder image(int resId, File file) {
    ImageView view = findViewById(resId);
    Glide.with(view).load(file).into(view);
    return this;
  }

  /**
   * A float passed to TextView.setTextSize is taken in scaled pixels.
   */
  public ViewHolder textSize(int resId, float size) {
    ((TextView) findViewById(resId)).setTextSize(size);
    return this;
  }

  public void adapter(int resId, RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager) {
    RecyclerView recyclerView = findViewById(resId);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setAdapter(adapter);
  }

  /**
   * The cast is unchecked, so asking for the wrong view type fails with ClassCastException at the
   * caller; an id that is not found stores null and is searched again on every call.
   */
  public <T extends View> T findViewById(int resId) {
    View view = sparseArray.get(resId);
    if (view == null) {
      view = itemView.findViewById(resId);
      sparseArray.put(resId, view);
    }

    return (T) view;
  }

  public void backgroundColor(int resId, int color) {
    findViewById(resId).setBackgroundColor(color);
  }

}
