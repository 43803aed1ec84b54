/*
 * Shows news as tabbed pages, one per channel, with a search action and a link to the collection
 * list. onViewCreated asks the presenter for cached channel data. getChannelTabsDataComplete puts
 * a fixed channel with id "0" first, builds one NewsItemFragment per channel, connects the pager
 * and tabs, and returns to the tab whose name was last selected. mCurrentViewPagerName keeps that
 * name between rebuilds, and mChannelNames must be set before anything reads a name by position.
 */
package cn.jk136.chufang.mvp.ui.news;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.jk136.chufang.R;
import cn.jk136.chufang.mvp.base.MvpFragment;
import cn.jk136.chufang.mvp.bean.NewsChannelTabsBean;
import cn.jk136.chufang.mvp.presenter.NewsPresenter;
import cn.jk136.chufang.mvp.ui.adapter.pageadapter.NewsFragmentPagerAdapter;
import cn.jk136.chufang.mvp.view.INewsView;
import cn.jk136.chufang.utils.MyUtils;
import cn.jk136.chufang.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class NewsFragment extends MvpFragment<NewsPresenter> implements INewsView {

    @BindView(R.id.btnBack)
    Button mBackButton;
    @BindView(R.id.tvTopTitle)
    TextView mTopTitleTextView;
    @BindView(R.id.ivAction)
    ImageView mActionImageView;
    @BindView(R.id.tablayout)
    TabLayout mTabs;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.ivCollectionList)
    ImageView ivCollectionList;
    /**
     * Rebuilt from scratch whenever channel data arrives; the pager adapter is given this list.
     */
    private List<Fragment> mNewsFragmentList = new ArrayList<>();
    /**
     * Channel names in tab order, matching mNewsFragmentList and the pager positions index for
     * index.
     */
    private List<String> mChannelNames;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_news, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mTopTitleTextView.setText("资讯");
        // The back button is hidden on this screen.
        mBackButton.setVisibility(View.GONE);

        setListener();

        //获取缓存数据
        mvpPresenter.getChannelTabsDataForCache();
    }

    private void setListener() {
        mActionImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = NewsSearchActivity.newIntent(getActivity(), "0");
                startActivity(intent);
            }
        });

        ivCollectionList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(),MyCollectionActivity.class));
            }
        });

    }

    @Override
    public void getChannelTabsDataComplete(List<NewsChannelTabsBean> list) {
        // Put first so that position 0 is always this channel; three channels from the presenter
        // give four tabs, with the presenter's first channel at position 1.
        NewsChannelTabsBean channelTabsBean = new NewsChannelTabsBean("0", "全部");
        List<NewsChannelTabsBean> channels = new ArrayList<>();
        channels.add(channelTabsBean);
        channels.addAll(list);
        initViewPager(channels);
    }

    @Override
    public void getDataFail(String msg) {
    }

    @Override
    public String getUid() {
        return (String) SPUtils.get(getActivity(), "uid", "");
    }

    @Override
    protected NewsPresenter createPresenter() {
        return new NewsPresenter(this);
    }

    /**
     * 初始化ViewPager，添加Fragment
     *
     * @param newsChannels 频道列表
     */
    private void initViewPager(List<NewsChannelTabsBean> newsChannels) {
        List<String> channelNames = new ArrayList<>();
        // With a null list the pager is left as it was.
        if (newsChannels != null) {
            setNewsList(newsChannels, channelNames);
            setViewPager(channelNames);
        }
    }

    /**
     * 将数据解析，添加到Fragment集合与名称集合
     *
     * @param newsChannels 频道列表
     * @param channelNames 频道名称
     */
    private void setNewsList(List<NewsChannelTabsBean> newsChannels, List<String> channelNames) {
        // Cleared so that a repeated load does not add old fragments on top of the new ones.
        mNewsFragmentList.clear();
        for (NewsChannelTabsBean newsChannel : newsChannels) {
            NewsItemFragment itemFragment = createNewsItemFragments(newsChannel);
            mNewsFragmentList.add(itemFragment);
            channelNames.add(newsChannel.getName());
        }
    }

    /**
     * 注入id到Fragment
     *
     * @param newsChannel 频道信息
     * @return 新闻内容页
     */
    private NewsItemFragment createNewsItemFragments(NewsChannelTabsBean newsChannel) {
        // Each page receives only its channel id.
        NewsItemFragment newsItemFragment = NewsItemFragment.newInstance(newsChannel.getId());
        return newsItemFragment;
    }

    /**
     * 装配ViewPager
     */
    private void setViewPager(List<String> channelNames) {
        // The child fragment manager is used because the pages sit inside this fragment.
        NewsFragmentPagerAdapter adapter = new NewsFragmentPagerAdapter(getChildFragmentManager(),
                                                                        channelNames, mNewsFragmentList);
        mViewPager.setAdapter(adapter);
        // Creates one tab per adapter page and keeps tab and page selection in step in both
        // directions.
        mTabs.setupWithViewPager(mViewPager);

        // 动态设置TabLayout的模式
        MyUtils.dynamicSetTabLayoutMode(mTabs);

        setPageChangeListener();  // 设置页卡切换监听

        // Must be set before getCurrentViewPagerPosition and onPageSelected read it.
        mChannelNames = channelNames;
        int currentViewPagerPosition = getCurrentViewPagerPosition();
        // Brings back the channel that was selected before the rebuild.
        mViewPager.setCurrentItem(currentViewPagerPosition);
    }

    /**
     * 获取当前ViewPager位置
     */
    private int getCurrentViewPagerPosition() {
        // Stays at 0 when no name is saved or the name is no longer present; if names repeat, the
        // last match wins, so a saved "B" in ["X", "A", "B"] gives 2.
        int position = 0;
        if (mCurrentViewPagerName != null) {
            for (int i = 0; i < mChannelNames.size(); i++) {
                if (mCurrentViewPagerName.equals(mChannelNames.get(i))) {
                    position = i;
                }
            }
        }
        return position;
    }

    /**
     * Null until a page is selected; it outlives rebuilds of the pager.
     */
    private String mCurrentViewPagerName;

    private ViewPager.OnPageChangeListener mPageChangeListener;

    /**
     * 设置页卡滑动监听
     */
    private void setPageChangeListener() {
        // Removes the listener from the previous build so that only one listener records
        // selections.
        mViewPager.removeOnPageChangeListener(mPageChangeListener);
        mPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Stores the name rather than the position so the same channel can be found after
                // its index changes.
                mCurrentViewPagerName = mChannelNames.get(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        mViewPager.addOnPageChangeListener(mPageChangeListener);
    }
}
