/*
 * Hosts three pages of drug-use comparison, for day, week and month. Each page is a
 * DrugTakeCompareFragment built for the same id and warning type, with page codes "1", "2" and
 * "3". The custom tab titles and the ViewPager are wired both ways: tab taps move the pager, while
 * swipes move the tab indicator and select the matching tab, which recolors its title. A rotate
 * button switches between portrait and landscape, and an action text opens DrugTakeRecordActivity.
 * Days chosen in the multi-select calendar are forwarded to the first page.
 */
package cn.jk136.chufang.mvp.ui.homepage;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.BaseActivity;
import cn.jk136.chufang.mvp.ui.adapter.pageadapter.ConcernedTabPageAdapter;
import cn.jk136.chufang.view.MyTabLayout;
import cn.jk136.chufang.view.calendarMultiSelect.CalendarMultiSelectFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 用药对比分析 (药品)
 */
public class DrugTakeCompareActivity2 extends BaseActivity implements CalendarMultiSelectFragment.CalendarMultiSelectListener {


    /**
     * Intent key for the id. newIntent and onCreate must use the same keys, both here and for the
     * literal warningType key.
     */
    private final static String EXTRA_UID = "dearUid";
    @BindView(R.id.tvTopTitle)
    TextView mTopTitleTextView;
    @BindView(R.id.btnBack)
    Button mBackButton;
    @BindView(R.id.tv_action)
    TextView addRecordTextView;
    @BindView(R.id.ivRotate)
    ImageView ivRotate;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.tab_layout)
    MyTabLayout tabLayout;

    private String mUid;
    private ConcernedTabPageAdapter mPageAdapter;
    private String warningType;
    /**
     * Titles by tab position. The order must match the fragment order in initViewPager, since tab
     * and page positions are used interchangeably.
     */
    private String[] titles = {"日", "周", "月"};

    public static Intent newIntent(Context packageContext, String _uid, String warningType) {
        Intent intent = new Intent(packageContext, DrugTakeCompareActivity2.class);
        intent.putExtra(EXTRA_UID, _uid);
        intent.putExtra("warningType", warningType);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drug_take_compare1);
        mUid = getIntent().getStringExtra(EXTRA_UID);
        warningType = getIntent().getStringExtra("warningType");
        mTopTitleTextView.setText("用药对比分析");
        addRecordTextView.setText("新增用药");
        setListener();
        // The pager's listeners look tabs up by position, so the three tabs added here must line
        // up one-to-one with the three pages.
        initTablayout();
        initViewPager();
    }

    // true while not in landscape
    boolean isPortrait = true;

    /**
     * This callback fires only if the activity handles orientation changes itself. If the activity
     * is recreated instead, isPortrait starts again as true.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE) {
            isPortrait = false;
        } else {
            isPortrait = true;
        }
    }

    private void setListener() {
        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ivRotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isPortrait is updated only when the configuration change arrives. Two taps before that
                // both request the same orientation.
                if (isPortrait) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }

            }
        });

        addRecordTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the record screen with no extras; neither the id nor the warning type is
                // passed on.
                Intent intent = new Intent(mActivity, DrugTakeRecordActivity.class);
                startActivity(intent);
            }
        });
    }

    private void initTablayout() {
        tabLayout.setmSlideIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_trend_bar));
        tabLayout.setTabTextColors(Color.BLACK, getResources().getColor(R.color.txt_color_blue));
        // Each tab uses its own layout with its own text id, so a window-wide findViewById picks
        // out the right title. With one shared layout, the lookup would return only the first
        // match.
        tabLayout.addTab(tabLayout.newTab().setCustomView(R.layout.trend_top_bar_item_title));
        final TextView tvTitle1 = (TextView) findViewById(R.id.trend_title);
        tvTitle1.setText(titles[0]);
        // Only the first title starts blue, matching the pager's starting page 0.
        tvTitle1.setTextColor(getResources().getColor(R.color.txt_color_blue));

        tabLayout.addTab(tabLayout.newTab().setCustomView(R.layout.trend_top_bar_item_title2));
        final TextView tvTitle2 = (TextView) findViewById(R.id.trend_title2);
        tvTitle2.setText(titles[1]);
        tvTitle2.setTextColor(Color.BLACK);

        tabLayout.addTab(tabLayout.newTab().setCustomView(R.layout.trend_top_bar_item_title3));
        final TextView tvTitle3 = (TextView) findViewById(R.id.trend_title3);
        tvTitle3.setText(titles[2]);
        tvTitle3.setTextColor(Color.BLACK);

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Colors only the newly selected title. Resetting the others is left to
                // onTabUnselected, which TabLayout calls for the previous tab before selecting the
                // new one.
                viewPager.setCurrentItem(tab.getPosition());
                switch (tab.getPosition()) {
                    case 0:
                        tvTitle1.setTextColor(getResources().getColor(R.color.txt_color_blue));
                        break;
                    case 1:
                        tvTitle2.setTextColor(getResources().getColor(R.color.txt_color_blue));
                        break;
                    case 2:
                        tvTitle3.setTextColor(getResources().getColor(R.color.txt_color_blue));
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Blacks out all three titles rather than only the one given, so no stale blue
                // title remains whichever tab was current.
                tvTitle1.setTextColor(Color.BLACK);
                tvTitle2.setTextColor(Color.BLACK);
                tvTitle3.setTextColor(Color.BLACK);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void initViewPager() {
        List<Fragment> fragments = new ArrayList<>();
        // The first argument is each fragment's page code. Position 0 must stay the day page,
        // because getData casts item 0 and calls it.
        Fragment fragment1 = DrugTakeCompareFragment.newInstance("1", mUid, warningType);
        Fragment fragment2 = DrugTakeCompareFragment.newInstance("2", mUid, warningType);
        Fragment fragment3 = DrugTakeCompareFragment.newInstance("3",  mUid, warningType);
        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment3);

        mPageAdapter = new ConcernedTabPageAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(mPageAdapter);
        // With three pages, a limit of 2 keeps every page alive next to any current one, so moving
        // straight between day and month does not tear fragments down.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // keep the tab indicator in step with the pager swipe
                tabLayout.redrawIndicator(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                // Selecting the tab fires onTabSelected, which sets the pager to the position it
                // is already on, so tab and pager stay in agreement. getTabAt finds a tab here
                // because there are exactly as many tabs as pages.
                tabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Called by the calendar with the chosen days. The cast holds because initViewPager places a
     * DrugTakeCompareFragment at item 0.
     */
    @Override
    public void getData(List<String> time) {
        // The calendar opens only on the day page (item 0), which compares the chosen days.
        ((DrugTakeCompareFragment) mPageAdapter.getItem(0)).getData(time);
    }
}
