/*
 * Shows one news category as a list with pull-to-refresh and load-more, driven by a presenter that
 * calls back into this view. onViewCreated reads the category id from the arguments, sets up the
 * refresh layout and adapter, hands the presenter the user id and category, and schedules the
 * first load. The result callbacks fill or extend mNewsListModels and swap in the empty, error or
 * loading views. A tap opens the detail screen for a result, whose collect flag is copied back
 * onto the tapped item. A long press opens NewsListDialogFragment, whose choices change the item's
 * pin or collect flag locally, with pins capped at two through mTopCount, and send the matching
 * request.
 */
package cn.jk136.chufang.mvp.ui.news;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.jk136.chufang.R;
import cn.jk136.chufang.mvp.base.MvpFragment;
import cn.jk136.chufang.mvp.bean.NewsListModel;
import cn.jk136.chufang.mvp.presenter.NewsItemPresenter;
import cn.jk136.chufang.mvp.ui.adapter.NewsListAdapter;
import cn.jk136.chufang.mvp.view.INewsItemView;
import cn.jk136.chufang.net.model.HttpResult;
import cn.jk136.chufang.utils.SPUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NewsItemFragment extends MvpFragment<NewsItemPresenter> implements INewsItemView,SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Argument key under which newInstance stores the category id.
     */
    private final static String INFO_TYPE_ID="infoType";
    /**
     * Request code that onActivityResult matches to recognise a return from the detail screen.
     */
    private final static int REQUEST_NEWS_DETAIL=1;
    private final static String DIALOG_SET="DialogNewsSet";

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Backing list that every load fills and that is passed to the adapter with setNewData.
     */
    private List<NewsListModel> mNewsListModels=new ArrayList<>();
    /**
     * Item last opened in the detail screen, kept so the result can update its collect flag.
     */
    private NewsListModel mNewsListModel;
    private NewsListAdapter mAdapter;
    private View notDataView;
    private View errorView;

    /**
     * Number of pinned items; setTopCount recounts it after each full load and the dialog
     * callbacks change it by one.
     */
    private int mTopCount;
    /**
     * Delay in milliseconds before refresh and load-more requests run.
     */
    private int delayMillis=300;
    /**
     * Category id used when the fragment has no arguments.
     */
    private String mNewsTypeId="0";

    /**
     * The id travels in the arguments bundle, so it is read again in onViewCreated if the fragment
     * is recreated.
     */
    public static NewsItemFragment newInstance(String infoTypeId){
        Bundle bundle=new Bundle();
        bundle.putString(INFO_TYPE_ID,infoTypeId);
        NewsItemFragment fragment=new NewsItemFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_news_item, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both views are inflated against the list's parent for layout params but not attached;
        // they are later swapped in as the adapter's empty view.
        notDataView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        errorView = LayoutInflater.from(getActivity()).inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);

        if (getArguments()!=null){
            // A bundle without this key yields null here, which then replaces the "0" default.
            mNewsTypeId=getArguments().getString(INFO_TYPE_ID);
        }
        initSwipeRefreshLayout();
        initRecyclerView();

        // The presenter gets the user id and category before loadData schedules the first request.
        mvpPresenter.setParams(getUid(),getInfoType());
        loadData();
        setListener();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result carrying the detail request code is handled; if the isCollect extra is
        // absent, 0 is used and the item is marked not collected.
        if (resultCode==Activity.RESULT_OK&&requestCode==REQUEST_NEWS_DETAIL){
            if (data!=null&&mNewsListModel!=null){
                int isCollect = data.getIntExtra("isCollect", 0);
                mNewsListModel.setIsCollection(isCollect);
            }
        }
    }

    private void initSwipeRefreshLayout() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(colorGray);
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter starts with no data; the list is supplied by the first successful load.
        mAdapter = new NewsListAdapter(getActivity(),R.layout.recyclerview_item_newlist, null);
        mAdapter.setOnLoadMoreListener(this,mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void loadData() {
        // The loading view stays as the empty view until a callback replaces it with data, the
        // no-data view or the error view.
        mAdapter.setEmptyView(R.layout.loadding_view, (ViewGroup) mRecyclerView.getParent());
        // The first request runs 300 ms later through a new Handler, a fixed value rather than
        // delayMillis.
        new Handler().postDelayed(() -> mvpPresenter.getNewsListData(),300);
    }

    private void setListener() {

        // Tapping the no-data or error view retries by showing the loading view and requesting
        // again.
        notDataView.setOnClickListener(v -> loadData());
        errorView.setOnClickListener(v -> loadData());

        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The size check stops a click from indexing into an empty list.
                if (mNewsListModels.size()!=0){
                    mNewsListModel = mNewsListModels.get(position);
                    Intent intent = NewsDetailActivity.newIntent(getActivity(),mNewsListModel.getId(),mNewsListModel.getTitle(),
                            mNewsListModel.getAbstracter(),mNewsListModel.getImgUrl(),mNewsListModel.getIsCollection());
                    startActivityForResult(intent,REQUEST_NEWS_DETAIL);
                }

            }
        });


        mRecyclerView.addOnItemTouchListener(new OnItemLongClickListener() {
            @Override
            public void onSimpleItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                if (mNewsListModels.size()!=0){
                    final NewsListModel newsModelItem=mNewsListModels.get(position);
                    final String infoId = newsModelItem.getId();

                    // The dialog receives the item's current flags so it offers only the opposite
                    // actions, for example unpin for a pinned item.
                    NewsListDialogFragment dialogFragment=NewsListDialogFragment.newInstance(newsModelItem.getIsCollection(),newsModelItem.getIsTop());
                    dialogFragment.setItemOnClickListener(new NewsListDialogFragment.DialogItemOnClickListener() {
                        @Override
                        public void onTop() {
                            // At most two items may be pinned: with mTopCount at 2 a third pin is
                            // refused with a toast and no request is sent.
                            if (mTopCount>=2){
                                toastShow("最多只能置顶两项！");
                            }else {
                                mTopCount++;
                                newsModelItem.setIsTop(1);
                                // The local flag changes before the request is sent, and the list
                                // is re-sorted so the pinned item moves by the model's ordering.
                                refreshView();
                                mAdapter.notifyItemChanged(position);

                                mvpPresenter.toTopNews(infoId);
                            }
                        }

                        @Override
                        public void onCancelTop() {
                            mTopCount--;
                            newsModelItem.setIsTop(0);
                            refreshView();
                            // The code uses "1" here when cancelling a pin and "2" below when
                            // cancelling a collection.
                            mvpPresenter.cancelCollectOrTop(infoId,"1");

                        }

                        @Override
                        public void onCollect() {
                            // The collect flag is set locally first, so reopening the dialog
                            // offers uncollect straight away.
                            newsModelItem.setIsCollection(1);
                            mvpPresenter.collectNews(infoId);
                        }

                        @Override
                        public void onCancelCollect() {
                            newsModelItem.setIsCollection(0);
                            mvpPresenter.cancelCollectOrTop(infoId,"2");
                        }
                    });
                    // The dialog is shown under a fixed tag.
                    dialogFragment.show(getFragmentManager(),DIALOG_SET);
                }

            }
        });
    }



    @NonNull
    @Override
    protected NewsItemPresenter createPresenter() {
        return new NewsItemPresenter(this);
    }

    @Override
    public void getNewsListDataSuccess(HttpResult<List<NewsListModel>> model) {
        // A full load replaces the list's contents, turns load-more back on and then recounts pins
        // from the new data.
        mNewsListModels.clear();
        mAdapter.setEnableLoadMore(true);
        mNewsListModels.addAll(model.data);
        mAdapter.setNewData(mNewsListModels);
        mAdapter.notifyDataSetChanged();

        setTopCount();
    }

    @Override
    public void noNewsListData() {
        // The no-data view carries the retry listener set in setListener.
        mAdapter.setEmptyView(notDataView);
    }

    @Override
    public void loadMoreDataSuccess(HttpResult<List<NewsListModel>> model) {
        // Load-more appends to the same list and redraws it, without recounting pins.
        mNewsListModels.addAll(model.data);
        mAdapter.setNewData(mNewsListModels);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void toTopNews(String resultMsg) {
        toastShow(resultMsg,false);
    }

    @Override
    public void collectNews(String resultMsg) {
        toastShow(resultMsg,false);
    }

    @Override
    public void cancelCollectOrTop(String resultMsg) {
        toastShow(resultMsg,false);
    }

    @Override
    public void getDataFail(String msg) {
        // On failure the refresh spinner is stopped and the error view, which retries on tap,
        // becomes the empty view.
        mSwipeRefreshLayout.setRefreshing(false);

        mAdapter.setEmptyView(errorView);
    }

    @Override
    public String getUid() {
        // The user id is read from stored preferences, with an empty string when none is saved.
        return (String) SPUtils.get(getActivity(), "uid", "");
    }

    @Override
    public String getInfoType() {
        return mNewsTypeId;
    }

    @Override
    public void onRefresh() {
        // Load-more is turned off while the refresh runs; after delayMillis the refresh request is
        // issued and the spinner is stopped without waiting for its result.
        mAdapter.setEnableLoadMore(false);
        mRecyclerView.postDelayed(()->{
            mvpPresenter.refreshData();
            mSwipeRefreshLayout.setRefreshing(false);
            mAdapter.setEnableLoadMore(true);
        }, delayMillis);
    }

    @Override
    public void onLoadMoreRequested() {
        // Swipe refresh is disabled while loading more; after delayMillis loadMore is requested,
        // loadMoreEnd is called at once rather than when data arrives, and swipe is enabled again.
        mSwipeRefreshLayout.setEnabled(false);
        mRecyclerView.postDelayed(() -> {
            mvpPresenter.loadMore();
            mAdapter.loadMoreEnd();
            mSwipeRefreshLayout.setEnabled(true);
        }, delayMillis);
    }

    private void setTopCount(){
        // For example, items with top flags 1, 0, 1 give mTopCount 2, so the next pin request is
        // refused.
        mTopCount=0;
        for (int i=0;i<mNewsListModels.size();i++){
            if (mNewsListModels.get(i).getIsTop()==1){
                mTopCount++;
            }
        }
    }
    private void refreshView(){
        // Sorting uses the model's natural ordering, and the whole list is then redrawn.
        Collections.sort(mNewsListModels);
        mAdapter.notifyDataSetChanged();
    }
}
