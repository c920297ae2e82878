/*
 * Fills three display fields of MineFragment directly and wires eleven more views for clicks only.
 * All of those clicks go to the single OnViewClicked method, which receives the tapped view so it
 * can tell them apart. Each click-only view is held in a field of this binding, not of the
 * fragment, so unbind can detach its listener later. The constructor must run on the inflated view
 * before the fragment reads its fields, and unbind may run only once.
 */
package com.yd.lawyerclient.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yd.lawyerclient.R;
import com.yd.lawyerclient.widge.imgview.CircleImageView;

/**
 * Binds MineFragment's avatar, name and phone views, and routes the clicks of its rows to
 * OnViewClicked.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses that to refuse a second call.
   */
  private MineFragment target;

  /**
   * One field per click-only view. These are kept here only for unbind, and MineFragment has no
   * field for any of them.
   */
  private View personIntoRelaView;
  private View membersRelaView;
  private View recommendRelaView;
  private View feedbackRelaView;
  private View setImgView;
  private View aboutRelaView;
  private View policyView;
  private View personPhoneView;
  private View balanceRelaView;
  private View yearCardRelaView;
  private View orderRelaView;

  /**
   * Each required lookup throws if its id is absent. A layout missing any of these fourteen ids
   * therefore fails when binding starts, not on first use.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.head_img = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'head_img'", CircleImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.userPhone, "field 'userPhone'", TextView.class);
    // Only the click is bound for this row; the fragment gets no reference to the view.
    view = Utils.findRequiredView(source, R.id.person_into_rela, "method 'OnViewClicked'");
    personIntoRelaView = view;
    // Each listener is debounced, so rapid repeat taps on a row reach OnViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.members_rela, "method 'OnViewClicked'");
    membersRelaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recommend_rela, "method 'OnViewClicked'");
    recommendRelaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_rela, "method 'OnViewClicked'");
    feedbackRelaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    // set_img is wired the same way as the rows and arrives in OnViewClicked as p0 like any other.
    view = Utils.findRequiredView(source, R.id.set_img, "method 'OnViewClicked'");
    setImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_rela, "method 'OnViewClicked'");
    aboutRelaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.policy, "method 'OnViewClicked'");
    policyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    // person_phone is a click target separate from the userPhone text field bound above.
    view = Utils.findRequiredView(source, R.id.person_phone, "method 'OnViewClicked'");
    personPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.balance_rela, "method 'OnViewClicked'");
    balanceRelaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.year_card_rela, "method 'OnViewClicked'");
    yearCardRelaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_rela, "method 'OnViewClicked'");
    orderRelaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  /**
   * The target is cleared first so a repeat call throws. Then the fragment's three fields are
   * nulled, and last each held view loses its listener and is dropped.
   */
  @Override
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head_img = null;
    target.userName = null;
    target.userPhone = null;

    // Removing each listener drops the view's hold on a doClick that captured the fragment.
    personIntoRelaView.setOnClickListener(null);
    personIntoRelaView = null;
    membersRelaView.setOnClickListener(null);
    membersRelaView = null;
    recommendRelaView.setOnClickListener(null);
    recommendRelaView = null;
    feedbackRelaView.setOnClickListener(null);
    feedbackRelaView = null;
    setImgView.setOnClickListener(null);
    setImgView = null;
    aboutRelaView.setOnClickListener(null);
    aboutRelaView = null;
    policyView.setOnClickListener(null);
    policyView = null;
    personPhoneView.setOnClickListener(null);
    personPhoneView = null;
    balanceRelaView.setOnClickListener(null);
    balanceRelaView = null;
    yearCardRelaView.setOnClickListener(null);
    yearCardRelaView = null;
    orderRelaView.setOnClickListener(null);
    orderRelaView = null;
  }
}
