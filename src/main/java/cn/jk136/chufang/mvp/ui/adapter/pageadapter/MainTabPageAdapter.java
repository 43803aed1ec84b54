/*
 * Supplies the four main tabs to a ViewPager, in position order: home, news, health report and
 * mine.
 */
package cn.jk136.chufang.mvp.ui.adapter.pageadapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import cn.jk136.chufang.mvp.ui.healthreport.HealthReportMainFragment;
import cn.jk136.chufang.mvp.ui.homepage.HomePageFragment;
import cn.jk136.chufang.mvp.ui.mine.MineFragment;
import cn.jk136.chufang.mvp.ui.news.NewsFragment;

public class MainTabPageAdapter extends FragmentStatePagerAdapter {
    private Fragment[] mFragments = new Fragment[4];

    /**
     * All four fragments are built once here, so getItem hands back the same instance for a
     * position each time. Positions outside 0 to 3 throw ArrayIndexOutOfBoundsException.
     */
    public MainTabPageAdapter(FragmentManager fm) {
        super(fm);
        mFragments[0] = new HomePageFragment();
        mFragments[1] = new NewsFragment();
        mFragments[2] = new HealthReportMainFragment();
        mFragments[3] = new MineFragment();
    }

    public Fragment getItem(int position) {
        return this.mFragments[position];
    }

    public int getCount() {
        return this.mFragments.length;
    }
}
