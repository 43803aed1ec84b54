package cn.jk136.chufang.mvp.ui.adapter.pageadapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of a tab screen, in the order of the given list. The list is kept, not copied.
 */
public class ConcernedTabPageAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragments;

    public ConcernedTabPageAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.mFragments = fragments;
    }

    public Fragment getItem(int position) {
        return this.mFragments.get(position);
    }

    public int getCount() {
        return this.mFragments.size();
    }
}
