/*
 * Picker builder that extends the library's OptionsPickerBuilder and only forwards the context and
 * selection listener to it.
 */
package com.yd.lawyerclient.widge;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

/**
 * 地区选择器的构建器
 */
public class OptionsPickerBuilder extends com.bigkoo.pickerview.builder.OptionsPickerBuilder {
    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        super(context, listener);
    }
}
