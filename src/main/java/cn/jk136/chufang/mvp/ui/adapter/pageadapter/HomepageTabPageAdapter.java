/*
 * Serves a fixed two-page pager whose fragments are created once in the constructor, so each
 * position returns the same instance for the adapter's whole life.
 */
package cn.jk136.chufang.mvp.ui.adapter.pageadapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.jk136.chufang.mvp.ui.homepage.HomePageMeasureFragment;
import cn.jk136.chufang.mvp.ui.homepage.HomePageRecordFragment;

/**
 * The two home tabs, in order: measure, record. HomePageFragment casts page 0 to
 * HomePageMeasureFragment.
 */
public class HomepageTabPageAdapter extends FragmentPagerAdapter {
    /**
     * getCount reports this array's length, so adding a tab means enlarging the array and filling
     * the new slot in the constructor.
     */
    private Fragment[] mFragments = new Fragment[2];

    public HomepageTabPageAdapter(FragmentManager fm) {
        super(fm);
        mFragments[0] = new HomePageMeasureFragment();
        mFragments[1] = new HomePageRecordFragment();
    }

    public Fragment getItem(int position) {
        // Any position outside 0 and 1 throws ArrayIndexOutOfBoundsException.
        return this.mFragments[position];
    }

    public int getCount() {
        return this.mFragments.length;
    }
}
