/*
 * Hosts two pages in a ViewPager with a tab indicator above it. Both fragments are built in
 * initTab and given the same adapter order as the two titles, so tab index i matches page i. Tab
 * clicks move the pager, and ViewPagerHelper keeps the indicator in step with swipes. back_ll
 * closes the screen.
 */
package com.yd.lawyerclient.activity.home;

import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.yd.lawyerclient.R;
import com.yd.lawyerclient.base.BaseActivity;
import com.yd.lawyerclient.base.MyFragmentPagerAdapter;
import com.yd.lawyerclient.activity.order.MyQuestionsFragment;
import com.yd.lawyerclient.activity.order.MyTelephoneCommunicateFragment;
import com.yd.lawyerclient.utils.immersionbar.ImmersionBar;
import com.yd.lawyerclient.widge.magicindicator.IndicatorCommonAdapter;
import com.yd.lawyerclient.widge.magicindicator.MagicIndicator;
import com.yd.lawyerclient.widge.magicindicator.ViewPagerHelper;
import com.yd.lawyerclient.widge.magicindicator.buildins.commonnavigator.CommonNavigator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PrivateLawActivity extends BaseActivity {


    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.fragment_vp)
    ViewPager fragment_vp;


    /**
     * Page list in display order; it is filled once in initTab, and its size sets the offscreen
     * limit.
     */
    private List<Fragment> fragments =new ArrayList<>();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_private_law;
    }



    @Override
    protected void beforeSetView() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();

        // initView has no body; initTab does all the setup.
        initView();
        initTab();
    }
    @OnClick({R.id.back_ll})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_ll:
                finish();
                break;
            default:
                break;
        }
    }
    private void initTab() {
        // The integer arguments are passed through to each fragment's factory; they are not used
        // here.
        fragments.add(MyQuestionsFragment.getInstence(1));
        fragments.add(MyTelephoneCommunicateFragment.getInstence(3));
        fragment_vp.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        // A limit equal to the page count (2) keeps both fragments created while the user switches
        // between them.
        fragment_vp.setOffscreenPageLimit(fragments.size());
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(false);

        // Title order must match the fragments list: index 0 is the questions page and index 1 the
        // telephone page.
        IndicatorCommonAdapter adapter = new IndicatorCommonAdapter(Arrays.asList("在线解答","电话解答"));
        adapter
                .setIndicatorOffset(23)
                .setMinimumTextScale(0.9f)
                .setDefaultColor(Color.parseColor("#333333"))
                .setSelectedColor(Color.parseColor("#18A1FF"))
                .setIndicatorColor(Color.parseColor("#18A1FF"));
        commonNavigator.setAdapter(adapter);
        magicIndicator.setNavigator(commonNavigator);

        // Tab clicks set the pager's page directly, and this listener is what makes tapping a
        // title switch pages.
        adapter.setOnTabClickListener(index -> {
            fragment_vp.setCurrentItem(index);
        });
        // The bind makes pager swipes move the indicator, which the tab click listener alone does
        // not do.
        ViewPagerHelper.bind(magicIndicator, fragment_vp);
    }

    private void initView() {

    }

}
