/*
 * Shows four order lists in a ViewPager under a tab strip whose titles carry each list's order
 * count. Tab and page i use order type i+1, and the count for tab i is requested with the same
 * type, so tabs, pages and counts line up by index. Counts are fetched at start and again whenever
 * the event bus posts JGMESSAGECOUNT. Each reply rewrites one entry of titles, the list given to
 * the tab adapter, then asks the navigator to redraw. The activity registers on the bus in
 * beforeSetView and unregisters in onDestroy.
 */
package com.yd.lawyerclient.activity.order;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.yd.lawyerclient.R;
import com.yd.lawyerclient.base.BaseActivity;
import com.yd.lawyerclient.base.MyFragmentPagerAdapter;
import com.yd.lawyerclient.bean.BadgeMessageBean;
import com.yd.lawyerclient.utils.EventConfig;
import com.yd.lawyerclient.utils.UpdateManagerUtils;
import com.yd.lawyerclient.utils.immersionbar.ImmersionBar;
import com.yd.lawyerclient.widge.magicindicator.IndicatorCommonAdapter;
import com.yd.lawyerclient.widge.magicindicator.MagicIndicator;
import com.yd.lawyerclient.widge.magicindicator.ViewPagerHelper;
import com.yd.lawyerclient.widge.magicindicator.buildins.commonnavigator.CommonNavigator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的订单：我的提问、我看的解答、电话沟通、打官司四个列表，标签上显示各自的订单数量
 */
public class MyOrderActivity extends BaseActivity {

    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.fragment_vp)
    ViewPager fragment_vp;

    /**
     * List order fixes the page order, which must match the order of names.
     */
    private List<Fragment> fragments = new ArrayList<>();
    // 第i个标签是type为i+1的列表
    private final String[] names = {"我的提问", "我看的解答", "电话沟通", "打官司"};
    /**
     * Counts are written here while names keeps the bare labels, so each update starts from the
     * label and does not stack counts: 我的提问(3), never 我的提问(2)(3).
     */
    private final List<String> titles = new ArrayList<>(Arrays.asList(names));
    private CommonNavigator commonNavigator;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void beforeSetView() {
        // Registers before the first fetch so an event posted while that fetch runs still triggers
        // a recount.
        EventBus.getDefault().register(this);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        TextView title_tv = findViewById(R.id.title_tv);
        title_tv.setText("我的订单");
        // initTab must run before getCount, because the count replies call commonNavigator, which
        // initTab creates.
        initTab();
        getCount();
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
        fragments.add(MyQuestionsFragment.getInstence(1));
        fragments.add(MyReadSolutionFragment.getInstence(2));
        fragments.add(MyTelephoneCommunicateFragment.getInstence(3));
        fragments.add(MyLitigateFragment.getInstence(4));
        fragment_vp.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        // A limit equal to the page count keeps all four fragments alive, so switching tabs does
        // not rebuild them.
        fragment_vp.setOffscreenPageLimit(fragments.size());

        IndicatorCommonAdapter adapter = new IndicatorCommonAdapter(titles);
        adapter
                .setIndicatorOffset(23)
                .setMinimumTextScale(0.9f)
                .setDefaultColor(Color.parseColor("#333333"))
                .setSelectedColor(Color.parseColor("#18A1FF"))
                .setIndicatorColor(Color.parseColor("#18A1FF"));
        commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(adapter);
        magicIndicator.setNavigator(commonNavigator);

        // A tap on a tab selects the page with the same index.
        adapter.setOnTabClickListener(index -> {
            fragment_vp.setCurrentItem(index);
        });
        ViewPagerHelper.bind(magicIndicator, fragment_vp);
    }

    /**
     * 四个列表的订单数量，如 我的提问(3)
     */
    private void getCount() {
        for (int i = 0; i < names.length; i++) {
            // A final copy for the callback, since i keeps changing after the request is sent.
            int index = i;
            // The type is index+1, the same type the fragment at this index was created with.
            UpdateManagerUtils.getInstance().getCurrent(this, index + 1, new UpdateManagerUtils.MessageCallBack() {
                @Override
                public void successCallBack(BadgeMessageBean bean) {
                    // Replies may arrive in any order. Each one writes only its own slot.
                    titles.set(index, names[index] + "(" + bean.getData().getCount() + ")");
                    commonNavigator.notifyDataSetChanged();
                }

                @Override
                public void errorMsgCallBack(String errorMsg) {
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventConfig eventConfig) {
        switch (eventConfig) {
            case JGMESSAGECOUNT://打开订单或收到通知后更新数量
                // Requests all four counts again, not only the one that changed.
                getCount();
                break;
        }
    }
}
