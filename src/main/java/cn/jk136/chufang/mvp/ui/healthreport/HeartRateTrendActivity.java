/*
 * Shows heart-rate trends for one user in three swipeable pages labelled 日, 周 and 月. Each page is
 * a HeartRateTrendFragment created with period "1", "2" or "3", plus the uid and warning type read
 * from the launching Intent. onCreate sets the layout, reads the extras, then wires listeners,
 * tabs and pager in that order. The tabs and pager drive each other: a swipe selects the matching
 * tab, and a tab tap moves the pager. A top-right image toggles the requested screen orientation,
 * which is tracked in isPortrait.
 */
package cn.jk136.chufang.mvp.ui.healthreport;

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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.BaseActivity;
import cn.jk136.chufang.mvp.ui.adapter.pageadapter.ConcernedTabPageAdapter;
import cn.jk136.chufang.view.MyTabLayout;

import java.util.ArrayList;

public class HeartRateTrendActivity extends BaseActivity {

    @BindView(R.id.btnBack)
    Button mBackButton;
    @BindView(R.id.tvTopTitle)
    TextView mTopTitleTextView;
    @BindView(R.id.ivAction)
    ImageView mActionImageView;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.tab_layout)
    MyTabLayout tabLayout;

    private ConcernedTabPageAdapter mPageAdapter;
    private String[] titles = new String[]{"日", "周", "月"};

    private static final String EXTRA_UID = "dearUid";
    private String mUid;
    private String warningType;

    /**
     * Builds the Intent whose two extras onCreate reads back. Launching without these extras
     * leaves both values null, and they are still passed to the fragments.
     */
    public static Intent newIntent(Context packageContext, String uid,String warningType) {
        Intent intent = new Intent(packageContext, HeartRateTrendActivity.class);
        intent.putExtra(EXTRA_UID, uid);
        intent.putExtra("warningType", warningType);
        return intent;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_heartrate_trend);

        mUid = getIntent().getStringExtra(EXTRA_UID);
        warningType = getIntent().getStringExtra("warningType");

        mTopTitleTextView.setText("心率");
        mActionImageView.setImageResource(R.drawable.ic_rotate);

        setListener();

        initTablayout();

        initViewPager();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //横屏为false,其余为true
        isPortrait = newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Starts true and changes only in onConfigurationChanged. Android calls that only when the
     * activity handles orientation changes itself; otherwise the activity is recreated and this
     * field starts again at true.
     */
    boolean isPortrait = true;

    private void setListener() {
        mBackButton.setOnClickListener(view -> finish());
        // Requests the opposite of the last recorded orientation. The flag is not updated here but
        // when the resulting configuration change arrives.
        mActionImageView.setOnClickListener(view -> {
            if (isPortrait) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        });
    }

    /**
     * 设置滑动条,三个TAB title
     */
    private void initTablayout() {
        tabLayout.setmSlideIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_trend_bar));
        tabLayout.setTabTextColors(Color.BLACK, getResources().getColor(R.color.txt_color_blue));

        // Each tab uses its own layout with a distinct title id, so findViewById right after
        // addTab finds that tab's TextView rather than an earlier one. Tab 0 starts blue to match
        // the pager's initial item 0.
        tabLayout.addTab(tabLayout.newTab().setCustomView(R.layout.trend_top_bar_item_title));
        final TextView tvTitle1 = (TextView) findViewById(R.id.trend_title);
        tvTitle1.setText(titles[0]);
        tvTitle1.setTextColor(getResources().getColor(R.color.txt_color_blue));

        tabLayout.addTab(tabLayout.newTab().setCustomView(R.layout.trend_top_bar_item_title2));
        final TextView tvTitle2 = (TextView) findViewById(R.id.trend_title2);
        tvTitle2.setText(titles[1]);
        tvTitle2.setTextColor(Color.BLACK);

        tabLayout.addTab(tabLayout.newTab().setCustomView(R.layout.trend_top_bar_item_title3));
        final TextView tvTitle3 = (TextView) findViewById(R.id.trend_title3);
        tvTitle3.setText(titles[2]);
        tvTitle3.setTextColor(Color.BLACK);

        // Title colouring relies on onTabUnselected running before onTabSelected. All three titles
        // are first turned black, then the new tab's title is turned blue.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Tab positions 0 to 2 map directly to pager pages, which are added in the same
                // order as titles.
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
                tvTitle1.setTextColor(Color.BLACK);
                tvTitle2.setTextColor(Color.BLACK);
                tvTitle3.setTextColor(Color.BLACK);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * 初始化ViewPager
     */
    private void initViewPager() {

        ArrayList<Fragment> fragments = new ArrayList<>();
        // Period codes "1", "2" and "3" line up with titles 日, 周 and 月 and with tab positions 0, 1
        // and 2.
        Fragment fragment1 = HeartRateTrendFragment.newInstance("1", mUid,warningType);
        Fragment fragment2 = HeartRateTrendFragment.newInstance("2", mUid,warningType);
        Fragment fragment3 = HeartRateTrendFragment.newInstance("3", mUid,warningType);

        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment3);

        mPageAdapter = new ConcernedTabPageAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(mPageAdapter);
        // With three pages, a limit of 2 keeps every page attached whichever one is shown.
        // Switching between them therefore does not destroy a page's view.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(0);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Passing the fractional offset lets the custom tab bar move its indicator
                // continuously during a swipe. For example, position 0 with offset 0.5 places it
                // halfway between 日 and 周.
                tabLayout.redrawIndicator(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                // Selecting the tab fires onTabSelected, which calls setCurrentItem with the
                // position the pager is already on. The two listeners therefore settle instead of
                // bouncing between each other.
                tabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
