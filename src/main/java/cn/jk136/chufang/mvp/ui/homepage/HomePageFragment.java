/*
 * Shows the home page as a two-tab pager, keeping a custom tab bar and a ViewPager in step.
 * Swiping the pager redraws the indicator and selects the tab, and selecting a tab moves the pager
 * and restyles the two title views. It also shows a connection-state label whose latest text is
 * cached in a field so onResume can restore it. An unread-message dot follows a stored preference
 * flag, and clicks open the message list or an external shop page, or are forwarded to the first
 * page fragment.
 */
package cn.jk136.chufang.mvp.ui.homepage;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.BaseFragment;
import cn.jk136.chufang.mvp.ui.adapter.pageadapter.HomepageTabPageAdapter;
import cn.jk136.chufang.mvp.ui.mine.MsgListActivity;
import cn.jk136.chufang.utils.SPUtils;
import cn.jk136.chufang.view.MyTabLayout;

/**
 * 首页的Framgent
 */
public class HomePageFragment extends BaseFragment {
    /**
     * Created in initViewPager; bleClick reads page 0 from it, so it is null until onViewCreated
     * has run.
     */
    private HomepageTabPageAdapter pageAdapter;
    @BindView(R.id.msg_view_isread)
    View isUnread;
    @BindView(R.id.rl_ble_wrist)
    RelativeLayout rlBleWristLayout;
    @BindView(R.id.tv_ble_connect_state)
    TextView mBleConnectState;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.tab_layout)
    MyTabLayout tabLayout;
    /**
     * Last state passed to onUpdateBleConnectState; it stays null until the first update, so
     * onResume shows an empty label before then.
     */
    private String bleConnectState;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_homepage, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The pager and its adapter are set up before the tabs, so a tab selection can already
        // move the pager.
        initViewPager();
        initTablayout();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the text cached by onUpdateBleConnectState, which may have changed while the
        // fragment was paused.
        mBleConnectState.setText(bleConnectState);
        // The flag is read with a false default, so the dot stays hidden when the preference was
        // never written.
        if ((boolean) SPUtils.get(mActivity, "isUnreadMsg", false)) {
            isUnread.setVisibility(View.VISIBLE);
        } else {
            isUnread.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.rl_message)
    public void onMessage() {
        startActivity(new Intent(getActivity(), MsgListActivity.class));
    }

    @OnClick(R.id.shopping)
    public void shopping() {
        Uri uri = Uri.parse("http://www.vendor.example/shopIndex");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    /**
     * Forwards the click to the first pager page, which must be a HomePageMeasureFragment or the
     * cast fails.
     */
    @OnClick(R.id.rl_ble_wrist)
    public void bleClick(View view) {
        ((HomePageMeasureFragment) pageAdapter.getItem(0)).onItemClick(view);
    }

    private void initTablayout() {
        tabLayout.setmSlideIcon(BitmapFactory.decodeResource(getResources(),R.drawable.ic_homepage_top_tabbar));
        tabLayout.setTabTextColors(getResources().getColor(R.color.def_reached_color), getResources().getColor(R.color.white));
        tabLayout.addTab(tabLayout.newTab().setCustomView(R.layout.homepage_top_bar_item_title));
        // Each title is found by id through the host activity after its tab's custom view is
        // added; the first starts white and the second in the unselected colour, matching page 0
        // being shown first.
        final TextView tvTitle1 = (TextView) getActivity().findViewById(R.id.homepage_title);
        tvTitle1.setText(R.string.home_top_measure);
        tvTitle1.setTextColor(getResources().getColor(R.color.white));
        tabLayout.addTab(tabLayout.newTab().setCustomView(R.layout.homepage_top_bar_item_title2));
        final TextView tvTitle2 = (TextView) getActivity().findViewById(R.id.homepage_title_2);
        tvTitle2.setText(R.string.home_top_record);
        tvTitle2.setTextColor(getResources().getColor(R.color.def_reached_color));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Moving the pager here and selecting the tab in onPageSelected call each other,
                // and the loop stops because re-selecting the current page or tab does not fire
                // the selected callbacks again.
                viewPager.setCurrentItem(tab.getPosition());
                // Only positions 0 and 1 are styled; any other position moves the pager but leaves
                // both titles unselected.
                switch (tab.getPosition()) {
                    case 0:
                        setTextStyle(tvTitle1, true);

                        break;
                    case 1:
                        setTextStyle(tvTitle2, true);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Both titles are reset rather than only the one being left; onTabSelected then
                // restyles the newly selected one.
                setTextStyle(tvTitle1, false);
                setTextStyle(tvTitle2, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }
    /**
     * Selected means white, fake bold and 18sp. Unselected sets the colour, clears fake bold and uses 17sp.
     */
    private void setTextStyle(TextView tv,boolean isSelected){
        if(isSelected){
            tv.setTextColor(getResources().getColor(R.color.white));
            TextPaint tp = tv.getPaint();
            tp.setFakeBoldText(true);
            tv.setTextSize(18);
        }else{
            tv.setTextColor(getResources().getColor(R.color.def_reached_color));
            tv.getPaint().setFakeBoldText(false);
            tv.setTextSize(17);
        }
    }
    private void initViewPager() {
        pageAdapter = new HomepageTabPageAdapter(getChildFragmentManager());
        viewPager.setAdapter(pageAdapter);
        // Keeps one page on each side of the current one alive instead of recreating it on every
        // switch.
        viewPager.setOffscreenPageLimit(1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float arg1, int arg2) {
                // position is the left page and arg1 the offset toward the next, from 0 to 1, so
                // halfway between the tabs gives position 0 and 0.5 and the indicator follows the
                // finger.
                tabLayout.redrawIndicator(position,arg1);
            }

            @Override
            public void onPageSelected(int position) {
                // Selecting the matching tab runs onTabSelected, which restyles the titles after a
                // swipe.
                tabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    /**
     * May be called off the main thread; the update is posted to the UI thread and is dropped
     * without being cached while mActivity is null.
     */
    public void onUpdateBleConnectState(final String state) {
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The bound field is null after unbinding, so the label is looked up again
                    // through the activity.
                    if (mBleConnectState == null) {
                        mBleConnectState = (TextView) mActivity.findViewById(R.id.tv_ble_connect_state);
                    }

                    mBleConnectState.setText(state);
                    // Cached so the next onResume shows the same state.
                    bleConnectState = state;
                }
            });
        }
    }
}
