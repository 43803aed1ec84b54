/*
 * Shows a pull-to-refresh, load-more list of warning messages of type "1", fetched through a
 * presenter that reports back via the view callbacks. Once the view exists, empty and error
 * placeholder views are inflated, the list and adapter are wired up, and a delayed first refresh
 * is posted. A refresh result replaces the contents of mDataList and a more result appends to it,
 * and both hand that same list to the adapter. Empty or failed loads swap in placeholders that
 * retry when tapped. While one of refresh or load-more has a delayed call pending, the other is
 * switched off.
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

public class RightListFragment extends MvpFragment<MsgWarningListPresenter> implements
        IMsgWarningListView,
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Delay in milliseconds before each presenter request, used alike for the first load, refresh
     * and load more.
     */
    private int delayMillis = 300;
    /**
     * Message type passed to the presenter on every request and to the adapter.
     */
    private String type = "1";
    private MsgWarningListAdapter mAdapter;
    /**
     * Backing list owned by this fragment; the adapter is given this same instance on each result
     * callback.
     */
    private List<MsgWarningModel> mDataList = new ArrayList<>();
    /**
     * Placeholders shown as the adapter's empty view; tapping either one reruns loadData.
     */
    private View notDataView, errorView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_view_swiperefresh_recyclerview, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Inflated against the list's parent without attaching it, so mRecyclerView must already
        // be bound here or getParent would fail.
        notDataView = inflater.inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        errorView = inflater.inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);
        // initAdapter must run before loadData, which sets an empty view on mAdapter straight
        // away.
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
        // Starts with no data (null); rows arrive later through setNewData.
        mAdapter = new MsgWarningListAdapter(getActivity(), R.layout.recyclerview_item_msgwarning_list, null, type);
        mAdapter.openLoadAnimation();
        // Registers this fragment for load-more requests that come from scrolling the given
        // RecyclerView.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
    }

    public void loadData() {
        // Shows a loading placeholder until a presenter callback replaces it with data, the empty
        // view or the error view.
        mAdapter.setEmptyView(R.layout.loadding_view, (ViewGroup) mRecyclerView.getParent());
        // A new Handler on the calling thread posts the refresh request after delayMillis, for
        // example 300 ms.
        new Handler().postDelayed(() -> mvpPresenter.refreshData(type), delayMillis);
    }

    private void setListener() {
        notDataView.setOnClickListener(v -> loadData());
        errorView.setOnClickListener(v -> loadData());
    }

    @Override
    protected MsgWarningListPresenter createPresenter() {
        return new MsgWarningListPresenter(this);
    }

    @Override
    public void getListComplete(List<MsgWarningModel> list) {
        // Clearing first makes a refresh replace the rows rather than append to them, and load
        // more is turned back on because an earlier page may have ended it.
        mDataList.clear();
        mAdapter.setEnableLoadMore(true);
        mDataList.addAll(list);
        mAdapter.setNewData(mDataList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getMoreComplete(List<MsgWarningModel> list) {
        // Appends the next page to the existing rows; setNewData receives the same list instance
        // again.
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

    @Override
    public void getDataFailure(String msg) {
        // A network failure only shows a toast; the current rows and empty view are left as they
        // are.
        toastShow(textNetWorkError);
    }

    @Override
    public String getUid() {
        // Reads the value stored under "uid" through SPUtils, with an empty string as the default.
        return (String) SPUtils.get(getActivity(), "uid", "");
    }

    @Override
    public void onRefresh() {
        // Load more is off during the refresh delay so a page cannot be appended while the list is
        // being replaced.
        mAdapter.setEnableLoadMore(false);

        mRecyclerView.postDelayed(() -> {
            mvpPresenter.refreshData(type);
            // The spinner stops right after the request is issued, not when its result arrives.
            mSwipeRefreshLayout.setRefreshing(false);
            mAdapter.setEnableLoadMore(true);
        }, delayMillis);
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is off while a page request is pending, so the two cannot overlap.
        mSwipeRefreshLayout.setEnabled(false);

        mRecyclerView.postDelayed(() -> {
            mvpPresenter.loadMore(type);
            // Marks load more as ended right after the page is requested, then turns
            // pull-to-refresh back on; getListComplete turns load more on again.
            mAdapter.loadMoreEnd();
            mSwipeRefreshLayout.setEnabled(true);
        }, delayMillis);
    }
}
