package com.yd.lawyerclient.utils;

import android.content.Context;
import android.view.View;

import com.yd.lawyerclient.widge.RvEmptyView;
import com.yd.lawyerclient.widge.RvNotPayView;

public class RvManagerHelper {

    private static RvManagerHelper rvManagerHelper;

    public static RvManagerHelper getInstance() {
        if (rvManagerHelper == null) {
            rvManagerHelper = new RvManagerHelper();
        }
        return rvManagerHelper;
    }


    /**
     * Builds the placeholder view shown when a list is empty; text is what it shows, and its
     * button click does nothing.
     */
    public View getEmptyView(Context context, String text) {
        RvEmptyView rvEmptyView = new RvEmptyView(context);
        View build = rvEmptyView.setText(text).build();
        rvEmptyView.setBtOnClickListener(() -> {

        });
        return build;
    }

    /**
     * Same as getEmptyView but uses the not-paid view; its button click does nothing as well.
     */
    public View getNoPayView(Context context, String text) {
        RvNotPayView rvEmptyView = new RvNotPayView(context);
        View build = rvEmptyView.setText(text).build();
        rvEmptyView.setBtOnClickListener(()->{

        });

        return build;
    }

}
