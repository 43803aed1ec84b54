/*
 * Shows the user's collected news in a pull-to-refresh list, where each item can be opened or
 * removed from the collection. onCreate binds the list and adapter, hands the stored uid to the
 * presenter and starts the first load. The presenter answers through the view callbacks, which
 * either replace or append to mNewsListModels and switch the adapter's empty view between the
 * loading, empty and error layouts. A long press stores the row in mPosition before the removal
 * dialog opens, so cancelCollectOrTopComplete knows which row to drop and then resets it to -1.
 */
package cn.jk136.chufang.mvp.ui.news;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.jk136.chufang.R;
import cn.jk136.chufang.mvp.base.MvpActivity;
import cn.jk136.chufang.mvp.bean.NewsListModel;
import cn.jk136.chufang.mvp.presenter.MyCollectionPresenter;
import cn.jk136.chufang.mvp.ui.adapter.NewsListAdapter;
import cn.jk136.chufang.mvp.view.IMyCollectionVIew;
import cn.jk136.chufang.utils.SPUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionActivity extends MvpActivity<MyCollectionPresenter> implements IMyCollectionVIew, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.btnBack)
    Button mBackButton;
    @BindView(R.id.tvTopTitle)
    TextView mTopTitleTextView;
    @BindView(R.id.ivAction)
    ImageView mActionImageView;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private NewsListAdapter mAdapter;
    /**
     * Both are inflated once in onCreate and reused as the adapter's empty view; tapping either
     * one starts the load again.
     */
    private View errorView, notDataView;
    /**
     * The activity owns this list and hands it to the adapter on every update: refresh clears it,
     * load-more appends to it.
     */
    private List<NewsListModel> mNewsListModels = new ArrayList<>();
    /**
     * Wait in milliseconds before refresh and load-more requests are passed on to the presenter.
     */
    private int delayMillis = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);
        mTopTitleTextView.setText("我的收藏");

        // These use the RecyclerView's parent for layout params but are not attached, so they can
        // be given to the adapter later as its empty view.
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        errorView = getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);

        initAdapter();

        // The uid must be set before onLoadData, because the delayed getCollectNews call uses
        // whatever params the presenter holds at that moment.
        mvpPresenter.setParams(getUid());

        onLoadData();

        // Runs after the empty and error views exist, since it puts click listeners on them.
        setListener();
    }

    private void initAdapter() {

        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(colorGray);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter starts with no data; rows arrive later through setNewData.
        mAdapter = new NewsListAdapter(this, R.layout.recyclerview_item_newlist, null);
        // Reaching the end of the list now calls onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);

    }

    private void onLoadData() {
        // The loading layout stays until a callback swaps in data, notDataView or errorView.
        mAdapter.setEmptyView(R.layout.loadding_view, (ViewGroup) mRecyclerView.getParent());
        // The request is posted 300 ms later on the main thread, so the loading layout is shown
        // first.
        new Handler().postDelayed(() -> mvpPresenter.getCollectNews(), 300);
    }

    private void setListener() {
        mBackButton.setOnClickListener(v -> finish());
        notDataView.setOnClickListener(v -> onLoadData());
        errorView.setOnClickListener(v -> onLoadData());

        mActionImageView.setOnClickListener(v -> {
            Intent intent = NewsSearchActivity.newIntent(this, "1");
            startActivity(intent);
        });

        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                NewsListModel model = mAdapter.getItem(position);
                Intent intent = NewsDetailActivity.newIntent(MyCollectionActivity.this, model.getId(), model.getTitle(),
                        model.getAbstracter(), model.getImgUrl(), model.getIsCollection());
                startActivity(intent);
            }
        });

        mRecyclerView.addOnItemTouchListener(new OnItemLongClickListener() {
            @Override
            public void onSimpleItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Stores the row for cancelCollectOrTopComplete; the dialog's click sends the
                // cancel request for this item's id.
                mPosition = position;
                NewsListModel item = (NewsListModel) adapter.getItem(position);
                MyCollectionNewsDialogFragment dialogFragment = MyCollectionNewsDialogFragment.getInstance();
                dialogFragment.setItemOnClickListener(() -> mvpPresenter.cancelCollectOrTop(item.getId(), "2"));
                dialogFragment.show(getSupportFragmentManager(), DIALOG_MY_COLLECTION);

            }
        });
    }

    @Override
    protected MyCollectionPresenter createPresenter() {
        return new MyCollectionPresenter(this);
    }

    @Override
    public void getCollectNewsComplete(List<NewsListModel> list) {
        setNewData(list);
    }

    @Override
    public void noNewsData() {
        // Clears the rows before showing notDataView so no old entries stay visible.
        setNewData(new ArrayList<>());
        mAdapter.setEmptyView(notDataView);
    }

    @Override
    public void onRefreshDataComplete(List<NewsListModel> list) {
        setNewData(list);
    }

    @Override
    public void onLoadMoreDataComplete(List<NewsListModel> list) {
        setLoadMoreData(list);
    }

    @Override
    public void onLoadMoreDataFaill() {
        mAdapter.loadMoreFail();
    }

    @Override
    public void cancelCollectOrTopComplete(String resultMsg, String resultCode) {
        toastShow("取消成功");
        // Only result code "0" removes the row, while the toast appears for any result. With three
        // rows and mPosition 1, row 1 is removed, two rows remain and mPosition goes back to -1;
        // removing the last row shows notDataView.
        if (resultCode.equals("0")) {
            if (mPosition != -1)
                mAdapter.remove(mPosition);
            mAdapter.notifyDataSetChanged();
            mPosition = -1;
            if (mAdapter.getData().size()==0)
                mAdapter.setEmptyView(notDataView);
        }

    }

    @Override
    public void getDataFaill(String msg) {
        // On a failed load the error layout is shown, and tapping it retries through onLoadData.
        mAdapter.setEmptyView(errorView);
    }

    @Override
    public String getUid() {
        // Reads the stored uid, with an empty string when none is saved.
        return (String) SPUtils.get(this, "uid", "");
    }

    private static final String DIALOG_MY_COLLECTION = "DialogMyCollection";

    @Override
    public void onRefresh() {
        mAdapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
        // After delayMillis, asks the presenter to refresh, stops the spinner, turns load-more
        // back on and marks load-more as ended.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mvpPresenter.onRefresh();
                mSwipeRefreshLayout.setRefreshing(false);
                mAdapter.setEnableLoadMore(true);
                mAdapter.loadMoreEnd();
            }
        }, delayMillis);
    }

    @Override
    public void onLoadMoreRequested() {
        // Stops any refresh spinner while a load-more request is pending.
        mSwipeRefreshLayout.setRefreshing(false);
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mvpPresenter.onLoadMoreData();
                mSwipeRefreshLayout.setEnabled(true);
                mAdapter.loadMoreEnd();

            }
        }, delayMillis);
    }

    /**
     * Refills the same mNewsListModels instance and hands it to the adapter, so the activity and
     * the adapter keep working on one list.
     */
    private void setNewData(List<NewsListModel> list) {
        mNewsListModels.clear();
        mNewsListModels.addAll(list);
        mAdapter.setNewData(mNewsListModels);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Appends to the existing rows; for example, 10 rows plus a page of 10 gives 20.
     */
    private void setLoadMoreData(List<NewsListModel> list) {
        mNewsListModels.addAll(list);
        mAdapter.setNewData(mNewsListModels);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * -1 means no row is waiting to be removed.
     */
    int mPosition = -1;
}
