/*
 * Passes the fragment manager and fragment list straight to GeneralFragmentPagerAdapter and adds
 * no behaviour of its own.
 */
package com.yd.lawyerclient.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.yd.lawyerclient.pic.GeneralFragmentPagerAdapter;

import java.util.List;

/**
 * 分页页面的适配器：每页一个fragment，即 pic/GeneralFragmentPagerAdapter
 */
public class MyFragmentPagerAdapter extends GeneralFragmentPagerAdapter {

    public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
