/*
 * Shows a trend line chart of measurement records handed over in the launching intent, drawn
 * against warning thresholds fetched for the same id. newIntent packs the list, id and warning
 * type. onCreate unpacks them, reverses the list and asks the presenter for the threshold.
 * getWarningSet stores the threshold, shows or hides the warning-line row and builds the
 * HrBloodTrend chart. Later data and failure callbacks redraw that same chart with the stored
 * threshold, so they depend on the threshold reply having arrived first.
 */
package cn.jk136.chufang.mvp.ui.healthreport;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.AppConfig;
import cn.jk136.chufang.base.AppService;
import cn.jk136.chufang.charts.HrBloodTrend;
import cn.jk136.chufang.mvp.base.MvpActivity;
import cn.jk136.chufang.mvp.bean.BloodWarningValueBean;
import cn.jk136.chufang.mvp.bean.DayWeekMonthModel;
import cn.jk136.chufang.mvp.bean.HeartBloodModel;
import cn.jk136.chufang.mvp.bean.LatestMeasuringModel;
import cn.jk136.chufang.mvp.presenter.LatestDataPresenter;
import cn.jk136.chufang.mvp.view.ILatestDataView;
import cn.jk136.chufang.utils.DateUtils;
import cn.jk136.chufang.utils.SPUtils;

import com.github.mikephil.charting.charts.LineChart;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class MonitorTrendActivity extends MvpActivity<LatestDataPresenter> implements ILatestDataView {

    @BindView(R.id.tvTopTitle)
    TextView mTopTitleTextView;
    @BindView(R.id.btnBack)
    Button mBackButton;
    @BindView(R.id.line_chart)
    LineChart mChartView;
    @BindView(R.id.ll_warning_line)
    LinearLayout llWarningLine;

    @BindView(R.id.hoursChatViewGuide)
    View mHoursChatViewGuideView;
    @BindView(R.id.i_know)
    ImageView mIKnowImageView;

    /**
     * Chart helper. It stays null until getWarningSet runs, and every later redraw goes through
     * this one instance.
     */
    private HrBloodTrend trend;
    private List<LatestMeasuringModel> mDataList;
    /**
     * Threshold from the presenter. It may be null, in which case the warning-line row is hidden
     * and null is passed on to the chart.
     */
    private BloodWarningValueBean mWarningValueBean;
    private String type;
    private String mUid;


    /**
     * The cast throws ClassCastException unless the concrete list type implements Serializable,
     * and its items must serialize too for the bundle to be written. The keys used here must match
     * the ones read in onCreate.
     */
    public static Intent newIntent(Context packageContext, List<LatestMeasuringModel> dataList, String uid, String warningType) {
        Intent intent = new Intent(packageContext, MonitorTrendActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("dataList", (Serializable) dataList); //序列化,要注意转化(Serializable)
        bundle.putString("warningType", warningType);
        bundle.putString("UID", uid);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monitor_trend);
        // The bound views are used right after setContentView, so binding must be complete once it
        // returns.
        mTopTitleTextView.setText("监测记录");
        setListener();

        isShowHoursGuide();
        mDataList = (List<LatestMeasuringModel>) getIntent().getSerializableExtra("dataList");
        // Reverses in place, so the chart receives the records in the opposite of the delivered
        // order; for example, [A, B, C] becomes [C, B, A].
        Collections.reverse(mDataList);
        type = getIntent().getStringExtra("warningType");
        mUid = getIntent().getStringExtra("UID");
        // The presenter's id comes from AppService, whereas getUid below answers with the UID from
        // the intent, which is also what the threshold request passes.
        mvpPresenter.setUid(AppService.getUid(mActivity));
        mvpPresenter.getRelativesThreshold(mUid, type);
    }

    private void setTrend() {
        trend = new HrBloodTrend();
        trend.setLineChatViewDataForServer(mChartView, mDataList, mWarningValueBean, this);
    }

    private void setListener() {
        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mIKnowImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mHoursChatViewGuideView.setVisibility(View.GONE);
                // Storing "0" turns the guide off for later visits. isShowHoursGuide shows it only
                // while the stored value is "1", which is also the default when nothing has been
                // saved.
                SPUtils.put(MonitorTrendActivity.this, AppConfig.showRecordTrendGuide, "0");
            }
        });
    }


    @Override
    public void getAllLatestDataComplete(List<LatestMeasuringModel> list) {
        // Clearing, adding and then reversing gives the replaced list the same reversed order that
        // onCreate set up.
        mDataList.clear();
        mDataList.addAll(list);
        Collections.reverse(mDataList);
        trend.setLineChatViewDataForServer(mChartView, mDataList, mWarningValueBean, this);
    }

    @Override
    public void getOneLatestDataComplete(LatestMeasuringModel latestMeasuringModel) {

    }

    @Override
    public void getSevenDataComplete(List<HeartBloodModel> heartBloodModelList) {

    }

    @Override
    public void getHoursDataComplete(List<HeartBloodModel> heartBloodModelList) {

    }

    @Override
    public void getAvgDataComplete(DayWeekMonthModel dayWeekMonthModel) {

    }

    @Override
    public void getHoursDataComplete(DayWeekMonthModel dayWeekMonthModel) {

    }

    @Override
    public void onLoadMoreDataComplete(List<LatestMeasuringModel> list) {
        mDataList.addAll(list);
    }

    @Override
    public void getDataFailure(String mark, String message) {
        // Failure and no-data both draw an empty chart, still keyed to whatever threshold was
        // stored.
        trend.setEmptyData(mChartView, mWarningValueBean, this);
    }

    @Override
    public void noData(String mark, String message) {
        trend.setEmptyData(mChartView, mWarningValueBean, this);
    }

    @Override
    protected LatestDataPresenter createPresenter() {
        return new LatestDataPresenter(this);
    }

    @Override
    public String getUid() {
        return mUid;
    }

    @Override
    public String getNowDate() {
        return DateUtils.getNowDate();
    }

    @Override
    public void getWarningSet(BloodWarningValueBean warningValueBean) {
        mWarningValueBean = warningValueBean;
        if (mWarningValueBean == null) {
            llWarningLine.setVisibility(View.GONE);
        } else {
            llWarningLine.setVisibility(View.VISIBLE);
        }
        // The chart is built only once the threshold is known, so it can draw against it from the
        // first render.
        setTrend();
    }

    /**
     * 功能:判断监测记录趋势图的引导图是否显示
     */
    private void isShowHoursGuide() {
        if ("1".equals(SPUtils.get(this, AppConfig.showRecordTrendGuide, "1"))) {
            mHoursChatViewGuideView.setVisibility(View.VISIBLE);
        } else {
            mHoursChatViewGuideView.setVisibility(View.GONE);
        }

    }


}
