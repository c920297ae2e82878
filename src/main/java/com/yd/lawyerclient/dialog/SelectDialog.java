/*
 * Fills a full-width bottom sheet with one row per string in names; a tap passes on the
 * AdapterView click arguments unchanged, so position indexes straight into names, for example
 * position 1 is names.get(1).
 */
package com.yd.lawyerclient.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.yd.lawyerclient.R;

import java.util.List;

/**
 * 底部选项框（如“拍照”“相册”）：点一项先关闭，再把位置交给监听
 */
public class SelectDialog extends Dialog {
    private final Activity activity;
    /**
     * listener is called without a null check, so it must be non-null.
     */
    private final SelectDialogListener listener;
    /**
     * names is held by reference and read when onCreate builds the adapter.
     */
    private final List<String> names;

    public SelectDialog(Activity activity, int theme, SelectDialogListener listener, List<String> names) {
        super(activity, theme);
        this.activity = activity;
        this.listener = listener;
        this.names = names;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_dialog_layout);
        ListView listView = findViewById(R.id.select_lv);
        listView.setAdapter(new ArrayAdapter<>(activity, R.layout.item_select_dialog, names));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Dismiss runs before the callback, so a listener that opens another screen or dialog
            // starts from a closed sheet.
            dismiss();
            listener.onItemClick(parent, view, position, id);
        });
        findViewById(R.id.cancel_tv).setOnClickListener(v -> dismiss());

        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomInAnimation);
            // The sheet takes the full screen width, unlike the 90%-wide edit dialogs.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public interface SelectDialogListener {
        void onItemClick(AdapterView<?> parent, android.view.View view, int position, long id);
    }
}
