/*
 * Shows a two-column grid of shop items that the presenter loads for the stored user id, with
 * pull-to-refresh, paging on scroll and tappable loading, empty and error placeholders. onCreate
 * wires the views, hands the uid to the presenter, builds the adapter and starts the first load.
 * The presenter then answers through the IShopListView callbacks, which replace or append to the
 * shared shopLists list the adapter shows, or swap in a placeholder view. Tapping an item opens
 * the detail screen with its product id.
 */
package cn.jk136.chufang.mvp.ui.shopping;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.jk136.chufang.R;
import cn.jk136.chufang.mvp.base.MvpActivity;
import cn.jk136.chufang.mvp.bean.ShopListModel;
import cn.jk136.chufang.mvp.presenter.ShopListPresenter;
import cn.jk136.chufang.mvp.ui.adapter.ShopListAdapter;
import cn.jk136.chufang.mvp.view.IShopListView;
import cn.jk136.chufang.net.model.HttpResult;
import cn.jk136.chufang.utils.SPUtils;
import cn.jk136.chufang.view.GridSpacingItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ShopListActivity extends MvpActivity<ShopListPresenter>
        implements IShopListView, SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {
    private ShopListAdapter mAdapter;
    /**
     * Delay in milliseconds before a pull-to-refresh or load-more request is sent to the
     * presenter; the first load in loadData uses its own 300 ms instead.
     */
    private int delayMillis = 500;
    private View notDataView;
    private View errorView;

    @BindView(R.id.btnBack)
    Button mBackButton;
    @BindView(R.id.tvTopTitle)
    TextView mTopTitleTextView;
    @BindView(R.id.ivAction)
    ImageView mActionImageView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    /**
     * Backing list handed to the adapter; every success callback rewrites this same list and
     * passes it back, so the activity and adapter work on one instance.
     */
    private List<ShopListModel> shopLists = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_list);
        mTopTitleTextView.setText("麦咚系列");
        mActionImageView.setImageResource(R.drawable.ic_his_orders);
        // Both placeholders take layout params from the RecyclerView's parent but are not attached
        // (false); the adapter shows them later through setEmptyView.
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        errorView = getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);

        // Must follow the two inflates above, since it sets click listeners on those placeholder
        // views.
        setClickListener();

        // The uid is given to the presenter before any load starts, so the refreshData call
        // scheduled by loadData already has it.
        mvpPresenter.setParams(getUid());

        // initRecycler has to run before loadData, which reads mAdapter.
        initRecycler();
        loadData();
    }

    private void setClickListener() {
        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mActionImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShopListActivity.this, ShopOrdersListActivity.class);
                startActivity(intent);
            }
        });

        // Tapping the empty or error placeholder retries the whole first load, showing the loading
        // view again.
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });

        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    private void initRecycler() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(colorGray);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 20, true));

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter gets shopLists itself, so changes to that list are what the grid renders
        // after notifyDataSetChanged.
        mAdapter = new ShopListAdapter(this, R.layout.recyclerview_item_shoplist, shopLists);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.openLoadAnimation();
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                ShopListModel bean = mAdapter.getItem(position);
                // A null item is ignored, so a tap that maps to no data opens nothing.
                if(bean != null) {
                    Intent intent = new Intent(ShopListActivity.this, ShopDetailActivity.class);
                    intent.putExtra("productId", bean.getProductId());
                    startActivity(intent);
                }
            }
        });
    }

    private void loadData() {
        // Shows the loading layout as the empty view first; it stays until a presenter callback
        // fills the list or swaps in the empty or error view.
        mAdapter.setEmptyView(R.layout.loadding_view, (ViewGroup) mRecyclerView.getParent());
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mvpPresenter.refreshData();
            }
        }, 300);
    }

    @Override
    protected ShopListPresenter createPresenter() {
        return new ShopListPresenter(this);
    }

    @Override
    public void getListDataSuccess(HttpResult<List<ShopListModel>> model) {
        // Clears before adding so a refresh replaces the items instead of appending; for example,
        // three shown items followed by a refresh returning two leaves two.
        shopLists.clear();
        shopLists.addAll(model.data);
        mAdapter.setNewData(shopLists);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void noListData() {
        // Only the placeholder changes here; shopLists keeps whatever it held.
        mAdapter.setEmptyView(notDataView);
    }

    @Override
    public void loadMoreDataSuccess(HttpResult<List<ShopListModel>> model) {
        // Appends the next page to the existing items, unlike getListDataSuccess, which clears
        // first.
        shopLists.addAll(model.data);
        mAdapter.setNewData(shopLists);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getDataFail(String msg) {
        mAdapter.setEmptyView(errorView);
    }

    @Override
    public String getUid() {
        // Reads the uid from shared preferences, falling back to an empty string when none was
        // saved; the cast assumes a String was stored under that key.
        return (String) SPUtils.get(this, "uid", "");
    }

    @Override
    public void onRefresh() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mvpPresenter.refreshData();
                // The refreshing indicator is turned off right after the request is issued, not
                // when a callback arrives.
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }, delayMillis);
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is disabled while a page is requested so a refresh cannot start during
        // load-more; it is re-enabled in the delayed task once loadMoreData has been called.
        mSwipeRefreshLayout.setEnabled(false);

        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mvpPresenter.loadMoreData();
                // loadMoreEnd runs straight after loadMoreData, so the adapter's load-more footer
                // is put into its ended state in the same step.
                mAdapter.loadMoreEnd();
                mSwipeRefreshLayout.setEnabled(true);
            }
        }, delayMillis);
    }
}
