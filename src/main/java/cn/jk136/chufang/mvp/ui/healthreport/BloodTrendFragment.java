/*
 * Shows one blood pressure trend chart for a day, week or month, chosen by the type argument "1",
 * "2" or "3", with summary counts below it. onViewCreated reads the arguments and sets today's
 * date. It then asks LatestDataPresenter for the period's data after a 300 ms delay, and for the
 * warning thresholds straight away. When the thresholds arrive, getWarningSet stores them and
 * requests the data again. On success, the point list is reversed and drawn by BloodTrend. On
 * failure or no data, an empty chart for the period is drawn.
 */
package cn.jk136.chufang.mvp.ui.healthreport;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.AppService;
import cn.jk136.chufang.charts.BloodTrend;
import cn.jk136.chufang.mvp.base.MvpFragment;
import cn.jk136.chufang.mvp.bean.BloodWarningValueBean;
import cn.jk136.chufang.mvp.bean.DayWeekMonthModel;
import cn.jk136.chufang.mvp.bean.HeartBloodModel;
import cn.jk136.chufang.mvp.bean.LatestMeasuringModel;
import cn.jk136.chufang.mvp.presenter.LatestDataPresenter;
import cn.jk136.chufang.mvp.view.ILatestDataView;
import cn.jk136.chufang.utils.DateUtils;

import com.github.mikephil.charting.charts.LineChart;

import java.util.Collections;
import java.util.List;

public class BloodTrendFragment extends MvpFragment<LatestDataPresenter>
    implements ILatestDataView {

    /**
     * Argument keys. The "warningType" literal must match the key the activity passes in.
     */
    private static final String TYPE = "type";
    private static final String UID = "UID";
    private String mUid;

    @BindView(R.id.line_chart_blood_day)
    LineChart mChartView;
    @BindView(R.id.tv_blood_current_datetime_day)
    TextView tvDatetime;
    @BindView(R.id.iv_blood_current_datetime_add_day)
    ImageButton ivAdd;
    @BindView(R.id.iv_blood_current_datetime_plus_day)
    ImageButton ivMinus;
    @BindView(R.id.tv_blood_day_total_num)
    TextView tvTotalNum;
    @BindView(R.id.tv_blood_day_avg)
    TextView tvAvg;
    @BindView(R.id.tv_blood_day_limit_over)
    TextView tvLimitOver;
    @BindView(R.id.tv_blood_day_min)
    TextView tvMin;
    @BindView(R.id.tv_blood_day_max)
    TextView tvMax;
    @BindView(R.id.ll_warning_line)
    LinearLayout llWarningLine;

    private BloodTrend bloodTrend;

    private BloodWarningValueBean mWarningValueBean;

    boolean isPortrait = true;

    /**
     * Stays "1", the day view, if the fragment is created without arguments.
     */
    private String type = "1";

    /**
     * Date in yyyy-MM-dd form. It is both the label text and the begin date sent to the presenter.
     */
    String currentDate = "";

    private String warningType;

    public static BloodTrendFragment newInstance(String type, String uid, String warningType) {
        Bundle args = new Bundle();
        args.putString(TYPE, type);
        args.putString(UID, uid);
        args.putString("warningType", warningType);
        BloodTrendFragment fragment = new BloodTrendFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_blood_trend, container, false);
        return v;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getString(TYPE);
            mUid = getArguments().getString(UID);
            warningType = getArguments().getString("warningType");
        }

        this.bloodTrend = new BloodTrend();
        setListener();
        // Converts the current full timestamp to its date part, so the label shows only year,
        // month and day.
        currentDate =
            DateUtils.getTimeLocalString("yyyy-MM-dd HH:mm:ss", DateUtils.getNowDate(), "yyyy-MM-dd");
        setAddMinusClick();
        // The presenter gets the signed-in user's id from AppService. getUid instead returns the
        // uid passed in the arguments, so the two are separate values.
        mvpPresenter.setUid(AppService.getUid(mActivity));
        loadData(currentDate);
        // getWarningSet requests the data again, so the chart may be drawn twice. The second
        // drawing uses the thresholds.
        mvpPresenter.getRelativesThreshold(mUid, warningType);
    }

    private void loadData(String beginDate) {
        // new Handler() binds to the calling thread's looper, which here is the main thread, so
        // the request runs on the UI thread 300 ms later.
        new Handler().postDelayed(() -> {
            mvpPresenter.getDayWeekMonthData(beginDate, type);
        }, 300);
    }

    @Override public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isPortrait = false;
        } else {
            isPortrait = true;
        }
    }

    private void setListener() {
        // 日期加事件
        ivAdd.setOnClickListener(view -> {
            if (type.equals("1")) {
                //加
                currentDate = DateUtils.addMinusDay(tvDatetime.getText().toString().trim(), 1);
            } else if (type.equals("2")) {
                currentDate = DateUtils.addMinusDay(tvDatetime.getText().toString().trim(), 7);
            } else if (type.equals("3")) {
                currentDate = DateUtils.addMinusMonth("yyyy-MM-dd",
                    tvDatetime.getText().toString().trim(), 1);
            }
            // Updates the label and the forward arrow state before fetching, so both show the new
            // date at once.
            setAddMinusClick();
            mvpPresenter.getDayWeekMonthData(currentDate, type);
        });

        // Moves backward by the same steps.
        ivMinus.setOnClickListener(view -> {
            if (type.equals("1")) {
                //减
                currentDate = DateUtils.addMinusDay(tvDatetime.getText().toString().trim(), -1);
            } else if (type.equals("2")) {
                currentDate = DateUtils.addMinusDay(tvDatetime.getText().toString().trim(), -7);
            } else if (type.equals("3")) {
                currentDate = DateUtils.addMinusMonth("yyyy-MM-dd",
                    tvDatetime.getText().toString().trim(), -1);
            }
            setAddMinusClick();
            mvpPresenter.getDayWeekMonthData(currentDate, type);
        });
    }

    private void setAddMinusClick() {
        //判断是否可以点 加
        // 改变图片颜色
        tvDatetime.setText(currentDate);
        // The forward arrow is disabled while the label is today's date, found by checking whether
        // the current timestamp contains it. Stepping back one day and then forward again returns
        // to today and greys the arrow. setClickable(false) after setOnClickListener blocks
        // further clicks.
        if (DateUtils.getNowDate().contains(tvDatetime.getText().toString().trim())) {
            ivAdd.setClickable(false);
            ivAdd.setImageDrawable(getResources().getDrawable(R.drawable.ic_right_arrow_gray));
        } else {
            ivAdd.setClickable(true);
            ivAdd.setImageDrawable(getResources().getDrawable(R.drawable.ic_right_arrow_green));
        }
    }

    /**
     * The views show, in order: total measurements, systolic over-limit count, highest systolic,
     * diastolic over-limit count, highest diastolic. The tvAvg, tvMin and tvMax names do not match
     * this. A null model shows zeros.
     */
    private void setDataView(DayWeekMonthModel model) {
        if (model != null) {
            tvTotalNum.setText("当前完成测量" + model.getMeasureTimes() + "次");
            tvLimitOver.setText("收缩压超限：" + model.getSbpOverTimes() + "次");
            tvAvg.setText("最高收缩压：" + model.getMaxSbp() + "mmHg");
            tvMin.setText("舒张压超限：" + model.getDbpOverTimes() + "次");
            tvMax.setText("最高舒张压：" + model.getMaxDbp() + "mmHg");
        } else {
            tvTotalNum.setText("当前完成测量0次");
            tvLimitOver.setText("收缩压超限：0次");
            tvAvg.setText("最高收缩压：0mmHg");
            tvMin.setText("舒张压超限：0次");
            tvMax.setText("最高舒张压：0mmHg");
        }
    }

    @Override public void getAllLatestDataComplete(List<LatestMeasuringModel> list) {

    }

    @Override public void onLoadMoreDataComplete(List<LatestMeasuringModel> list) {

    }

    @Override public void getOneLatestDataComplete(LatestMeasuringModel bean) {

    }

    @Override public void getSevenDataComplete(List<HeartBloodModel> list) {

    }

    @Override public void getHoursDataComplete(List<HeartBloodModel> list) {

    }

    /**
     * Reverses the list in place, so the chart draws the points in the opposite order from how
     * they arrived. Both model and list must be non-null here.
     */
    @Override public void getAvgDataComplete(DayWeekMonthModel model) {
        Collections.reverse(model.getDataList());
        bloodTrend.setLineChatViewDataForServer(mChartView, type, model.getDataList(),
            mWarningValueBean, mActivity);
        setDataView(model);
    }

    /**
     * Handled exactly like getAvgDataComplete, so either presenter path produces the same chart.
     */
    @Override public void getHoursDataComplete(DayWeekMonthModel model) {
        Collections.reverse(model.getDataList());
        bloodTrend.setLineChatViewDataForServer(mChartView, type, model.getDataList(),
            mWarningValueBean, mActivity);
        setDataView(model);
    }

    /**
     * The type parameter hides the field, so the empty chart follows the type reported by the
     * presenter. mWarningValueBean is still null if the thresholds have not arrived.
     */
    @Override public void getDataFailure(String msg, String type) {
        setDataView(null);
        if (type.equals("1")) {
            bloodTrend.setEmptyDataForDay(mChartView, mWarningValueBean, mActivity);
        } else if (type.equals("2")) {
            bloodTrend.setEmptyDataForWeek(mChartView, mWarningValueBean, mActivity);
        } else if (type.equals("3")) {
            bloodTrend.setEmptyDataForMonth(mChartView, mWarningValueBean, mActivity);
        }
    }

    /**
     * Same handling as getDataFailure: zeroed summary and an empty chart for the reported period.
     */
    @Override public void noData(String msg, String type) {
        setDataView(null);
        if (type.equals("1")) {
            bloodTrend.setEmptyDataForDay(mChartView, mWarningValueBean, mActivity);
        } else if (type.equals("2")) {
            bloodTrend.setEmptyDataForWeek(mChartView, mWarningValueBean, mActivity);
        } else if (type.equals("3")) {
            bloodTrend.setEmptyDataForMonth(mChartView, mWarningValueBean, mActivity);
        }
    }

    @Override protected LatestDataPresenter createPresenter() {
        return new LatestDataPresenter(this);
    }

    /**
     * Returns the uid from the arguments. It is null if none was passed.
     */
    @Override public String getUid() {
        return mUid;
    }

    @Override public String getNowDate() {
        return DateUtils.getNowDate();
    }

    /**
     * A null bean hides the warning line legend. In either case the data is reloaded, so the chart
     * is redrawn with the current thresholds.
     */
    @Override public void getWarningSet(BloodWarningValueBean warningValueBean) {
        mWarningValueBean = warningValueBean;
        if (mWarningValueBean == null) {
            llWarningLine.setVisibility(View.GONE);
        } else {
            llWarningLine.setVisibility(View.VISIBLE);
        }
        mvpPresenter.getDayWeekMonthData(currentDate, type);
    }
}
