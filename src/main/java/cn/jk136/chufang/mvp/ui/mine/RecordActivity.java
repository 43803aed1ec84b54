/*
 * Shows a pull-to-refresh, paged list of treatment records, either for the user (no
 * ConcernedListModel extra) or for a followed user (model present, whose uuid becomes the query
 * uid). onCreate binds views, builds the adapter, wires listeners, then asks RecordPresenter for
 * the first page. The presenter reports back through the IRecordView callbacks: a full page
 * replaces allData, a load-more page is appended to it, and the no-data and failure callbacks swap
 * in tappable empty or error views that retry the load. Tapping a row opens RecordDetailActivity
 * with that record.
 */
package cn.jk136.chufang.mvp.ui.mine;

import android.content.Context;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jk136.chufang.R;
import cn.jk136.chufang.mvp.base.MvpActivity;
import cn.jk136.chufang.mvp.bean.ConcernedListModel;
import cn.jk136.chufang.mvp.bean.RecordBean;
import cn.jk136.chufang.mvp.presenter.RecordPresenter;
import cn.jk136.chufang.mvp.ui.adapter.RecordListAdapter;
import cn.jk136.chufang.mvp.view.IRecordView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Function: 诊疗记录
 */
public class RecordActivity extends MvpActivity<RecordPresenter> implements IRecordView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Keys for the Serializable ConcernedListModel and the uid string carried by the launching
     * Intent.
     */
    private static final String EXTRA_CONCERNED_MODEL = "concernedListModel";
    private static final String EXTRA_UID = "extraUid";
    @BindView(R.id.btnBack)
    Button mBackButton;
    @BindView(R.id.tvTopTitle)
    TextView mTopTitleTextView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    private View notDataView;
    private View errorView;
    private int mPageNumber = 1;
    private RecordListAdapter mAdapter;

    /**
     * Delay in milliseconds before the presenter call in both onRefresh and onLoadMoreRequested.
     */
    private int delayMillis = 500;
    /**
     * 所有的数据
     */
    private List<RecordBean> allData = new ArrayList<>();
    /**
     * Null means the user's own records; non-null means the list was opened for a followed user
     * and is also forwarded to the detail page.
     */
    private ConcernedListModel mConcernedListModel;
    /**
     * The uid served to the presenter through getUid().
     */
    private String mUid;

    /**
     * 开启诊疗记录页面
     *
     * @param packageContext     当前activit
     * @param concernedListModel 模型
     * @param uid 用户uid
     */
    public static Intent newIntent(Context packageContext, ConcernedListModel concernedListModel, String uid) {
        // The model may be null; onCreate uses that null to choose the own-records path.
        Intent intent = new Intent(packageContext, RecordActivity.class);
        intent.putExtra(EXTRA_CONCERNED_MODEL, concernedListModel);
        intent.putExtra(EXTRA_UID, uid);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record);
        ButterKnife.bind(this);

        mTopTitleTextView.setText("就诊记录");
        // Inflated against the RecyclerView's parent for layout params but not attached, so it can
        // later be handed to the adapter as its empty view; errorView below is built the same way.
        notDataView = getLayoutInflater().inflate(R.layout.empty_view,
                (ViewGroup) mRecyclerView.getParent(), false);

        errorView = getLayoutInflater().inflate(R.layout.error_view,
                (ViewGroup) mRecyclerView.getParent(), false);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mConcernedListModel = (ConcernedListModel) getIntent().getSerializableExtra(EXTRA_CONCERNED_MODEL);
        mUid = getIntent().getStringExtra(EXTRA_UID);

        // With no model, getUid() returns mUid, which at this point still holds the EXTRA_UID
        // value, so the caller's uid is kept; with a model, the followed user's uuid replaces it.
        if(mConcernedListModel == null) {
            //用户本人请求
            mUid = getUid();
        }else {
            //从关注用户列表中点入
            mUid = mConcernedListModel.getUuid();
        }

        // initAdapter must run before loadData, which calls mAdapter.setEmptyView and would
        // otherwise hit a null adapter.
        initAdapter();

        setListener();

        loadData();
    }

    private void loadData() {
        // The loading layout fills the list until a presenter callback replaces it with data,
        // notDataView or errorView.
        mAdapter.setEmptyView(R.layout.loadding_view,
                (ViewGroup) mRecyclerView.getParent());

        // The Handler is created on the main thread in onCreate or in a click, so the refresh
        // request runs there 300 ms later.
        new Handler().postDelayed(() -> {
            mvpPresenter.onRefreshData();

        },300);
    }

    private void setListener() {
        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Tapping the no-data or error view reruns the full first-page load, including the loading
        // view.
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

        //子项被点击
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                RecordBean bean = (RecordBean) mAdapter.getItem(position);
                if (bean != null) {
                    //跳转到处方详情界面
                    Intent intent = null;
                    // A null model tells the detail page to fetch the user's profile itself;
                    // passing the model lets it reuse the followed user's name, sex and age.
                    if(mConcernedListModel == null) {
                        //是用户本人
                        intent = RecordDetailActivity.newIntent(RecordActivity.this, bean, null);
                    }else {
                        intent = RecordDetailActivity.newIntent(RecordActivity.this, bean, mConcernedListModel);
                    }
                    startActivity(intent);
                }
            }
        });

        mRecyclerView.addOnItemTouchListener(new OnItemLongClickListener() {
            @Override
            public void onSimpleItemLongClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    @Override
    protected RecordPresenter createPresenter() {
        return new RecordPresenter(this);
    }

    @Override
    public void getRecordListComplete(List<RecordBean> list) {

        // A refresh result replaces all rows; load-more is re-enabled because onRefresh switches
        // it off.
        allData.clear();
        mAdapter.setEnableLoadMore(true);

        allData.addAll(list);

        mAdapter.setNewData(allData);

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMoreDataComplete(List<RecordBean> list) {

        // Load-more pages are appended to the rows already kept, then the whole list is given to
        // the adapter again.
        allData.addAll(list);

        mAdapter.setNewData(allData);

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getRecordListNoData(String resultMsg) {
        // Shown when the presenter finds no records; its click listener retries the load.
        mAdapter.setEmptyView(notDataView);
    }

    /**
     * Stops any pull-to-refresh spinner and shows the retry-able error view.
     */
    @Override
    public void getDataFailure(String msg) {
        //停止刷新动画
        mSwipeRefreshLayout.setRefreshing(false);
        //数据请求错误
        mAdapter.setEmptyView(errorView);
    }

    @Override
    public String getUid() {
        return mUid;
    }

    /**
     * 初始化列表数据
     */
    private void initAdapter() {
        // Pull-to-refresh and the adapter's load-more both report back to this activity through
        // onRefresh and onLoadMoreRequested.
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(colorGray);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // The adapter starts with no data; rows arrive only through getRecordListComplete.
        mAdapter = new RecordListAdapter(R.layout.recyclerview_item_recordlist, null);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.openLoadAnimation();
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Load-more is off while a refresh is pending so the two requests don't run together; it
        // is switched back on inside the delayed block and again in getRecordListComplete.
        mAdapter.setEnableLoadMore(false);
        mRecyclerView.postDelayed(() -> {
            mvpPresenter.onRefreshData();

            mSwipeRefreshLayout.setRefreshing(false);
            mAdapter.setEnableLoadMore(true);

        }, delayMillis);
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is disabled while more rows are requested and re-enabled in the same
        // delayed block.
        mSwipeRefreshLayout.setEnabled(false);
        mRecyclerView.postDelayed(() -> {

            mvpPresenter.onLoadMoreData();

            // The load-more footer is set to its ended state in the same step that issues the
            // request, before any result comes back.
            mAdapter.loadMoreEnd();
            mSwipeRefreshLayout.setEnabled(true);

        }, delayMillis);
    }

}
