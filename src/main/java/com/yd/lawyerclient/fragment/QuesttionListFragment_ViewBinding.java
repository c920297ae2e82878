/*
 * Assigns the fragment's list field from the inflated layout and clears it on unbind; a second
 * unbind throws because target is already null.
 */
package com.yd.lawyerclient.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yd.lawyerclient.R;

public class QuesttionListFragment_ViewBinding implements Unbinder {
    private QuesttionListFragment target;

    public QuesttionListFragment_ViewBinding(QuesttionListFragment target, View source) {
        this.target = target;

        // Fails at bind time if the layout has no view with this id, or has one of another type.
        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        QuesttionListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_list = null;
    }
}
