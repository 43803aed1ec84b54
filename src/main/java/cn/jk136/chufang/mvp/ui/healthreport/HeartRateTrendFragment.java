/*
 * Shows one person's heart-rate trend over a day, week or month, picked by the type argument "1",
 * "2" or "3", with a date label, arrow buttons, summary text and a line chart. onViewCreated reads
 * the arguments, sets the label to today, then asks the presenter for period data and for warning
 * thresholds. The presenter answers through the view callbacks: data is drawn, while failure or no
 * data draws an empty chart and zeroed text. currentDate, the label text, type and the stored
 * warning bean are shared by the click handlers, the reloads and the chart calls.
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
import cn.jk136.chufang.charts.HeartRateTrend;
import cn.jk136.chufang.mvp.base.MvpFragment;
import cn.jk136.chufang.mvp.bean.BloodWarningValueBean;
import cn.jk136.chufang.mvp.bean.DayWeekMonthModel;
import cn.jk136.chufang.mvp.bean.HeartBloodModel;
import cn.jk136.chufang.mvp.bean.LatestMeasuringModel;
import cn.jk136.chufang.mvp.presenter.LatestDataPresenter;
import cn.jk136.chufang.mvp.view.ILatestDataView;
import cn.jk136.chufang.utils.DateUtils;

import com.github.mikephil.charting.charts.LineChart;

import java.text.DecimalFormat;
import java.util.Collections;
import java.util.List;

public class HeartRateTrendFragment extends MvpFragment<LatestDataPresenter> implements ILatestDataView {
    @BindView(R.id.iv_heart_current_datetime_add_day)
    ImageButton ivAdd;
    @BindView(R.id.iv_heart_current_datetime_plus_day)
    ImageButton ivMinus;
    @BindView(R.id.tv_heart_current_datetime_day)
    TextView tvDatetime;
    @BindView(R.id.tv_heart_day_total_num)
    TextView tvTotalNum;
    @BindView(R.id.tv_heart_day_limit_over)
    TextView tvLimitOver;
    @BindView(R.id.tv_heart_day_avg)
    TextView tvAvg;
    @BindView(R.id.tv_heart_day_min)
    TextView tvMin;
    @BindView(R.id.tv_heart_day_max)
    TextView tvMax;
    @BindView(R.id.ll_warning_line)
    LinearLayout llWarningLine;
    @BindView(R.id.line_chart_heart_day)
    LineChart mChartView;
    boolean isPortrait = true;
    private BloodWarningValueBean mWarningValueBean;
    private HeartRateTrend heartRateTrend;
    /**
     * Period selector: "1" steps by one day, "2" by seven days, "3" by one month; it is also
     * passed with every data request.
     */
    private String type = "1";
    private static final String TYPE = "type";
    private static final String UID = "UID";
    private String mUid;

    /**
     * Day being shown, in yyyy-MM-dd form; it is what the label shows and what reloads request.
     */
    String currentDate = "";
    private String warningType;

    /**
     * The values go into the arguments Bundle, so onViewCreated can read them back after the
     * fragment is recreated.
     */
    public static HeartRateTrendFragment newInstance(String type, String uid,String warningType) {
        Bundle args = new Bundle();
        args.putString(TYPE, type);
        args.putString(UID, uid);
        args.putString("warningType", warningType);
        HeartRateTrendFragment fragment = new HeartRateTrendFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_heartrate_trend, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getString(TYPE);
            mUid = getArguments().getString(UID);
            warningType = getArguments().getString("warningType");
        }
        heartRateTrend = new HeartRateTrend();
        setListener();
        // The format strings turn the current time into its yyyy-MM-dd day, the form the label and
        // requests use.
        currentDate = DateUtils.getTimeLocalString("yyyy-MM-dd HH:mm:ss", DateUtils.getNowDate(), "yyyy-MM-dd");
        // Runs after setListener because setOnClickListener makes a view clickable again, which
        // would undo disabling the forward arrow when today is shown.
        setAddMinusClick();

        //设置UID
        mvpPresenter.setUid(AppService.getUid(mActivity));
        loadData(currentDate);
        mvpPresenter.getRelativesThreshold(mUid,warningType);
    }

    /**
     * A Handler made on the main thread runs the request there 300 ms later with the beginDate
     * given.
     */
    private void loadData(String beginDate) {
        new Handler().postDelayed(() -> mvpPresenter.getDayWeekMonthData(beginDate, type), 300);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // isPortrait is false only in landscape.
        isPortrait = newConfig.orientation != android.content.res.Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * ivAdd steps forward and ivMinus back: 1 day, 7 days or 1 month. Both step from the label text
     * and then reload, so an unknown type reloads the same date.
     */
    private void setListener() {
        ivAdd.setOnClickListener(view -> {
            if (type.equals("1")) {
                currentDate = DateUtils.addMinusDay(tvDatetime.getText().toString().trim(), 1);
            } else if (type.equals("2")) {
                currentDate = DateUtils.addMinusDay(tvDatetime.getText().toString().trim(), 7);
            } else if (type.equals("3")) {
                currentDate = DateUtils.addMinusMonth("yyyy-MM-dd", tvDatetime.getText().toString().trim(), 1);
            }
            setAddMinusClick();
            mvpPresenter.getDayWeekMonthData(currentDate, type);
        });

        ivMinus.setOnClickListener(view -> {
            if (type.equals("1")) {
                currentDate = DateUtils.addMinusDay(tvDatetime.getText().toString().trim(), -1);
            } else if (type.equals("2")) {
                currentDate = DateUtils.addMinusDay(tvDatetime.getText().toString().trim(), -7);
            } else if (type.equals("3")) {
                currentDate = DateUtils.addMinusMonth("yyyy-MM-dd", tvDatetime.getText().toString().trim(), -1);
            }
            setAddMinusClick();
            mvpPresenter.getDayWeekMonthData(currentDate, type);
        });
    }

    /**
     * Shows currentDate and greys out the forward arrow when the current timestamp contains the
     * label text, which holds when the label is today's day; any other label leaves it enabled.
     */
    private void setAddMinusClick() {
        tvDatetime.setText(currentDate);
        if (DateUtils.getNowDate().contains(tvDatetime.getText().toString().trim())) {
            ivAdd.setClickable(false);
            ivAdd.setImageDrawable(getResources().getDrawable(R.drawable.ic_right_arrow_gray));
        } else {
            ivAdd.setClickable(true);
            ivAdd.setImageDrawable(getResources().getDrawable(R.drawable.ic_right_arrow_green));
        }
    }

    private void setDataView(DayWeekMonthModel model) {
        if (model != null) {
            tvTotalNum.setText("当前完成测量" + model.getMeasureTimes() + "次");
            tvLimitOver.setText("心率超限：" + model.getHeartRateOverTimes() + "次");
            // With no decimal places and the default half-even rounding, an average of "72.6"
            // shows as 73 and "72.5" as 72.
            DecimalFormat df = new DecimalFormat("###");//取整显示
            // The average arrives as a string, so a value that is not a number makes parseDouble
            // throw.
            tvAvg.setText("平均心率：" + df.format(Double.parseDouble(model.getAvgHeartRate())) + "次/分");
            tvMax.setText("最高心率：" + model.getMaxHeartRate() + "次/分");
            tvMin.setText("最低心率：" + model.getMinHeartRate() + "次/分");
        } else {
            tvTotalNum.setText("当前完成测量0次");
            tvLimitOver.setText("心率超限：0次");
            tvAvg.setText("平均心率：0次/分");
            tvMax.setText("最高心率：0次/分");
            tvMin.setText("最低心率：0次/分");
        }
    }


    @Override
    public void getAllLatestDataComplete(List<LatestMeasuringModel> list) {
    }

    @Override
    public void onLoadMoreDataComplete(List<LatestMeasuringModel> list) {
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
        // Reverses the model's own list in place, so the chart gets the points in the opposite
        // order from the response.
        Collections.reverse(model.getDataList());
        heartRateTrend.setLineChatViewDataForServer(mChartView, type, model.getDataList(), mWarningValueBean, mActivity);
        setDataView(model);
    }

    /**
     * Handles the other data callback with the same steps as getAvgDataComplete.
     */
    @Override
    public void getHoursDataComplete(DayWeekMonthModel model) {
        Collections.reverse(model.getDataList());
        heartRateTrend.setLineChatViewDataForServer(mChartView, type, model.getDataList(), mWarningValueBean, mActivity);
        setDataView(model);
    }

    @Override
    public void getDataFailure(String msg, String type) {
        setDataView(null);
        if (type.equals("1")) {
            heartRateTrend.setEmptyDataForDay(mChartView, mWarningValueBean, mActivity);
        } else if (type.equals("2")) {
            heartRateTrend.setEmptyDataForWeek(mChartView, mWarningValueBean, mActivity);
        } else if (type.equals("3")) {
            heartRateTrend.setEmptyDataForMonth(mChartView, mWarningValueBean, mActivity);
        }
    }

    /**
     * Handles an empty result with the same steps as a failure.
     */
    @Override
    public void noData(String msg, String type) {
        setDataView(null);
        if (type.equals("1")) {
            heartRateTrend.setEmptyDataForDay(mChartView, mWarningValueBean, mActivity);
        } else if (type.equals("2")) {
            heartRateTrend.setEmptyDataForWeek(mChartView, mWarningValueBean, mActivity);
        } else if (type.equals("3")) {
            heartRateTrend.setEmptyDataForMonth(mChartView, mWarningValueBean, mActivity);
        }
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
        // null hides the warning-line legend. The data is then loaded again, so the chart is
        // redrawn with the stored bean.
        this.mWarningValueBean = warningValueBean;
        if (mWarningValueBean == null) {
            llWarningLine.setVisibility(View.GONE);
        } else {
            llWarningLine.setVisibility(View.VISIBLE);
        }
        mvpPresenter.getDayWeekMonthData(currentDate, type);
    }
}
