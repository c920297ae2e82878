/*
 * ButterKnife binding for PersonInfoActivity. The constructor looks up each required view under
 * source, writes the seven display views into the activity's fields, and attaches a
 * DebouncingOnClickListener to each of the eight clickable rows that forwards to OnViewClicked.
 * The row views are kept in fields only so unbind can detach their listeners. unbind nulls the
 * activity's view fields and its own references, and a second call throws.
 */
package com.yd.lawyerclient.activity.person;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yd.lawyerclient.R;
import com.yd.lawyerclient.widge.imgview.CircleImageView;

public class PersonInfoActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. unbind sets it to null, which is how a repeat unbind is detected.
     */
    private PersonInfoActivity target;

    /**
     * Row views kept only so unbind can remove their click listeners.
     */
    private View userHeadRelaView;
    private View backLlView;
    private View nickNameRelaView;
    private View nameRelaView;
    private View phoneRelaView;
    private View addressRelaView;
    private View alipayAccountRelaView;
    private View alipayAccountNameRelaView;

    /**
     * Uses the window's decor view as the lookup root, so it must run after the activity's layout
     * has been set or the required-view lookups fail.
     */
    public PersonInfoActivity_ViewBinding(PersonInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PersonInfoActivity_ViewBinding(final PersonInfoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from source or the view isn't of the
        // given class; the quoted text names the field in that error.
        target.user_head_img = Utils.findRequiredViewAsType(source, R.id.user_head_img, "field 'user_head_img'", CircleImageView.class);
        target.user_nick_name = Utils.findRequiredViewAsType(source, R.id.user_nick_name, "field 'user_nick_name'", TextView.class);
        target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
        target.user_phone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'user_phone'", TextView.class);
        target.user_address = Utils.findRequiredViewAsType(source, R.id.user_address, "field 'user_address'", TextView.class);
        target.user_alipay_account = Utils.findRequiredViewAsType(source, R.id.user_alipay_account, "field 'user_alipay_account'", TextView.class);
        target.user_alipay_name_account = Utils.findRequiredViewAsType(source, R.id.user_alipay_name_account, "field 'user_alipay_name_account'", TextView.class);
        // DebouncingOnClickListener ignores a click that arrives before the previous one has been
        // handled, so a quick double tap opens one dialog, not two.
        view = Utils.findRequiredView(source, R.id.user_head_rela, "method 'OnViewClicked'");
        userHeadRelaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.back_ll, "method 'OnViewClicked'");
        backLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.nick_name_rela, "method 'OnViewClicked'");
        nickNameRelaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.name_rela, "method 'OnViewClicked'");
        nameRelaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.phone_rela, "method 'OnViewClicked'");
        phoneRelaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.address_rela, "method 'OnViewClicked'");
        addressRelaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.alipay_account_rela, "method 'OnViewClicked'");
        alipayAccountRelaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.alipay_account_name_rela, "method 'OnViewClicked'");
        alipayAccountNameRelaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PersonInfoActivity target = this.target;
        // Guards against a second unbind, because target is set to null on the next line.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.user_head_img = null;
        target.user_nick_name = null;
        target.user_name = null;
        target.user_phone = null;
        target.user_address = null;
        target.user_alipay_account = null;
        target.user_alipay_name_account = null;

        // Removing the listeners drops the anonymous classes' references to the activity along
        // with the views.
        userHeadRelaView.setOnClickListener(null);
        userHeadRelaView = null;
        backLlView.setOnClickListener(null);
        backLlView = null;
        nickNameRelaView.setOnClickListener(null);
        nickNameRelaView = null;
        nameRelaView.setOnClickListener(null);
        nameRelaView = null;
        phoneRelaView.setOnClickListener(null);
        phoneRelaView = null;
        addressRelaView.setOnClickListener(null);
        addressRelaView = null;
        alipayAccountRelaView.setOnClickListener(null);
        alipayAccountRelaView = null;
        alipayAccountNameRelaView.setOnClickListener(null);
        alipayAccountNameRelaView = null;
    }
}
