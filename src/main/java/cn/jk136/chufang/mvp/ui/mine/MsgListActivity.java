/*
 * Shows the signed-in user's messages as a paged list with pull-to-refresh and load-more. onCreate
 * clears the stored "isUnreadMsg" flag, reads the uid from SPUtils and then shows a loading view.
 * After a short delay it requests the page held in pageNumber. A first-page or refresh result
 * replaces mMsgModelList, and each load-more result is appended to it. The adapter and the
 * activity share that one list. While a refresh runs, load-more is turned off, and while a
 * load-more runs, the swipe gesture is turned off. Each row starts collapsed and has a button that
 * shows or hides the message body.
 */
package cn.jk136.chufang.mvp.ui.mine;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.BaseActivity;
import cn.jk136.chufang.mvp.bean.MsgModel;
import cn.jk136.chufang.mvp.bean.paramsbean.MsgIdParams;
import cn.jk136.chufang.net.apicallback.ApiCallback;
import cn.jk136.chufang.net.model.HttpResult;
import cn.jk136.chufang.utils.SPUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的消息列表
 */

public class MsgListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.tvTopTitle)
    TextView mTopTitleTextView;
    @BindView(R.id.btnBack)
    Button mBackButton;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    private MsgListAdapter mAdapter;
    private View notDataView;
    private View errorView;

    /**
     * Backing list handed to the adapter by reference, so adding to or clearing it changes what
     * the adapter shows once notified.
     */
    private List<MsgModel> mMsgModelList = new ArrayList<>();
    private String uid;
    private String mMsgId = "1";
    private int delayMillis = 300;
    /**
     * Page of the latest request: load-more raises it, refresh resets it to 1, and
     * changeCurrentPage lowers it after a failed load-more.
     */
    private int pageNumber = 1;//默认从第一页开始

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_list);
        mTopTitleTextView.setText("我的消息");
        // Opening this screen marks messages as read by clearing the stored unread flag.
        SPUtils.put(MsgListActivity.this, "isUnreadMsg", false);
        // Inflated against the RecyclerView's parent without attaching, so layout params resolve;
        // these views only appear when later swapped in as the adapter's empty view.
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        errorView = getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);
        // Falls back to an empty string when no uid is stored, and that value is still sent with
        // the request.
        uid = (String) SPUtils.get(MsgListActivity.this, "uid", "");

        initSwipeRefreshLayout();
        initAdapter();
        loadData();
        setLister();
    }

    private void initSwipeRefreshLayout() {
        mSwipeRefreshLayout.setOnRefreshListener(this);//刷新
        mSwipeRefreshLayout.setColorSchemeColors(colorGray);
    }

    private void initAdapter() {
        //RecyclerView核心代码
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new MsgListAdapter(R.layout.recyclerview_item_msglist, mMsgModelList);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);

    }

    private void loadData() {
        // The loading layout shows as the empty view while the list has no items, until a response
        // swaps it for data, the no-data view or the error view.
        mAdapter.setEmptyView(R.layout.loadding_view, (ViewGroup) mRecyclerView.getParent());
        new Handler().postDelayed(() -> getMsgListData(uid, String.valueOf(pageNumber)), 300l);
    }

    private void setLister() {
        mBackButton.setOnClickListener(view -> finish());
        // Tapping the no-data or error view retries via loadData, which requests the current
        // pageNumber rather than forcing page 1.
        notDataView.setOnClickListener(view -> loadData());
        errorView.setOnClickListener(view -> loadData());
    }

    /**
     * 获取所有消息列表
     *
     * @param uid
     * @param id
     */
    private void getMsgListData(String uid, String id) {
        MsgIdParams params = new MsgIdParams(uid, id);
        addSubscription(apiStores_2.getMsgList_v2(params), new ApiCallback<HttpResult<List<MsgModel>>>() {
            @Override
            public void onSuccess(HttpResult<List<MsgModel>> model) {
                // Only code "0" with a non-empty list counts as data. A "0" with an empty or null
                // list falls through to the error view, not the no-data view.
                if (model.code.equals("0") && model.data != null && model.data.size() > 0) {
                    // Clearing before addAll makes this a full replacement, which is right for
                    // page 1 and for refresh.
                    mMsgModelList.clear();
                    mAdapter.setEnableLoadMore(true);
                    mMsgModelList.addAll(model.data);
                    // mMsgModelList is passed back as the new data, so the adapter keeps sharing
                    // the activity's list.
                    mAdapter.setNewData(mMsgModelList);
                    mAdapter.notifyDataSetChanged();
                } else if (model.code.equals("1")) {
                    //  1暂无数据
                    mAdapter.setEmptyView(notDataView);
                } else {
                    //其他情况显示错误页
                    mAdapter.setEmptyView(errorView);
                }
            }

            @Override
            public void onFailure(String msg) {
                // Stops the spinner here as well as in onFinish, so a failed request still ends
                // the refresh indicator.
                mSwipeRefreshLayout.setRefreshing(false);
                mAdapter.setEmptyView(errorView);
            }

            @Override
            public void onFinish() {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * 加载更多
     */
    public void loadMore() {
        //page+1
        pageNumber++;
        // pageNumber is raised before the request. For example, from page 2 this asks for page 3,
        // and a failed or empty reply rolls it back to 2 so the next load-more asks for 3 again.
        MsgIdParams params = new MsgIdParams(uid, String.valueOf(pageNumber));
        addSubscription(apiStores_2.getMsgList_v2(params), new ApiCallback<HttpResult<List<MsgModel>>>() {
            @Override
            public void onSuccess(HttpResult<List<MsgModel>> model) {
                // A non-"0" code or an empty page is handled like a failure, so the page counter
                // does not move past the last page that returned rows.
                if (!model.code.equals("0") || model.data == null || model.data.size() <= 0) {
                    //加载数据失败时回退当前页码
                    changeCurrentPage();
                } else {
                    // Appends to the existing rows instead of replacing them.
                    mMsgModelList.addAll(model.data);
                    mAdapter.setNewData(mMsgModelList);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String msg) {
                //加载数据失败时回退当前页码
                changeCurrentPage();
                mSwipeRefreshLayout.setRefreshing(false);
                // Turns the swipe gesture back on after onLoadMoreRequested turned it off;
                // onFinish does the same on the success path.
                mSwipeRefreshLayout.setEnabled(true);
            }

            @Override
            public void onFinish() {
                mSwipeRefreshLayout.setRefreshing(false);
                mSwipeRefreshLayout.setEnabled(true);
            }
        });
    }

    /**
     * 刷新
     * 从第一页重新加载数据
     */
    public void refreshData() {
        // Refresh always restarts from page 1, and getMsgListData then replaces the whole list.
        pageNumber = 1;
        getMsgListData(uid, String.valueOf(pageNumber));
    }

    /**
     * 获取数据失败时改变当前页码
     */
    private void changeCurrentPage() {
        // Steps back one page but never below 1. For example, 3 becomes 2, while 1 stays 1.
        if (pageNumber > 1) {
            pageNumber--;
        } else {
            pageNumber = 1;
        }
    }

    /**
     * 下拉刷新
     * 刷新时禁止加载更多
     */
    @Override
    public void onRefresh() {
        // Load-more stays off until the delayed block has sent the page-1 request.
        mAdapter.setEnableLoadMore(false);
        mRecyclerView.postDelayed(() -> {
            refreshData();
            // The spinner is cleared as soon as the request is sent, not when it returns; the
            // request's onFinish clears it again.
            mSwipeRefreshLayout.setRefreshing(false);
            mAdapter.setEnableLoadMore(true);
        }, delayMillis);
    }

    /**
     * 加载更多
     * 加载更多时禁止下拉刷新，防止出现问题
     */
    @Override
    public void onLoadMoreRequested() {
        // The swipe gesture stays off until the load-more request's onFailure or onFinish turns it
        // back on.
        mSwipeRefreshLayout.setEnabled(false);
        mRecyclerView.postDelayed(() -> {
            loadMore();
            // Runs right after the request is sent, before its reply arrives.
            mAdapter.loadMoreEnd();
        }, delayMillis);
    }

//------------------------消息Adapter--------------------------

    private class MsgListAdapter extends BaseQuickAdapter<MsgModel, BaseViewHolder> {

        public MsgListAdapter(int layoutResId, List<MsgModel> data) {
            super(layoutResId, data);
        }

        /**
         * Binds one message row: the title and time, a type label and image chosen by sendType,
         * and a body hidden behind a toggle button.
         */
        @Override
        protected void convert(final BaseViewHolder helper, MsgModel item) {
            helper.setText(R.id.tv_title, item.getTitle())
                    .setText(R.id.tv_time, item.getTime());

            ImageView titleImgImageView = helper.getView(R.id.iv_title_img);
            String sendType = item.getSendType();
            // Only sendType "1", "2" and "3" set the type label and image. Other or empty values
            // clear tv_type and load the image without a fallback drawable.
            if (!TextUtils.isEmpty(sendType)) {
                if (sendType.equals("1")) {//预警通知
                    helper.setText(R.id.tv_type, "预警通知");
                    Glide.with(getApplicationContext()).load(item.getImgUrl()).error(R.drawable.ic_msg_yj).into(titleImgImageView);
                } else if (sendType.equals("2")) {//最新消息
                    helper.setText(R.id.tv_type, "最新消息");
                    Glide.with(getApplicationContext()).load(item.getImgUrl()).error(R.drawable.ic_msg_xx).into(titleImgImageView);
                } else if (sendType.equals("3")) {//资讯推送
                    helper.setText(R.id.tv_type, "资讯推送");
                    Glide.with(getApplicationContext()).load(item.getImgUrl()).error(R.drawable.ic_msg_zx).into(titleImgImageView);
                } else {
                    helper.setText(R.id.tv_type, "");
                    Glide.with(getApplicationContext()).load(item.getImgUrl()).into(titleImgImageView);
                }
            } else {
                helper.setText(R.id.tv_type, "");
                Glide.with(getApplicationContext()).load(item.getImgUrl()).into(titleImgImageView);
            }

            TextView mMsgContentTextView = helper.getView(R.id.tv_content);
            mMsgContentTextView.setText(item.getContent());
            // LinkMovementMethod makes links in the content text clickable.
            mMsgContentTextView.setMovementMethod(LinkMovementMethod.getInstance());

            // The row is reset to collapsed on every bind, and a fresh listener is set, so a
            // recycled row never keeps another message's expanded state.
            View mIsExpandView = helper.getView(R.id.view_isexpand);
            TextView mIsExpandTextView = helper.getView(R.id.tv_isexpand);
            ImageView mArrowImageView = helper.getView(R.id.iv_arrow);
            mIsExpandTextView.setText("查看详情");
            mIsExpandTextView.setTextColor(getResources().getColor(R.color.txt_color_orange));
            mIsExpandView.setBackground(getResources().getDrawable(R.drawable.shape_round7_line_orange_bg));
            mArrowImageView.setImageResource(R.drawable.ic_expand);
            mMsgContentTextView.setVisibility(View.GONE);
            mIsExpandView.setOnClickListener(new View.OnClickListener() {
                // Toggle state belongs to this listener instance, so it lasts only until the row
                // is bound again.
                boolean flag = true;

                @Override
                public void onClick(View view) {
                    if (flag) {
                        flag = false;
                        mIsExpandTextView.setText("折    叠");
                        mIsExpandTextView.setTextColor(getResources().getColor(R.color.white));
                        mIsExpandView.setBackground(getResources().getDrawable(R.drawable.shape_round7_orange_bg_normal));
                        mArrowImageView.setImageResource(R.drawable.ic_arrow_up_white);

                        mMsgContentTextView.setVisibility(View.VISIBLE);
                    } else {
                        flag = true;
                        mIsExpandTextView.setText("查看详情");
                        mIsExpandTextView.setTextColor(getResources().getColor(R.color.txt_color_orange));
                        mIsExpandView.setBackground(getResources().getDrawable(R.drawable.shape_round7_line_orange_bg));
                        mArrowImageView.setImageResource(R.drawable.ic_expand);

                        mMsgContentTextView.setVisibility(View.GONE);
                    }
                }
            });
        }
    }
}
