/*
 * Hosts a blood pressure trend screen with three tabs, labelled day, week and month. onCreate
 * reads the target uid and warning type from the launching intent, sets the title and rotate icon,
 * and wires the back and rotate buttons. It then builds the tabs, then a pager holding one
 * BloodTrendFragment per tab. Two listeners keep tabs and pager in step: selecting a tab moves the
 * pager, and paging selects the tab and moves the custom indicator. isPortrait, updated on
 * configuration changes, decides which orientation the rotate icon requests next.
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
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.BaseActivity;
import cn.jk136.chufang.mvp.ui.adapter.pageadapter.ConcernedTabPageAdapter;
import cn.jk136.chufang.view.MyTabLayout;

import java.util.ArrayList;

public class BloodTrendActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    MyTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.ivAction)
    ImageView mActionImageView;
    @BindView(R.id.btnBack)
    Button mBackButton;
    @BindView(R.id.tvTopTitle)
    TextView mTopTitleTextView;

    /**
     * Extra key for the uid. The warning type uses the literal "warningType" in both newIntent and
     * onCreate, so both places must change together.
     */
    private static final String EXTRA_UID = "dearUid";
    private ConcernedTabPageAdapter mPageAdapter;
    /**
     * Tab labels by position. Indexes 0, 1 and 2 match the custom tab views added in initTablayout
     * and the type strings "1", "2" and "3" passed to the fragments.
     */
    private String[] titles = {"日", "周", "月"};
    private String mUid;
    boolean isPortrait = true;
    private String warningType;

    /**
     * onCreate reads both extras back, and either one is null if the caller passes null.
     */
    public static Intent newIntent(Context packageContext, String dearUid,String warningType) {
            Intent intent = new Intent(packageContext, BloodTrendActivity.class);
            intent.putExtra(EXTRA_UID, dearUid);
            intent.putExtra("warningType",warningType);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blood_trend);

        // These must be read before initViewPager, because each fragment receives them as
        // arguments.
        mUid = getIntent().getStringExtra(EXTRA_UID);
        warningType = getIntent().getStringExtra("warningType");

        mTopTitleTextView.setText("血压");
        mActionImageView.setImageResource(R.drawable.ic_rotate);
        setListener();
        // initTablayout must run before initViewPager, because the page listener added there calls
        // getTabAt for positions 0 to 2.
        initTablayout();
        initViewPager();
    }

    /**
     * This runs only when the activity handles orientation changes itself; otherwise the activity
     * is recreated and isPortrait starts again at true.
     */
    @Override public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isPortrait = false;
        } else {
            isPortrait = true;
        }
    }

    private void setListener(){
        mBackButton.setOnClickListener(view -> finish());
        // Toggles between the two orientations based on isPortrait, not on the current display.
        mActionImageView.setOnClickListener(view -> {
            if (isPortrait) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

        });
    }

    //初始化tablayout
    private void initTablayout() {

        // The custom tab layout draws this bitmap as its sliding indicator, and onPageScrolled
        // later moves it with redrawIndicator.
        tabLayout.setmSlideIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_trend_bar));
        tabLayout.setTabTextColors(Color.BLACK,getResources().getColor(R.color.txt_color_blue));
        tabLayout.addTab(tabLayout.newTab().setCustomView(R.layout.trend_top_bar_item_title));
        // The activity-wide lookup works because the tab's custom view is attached by addTab. Each
        // tab uses its own layout with a distinct id, so the three lookups never return the same
        // view.
        TextView tvTitle1 = (TextView) findViewById(R.id.trend_title);
        tvTitle1.setText(titles[0]);
        // The first tab starts highlighted to match the pager's initial item 0.
        tvTitle1.setTextColor(getResources().getColor(R.color.txt_color_blue));

        tabLayout.addTab(tabLayout.newTab().setCustomView(R.layout.trend_top_bar_item_title2));
        TextView tvTitle2 = (TextView) findViewById(R.id.trend_title2);
        tvTitle2.setText(titles[1]);
        tvTitle2.setTextColor(Color.BLACK);

        tabLayout.addTab(tabLayout.newTab().setCustomView(R.layout.trend_top_bar_item_title3));
        TextView tvTitle3 = (TextView) findViewById(R.id.trend_title3);
        tvTitle3.setText(titles[2]);
        tvTitle3.setTextColor(Color.BLACK);

        // TabLayout reports the old tab as unselected before it reports the new one as selected.
        // So all three titles turn black first, and then only the chosen one turns blue.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The pager's onPageSelected then calls select on this same tab, which arrives as
                // onTabReselected and does nothing, so the two listeners do not loop.
                viewPager.setCurrentItem(tab.getPosition());
                switch (tab.getPosition()){
                    case 0:
                        tvTitle1.setTextColor(getResources().getColor(R.color.txt_color_blue));
                        break;
                    case 1:
                        tvTitle2.setTextColor(getResources().getColor(R.color.txt_color_blue));
                        break;
                    case 2:
                        tvTitle3.setTextColor(getResources().getColor(R.color.txt_color_blue));
                        break;
                    default:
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

    //初始化ViewPager
    private void initViewPager(){
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Type "1" is the day view, "2" the week view and "3" the month view in
        // BloodTrendFragment.
        Fragment fragment1 = BloodTrendFragment.newInstance("1",mUid,warningType);
        Fragment fragment2 = BloodTrendFragment.newInstance("2",mUid,warningType);
        Fragment fragment3 = BloodTrendFragment.newInstance("3",mUid,warningType);

        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment3);
        mPageAdapter = new ConcernedTabPageAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(mPageAdapter);
        // A limit of 2 keeps all three fragments alive. Each keeps its own date and chart across
        // tab switches, and all three load data once the pager is built.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // positionOffset is the fraction scrolled toward the next page. For example,
                // halfway from day to week gives position 0 and offset 0.5, so the indicator is
                // drawn halfway between the first two tabs.
                tabLayout.redrawIndicator(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                // getTabAt is non-null here because exactly three tabs were added for the three
                // pages.
                tabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
