// Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry serves: up to three
// linked wheels (the platform's NumberPicker) in a bottom sheet, with cancel and confirm.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> {
    private final OptionsPickerBuilder options;
    private final Dialog dialog;
    private final NumberPicker[] wheels = new NumberPicker[3];
    private List<T> level1 = Collections.emptyList();
    private List<List<T>> level2;
    private List<List<List<T>>> level3;

    /**
     * By default the library attaches the picker to the activity's window and uses a Dialog only
     * after isDialog(true). This stub always builds a Dialog.
     */
    public OptionsPickerView(OptionsPickerBuilder options) {
        this.options = options;
        dialog = new Dialog(options.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(options.outSideCancelable);

        LinearLayout root = new LinearLayout(options.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(options.bgColor);

        RelativeLayout bar = new RelativeLayout(options.context);
        bar.setBackgroundColor(options.titleBgColor);
        TextView cancel = button("取消", options.cancelColor, RelativeLayout.ALIGN_PARENT_LEFT);
        cancel.setOnClickListener(v -> dialog.dismiss());
        TextView submit = button("确定", options.submitColor, RelativeLayout.ALIGN_PARENT_RIGHT);
        submit.setOnClickListener(v -> {
            dialog.dismiss();
            options.listener.onOptionsSelect(value(0), value(1), value(2), v);
        });
        // The library sizes the title with its own title-size setting. This stub gives the title
        // the button text size set by setSubCalSize.
        TextView title = button(options.title, Color.BLACK, RelativeLayout.CENTER_IN_PARENT);
        bar.addView(cancel);
        bar.addView(title);
        bar.addView(submit);
        root.addView(bar);

        LinearLayout row = new LinearLayout(options.context);
        for (int i = 0; i < wheels.length; i++) {
            wheels[i] = new NumberPicker(options.context);
            wheels[i].setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            wheels[i].setVisibility(View.GONE);
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        wheels[0].setOnValueChangedListener((picker, oldVal, newVal) -> fill(1, false));
        wheels[1].setOnValueChangedListener((picker, oldVal, newVal) -> fill(2, false));
        root.addView(row);
        dialog.setContentView(root);
    }

    private TextView button(String text, int color, int rule) {
        TextView view = new TextView(options.context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(options.buttonTextSize);
        view.setPadding(30, 24, 30, 24);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(rule);
        view.setLayoutParams(params);
        return view;
    }

    private int value(int level) {
        return wheels[level].getVisibility() == View.VISIBLE ? wheels[level].getValue() : 0;
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2) {
        setPicker(options1, options2, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        level1 = options1;
        level2 = options2;
        level3 = options3;
        fill(0, true);
    }

    /** Shows the items of one level for the choice above it, then refills the levels below. */
    private void fill(int level, boolean initial) {
        List<T> items = itemsOf(level);
        NumberPicker wheel = wheels[level];
        if (items == null) {
            wheel.setVisibility(View.GONE);
        } else {
            List<String> names = new ArrayList<>();
            for (T item : items) {
                names.add(String.valueOf(item));
            }
            if (names.isEmpty()) {
                names.add("");
            }
            wheel.setDisplayedValues(null);
            wheel.setMinValue(0);
            wheel.setMaxValue(names.size() - 1);
            wheel.setDisplayedValues(names.toArray(new String[0]));
            wheel.setWrapSelectorWheel(options.cyclic[level]);
            wheel.setValue(initial ? Math.min(options.selectOptions[level], names.size() - 1) : 0);
            wheel.setVisibility(View.VISIBLE);
        }
        if (level < 2) {
            fill(level + 1, initial);
        }
    }

    private List<T> itemsOf(int level) {
        if (level == 0) {
            return level1;
        }
        if (level == 1) {
            return level2 == null ? null : pick(level2, value(0));
        }
        List<List<T>> second = level3 == null ? null : pick(level3, value(0));
        return second == null ? null : pick(second, value(1));
    }

    private static <E> E pick(List<E> list, int index) {
        return index < list.size() ? list.get(index) : null;
    }

    public void show() {
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
