/*
 * Shows one user's medication-taking records as a paged list. Each row is a record group with a
 * formatted time and an HTML block listing its drugs. The uid arrives in the launching Intent, and
 * onCreate wires up the views, adapter and listeners before starting the first fetch. Page 1 is
 * requested after a short delay and replaces allData. Scrolling to the end raises mPageNumber and
 * appends the next page to the same list, stepping the page number back when nothing comes.
 * Loading, no-data and error layouts are swapped in as the adapter's empty view, and tapping the
 * no-data or error view retries.
 */
package cn.jk136.chufang.mvp.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.net.ParseException;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.BaseActivity;
import cn.jk136.chufang.mvp.bean.DrugTakeRecordGroup;
import cn.jk136.chufang.mvp.bean.paramsbean.DiagnosticRecordParams;
import cn.jk136.chufang.net.apicallback.ApiCallback;
import cn.jk136.chufang.net.model.HttpResult;
import cn.jk136.chufang.utils.DateUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class DrugRecordActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.btnBack)
    Button mBackButton;
    @BindView(R.id.tvTopTitle)
    TextView mTopTitleTextView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    /**
     * Inflated once in onCreate and reused as the adapter's empty view for the no-data and error
     * cases; tapping either one retries the fetch.
     */
    private View notDataView,errorView;
    private static final String EXTRA_UID = "extraUid";
    private RecordListAdapter mAdapter;
    /**
     * One-based number of the page last requested; loadMore raises it before fetching, and
     * changeCurrentPage lowers it when that page yields nothing.
     */
    private int mPageNumber = 1;
    /**
     * Delay in milliseconds between the load-more trigger and the request being sent.
     */
    private int delayMillis = 500;
    private String mUid;
    /**
     * Backing list for the adapter: the first page clears and refills it, and each later page
     * appends to it.
     */
    private List<DrugTakeRecordGroup>  allData=new ArrayList<>();
    /**
     * Builds the launch Intent, storing uid under EXTRA_UID so that onCreate can read it back into
     * mUid.
     */
    public static Intent newIntent(Context packageContext, String uid) {
        Intent i = new Intent(packageContext, DrugRecordActivity.class);
        i.putExtra(EXTRA_UID, uid);

        return i;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record);
        ButterKnife.bind(this);
        mTopTitleTextView.setText("用药记录");
        // Inflated against the RecyclerView's parent for layout params but not attached, so the
        // adapter can later show it as its empty view.
        notDataView = getLayoutInflater().inflate(R.layout.empty_view,(ViewGroup) mRecyclerView.getParent(), false);
        errorView = getLayoutInflater().inflate(R.layout.error_view,(ViewGroup) mRecyclerView.getParent(), false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mUid=getIntent().getStringExtra(EXTRA_UID);
        // initAdapter must run before loadData, because loadData sets an empty view on mAdapter.
        initAdapter();
        setListener();
        loadData();
    }

    private void loadData() {
        // The loading layout stays as the empty view until the callback swaps in data, the no-data
        // view or the error view. The fetch is posted to this thread's looper after 300 ms and
        // uses the current mPageNumber, which is 1 on first entry.
        mAdapter.setEmptyView(R.layout.loadding_view,(ViewGroup) mRecyclerView.getParent());
        new Handler().postDelayed(()->{
            getDrugTakeRecord(mUid,mPageNumber);
        },300);

    }

    private void setListener() {
        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DrugRecordActivity.this.finish();
            }
        });
        // A retry reloads whichever page mPageNumber currently holds.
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

    private void initAdapter() {
        // Pull-to-refresh is switched off and onRefresh has no body, so only the first load and
        // load-more fetch data.
        mSwipeRefreshLayout.setEnabled(false);
        mSwipeRefreshLayout.setColorSchemeColors(colorGray);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Starts with no data, so the empty view shows until the first page arrives.
        mAdapter = new RecordListAdapter(R.layout.recyclerview_item_drug_take_recordlist,null);
        // Registers this activity so that onLoadMoreRequested fires when the list is scrolled to
        // its end.
        mAdapter.setOnLoadMoreListener(this,mRecyclerView);
        mAdapter.openLoadAnimation();
        mRecyclerView.setAdapter(mAdapter);
    }
    /**
     * Fetches one page for uid and decides from the response code what the list shows.
     */
    private void getDrugTakeRecord(String uid,int pageNumber) {
        DiagnosticRecordParams params=new DiagnosticRecordParams(uid,pageNumber);
        addSubscription(apiStores_2.getDrugTakeRecordbyUid(params), new ApiCallback<HttpResult<List<DrugTakeRecordGroup>>>() {
            @Override
            public void onSuccess(HttpResult<List<DrugTakeRecordGroup>> model) {
                // Only code "0" with a non-empty list counts as data. Code "1" shows the no-data
                // view, and any other code, including "0" with a null or empty list, shows the
                // error view.
                if(model.code.equals("0")&&model.data!=null&&model.data.size()>0){
                    // Clearing first makes this a full replacement, so a retry never duplicates
                    // rows already in allData.
                    allData.clear();
                    mAdapter.setEnableLoadMore(true);
                    allData.addAll(model.data);
                    mAdapter.setNewData(allData);
                    mAdapter.notifyDataSetChanged();

                } else if (model.code.equals("1")){
                    mAdapter.setEmptyView(notDataView);
                }else {
                    mAdapter.setEmptyView(errorView);
                }
            }
            @Override
            public void onFailure(String msg) {
                mAdapter.setEmptyView(errorView);
            }
            @Override
            public void onFinish() {
                // Runs after either success or failure and stops any refresh spinner.
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });

    }
    /**
     * Requests the next page and appends it to allData. With mPageNumber at 1 it asks for page 2;
     * if page 2 is empty or fails, the number drops back to 1, so the next attempt asks for page 2
     * again.
     */
    public void loadMore(){
        mPageNumber++;
        DiagnosticRecordParams params=new DiagnosticRecordParams(mUid,mPageNumber);
        addSubscription(apiStores_2.getDrugTakeRecordbyUid(params), new ApiCallback<HttpResult<List<DrugTakeRecordGroup>>>() {
            @Override
            public void onSuccess(HttpResult<List<DrugTakeRecordGroup>> model) {
                    if(model.code.equals("0")&&model.data!=null&&model.data.size()>0){
                        allData.addAll(model.data);
                        mAdapter.setNewData(allData);
                        mAdapter.notifyDataSetChanged();

                    }else {//没获取到更多数据，回退1页
                        changeCurrentPage();
                    }
            }
            @Override
            public void onFailure(String msg) {
                changeCurrentPage();
                mSwipeRefreshLayout.setRefreshing(false);
            }
            @Override
            public void onFinish() {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }
    /**
     * Undoes one increment from loadMore but never goes below 1: 3 becomes 2, and 1 stays 1.
     */
    private void changeCurrentPage() {
        if(mPageNumber>1){
            mPageNumber--;
        }else {
            mPageNumber=1;
        }

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMoreRequested() {
        // Keeps the swipe gesture off while a page loads; nothing in this class turns it back on.
        mSwipeRefreshLayout.setEnabled(false);
        mRecyclerView.postDelayed(() -> {
            loadMore();
            // Called as soon as the request is queued, so the footer switches to its end state
            // without waiting for the response.
            mAdapter.loadMoreEnd();
        }, delayMillis);
    }

    /**
     * Binds one DrugTakeRecordGroup per row: its datetime goes into tv_drug_take_time and its
     * records, as styled HTML, into tv_drug_name.
     */
    public class RecordListAdapter extends BaseQuickAdapter<DrugTakeRecordGroup, BaseViewHolder> {
        public RecordListAdapter(int layoutResId, List<DrugTakeRecordGroup> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, DrugTakeRecordGroup item) {
            StringBuilder stringBuilder=new StringBuilder();
            String str;
            // Each record adds its drug name and dosage on one line and the enterprise in small
            // text on the next. A <br/> separates records but none follows the last, so two
            // records give name1, dosage1, enterprise1, break, name2, dosage2, enterprise2. A null
            // or empty record list leaves the text empty.
            if(item.getRecord()!=null&&item.getRecord().size()>0){
                for (int i = 0; i <item.getRecord().size(); i++) {
                    Log.e("gggg","mergerecord"+ item.getRecord().get(i).toString());
                    str="<font color=\"#32CDFF\">"+item.getRecord().get(i).getDrugHBPBean().getName()+"</font>"
                            +"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"#868090\">"+item.getRecord().get(i).getDosage()+"</font>"
                            +"<br/><font color=\"#B1B2B3\" style=\"line-height:1;\"><small>"+item.getRecord().get(i).getDrugHBPBean().getEnterprise()+"</small></font>";
                    stringBuilder.append(str);
                    if(i<item.getRecord().size()-1){
                        str="<br/>";
                        stringBuilder.append(str);
                    }
                }
            }
            try {
                // The datetime is reformatted with the same "yyyy-MM-dd HH:mm" pattern on input
                // and output, and Html.fromHtml turns the built string into colored, sized spans.
                helper.setText(R.id.tv_drug_take_time,
                        DateUtils.getTimeLocalString("yyyy-MM-dd HH:mm",item.getDatetime(),"yyyy-MM-dd HH:mm")).setText(R.id.tv_drug_name,  Html.fromHtml(stringBuilder.toString()));
                TextView tvname=helper.getView(R.id.tv_drug_name);
                // Lets any link spans in the drug text respond to taps.
                tvname.setMovementMethod(LinkMovementMethod.getInstance());
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
    }
}
