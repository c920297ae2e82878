/*
 * Keeps one of four bottom-tab pages visible in a single container. A checked radio button's id is
 * matched to a position in the tab-id array, and that position picks the fragment. The first tab
 * comes from the intent's "index" extra and defaults to 0. Each page is added on its first visit
 * and after that is only hidden and shown.
 */
package com.yd.lawyerclient;

import android.text.TextUtils;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.yd.lawyerclient.base.BaseActivity;
import com.yd.lawyerclient.fragment.HomeFragment;
import com.yd.lawyerclient.fragment.LaywerListFragment;
import com.yd.lawyerclient.fragment.MessageFragment;
import com.yd.lawyerclient.fragment.MineFragment;
import com.yd.lawyerclient.utils.UpdateManagerUtils;

/**
 * 主页：底部四个标签，首页、律师、消息、我的；推送打开时用 index 指定标签（"2" 为消息）
 */
public class MakMainActivity extends BaseActivity {
    /**
     * The order must match tabs, because position i in both arrays is the same tab.
     */
    private final Fragment[] fragments = {HomeFragment.getInstence(), LaywerListFragment.getInstence(),
            MessageFragment.getInstence(), MineFragment.getInstence()};
    private final int[] tabs = {R.id.tabHome, R.id.tabLawyer, R.id.tabMessage, R.id.tabMine};
    /**
     * -1 means no page is shown yet, so the first setCurrent hides nothing.
     */
    private int current = -1;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_mak_main;
    }

    @Override
    protected void beforeSetView() {
        RadioGroup tabGroup = findViewById(R.id.tab_group);
        tabGroup.setOnCheckedChangeListener((group, checkedId) -> {
            for (int i = 0; i < tabs.length; i++) {
                if (tabs[i] == checkedId) setCurrent(i);
            }
        });
        String index = getIntent().getStringExtra("index");
        // The number is a position in the arrays; for example, "3" gives tabMine and MineFragment.
        int tab = TextUtils.isEmpty(index) ? 0 : Integer.parseInt(index);
        ((RadioButton) findViewById(tabs[tab])).setChecked(true);
        // Needed when the layout already had this button checked, because then no change fires the
        // listener; otherwise the listener has already switched and this call returns early.
        setCurrent(tab);
        UpdateManagerUtils.getInstance().update();
    }

    /**
     * 显示第index个标签的页面；立即执行，页面随后就能收到发给它的事件（首页"更多"）
     */
    public void setCurrent(int index) {
        if (index == current) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) transaction.hide(fragments[current]);
        if (fragments[index].isAdded()) {
            transaction.show(fragments[index]);
        } else {
            transaction.add(R.id.main_container, fragments[index]);
        }
        // commitNow applies the change at once, so current matches the shown page when this method
        // returns.
        transaction.commitNow();
        current = index;
    }
}
