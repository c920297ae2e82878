/*
 * Connects a HomeFragment to its inflated view tree. The constructor looks up each required view
 * by id, casts it into the fragment's fields, and attaches a debouncing click listener that
 * forwards to OnViewClicked for the eight clickable ids. It keeps its own references to those
 * eight views so unbind can detach their listeners, and unbind also nulls every fragment field it
 * set. The fragment's view fields are valid only between construction and unbind.
 */
package com.yd.lawyerclient.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yd.lawyerclient.R;
import com.yd.lawyerclient.widge.mybanner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private HomeFragment target;

  /**
   * Kept only so unbind can remove this view's click listener; the same holds for the other View
   * fields below.
   */
  private View lawsuitRelaView;

  private View legalAdviceRelaView;

  private View privateLawRelaView;

  private View questionRelaView;

  private View llCityView;

  private View moreTvView;

  private View etContentView;

  private View laywerRelaView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Fails with an error naming the field if the id is missing from the layout or the view is of
    // another type.
    target.banner = Utils.findRequiredViewAsType(source, R.id.mall_banner, "field 'banner'", Banner.class);
    // Lookup and cast are split here because the same view both fills a field and receives a click
    // listener.
    view = Utils.findRequiredView(source, R.id.lawsuit_rela, "field 'lawsuit_rela' and method 'OnViewClicked'");
    target.lawsuit_rela = Utils.castView(view, R.id.lawsuit_rela, "field 'lawsuit_rela'", RelativeLayout.class);
    lawsuitRelaView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap does
    // not run the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.legal_advice_rela, "field 'legal_advice_rela' and method 'OnViewClicked'");
    target.legal_advice_rela = Utils.castView(view, R.id.legal_advice_rela, "field 'legal_advice_rela'", RelativeLayout.class);
    legalAdviceRelaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.private_law_rela, "field 'private_law_rela' and method 'OnViewClicked'");
    target.private_law_rela = Utils.castView(view, R.id.private_law_rela, "field 'private_law_rela'", RelativeLayout.class);
    privateLawRelaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    target.laywer_rv_list = Utils.findRequiredViewAsType(source, R.id.laywer_rv_list, "field 'laywer_rv_list'", RecyclerView.class);
    target.hot_question_rv = Utils.findRequiredViewAsType(source, R.id.hot_question_rv, "field 'hot_question_rv'", RecyclerView.class);
    target.city_name_tv = Utils.findRequiredViewAsType(source, R.id.city_name_tv, "field 'city_name_tv'", TextView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    // These four ids have click handling but no field in the fragment, so only this class keeps a
    // reference.
    view = Utils.findRequiredView(source, R.id.laywer_rela, "method 'OnViewClicked'");
    laywerRelaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.question_rela, "method 'OnViewClicked'");
    questionRelaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_city, "method 'OnViewClicked'");
    llCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_tv, "method 'OnViewClicked'");
    moreTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.etContent, "method 'OnViewClicked'");
    etContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind fails fast instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, HomeFragment.dimiss sees a null smartRefresh and does nothing.
    target.banner = null;
    target.lawsuit_rela = null;
    target.legal_advice_rela = null;
    target.private_law_rela = null;
    target.laywer_rv_list = null;
    target.hot_question_rv = null;
    target.city_name_tv = null;
    target.smartRefresh = null;

    // Clearing the listeners means the views no longer hold the fragment through the anonymous
    // listeners, which capture target.
    lawsuitRelaView.setOnClickListener(null);
    lawsuitRelaView = null;
    legalAdviceRelaView.setOnClickListener(null);
    legalAdviceRelaView = null;
    privateLawRelaView.setOnClickListener(null);
    privateLawRelaView = null;
    laywerRelaView.setOnClickListener(null);
    laywerRelaView = null;
    questionRelaView.setOnClickListener(null);
    questionRelaView = null;
    llCityView.setOnClickListener(null);
    llCityView = null;
    moreTvView.setOnClickListener(null);
    moreTvView = null;
    etContentView.setOnClickListener(null);
    etContentView = null;
  }
}
