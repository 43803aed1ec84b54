/*
 * Lists warning messages of type "0" through MsgWarningListPresenter, which reports back through
 * the IMsgWarningListView methods. onViewCreated prepares the empty and error views, swipe refresh
 * and adapter, then asks the presenter for the first page after a short delay. Full loads replace
 * mDataList and load-more results append to it. An empty or failed first load swaps in the
 * adapter's empty view, which retries on tap. Pull-to-refresh and load-more each disable the other
 * while their delayed request is sent.
 */
package cn.jk136.chufang.mvp.ui.mine;

import android.os.Bundle;
import android.os.Handler;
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
import cn.jk136.chufang.mvp.bean.MsgWarningModel;
import cn.jk136.chufang.mvp.presenter.MsgWarningListPresenter;
import cn.jk136.chufang.mvp.ui.adapter.MsgWarningListAdapter;
import cn.jk136.chufang.mvp.view.IMsgWarningListView;
import cn.jk136.chufang.utils.SPUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class LeftListFragment extends MvpFragment<MsgWarningListPresenter> implements IMsgWarningListView,SwipeRefreshLayout.OnRefreshListener,BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    private View notDataView,errorView;
    private  MsgWarningListAdapter mAdapter;
    private int delayMillis = 300;
    /**
     * Passed both to the adapter and to every presenter call, so rows and requests stay on the
     * same message type.
     */
    private String type = "0";
    /**
     * The single list handed to the adapter; getListComplete refills it and getMoreComplete
     * appends to it.
     */
    private List<MsgWarningModel> mDataList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.layout_view_swiperefresh_recyclerview,container,false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The base call runs first, before mRecyclerView is used to find the parent for the extra
        // views.
        super.onViewCreated(view, savedInstanceState);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        notDataView = inflater.inflate(R.layout.empty_view,(ViewGroup) mRecyclerView.getParent(), false);
        errorView = inflater.inflate(R.layout.error_view,(ViewGroup) mRecyclerView.getParent(), false);
        initSwipeRefreshLayout();
        initAdapter();
        setListener();
        loadData();
    }
    private void initSwipeRefreshLayout() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(colorGray);
    }
    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new MsgWarningListAdapter(getActivity(), R.layout.recyclerview_item_msgwarning_list,null,type);
        mAdapter.openLoadAnimation();
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
    }

    public void loadData() {
        // Shows the loading layout until a presenter callback replaces it with rows, the no-data
        // view or the error view.
        mAdapter.setEmptyView(R.layout.loadding_view,(ViewGroup) mRecyclerView.getParent());
        new Handler().postDelayed(()->{
            //在调用的时候刷新
            mvpPresenter.refreshData(type);
        },300);
    }
    private void setListener() {
        notDataView.setOnClickListener((view)->loadData());
        errorView.setOnClickListener((view)->loadData());
    }
    @Override
    protected MsgWarningListPresenter createPresenter() {
        return new MsgWarningListPresenter(this);
    }
    /**
     * Handles a full-page result: it clears before adding so a refresh or retry does not duplicate
     * rows, and it re-enables load-more.
     */
    @Override
    public void getListComplete(List<MsgWarningModel> list) {
        mDataList.clear();
        mAdapter.setEnableLoadMore(true);
        mDataList.addAll(list);
        mAdapter.setNewData(mDataList);
        mAdapter.notifyDataSetChanged();
    }
    @Override
    public void getMoreComplete(List<MsgWarningModel> list) {
        mDataList.addAll(list);
        mAdapter.setNewData(mDataList);
        mAdapter.notifyDataSetChanged();
    }
    @Override
    public void noDataList() {
        mAdapter.setEmptyView(notDataView);
    }
    @Override
    public void getListError(String msg) {
        mAdapter.setEmptyView(errorView);
    }
    /**
     * Only shows a toast, leaving the current list and empty view as they are.
     */
    @Override
    public void getDataFailure(String msg) {
        toastShow(textNetWorkError);
    }
    @Override
    public String getUid() {
        // Reads the stored "uid" preference, falling back to an empty string when none is saved.
        return (String) SPUtils.get(getActivity(),"uid","");
    }
    @Override
    public void onRefresh() {
        // Load-more is blocked for the 300 ms before the refresh request. The spinner stops and
        // load-more comes back right after the request is sent, without waiting for its result.
        mAdapter.setEnableLoadMore(false);
        mRecyclerView.postDelayed(() -> {
            mvpPresenter.refreshData(type);
            mSwipeRefreshLayout.setRefreshing(false);
            mAdapter.setEnableLoadMore(true);
        }, delayMillis);
    }

    @Override
    public void onLoadMoreRequested() {
        // Swipe refresh stays off until the load-more request has been sent and is then turned
        // back on; loadMoreEnd marks the footer finished at that same moment.
        mSwipeRefreshLayout.setEnabled(false);
        mRecyclerView.postDelayed(() -> {
            mvpPresenter.loadMore(type);
            mAdapter.loadMoreEnd();
            mSwipeRefreshLayout.setEnabled(true);
        }, delayMillis);
    }
}
