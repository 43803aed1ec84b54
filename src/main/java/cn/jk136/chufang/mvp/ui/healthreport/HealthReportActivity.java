/*
 * Shows a health report for one user id, given to the activity through its launching Intent.
 * newIntent puts the id into the Intent, and onCreate reads it back, sets the title and back
 * button, and builds four horizontal two-row grids with empty adapters before asking the presenter
 * for the report. getUid and getNowDate give the presenter the values it asks for through
 * IHealthReportView. getHealthReportComplete hands the result to setData, which fills the text
 * fields and replaces each grid's list.
 */
package cn.jk136.chufang.mvp.ui.healthreport;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import cn.jk136.chufang.R;
import cn.jk136.chufang.mvp.base.MvpActivity;
import cn.jk136.chufang.mvp.bean.HealthReportBean;
import cn.jk136.chufang.mvp.presenter.HealthReportPresenter;
import cn.jk136.chufang.mvp.ui.adapter.HealthReportDbpDayAdapter;
import cn.jk136.chufang.mvp.ui.adapter.HealthReportDbpNightAdapter;
import cn.jk136.chufang.mvp.ui.adapter.HealthReportSbpDayAdapter;
import cn.jk136.chufang.mvp.ui.adapter.HealthReportSbpNightAdapter;
import cn.jk136.chufang.mvp.view.IHealthReportView;
import cn.jk136.chufang.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class HealthReportActivity extends MvpActivity<HealthReportPresenter> implements IHealthReportView {
    /**
     * Intent key shared by newIntent and onCreate; if a caller builds the Intent another way
     * without this key, getStringExtra returns null and getUid hands null to the presenter.
     */
    private static final String EXTRA_UID = "extra_uid";
    @BindView(R.id.btnBack)
    Button mBackButton;
    @BindView(R.id.tvTopTitle)
    TextView mTopTitleTextView;
    @BindView(R.id.report)
    TextView mReportTextView;
    @BindView(R.id.doctorAdjust)
    TextView mDoctorAdjustTextView;
    @BindView(R.id.bloodAvgAll)
    TextView mBloodAvgAllTextView;
    @BindView(R.id.bloodAvgDay)
    TextView mBloodAvgDayTextView;
    @BindView(R.id.bloodAvgNight)
    TextView mbloodAvgNightTextView;
    @BindView(R.id.maxDay)
    TextView mMaxDayTextView;
    @BindView(R.id.maxDayTime)
    TextView mMaxDayTimeTextView;
    @BindView(R.id.maxNight)
    TextView mMaxNightTextView;
    @BindView(R.id.maxNightTime)
    TextView mMaxNightTimeTextView;
    @BindView(R.id.minDay)
    TextView mMinDayTextView;
    @BindView(R.id.minDayTime)
    TextView mMinDayTimeTextView;
    @BindView(R.id.minNight)
    TextView mMinNightTextView;

    @BindView(R.id.minNightTime)
    TextView mMinNightTimeTextView;
    @BindView(R.id.heartRateAll)
    TextView mHeartRateAllTextView;
    @BindView(R.id.heartRateDay)
    TextView mHeartRateDayTextView;


    @BindView(R.id.heartRateNight)
    TextView mHeartRateNightTextView;
    @BindView(R.id.bloodReviewAll)
    TextView mBloodReviewAllTextView;
    @BindView(R.id.bloodReviewDay)
    TextView mBloodReviewDayTextView;
    @BindView(R.id.bloodReviewNight)
    TextView mBloodReviewNightTextView;


    @BindView(R.id.bloodUpTimeNight)
    TextView mBloodUpTimeNightTextView;
    @BindView(R.id.bloodUpTimeDay)
    TextView mBloodUpTimeDayTextView;
    @BindView(R.id.recyclerview_sbp_day)
    RecyclerView mSbpDayRecyclerView;

    @BindView(R.id.recyclerview_sdp_night)
    RecyclerView mSbpNightRecyclerView;
    /**
     * Each adapter field belongs to the RecyclerView of the same time and pressure kind, is
     * created in initRecyclerView and is refilled only from setData.
     */
    private HealthReportSbpNightAdapter mSdpNightAdapter;
    @BindView(R.id.recyclerview_dbp_night)
    RecyclerView mDdpNightRecyclerView;
    private HealthReportDbpNightAdapter mDbpNightAdapter;
    private HealthReportSbpDayAdapter mSbpDayAdapter;
    @BindView(R.id.recyclerview_dbp_day)
    RecyclerView mDbpDayRecyclerView;
    private HealthReportDbpDayAdapter mDbpDayAdapter;
    private String mUid;
    @BindView(R.id.nightBlooddown)
    TextView mNightBlooddownTextView;

    /**
     * Callers should start this activity with the Intent built here so that the uid sits under
     * EXTRA_UID, the only place onCreate looks for it.
     */
    public static Intent newIntent(Context packageContext, String uid) {
        Intent intent = new Intent(packageContext, HealthReportActivity.class);
        intent.putExtra(EXTRA_UID, uid);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_report);
        mTopTitleTextView.setText("健康报告");
        // The uid is stored before getHealthReport is called below, so getUid already returns it
        // during that request.
        mUid = getIntent().getStringExtra(EXTRA_UID);
        setListener();
        initRecyclerView();
        // Runs last, after every adapter exists, so a result passed to setData always finds the
        // four adapter fields set.
        mvpPresenter.getHealthReport();
    }

    /**
     * Back only closes this screen, with no result set for the caller.
     */
    private void setListener() {
        mBackButton.setOnClickListener(v -> {
            finish();
        });
    }

    /**
     * With spanCount 2 and HORIZONTAL, items fill columns two rows high and the grid scrolls
     * sideways; for example 5 strings take 3 columns, the last holding one item.
     */
    private void initRecyclerView() {
        mSbpNightRecyclerView.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.HORIZONTAL, false));
        mSbpNightRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Each adapter starts with null data, so the grids show nothing until setData supplies a
        // non-empty list. All four share one item layout and differ only in adapter class.
        mSdpNightAdapter = new HealthReportSbpNightAdapter(R.layout.recyclerview_item_healthreport_item, null);
        mSbpNightRecyclerView.setAdapter(mSdpNightAdapter);

        mDdpNightRecyclerView.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.HORIZONTAL, false));
        mDdpNightRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mDbpNightAdapter = new HealthReportDbpNightAdapter(R.layout.recyclerview_item_healthreport_item, null);
        mDdpNightRecyclerView.setAdapter(mDbpNightAdapter);

        mSbpDayRecyclerView.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.HORIZONTAL, false));
        mSbpDayRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mSbpDayAdapter = new HealthReportSbpDayAdapter(R.layout.recyclerview_item_healthreport_item, null);
        mSbpDayRecyclerView.setAdapter(mSbpDayAdapter);

        mDbpDayRecyclerView.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.HORIZONTAL, false));
        mDbpDayRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mDbpDayAdapter = new HealthReportDbpDayAdapter(R.layout.recyclerview_item_healthreport_item, null);
        mDbpDayRecyclerView.setAdapter(mDbpDayAdapter);
    }

    @Override
    protected HealthReportPresenter createPresenter() {
        return new HealthReportPresenter(this);
    }

    /**
     * The loaded report goes straight to setData; no check is made here, so bean must not be null.
     */
    @Override
    public void getHealthReportComplete(HealthReportBean mHealthReportBean) {
        setData(mHealthReportBean);
    }

    @Override
    public String getUid() {
        return mUid;
    }

    /**
     * Supplies the current date in whatever format DateUtils.getNowDate produces, evaluated on
     * each call rather than cached.
     */
    @Override
    public String getNowDate() {
        return DateUtils.getNowDate();
    }

    /**
     * Text fields are overwritten on every call, while each grid is replaced only when its list in
     * the bean has items. A null or empty list leaves that grid as it was, empty on first load or
     * the previous data on a later one.
     */
    private void setData(HealthReportBean bean) {
        mReportTextView.setText(bean.getReport());
        mDoctorAdjustTextView.setText(bean.getDoctorAdjust());
        mBloodAvgAllTextView.setText(bean.getBloodAvgAll());
        mBloodAvgDayTextView.setText(bean.getBloodAvgDay());
        mbloodAvgNightTextView.setText(bean.getBloodAvgNight());
        mMaxDayTextView.setText(bean.getMaxDay());
        mMaxDayTimeTextView.setText(bean.getMaxDayTime());
        mMaxNightTextView.setText(bean.getMaxNight());
        mMaxNightTimeTextView.setText(bean.getMaxNightTime());
        mMinDayTextView.setText(bean.getMinDay());
        mMinDayTimeTextView.setText(bean.getMinDayTime());
        mMinNightTextView.setText(bean.getMinNight());
        mMinNightTimeTextView.setText(bean.getMinNightTime());
        mHeartRateAllTextView.setText(bean.getHeartRateAll());
        mHeartRateDayTextView.setText(bean.getHeartRateDay());
        mHeartRateNightTextView.setText(bean.getHeartRateNight());
        mBloodReviewAllTextView.setText(bean.getBloodReviewAll());
        mBloodReviewDayTextView.setText(bean.getBloodReviewDay());
        mBloodReviewNightTextView.setText(bean.getBloodReviewNight());
        // The count is shown with the unit 次 appended; for example a value of 3 displays as "3次".
        // The day count below follows the same rule.
        mBloodUpTimeNightTextView.setText(bean.getBloodUpTimeNight() + "次");
        mBloodUpTimeDayTextView.setText(bean.getBloodUpTimeDay() + "次");
        // The bean's list is copied into a new ArrayList, so the adapter is given its own list
        // rather than the bean's. notifyDataSetChanged then asks the RecyclerView to redraw every
        // item. The three blocks that follow repeat this for the other grids.
        if (bean.getTimeSbpNightList() != null && bean.getTimeSbpNightList().size() > 0) {
            List<String> sbpNightList = new ArrayList<>();
            sbpNightList.addAll(bean.getTimeSbpNightList());
            mSdpNightAdapter.setNewData(sbpNightList);
            mSdpNightAdapter.notifyDataSetChanged();
        }
        if (bean.getTimeDbpNightList() != null && bean.getTimeDbpNightList().size() > 0) {
            List<String> dbpNightList = new ArrayList<>();
            dbpNightList.addAll(bean.getTimeDbpNightList());
            mDbpNightAdapter.setNewData(dbpNightList);
            mDbpNightAdapter.notifyDataSetChanged();
        }
        if (bean.getTimeSbpDayList() != null && bean.getTimeSbpDayList().size() > 0) {
            List<String> sbpDayList = new ArrayList<>();
            sbpDayList.addAll(bean.getTimeSbpDayList());
            mSbpDayAdapter.setNewData(sbpDayList);
            mSbpDayAdapter.notifyDataSetChanged();
        }
        if (bean.getTimeDbpDayList() != null && bean.getTimeDbpDayList().size() > 0) {
            List<String> dbpDayList = new ArrayList<>();
            dbpDayList.addAll(bean.getTimeDbpDayList());
            mDbpDayAdapter.setNewData(dbpDayList);
            mDbpDayAdapter.notifyDataSetChanged();
        }

        // Set after the grids, but it does not depend on them; its position among the text updates
        // has no effect on the result.
        mNightBlooddownTextView.setText(bean.getNightBlooddown());
    }
}
