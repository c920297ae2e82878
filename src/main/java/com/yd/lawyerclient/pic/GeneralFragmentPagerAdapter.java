/*
 * Serves a caller-supplied fragment list to a ViewPager, with optional page titles. Count and
 * items come straight from the list, and titles come from a parallel list that notifyTitle can
 * edit.
 */
package com.yd.lawyerclient.pic;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * describe FragmentPagerAdapter 使用
 */
public class GeneralFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<? extends Fragment> mBaseFragmentList;
    private List<String> mTitles;

    public GeneralFragmentPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        mBaseFragmentList = fragments;
    }

    public GeneralFragmentPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments, List<String> titles) {
        super(fm);
        mBaseFragmentList = fragments;
        mTitles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Missing titles or positions past the end of the titles list give an empty title. For
        // example, 2 titles with 3 pages gives the third page "".
        return (mTitles != null && mTitles.size() > position) ? mTitles.get(position) : "";
    }

    @Override
    public Fragment getItem(int position) {
        // Called only when the manager holds no fragment for this position, so later list edits do
        // not replace pages already created.
        return mBaseFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mBaseFragmentList.size();
    }

    public void notifyTitle(int position, String title) {
        // Out-of-range positions and a missing titles list are ignored. set writes into the
        // caller's own list, which must therefore be modifiable.
        if (mTitles == null || position < 0 || position >= mTitles.size()) return;
        mTitles.set(position, title);
        notifyDataSetChanged();
    }
}
