/*
 * Shows two pages in a ViewPager: the people the user follows and the people following the user,
 * with the two title labels acting as tabs. The add icon opens AddConcernedActivity for a result.
 * A successful return reloads the first page and raises homepageIsRefresh, and the first page's
 * fragment can also set that flag through onConcernedListRefresh. Both the back button and the
 * system back key go through returnResult, which reports RESULT_OK to the caller only while the
 * flag is true. Page changes move the tab highlight and show the add icon on the first page only.
 */
package cn.jk136.chufang.mvp.ui.concerned;

import android.content.Intent;
import android.os.Bundle;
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

import java.util.ArrayList;

public class ConcernedListTabActivity extends BaseActivity implements IConcernedListFragment.onRefreshCallbacks {
    /**
     * Request code for the add screen; results with other codes are ignored.
     */
    private static final int REQUEST_ADD_CONCERNED = 1;
    @BindView(R.id.btnBack) Button mBackButton;
    @BindView(R.id.ivAction) ImageView mActionImageView;
    @BindView(R.id.left) TextView mIConcernedTextView; //我关注的
    @BindView(R.id.right) TextView mConcernedMeTextView; //谁关注我
    @BindView(R.id.viewpager) ViewPager mViewPager;
    private ConcernedTabPageAdapter mPageAdapter;
    //关注列表是否刷新，点击“添加关注”添加后，去刷新首页
    private boolean homepageIsRefresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_concerned_list_tab);
        mIConcernedTextView.setText("我关注的");
        mConcernedMeTextView.setText("谁关注我");
        // Marks the first tab as active by hand, because the page listener is attached only after
        // the first page is set; the tab text colors stay as the layout sets them until the first
        // page change.
        mIConcernedTextView.setFocusable(true);
        mIConcernedTextView.setSelected(true);
        mIConcernedTextView.setPressed(true);
        mActionImageView.setVisibility(View.VISIBLE);
        mActionImageView.setImageResource(R.drawable.ic_add_follow);
        setListener();
        initViewPager();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //添加关注返回，刷新我关注的列表和设置首页需要刷新
        if(resultCode == RESULT_OK && requestCode == REQUEST_ADD_CONCERNED){
            ((IConcernedListFragment) mPageAdapter.getItem(0)).loadData();
            homepageIsRefresh = true;
        }
    }

    @Override
    public void onConcernedListRefresh(boolean concernedIsRefresh) {
        //我关注listFragment回调
        this.homepageIsRefresh = concernedIsRefresh;
    }

    @Override
    public void onBackPressed() {
        // Overridden so that the system back key also reports the refresh result instead of only
        // closing the screen.
        returnResult();
    }

    /**
     * Both branches finish; the only difference is whether RESULT_OK is set first, and otherwise
     * the caller receives the default result.
     */
    private void returnResult(){
        if(homepageIsRefresh){
            setResult(RESULT_OK);
            finish();
        }else {
            finish();
        }
    }

    private void setListener(){
        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnResult();
            }
        });

        mIConcernedTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(0);
            }
        });

        mConcernedMeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(1);
            }
        });

        mActionImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the literal "2" to AddConcernedActivity.newIntent.
                Intent intent = AddConcernedActivity.newIntent(ConcernedListTabActivity.this, "2");
                startActivityForResult(intent, REQUEST_ADD_CONCERNED);
            }
        });
    }

    public void initViewPager() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        Fragment iConcernedListFragment = new IConcernedListFragment();
        Fragment concernMeFragment = new ConcernedMeFragment();
        fragments.add(iConcernedListFragment);
        fragments.add(concernMeFragment);
        mPageAdapter = new ConcernedTabPageAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(mPageAdapter);
        //viewPager的缓存为2帧
        mViewPager.setOffscreenPageLimit(2);
        //设置当前为第一项
        mViewPager.setCurrentItem(0);
        mViewPager.addOnPageChangeListener(new MyOnPageChangeListener());
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }
        @Override
        public void onPageSelected(int position) {
            // Page 0 shows the add icon and highlights the left label; page 1 hides the icon and
            // highlights the right label, using the inherited txtColorBlue and txtColorWhite.
            switch (position) {
                case 0:
                    mActionImageView.setVisibility(View.VISIBLE);
                    mIConcernedTextView.setFocusable(true);
                    mIConcernedTextView.setSelected(true);
                    mIConcernedTextView.setPressed(true);
                    mIConcernedTextView.setTextColor(txtColorBlue);
                    mConcernedMeTextView.setFocusable(false);
                    mConcernedMeTextView.setSelected(false);
                    mConcernedMeTextView.setPressed(false);
                    mConcernedMeTextView.setTextColor(txtColorWhite);
                    break;
                case 1:
                    mActionImageView.setVisibility(View.GONE);
                    mIConcernedTextView.setFocusable(false);
                    mIConcernedTextView.setSelected(false);
                    mIConcernedTextView.setPressed(false);
                    mIConcernedTextView.setTextColor(txtColorWhite);
                    mConcernedMeTextView.setFocusable(true);
                    mConcernedMeTextView.setSelected(true);
                    mConcernedMeTextView.setPressed(true);
                    mConcernedMeTextView.setTextColor(txtColorBlue);
                    break;
            }
        }
        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
