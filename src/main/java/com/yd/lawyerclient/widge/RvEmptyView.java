/*
 * Builds a centred grey text view to show when a list is empty. The text and click listener are
 * stored first, and build creates a fresh view from them. The listener is read at click time, so
 * it may be set before or after build.
 */
package com.yd.lawyerclient.widge;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 列表无数据时显示的提示
 */
public class RvEmptyView {
    protected final Context context;
    protected String text;
    protected OnBtClickListener listener;

    public RvEmptyView(Context context) {
        this.context = context;
    }

    /**
     * Returns this so it can be chained before build. Call it before build, because the text is
     * copied into the view at that point.
     */
    public RvEmptyView setText(String text) {
        this.text = text;
        return this;
    }

    public void setBtOnClickListener(OnBtClickListener listener) {
        this.listener = listener;
    }

    public View build() {
        LinearLayout layout = new LinearLayout(context);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.setGravity(Gravity.CENTER);
        // 40 dp of vertical padding, converted to pixels with the screen density.
        int padding = (int) (40 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(0, padding, 0, padding);
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(0xFF999999);
        layout.addView(textView);
        // The whole row is the click target, not only the text.
        layout.setOnClickListener(v -> {
            if (listener != null) listener.onClick();
        });
        return layout;
    }

    public interface OnBtClickListener {
        void onClick();
    }
}
