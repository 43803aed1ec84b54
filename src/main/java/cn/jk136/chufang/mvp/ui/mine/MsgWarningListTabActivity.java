/*
 * A two-tab screen of warning lists. The "left" and "right" TextViews act as tab headers for a
 * ViewPager that holds LeftListFragment and RightListFragment. Tapping a header switches the page,
 * and selecting a page restyles both headers. Showing the second tab clears the stored
 * "isUnreadWarningMsg" flag, whether it is reached by tap, by swipe, or by the "index" extra
 * applied in onResume.
 */
package cn.jk136.chufang.mvp.ui.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.BaseActivity;
import cn.jk136.chufang.mvp.ui.adapter.pageadapter.ConcernedTabPageAdapter;
import cn.jk136.chufang.utils.SPUtils;

import java.util.ArrayList;

/**
 * 预警消息TAB列表
 */

public class MsgWarningListTabActivity extends BaseActivity {
    @BindView(R.id.btnBack)
    Button mBackButton;
    @BindView(R.id.left)
    TextView mLeftTextView;
    @BindView(R.id.right)
    TextView mRightTextView;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    private ConcernedTabPageAdapter mPageAdapter;

    private int index = 0;//默认第一个tab被点击，1代表第二个tab被点击

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_concerned_list_tab);
        // An "index" extra of 1 opens the second tab; a missing extra keeps the first.
        index = getIntent().getIntExtra("index", 0);
        mLeftTextView.setText(" 我的预警 ");
        mRightTextView.setText("关注人预警");

        // The first header gets its selected state here because the page listener is added only
        // after setCurrentItem(0) in InitViewPager.
        mLeftTextView.setFocusable(true);
        mLeftTextView.setSelected(true);
        mLeftTextView.setPressed(true);

        setListener();
        InitViewPager();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so with index 1 the screen returns to the second tab each time it
        // comes back to the foreground.
        if (index == 1) {
            mViewPager.setCurrentItem(1);
            SPUtils.put(MsgWarningListTabActivity.this, "isUnreadWarningMsg", false);
        }
    }

    /*
    *退出
    */
    @Override
    public void onBackPressed() {
        // Back does not call the superclass and just finishes through returnResult.
        returnResult();
    }

    private void returnResult() {
        finish();
    }

    private void setListener() {
        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnResult();
            }
        });
        mLeftTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(0);
            }
        });
        mRightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(1);
                // The flag is also cleared in onPageSelected, so this covers the case where the
                // second tab is already the current page.
                SPUtils.put(MsgWarningListTabActivity.this, "isUnreadWarningMsg", false);
            }
        });
    }

    /**
     * 初始化ViewPager
     */
    public void InitViewPager() {
        ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        LeftListFragment leftListFragment = new LeftListFragment();
        RightListFragment rightListFragment = new RightListFragment();
        fragments.add(leftListFragment);
        fragments.add(rightListFragment);
        mPageAdapter = new ConcernedTabPageAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(mPageAdapter);
        // A limit of 2 keeps both fragments alive, since the adapter holds only two pages.
        mViewPager.setOffscreenPageLimit(2);//默认加载两个，这样切换时数据就不用在重复加载了
        mViewPager.setCurrentItem(0);
        mViewPager.addOnPageChangeListener(new MyOnPageChangeListener());
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Only positions 0 and 1 exist, and each one swaps the selected, focusable and pressed
            // states and the text colours between the two headers.
            switch (position) {
                case 0:
                    mLeftTextView.setFocusable(true);
                    mLeftTextView.setSelected(true);
                    mLeftTextView.setPressed(true);
                    mLeftTextView.setTextColor(txtColorBlue);
                    mRightTextView.setFocusable(false);
                    mRightTextView.setSelected(false);
                    mRightTextView.setPressed(false);
                    mRightTextView.setTextColor(txtColorWhite);
                    break;
                case 1:
                    SPUtils.put(MsgWarningListTabActivity.this, "isUnreadWarningMsg", false);
                    mLeftTextView.setFocusable(false);
                    mLeftTextView.setSelected(false);
                    mLeftTextView.setPressed(false);
                    mLeftTextView.setTextColor(txtColorWhite);
                    mRightTextView.setFocusable(true);
                    mRightTextView.setSelected(true);
                    mRightTextView.setPressed(true);
                    mRightTextView.setTextColor(txtColorBlue);
                    break;
            }

        }
    }
}
