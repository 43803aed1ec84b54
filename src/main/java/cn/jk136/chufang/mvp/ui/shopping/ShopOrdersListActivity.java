/*
 * Shows the user's shop orders in a list with pull-to-refresh, paged loading, swipe-to-delete and
 * tap-to-open rows. onCreate sets the layout, gives the presenter the uid, builds the list and
 * starts a first load. The presenter then answers through the IShopOrdersListView callbacks, which
 * copy server data into ordersLists, the list the adapter displays. The adapter's empty view
 * switches between a loading view, notDataView and errorView depending on which callback arrives.
 * Only one delete is in flight at a time, tracked by mDeleteOrderNo, and its row is found again by
 * order number when the answer comes.
 */
package cn.jk136.chufang.mvp.ui.shopping;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import cn.jk136.chufang.R;
import cn.jk136.chufang.mvp.base.MvpActivity;
import cn.jk136.chufang.mvp.bean.ShopOrdersListModel;
import cn.jk136.chufang.mvp.presenter.ShopOrdersListPresenter;
import cn.jk136.chufang.mvp.ui.adapter.ShopOrdersListAdapter;
import cn.jk136.chufang.mvp.view.IShopOrdersListView;
import cn.jk136.chufang.net.model.HttpResult;
import cn.jk136.chufang.utils.SPUtils;
import cn.jk136.chufang.view.GridSpacingItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表页面
 */

public class ShopOrdersListActivity extends MvpActivity<ShopOrdersListPresenter>
        implements IShopOrdersListView,
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        SwipeItemClickListener {
    @BindView(R.id.btnBack)
    Button mBackButton;
    @BindView(R.id.tvTopTitle)
    TextView mTopTitleTextView;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerview)
    SwipeMenuRecyclerView mRecyclerView;

    /**
     * Both are inflated against the list's parent without being attached. They become the
     * adapter's empty view when there is no data or a failure, and tapping either one reloads.
     */
    private View notDataView, errorView;
    private ShopOrdersListAdapter mAdapter;

    // 设置数据的延迟时间
    private int delayMillis = 500;
    /**
     * The adapter is built over this list. Callbacks clear and refill this same instance, so the
     * positions reported by taps and swipes index straight into it, and mAdapter.remove shrinks it
     * too.
     */
    private List<ShopOrdersListModel> ordersLists = new ArrayList<>();

    // 删除的订单的下标
    private int mPosition = -1;
    // 正在删除的订单号，为null时没有待处理的删除
    private String mDeleteOrderNo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_shop_orders_list);

        mTopTitleTextView.setText("历史订单");

        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        errorView = getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);

        setClickListener();

        // The presenter must have the uid before loadData makes its first request through it.
        // initRecycler must also run before loadData, because loadData uses mAdapter.
        mvpPresenter.setParams(getUid());

        // 初始化列表
        initRecycler();
        // 加载数据
        loadData();
    }

    // 添加点击事件
    private void setClickListener() {
        mBackButton.setOnClickListener(v -> {
            finish();
        });
        // Tapping the empty view or the error view retries the same full load that onCreate
        // starts.
        notDataView.setOnClickListener(v -> {
            loadData();
        });
        errorView.setOnClickListener(v -> {
            loadData();
        });
    }

    // 初始化列表
    private void initRecycler() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(colorGray);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(1, 20, false));

        // Row taps go to onItemClick below. Swipe-menu taps go to mMenuItemClickListener, which is
        // registered alongside the menu creator.
        mRecyclerView.setSwipeItemClickListener(this);

        // 为RecyclerView设置侧滑菜单
        mRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        mRecyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener);
        mAdapter = new ShopOrdersListAdapter(this, R.layout.recyclerview_item_shop_orderslist, ordersLists);
        // The adapter calls onLoadMoreRequested when the list is scrolled to its end.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.openLoadAnimation();
        mRecyclerView.setAdapter(mAdapter);
    }

    // 刷新数据
    private void loadData(){
        // 设置加载的动画
        mAdapter.setEmptyView(R.layout.loadding_view,(ViewGroup) mRecyclerView.getParent());
        // 延迟刷新
        new Handler().postDelayed(()->{
            // The request is sent 300 ms after the loading view is set as the empty view.
            // getListDataSuccess, noListData or getDataFail later replace that state.
            mvpPresenter.refreshData();
        },300);
    }

    // 为订单列表添加侧滑删除
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // Each row's delete item takes its width from the dp_100 dimension and fills the row's
            // full height.
            int width = getResources().getDimensionPixelSize(R.dimen.dp_100);
            int height = ViewGroup.LayoutParams.MATCH_PARENT;

            SwipeMenuItem deleteItem = new SwipeMenuItem(ShopOrdersListActivity.this)
                    .setBackground(R.drawable.selector_red)
                    .setText("删除订单")
                    .setTextSize(16)
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(height);
            // Only the right-side menu gets an item, so swiping a row reveals a single delete
            // action on the right.
            swipeRightMenu.addMenuItem(deleteItem);
        }
    };

    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // 任何操作必须先关闭菜单，否则可能出现Item菜单打开状态错乱。
            menuBridge.closeMenu();

            int direction = menuBridge.getDirection();// 左侧还是右侧菜单。
            int adapterPosition = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。
            int menuPosition = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。
            // Only the right-side menu, reported as direction -1, triggers a delete.
            if (direction == -1) { // 右侧菜单
                // Only one delete is sent at a time. The order number is kept until the server
                // answers, and deleteOrderResult then finds and removes that row.
                if (mDeleteOrderNo != null) {
                    return;
                }
                // The position is recorded here, but deleteOrderResult finds the row again by
                // order number, because the list may be refreshed or extended before the server
                // answers.
                mPosition = adapterPosition;
                mDeleteOrderNo = ordersLists.get(adapterPosition).getOrderNo();
                // 删除订单
                mvpPresenter.deleteOrder(mDeleteOrderNo);
            }
        }
    };


    @Override
    protected ShopOrdersListPresenter createPresenter() {
        return new ShopOrdersListPresenter(this);
    }

    @Override
    public void getListDataSuccess(HttpResult<List<ShopOrdersListModel>> model) {
        // Clearing and then adding keeps the same list instance the adapter holds. For example, a
        // refresh that returns 3 orders after 10 were shown leaves exactly 3 rows.
        ordersLists.clear();
        ordersLists.addAll(model.data);
        mAdapter.setNewData(ordersLists);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void noListData() {
        // The adapter shows this view only while it has no rows.
        mAdapter.setEmptyView(notDataView);
    }

    @Override
    public void loadMoreDataSuccess(HttpResult<List<ShopOrdersListModel>> model) {
        // Appends a page to the current rows, so a page of 10 after 10 rows gives 20. The whole
        // list is then redrawn.
        ordersLists.addAll(model.data);
        mAdapter.setNewData(ordersLists);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getDataFail(String msg) {
        // A failure reported here also clears any pending delete, so a later swipe can send a new
        // one.
        mDeleteOrderNo = null;
        mAdapter.setEmptyView(errorView);
    }

    @Override
    public void deleteOrderResult(String resultCode, String resultMsg) {
        // The pending order number is taken and cleared before the result is checked, so both
        // success and failure allow the next delete.
        String orderNo = mDeleteOrderNo;
        mDeleteOrderNo = null;
        // "0" means success. Any other code shows the server's message and leaves the rows
        // unchanged.
        if(resultCode.equals("0")){
            // If the order is no longer in the list, for example after a refresh dropped it, no
            // row is removed but the success toast still shows.
            mPosition = indexOfOrder(orderNo);
            if(mPosition != -1){
                mAdapter.remove(mPosition);
                mAdapter.notifyDataSetChanged();
            }
            // Once the last row is gone, notDataView becomes the empty view, and tapping it
            // reloads.
            if(mAdapter.getData().size() == 0){
                mAdapter.setEmptyView(notDataView);
            }
            toastShow("删除成功");
            mPosition = -1;
        }else{
            toastShow(resultMsg);
        }
    }

    /**
     * Scans ordersLists and returns the index of the first row whose order number equals orderNo.
     * Duplicates therefore resolve to the earliest row, and it returns -1 for null or for no
     * match.
     */
    private int indexOfOrder(String orderNo) {
        if (orderNo == null) {
            return -1;
        }
        for (int i = 0; i < ordersLists.size(); i++) {
            if (orderNo.equals(ordersLists.get(i).getOrderNo())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public String getUid() {
        return (String) SPUtils.get(this,"uid","");
    }

    @Override
    public void onRefresh() {
        // After delayMillis (500 ms) the presenter is asked to reload. The refresh spinner is
        // stopped in the same step, without waiting for the reply.
        new Handler().postDelayed(()->{
            mvpPresenter.refreshData();
            mSwipeRefreshLayout.setRefreshing(false);
        },delayMillis);
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is turned off while a load-more is pending and turned back on in the
        // same delayed block, so the two requests are not started together.
        mSwipeRefreshLayout.setEnabled(false);
        mRecyclerView.postDelayed(() -> {
            mvpPresenter.loadMoreData();
            mAdapter.loadMoreEnd();
            mSwipeRefreshLayout.setEnabled(true);
        }, delayMillis);
    }

    // 处理页面返回数据
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // position indexes ordersLists directly, the same list the adapter shows.
        ShopOrdersListModel orderModel = ordersLists.get(position);
        Intent orderDetailIntent;
        // The status string is parsed as an int to choose the screen, and each choice passes the
        // order number and status. -1 and 0 open ShopOrderPayActivity. 4, 6 and 8 open
        // ShopOrderDealDetailActivity with an extra value of 2, 3 and 1. -7, -4, -3, -2, 1, 2 and
        // 3 open ShopOrderDetailActivity. Any other status, such as 5, opens nothing.
        switch (Integer.valueOf(orderModel.getOrderStatus())){
            case -7:
                orderDetailIntent = ShopOrderDetailActivity.newIntent(ShopOrdersListActivity.this,orderModel.getOrderNo(),-7);
                startActivity(orderDetailIntent);
                break;
            case -4:
                orderDetailIntent = ShopOrderDetailActivity.newIntent(ShopOrdersListActivity.this,orderModel.getOrderNo(),-4);
                startActivity(orderDetailIntent);
                break;
            case -3:
                orderDetailIntent = ShopOrderDetailActivity.newIntent(ShopOrdersListActivity.this,orderModel.getOrderNo(),-3);
                startActivity(orderDetailIntent);
                break;
            case -2:
                orderDetailIntent = ShopOrderDetailActivity.newIntent(ShopOrdersListActivity.this,orderModel.getOrderNo(),-2);
                startActivity(orderDetailIntent);
                break;
            case -1:
                Intent orderPayIntent = ShopOrderPayActivity.newIntent(ShopOrdersListActivity.this, orderModel.getOrderNo(), -1);
                startActivity(orderPayIntent);
                break;
            case 0:
                orderPayIntent = ShopOrderPayActivity.newIntent(ShopOrdersListActivity.this, orderModel.getOrderNo(), 0);
                startActivity(orderPayIntent);
                break;
            case 1:
                orderDetailIntent = ShopOrderDetailActivity.newIntent(ShopOrdersListActivity.this,orderModel.getOrderNo(),1);
                startActivity(orderDetailIntent);
                break;
            case 2:
                orderDetailIntent = ShopOrderDetailActivity.newIntent(ShopOrdersListActivity.this,orderModel.getOrderNo(),2);
                startActivity(orderDetailIntent);
                break;
            case 3:
                orderDetailIntent = ShopOrderDetailActivity.newIntent(ShopOrdersListActivity.this,orderModel.getOrderNo(),3);
                startActivity(orderDetailIntent);
                break;
            case 4:
                orderDetailIntent = ShopOrderDealDetailActivity.newIntent(ShopOrdersListActivity.this,orderModel.getOrderNo(),4,2);
                startActivity(orderDetailIntent);
                break;
            case 6:
                orderDetailIntent = ShopOrderDealDetailActivity.newIntent(ShopOrdersListActivity.this,orderModel.getOrderNo(),6,3);
                startActivity(orderDetailIntent);
                break;
            case 8:
                orderDetailIntent = ShopOrderDealDetailActivity.newIntent(ShopOrdersListActivity.this,orderModel.getOrderNo(),8,1);
                startActivity(orderDetailIntent);
                break;
        }
    }
}
