/*
 * Shows a user's measurement records in a list grouped by day, with pull-to-refresh and load-more.
 * The uid and warning type arrive as Intent extras built by newIntent, and getUid exposes the uid
 * to the LatestDataPresenter made in createPresenter. Results come back through the
 * ILatestDataView callbacks: getAllLatestDataComplete replaces mDataList and
 * onLoadMoreDataComplete appends to it. Either way setAdapterData rebuilds the whole grouped list
 * from mDataList, which is also what the trend button passes on. noData and getDataFailure swap in
 * empty or error views that reload when tapped.
 */
package cn.jk136.chufang.mvp.ui.healthreport;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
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
import cn.jk136.chufang.mvp.bean.BloodWarningValueBean;
import cn.jk136.chufang.mvp.bean.DayWeekMonthModel;
import cn.jk136.chufang.mvp.bean.HeartBloodModel;
import cn.jk136.chufang.mvp.bean.LatestMeasuringModel;
import cn.jk136.chufang.mvp.bean.MonitorLv0;
import cn.jk136.chufang.mvp.bean.MonitorLv1;
import cn.jk136.chufang.mvp.presenter.LatestDataPresenter;
import cn.jk136.chufang.mvp.ui.adapter.ExpandableMonitorRecordingAdapter;
import cn.jk136.chufang.mvp.view.ILatestDataView;
import cn.jk136.chufang.utils.DateUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 监测记录页
 */
public class MonitorRecordingActivity extends MvpActivity<LatestDataPresenter> implements ILatestDataView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private static final String EXTRA_UID = "dearUid";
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
     * Delay in milliseconds between a refresh or load-more gesture and the request it sends.
     */
    private int delayMillis = 500;
    private ExpandableMonitorRecordingAdapter mAdapter;
    private String mUid;
    private String type;
    private View notDataView;
    private View errorView;
    /**
     * Every record received so far, in arrival order; the trend button passes it on and
     * setAdapterData regroups it after each change.
     */
    private List<LatestMeasuringModel> mDataList = new ArrayList<>();

    /**
     * Builds the launch Intent; onCreate reads the same two extra keys, so a key renamed here must
     * be renamed there as well.
     */
    public static Intent newIntent(Context packageContext, String uid, String type) {
        Intent intent = new Intent(packageContext, MonitorRecordingActivity.class);
        intent.putExtra(EXTRA_UID, uid);
        intent.putExtra("warningType", type);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monitor_recording);

        mTopTitleTextView.setText("监测记录");
        mActionImageView.setImageResource(R.drawable.ic_record_trend);

        // Both views are inflated against the list's parent so they get its layout params, but are
        // not attached, so the adapter can show them later as empty views. They must exist before
        // setListener runs, because it sets their click listeners.
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        errorView = getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);

        mUid = getIntent().getStringExtra(EXTRA_UID);
        type = getIntent().getStringExtra("warningType");

        setListener();
        // initRecycler must run before loadData, because loadData uses mAdapter to show the
        // loading view.
        initRecycler();

        loadData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        //屏幕强制竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    private void setListener() {

        mBackButton.setOnClickListener(view -> finish());
        notDataView.setOnClickListener(view -> loadData());
        errorView.setOnClickListener(view -> loadData());
        //显示监测趋势
        mActionImageView.setOnClickListener(view -> {
            // The trend screen opens only when at least one record is loaded; otherwise a toast
            // explains why nothing opens.
            if (mDataList != null && mDataList.size() > 0) {
                startActivity(MonitorTrendActivity.newIntent(this, mDataList, mUid, type));
            } else {
                toastShow("您还没有监测记录，暂不能查看折线图！");
            }
        });
    }

    private void initRecycler() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(colorGray);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter starts with no data, so the loading, empty or error view fills the list
        // until the first result arrives.
        mAdapter = new ExpandableMonitorRecordingAdapter(MonitorRecordingActivity.this, null);
        mAdapter.setOnLoadMoreListener(MonitorRecordingActivity.this, mRecyclerView);
        mAdapter.openLoadAnimation();
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void getAllLatestDataComplete(List<LatestMeasuringModel> list) {
        // A full refresh replaces everything, so pages loaded earlier do not survive a
        // pull-to-refresh.
        mDataList.clear();
        mDataList.addAll(list);

        setAdapterData(mDataList);
    }

    @Override
    public void onLoadMoreDataComplete(List<LatestMeasuringModel> list) {
        // The page is appended and the whole grouped list is rebuilt, so a later page's records
        // for a day already shown join that day's existing group.
        mDataList.addAll(list);
        setAdapterData(mDataList);
    }

    @Override
    public void getOneLatestDataComplete(LatestMeasuringModel bean) {

    }

    @Override
    public void getSevenDataComplete(List<HeartBloodModel> list) {

    }

    @Override
    public void getHoursDataComplete(List<HeartBloodModel> list) {

    }

    @Override
    public void getAvgDataComplete(DayWeekMonthModel model) {

    }

    @Override
    public void getHoursDataComplete(DayWeekMonthModel model) {

    }

    @Override
    public void noData(String msg, String type) {
        // Tapping this view calls loadData again, as set up in setListener; the same holds for
        // errorView below.
        mAdapter.setEmptyView(notDataView);
    }

    @Override
    public void getDataFailure(String msg, String type) {
        mAdapter.setEmptyView(errorView);
    }

    @Override
    public String getNowDate() {
        return DateUtils.getNowDate();
    }

    @Override
    public void getWarningSet(BloodWarningValueBean warningValueBean) {

    }

    @Override
    protected LatestDataPresenter createPresenter() {
        return new LatestDataPresenter(this);
    }

    @Override
    public String getUid() {
        return mUid;
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // The spinner is turned off right after the request is sent, not when its result arrives.
        new Handler().postDelayed(() -> {
            mvpPresenter.onRefreshData();
            mSwipeRefreshLayout.setRefreshing(false);
        }, delayMillis);
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is disabled while a page loads and re-enabled after the delayed request,
        // so the two gestures do not overlap.
        mSwipeRefreshLayout.setEnabled(false);
        mRecyclerView.postDelayed(() -> {
            mvpPresenter.onLoadMoreData();
            mAdapter.loadMoreEnd();
            mSwipeRefreshLayout.setEnabled(true);
        }, delayMillis);
    }

    private void loadData() {
        //加载动画
        mAdapter.setEmptyView(R.layout.loadding_view, (ViewGroup) mRecyclerView.getParent());
        // The loading layout is shown as the empty view first, and the presenter is asked for data
        // 300 ms later; the data callbacks or noData and getDataFailure then replace it.
        new Handler().postDelayed(() -> {
            mvpPresenter.onRefreshData();
        }, 300);
    }

    private void setAdapterData(List<LatestMeasuringModel> list) {

        List<MultiItemEntity> entityList = new ArrayList<>();
        List<MonitorLv0> lv0List = new ArrayList<>();
        try {
            //按天进行分
            Map<String, List<LatestMeasuringModel>> latestMeaMap = new LinkedHashMap<>();
            // Records are grouped by their year-month-day key in a LinkedHashMap, so days keep the
            // order of their first record. For example, records on days X, X, Y give two groups, X
            // with two records and Y with one; a record for X arriving after Y still joins X.
            for (int i = 0; i < list.size(); i++) {
                LatestMeasuringModel latestMea = list.get(i);
                String dayKey = DateUtils.getYearMonthDay(latestMea.getMeasureTime());
                if (latestMeaMap.containsKey(dayKey)) {
                    latestMeaMap.get(dayKey).add(latestMea);
                } else {
                    List<LatestMeasuringModel> dayList = new ArrayList<>();
                    dayList.add(latestMea);
                    latestMeaMap.put(dayKey, dayList);
                }
            }

            for (Map.Entry<String, List<LatestMeasuringModel>> entry : latestMeaMap.entrySet()) {
                List<MonitorLv1> m1Lsit = new ArrayList<>();
                for (LatestMeasuringModel mod : entry.getValue()) {
                    // Each record is copied field by field into a MonitorLv1 child row.
                    MonitorLv1 m1 = new MonitorLv1(mod.getAirPressure(), mod.getDbp(), mod.getHeartRate(), mod.getMeasureTime(), mod.getMeasureType(), mod.getSbp(), mod.getStatus(), mod.getTime());
                    m1Lsit.add(m1);
                }
                MonitorLv0 m0 = new MonitorLv0(entry.getKey(), m1Lsit);
                lv0List.add(m0);
            }
        } catch (ParseException e) {
            // On a ParseException only the groups already added to lv0List are shown, and the
            // remaining records are dropped from the list.
            e.printStackTrace();
        }

        // Each MonitorLv1 is attached as a sub-item of its day header, which the expandable
        // adapter needs to show children; only the headers go into entityList.
        for (int i = 0; i < lv0List.size(); i++) {
            MonitorLv0 lv0 = lv0List.get(i);
            for (int j = 0; j < lv0.getLv1List().size(); j++) {
                MonitorLv1 lv1 = lv0.getLv1List().get(j);
                lv0.addSubItem(lv1);
            }
            entityList.add(lv0);
        }
        mAdapter.setNewData(entityList);

        //数据全部展开
        for (int i = 0; i < entityList.size(); i++) {
            // Expands adapter positions 0 up to the group count minus one, then redraws the whole
            // list.
            mAdapter.expand(i);
        }

        mAdapter.notifyDataSetChanged();

    }
}
