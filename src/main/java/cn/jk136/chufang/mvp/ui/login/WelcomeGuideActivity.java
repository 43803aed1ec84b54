/*
 * Runs a guide as a ViewPager with one centered text page per entry in mGuideTexts. Only the last
 * page adds a button. That button stores "first_open" as false, opens WelcomeActivity and closes
 * this screen. Pages are built in code, and the adapter creates and removes them as the pager
 * asks.
 */
package cn.jk136.chufang.mvp.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.BaseActivity;
import cn.jk136.chufang.utils.SPUtils;

/**
 * 首次启动的引导页，最后一页"立即体验"结束首次启动，回到启动页
 */
public class WelcomeGuideActivity extends BaseActivity {

    @BindView(R.id.vpGuide)
    ViewPager mViewPager;

    /**
     * Page count and order follow this array. The last entry's page always gets the button, so
     * adding or removing a text moves the button with it.
     */
    private final String[] mGuideTexts = {"手环随时测量血压、心率", "健康报告，趋势一目了然", "关注家人，异常及时提醒"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_guide);
        mViewPager.setAdapter(new GuidePagerAdapter());
    }

    /**
     * 首次启动结束：WelcomeActivity 读取的 "first_open" 置为 false
     */
    private void enterApp() {
        SPUtils.put(this, "first_open", false);
        startActivity(new Intent(this, WelcomeActivity.class));
        // finish removes the guide, so going back from the welcome screen does not return here.
        finish();
    }

    private class GuidePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mGuideTexts.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so comparing by identity is
            // enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LinearLayout page = new LinearLayout(container.getContext());
            page.setOrientation(LinearLayout.VERTICAL);
            page.setGravity(Gravity.CENTER);
            TextView textView = new TextView(container.getContext());
            textView.setText(mGuideTexts[position]);
            textView.setTextSize(20);
            textView.setTextColor(txtColorBlue);
            page.addView(textView);
            // With three texts, only position 2 matches, so only the third page gets the button.
            if (position == mGuideTexts.length - 1) {
                Button button = new Button(container.getContext());
                button.setText("立即体验");
                button.setOnClickListener(v -> enterApp());
                page.addView(button);
            }
            // The page must be added to the container here, because destroyItem later removes this
            // same object.
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the page returned by instantiateItem, so the cast to View always
            // holds.
            container.removeView((View) object);
        }
    }
}
