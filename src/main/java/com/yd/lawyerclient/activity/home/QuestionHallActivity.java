/*
 * Shows two QuestionHallFragment pages, created with arguments 1 and 2, in a ViewPager under a
 * two-title tab indicator. initTab builds the pages, the pager adapter and the navigator in one
 * pass, and the title order matches the fragment order. Tab clicks set the pager's page, and
 * ViewPagerHelper moves the indicator when the user swipes. back_ll closes the screen and right_ll
 * opens SearchActivity on top of this one.
 */
package com.yd.lawyerclient.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.yd.lawyerclient.R;
import com.yd.lawyerclient.activity.SearchActivity;
import com.yd.lawyerclient.base.BaseActivity;
import com.yd.lawyerclient.base.MyFragmentPagerAdapter;
import com.yd.lawyerclient.fragment.QuestionHallFragment;
import com.yd.lawyerclient.utils.immersionbar.ImmersionBar;
import com.yd.lawyerclient.widge.magicindicator.IndicatorCommonAdapter;
import com.yd.lawyerclient.widge.magicindicator.MagicIndicator;
import com.yd.lawyerclient.widge.magicindicator.ViewPagerHelper;
import com.yd.lawyerclient.widge.magicindicator.buildins.commonnavigator.CommonNavigator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class QuestionHallActivity extends BaseActivity {


    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.fragment_vp)
    ViewPager fragment_vp;


    /**
     * Filled once in initTab; its order fixes which page each tab index shows.
     */
    private List<Fragment> fragments =new ArrayList<>();


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_question_hall;
    }

    @Override
    protected void beforeSetView() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        // initView only calls initTab; all view setup happens there.
        initView();
        
    }
    private void initView() {
        initTab();
    }
    private void initTab() {
        // Both pages are the same fragment class, told apart only by the integer they are created
        // with.
        fragments.add(QuestionHallFragment.getInstance(1));
        fragments.add(QuestionHallFragment.getInstance(2));
        fragment_vp.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        // A limit of 2 keeps both pages created, so switching tabs does not rebuild a fragment.
        fragment_vp.setOffscreenPageLimit(fragments.size());
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(false);

        // Index 0 is the first fragment (argument 1) and index 1 the second (argument 2).
        IndicatorCommonAdapter adapter = new IndicatorCommonAdapter(Arrays.asList("未解决","已解决"));
        adapter
                .setIndicatorOffset(12)
                .setMinimumTextScale(0.9f)
                .setTextSize(18)
                .setDefaultColor(Color.parseColor("#333333"))
                .setSelectedColor(Color.parseColor("#18A1FF"))
                .setIndicatorColor(Color.parseColor("#18A1FF"));
        commonNavigator.setAdapter(adapter);
        magicIndicator.setNavigator(commonNavigator);

        // Tab clicks set the pager's page directly; without this, tapping a title would not change
        // the page.
        adapter.setOnTabClickListener(index -> {
            fragment_vp.setCurrentItem(index);
        });
        // The bind keeps the indicator following swipes made on the pager itself.
        ViewPagerHelper.bind(magicIndicator, fragment_vp);
    }

    @OnClick({R.id.back_ll, R.id.right_ll})
    public void OnViewClicked(View view) {
        switch (view.getId()){
            case R.id.back_ll:
                finish();
                break;
            case R.id.right_ll:
                // The search screen is started on top of this one, so finishing it returns here.
                startActivity(new Intent(this, SearchActivity.class));
                break;
        }
    }

}
