/*
 * Backs a tabbed pager with two lists held by reference. The fragment list supplies the pages and
 * the page count, and the title list supplies the tab label at the same index.
 */
package cn.jk136.chufang.mvp.ui.adapter.pageadapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One page per news channel; the titles name the tabs and pair one-to-one with the fragments.
 */
public class NewsFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<String> mTitles;
    private List<Fragment> mFragments;

    public NewsFragmentPagerAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm);
        this.mTitles = titles;
        this.mFragments = fragments;
    }

    public Fragment getItem(int position) {
        return this.mFragments.get(position);
    }

    public int getCount() {
        // Only the fragment list sets the count, so a shorter title list makes getPageTitle throw
        // IndexOutOfBoundsException at the missing positions.
        return this.mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Edits the caller makes to the title list show up here, since the list is not copied.
        return this.mTitles.get(position);
    }
}
