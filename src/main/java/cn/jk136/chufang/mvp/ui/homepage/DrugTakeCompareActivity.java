/*
 * Shows a screen that compares blood pressure and heart rate readings with medication doses for
 * chosen days. On creation it requests data for yesterday and the day before. After that, the
 * calendar dialog's getData callback requests whatever days the user picks. Each successful
 * response is cached in dataComapreList and drawn on the line chart by CompareTrend for the curve
 * chosen in the radio group, while the days that carry drug records go to RecordListAdapter. The
 * adapter renders each day's drugs as HTML and builds an analysis of the readings in the five
 * hours after each dose, which can be read aloud through the shared TTSUtils instance that
 * onDestroy stops.
 */
package cn.jk136.chufang.mvp.ui.homepage;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.jk136.chufang.R;
import cn.jk136.chufang.baidu_tts.TTSUtils;
import cn.jk136.chufang.baidu_tts.TTScallbackListner;
import cn.jk136.chufang.base.AppConfig;
import cn.jk136.chufang.base.AppService;
import cn.jk136.chufang.base.BaseActivity;
import cn.jk136.chufang.charts.CompareTrend;
import cn.jk136.chufang.charts.MyLineChart;
import cn.jk136.chufang.mvp.bean.DrugTakeCompare;
import cn.jk136.chufang.mvp.bean.DrugTakeRecord;
import cn.jk136.chufang.mvp.bean.DrugTakeRecordGroup;
import cn.jk136.chufang.mvp.bean.LatestMeasuringModel;
import cn.jk136.chufang.mvp.bean.paramsbean.DrugTakeCompareParams;
import cn.jk136.chufang.net.apicallback.ApiCallback;
import cn.jk136.chufang.net.model.HttpResult;
import cn.jk136.chufang.utils.DateUtils;
import cn.jk136.chufang.utils.SPUtils;
import cn.jk136.chufang.view.calendarMultiSelect.CalendarConfig;
import cn.jk136.chufang.view.calendarMultiSelect.CalendarMultiSelectFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Screen controller that also receives the calendar dialog's multi-day selection through getData.
 */
public class DrugTakeCompareActivity extends BaseActivity implements CalendarMultiSelectFragment.CalendarMultiSelectListener {

    @BindView(R.id.btnBack)
    Button mBackButton;
    @BindView(R.id.ivRotate)
    ImageView ivRotate;
    @BindView(R.id.tvTopTitle)
    TextView mTopTitleTextView;
    @BindView(R.id.tv_action)
    TextView addRecordTextView;

    @BindView(R.id.tv_choose_date)
    TextView tvChooseDate;
    @BindView(R.id.tv_choose_time)
    TextView tvChooseTime;

    @BindView(R.id.rg_monitor)
    RadioGroup radioGroup;
    @BindView(R.id.btn_sbp)
    RadioButton btnSbp;
    @BindView(R.id.btn_dbp)
    RadioButton btnDbp;
    @BindView(R.id.btn_heart)
    RadioButton btnHeart;

    @BindView(R.id.drug_take_records)
    RecyclerView drugTakeListView;

    /**
     * Chart drawn by CompareTrend from server data, or as an empty day chart when a response
     * carries no usable data.
     */
    @BindView(R.id.line_chart_compare_day)
    MyLineChart mChartView;

    /**
     * Overlay guide whose visibility comes from a stored preference, read in isShowHoursGuide and
     * cleared by the "i know" button.
     */
    @BindView(R.id.hoursChatViewGuide)
    View mHoursChatViewGuideView;
    @BindView(R.id.i_know)
    ImageView mIKnowImageView;

    /**
     * Tracks the current orientation so the rotate button can request the opposite one; it is
     * updated only in onConfigurationChanged.
     */
    boolean isPortrait = true;
    private View notDataView;
    private View errorView;
    /**
     * Type value sent unchanged with every comparison request.
     */
    private String type = "1";
    /**
     * Today's date as yyyy-MM-dd, set once in onCreate and used to derive the two default days.
     */
    String currentDate = "";
    private RecordListAdapter mAdapter;
    private String mUid;
    /**
     * Full cache of the last successful response; the radio group redraws the chart from it
     * without a new request.
     */
    private List<DrugTakeCompare> dataComapreList;
    private CompareTrend compareTrend;
    /**
     * Subset of the response holding only the days that have at least one drug record; this is
     * what the list shows.
     */
    private List<DrugTakeCompare> drugMeasureRecords = new ArrayList<>();
    private String startEndTime = "00:00~23:59:59";//开始和结束时间
    /**
     * Chart curve selector: 1 for systolic, 2 for diastolic, 3 for heart rate, following the radio
     * button mapping in setListener.
     */
    private int selectType = 1;
    List<String> mDefalutCalendarData = new ArrayList<String>();//默认日期
    /**
     * Play/stop toggle shared by every list row, so a tap on any row's speaker stops speech
     * started from another row.
     */
    private boolean isPlaying = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drug_take_compare);
        // Both views are inflated against the list's parent so their layout params resolve, but
        // they are not attached to it.
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) drugTakeListView.getParent(), false);
        errorView = getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) drugTakeListView.getParent(), false);

        mTopTitleTextView.setText("用药对比分析");
        addRecordTextView.setText("新增用药");
        // Checking systolic here matches the initial selectType of 1, so the first chart draw
        // shows the systolic curve.
        btnSbp.setChecked(true);
        tvChooseTime.setText(startEndTime);

        setListener();
        initAdapter();
        isShowHoursGuide();

        mUid = AppService.getUid(this);
        final List<String> dateCompare;
        dateCompare = new ArrayList<>();
        dataComapreList = new ArrayList<>();
        compareTrend = new CompareTrend();

        // Reduces the current time to a date-only string so the day arithmetic below works on
        // whole days.
        currentDate = DateUtils.getTimeLocalString("yyyy-MM-dd HH:mm:ss", DateUtils.getNowDate(), "yyyy-MM-dd");
        String date1 = DateUtils.addMinusDay(currentDate, -1);//当前日期减一天，默认时间段即选择时间前两天，昨天和前天
        String date2 = DateUtils.addMinusDay(currentDate, -2);//当前日期减二天

        dateCompare.add(date1);
        dateCompare.add(date2);

        //设置日历默认日期
        mDefalutCalendarData.add(date1);
        mDefalutCalendarData.add(date2);
        // The same two days serve as the first request and as the calendar's preselected days, so
        // the dialog opens showing what the chart displays.
        loadData(dateCompare);
    }

    private void loadData(final List<String> dateCompare) {
        // The Handler is created on the thread running onCreate, so the delayed request starts on
        // that thread 300 ms later.
        Handler handler = new Handler();
        handler.postDelayed(() -> getDrugCompareDataBy24h(mUid, dateCompare, startEndTime, type), 300l);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any orientation other than landscape counts as portrait.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isPortrait = false;
        } else {
            isPortrait = true;
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes directly instead of going through the default back handling.
        this.finish();
    }

    private void setListener() {
        // Back button closes the screen, the same as the system back key.
        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 横竖屏切换
        ivRotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPortrait) {
                    // Requests a fixed orientation, so after the first tap the screen stops
                    // following the sensor.
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        });
        // 添加用药记录
        addRecordTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the add-medication screen; on return, this screen does not reload its
                // data.
                Intent intent = new Intent(mActivity, DrugTakeRecordActivity.class);
                startActivity(intent);
            }
        });
        // 日期选择
        tvChooseDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //配置日历高亮日期，可选日期
                CalendarConfig.mMoShi = 1;
                CalendarConfig.mDefalutCalendarData = mDefalutCalendarData;//默认选中日期
                CalendarConfig.mYiGuoBuKeXuan = 0;
                CalendarConfig.mMeiGuoBuKeXuan = 1;
                // A new fragment is created on every tap; its chosen days come back through
                // getData.
                CalendarMultiSelectFragment fragment = new CalendarMultiSelectFragment();

                dialogShow(fragment, "calendar_select");

            }
        });

        // 趋势图曲线选择
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Reads the group's current selection rather than checkedId. An id outside the
                // three buttons leaves selectType unchanged.
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.btn_sbp:
                        selectType = 1;
                        break;
                    case R.id.btn_dbp:
                        selectType = 2;
                        break;
                    case R.id.btn_heart:
                        selectType = 3;
                        break;
                }
                //选择了3种血压类型时，更新数据
                compareTrend.generateData(dataComapreList, selectType);
            }
        });

        // 提醒了解操作
        mIKnowImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHoursChatViewGuideView.setVisibility(View.GONE);
                // Storing "0" makes isShowHoursGuide hide the guide on later visits.
                SPUtils.put(DrugTakeCompareActivity.this, AppConfig.showRecordTrendGuide, "0");
            }
        });
    }

    private void dialogShow(DialogFragment dialogFragment, String dialogTag) {
        // Skipping the show while finishing avoids committing a transaction to an activity that is
        // going away.
        if (isFinishing()) return;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Removing a fragment that is already added before adding it again keeps the same instance
        // from being added twice in one transaction.
        if (dialogFragment.isAdded()) {
            ft.remove(dialogFragment);
        }
        ft.add(dialogFragment, dialogTag);
        // Allowing state loss lets the commit go through even after the activity's state has been
        // saved, instead of throwing.
        ft.commitAllowingStateLoss();

    }

    private void getDrugCompareDataBy24h(String uid, List<String> dateCompareList, String startEndTime, String type) {
        // One request covers all listed days, with the shared time window and type.
        DrugTakeCompareParams params = new DrugTakeCompareParams(uid, dateCompareList, startEndTime, type);
        addSubscription(
                apiStores_2.getDrugCompareDataBy24h(params),
                new ApiCallback<HttpResult<List<DrugTakeCompare>>>() {

                    @Override
                    public void onSuccess(HttpResult<List<DrugTakeCompare>> model) {
                        // Only a code of "0" with non-null data counts as success. Any other reply
                        // clears the cache and shows an empty chart, but leaves the list as it
                        // was.
                        if (model.code.equals("0") && model.data != null) {
                            dataComapreList.clear();
                            dataComapreList.addAll(model.data);

                            // The chart receives the full response, including days without drug
                            // records, using the curve currently selected.
                            compareTrend.setLineChatViewDataForServer(mChartView, model.data, selectType, DrugTakeCompareActivity.this);
                            drugMeasureRecords.clear();
                            // For example, if the response holds three days and only the middle
                            // one has drug records, one entry is added, built from that day's
                            // datetime, readings and records.
                            for (int i = 0; i < model.data.size(); i++) {
                                if (model.data.get(i).getDrugTakeRecordList() != null && model.data.get(i).getDrugTakeRecordList().size() > 0) {
                                    drugMeasureRecords.add(new DrugTakeCompare(model.data.get(i).getDatetime(), model.data.get(i).getMeasuringList(), model.data.get(i).getDrugTakeRecordList()));
                                }
                            }
                            // The adapter receives new data only when at least one day qualifies.
                            // Otherwise the rows already on screen stay.
                            if (drugMeasureRecords.size() > 0) {
                                mAdapter.setNewData(drugMeasureRecords);
                            }
                            mAdapter.notifyDataSetChanged();
                        } else {
                            dataComapreList.clear();
                            compareTrend.setEmptyDataForDay(mChartView, DrugTakeCompareActivity.this);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Network or server failures only show a toast; the chart and list keep
                        // their previous content.
                        toastShow(msg, false);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    @Override
    public void getData(List<String> time) {
        // An empty selection from the calendar is ignored, so the current chart and list stay. The
        // preselected days in mDefalutCalendarData are not updated here.
        if (time.size() > 0) {
            getDrugCompareDataBy24h(mUid, time, startEndTime, type);
        }
    }

    private void initAdapter() {
        // Nested scrolling is turned off so the list does not claim scroll gestures for itself.
        drugTakeListView.setNestedScrollingEnabled(false);
        drugTakeListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        drugTakeListView.setItemAnimator(new DefaultItemAnimator());
        // The adapter starts with no data and is filled by the first successful response.
        mAdapter = new RecordListAdapter(R.layout.recyclerview_item_drug_take_recordlist, null);
        drugTakeListView.setAdapter(mAdapter);

        drugTakeListView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                int itemViewId = view.getId();
                final ImageView iv = (ImageView) view.findViewById(R.id.iv_tts_playing);
                switch (itemViewId) {
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the shared speech engine so reading started from a row does not go on after the
        // screen is destroyed.
        TTSUtils ins = TTSUtils.getInstance(this);
        ins.stop();
    }

    /**
     * 是否显示小时图表操作指引界面
     */
    private void isShowHoursGuide() {
        // A missing key defaults to "1", so the guide shows until the user dismisses it once.
        Object isShowGuide = SPUtils.get(this, AppConfig.showRecordTrendGuide, "1");
        if ("1".equals(isShowGuide)) {
            mHoursChatViewGuideView.setVisibility(View.VISIBLE);
        } else {
            mHoursChatViewGuideView.setVisibility(View.GONE);
        }
    }

    /**
     * Each row is one day. Its drug groups and readings are merged into HTML text, and the spoken
     * analysis is built at the same time.
     */
    public class RecordListAdapter extends BaseQuickAdapter<DrugTakeCompare, BaseViewHolder> {

        public RecordListAdapter(int layoutResId, List<DrugTakeCompare> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, DrugTakeCompare item) {
            // The three builders live outside the group loop, so text from every drug group of the
            // day accumulates in them.
            StringBuilder sb = new StringBuilder();
            StringBuilder sbAnalasis = new StringBuilder();
            StringBuilder speakStr = new StringBuilder();//需要说话的日志分析
            List<DrugTakeRecordGroup> drugTakeRecordGroups = item.getDrugTakeRecordList();//服药记录集合
            List<LatestMeasuringModel> measureGroup = item.getMeasuringList();//测压数据集合
            // A day without drug groups leaves the row's views as they were bound before.
            if (drugTakeRecordGroups != null && drugTakeRecordGroups.size() > 0) {
                //for循环拼接TextView数据
                for (int i = 0; i < drugTakeRecordGroups.size(); i++) {
                    //一次服药记录里所有服药集合
                    List<DrugTakeRecord> drugTakeRecords = drugTakeRecordGroups.get(i).getRecord();

                    if (drugTakeRecords != null && drugTakeRecords.size() > 0) {
                        for (int j = 0; j < drugTakeRecords.size(); j++) {
                            sb.append("<font color=\"#32CDFF\">")//渲染字体为蓝色，标题
                                    .append((drugTakeRecords.get(j).getDrugHBPBean().getName()))
                                    .append("</font>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;")//6各空格
                                    .append("<font color=\"#868090\">")//渲染字体为灰色，内容
                                    .append(drugTakeRecords.get(j).getDosage())
                                    .append("</font>")
                                    .append("<br/>")//h换行
                                    .append("<font color=\"#B1B2B3\"" + " style=\"line-height:1;\">" +
                                            "<small>")
                                    .append(drugTakeRecords.get(j).getDrugHBPBean().getEnterprise())
                                    .append("</small>")//小字显示生自哪家及工厂
                                    .append("</font>");
                            // Line break between drugs, also across groups, but none after the day's last drug.
                            if (j < drugTakeRecords.size() - 1 || i < drugTakeRecordGroups.size() - 1) {
                                // For example, two groups with one drug each give a break after
                                // the first drug only, so the last line of the row is the last
                                // drug's enterprise.
                                sb.append("<br/>");
                            }
                        }
                    }

                    //日志分析，比对血压结果和服药效果
                    if (measureGroup != null && measureGroup.size() > 0) {
                        //找到服药后第一个测量点，分析其后5小时内的测量记录
                        SimpleDateFormat drugformat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        // Both times are parsed to the minute, so offsets are whole minutes, in
                        // milliseconds.
                        SimpleDateFormat mesureformat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        // index becomes the first measurement strictly after the drug time.
                        // Example with offsets -30, +20, +50 minutes: the search starts at 50,
                        // takes 20 and gives index 1. With -30, -10, +40 nothing beats 40, so
                        // index stays 2. With no reading after the drug, index stays 0 and the
                        // window loop below skips the negative offsets.
                        int index = 0;
                        try {
                            Date drugTakeTime = drugformat.parse(drugTakeRecordGroups.get(i).getDatetime());
                            // Offset of the final reading in the list from the dose time. It seeds
                            // the search below only when that reading comes after the dose.
                            long last = mesureformat.parse(measureGroup.get(measureGroup.size() - 1).getMeasureTime()).getTime() - drugTakeTime.getTime();
                            long value = 0;
                            if (last > 0) {
                                index = measureGroup.size() - 1;
                                for (int k = 0; k < measureGroup.size(); k++) {
                                    value = mesureformat.parse(measureGroup.get(k).getMeasureTime()).getTime() - drugTakeTime.getTime();
                                    if (value <= 0) {
                                        continue;
                                    } else if (value < last) {
                                        index = k;
                                        last = value;
                                    }
                                }
                            }
                            // Debug log of the chosen starting reading; index is always a valid
                            // position here.
                            Log.e("gggg", "index----" + index + "服药时间与最后一个测量记录的时间---" + measureGroup.get(index).getMeasureTime() + "");

                            // Walks from index to the end and reports each reading taken 0 to 5
                            // hours after the dose. Readings outside that window add nothing.
                            for (int k = index; k < measureGroup.size(); k++) {
                                long minute = mesureformat.parse(measureGroup.get(k).getMeasureTime()).getTime() - drugTakeTime.getTime();
                                // Five hours is 18,000,000 ms, and a reading exactly at the dose
                                // time counts.
                                if (minute >= 0 && minute <= 60 * 60 * 5 * 1000L) {//服药后5小时内的测量数据
                                    // Converts to whole minutes. For example, 95 minutes becomes
                                    // "1小时35分钟", and 40 minutes stays "40分钟" because 40/60 is 0.
                                    minute = minute / (60 * 1000);
                                    if (minute / 60 == 0) {
                                        sbAnalasis.append("&nbsp;&nbsp;&nbsp;&nbsp;服药" + minute + "分钟后，");
                                        speakStr.append("服药" + minute + "分钟后，");
                                    } else {
                                        sbAnalasis.append("&nbsp;&nbsp;&nbsp;&nbsp;服药" + minute / 60 + "小时" + minute % 60 + "分钟后，");
                                        speakStr.append("服药" + minute / 60 + "小时" + minute % 60 + "分钟后，");
                                    }

                                    //默认取第一个时间点描述血压值
                                    int sbp1 = 0;
                                    int dbp1 = 0;
                                    int rate1 = 0;
                                    if (index >= 1) {
                                        sbp1 = Integer.valueOf(measureGroup.get(index - 1).getSbp());
                                        dbp1 = Integer.valueOf(measureGroup.get(index - 1).getDbp());
                                        rate1 = Integer.valueOf(measureGroup.get(index - 1).getHeartRate());
                                    } else {//说明第一个便是，只需要描述血压，不用描述百分比
                                        sbp1 = Integer.valueOf(measureGroup.get(index).getSbp());
                                        dbp1 = Integer.valueOf(measureGroup.get(index).getDbp());
                                        rate1 = Integer.valueOf(measureGroup.get(index).getHeartRate());
                                        // Only when index is 0 and this is that first reading are
                                        // absolute values written out, since there is nothing
                                        // earlier to compare with.
                                        if (k == 0) {
                                            sbAnalasis.append("高压" + sbp1 + "mmHg，");
                                            sbAnalasis.append("低压" + dbp1 + "mmHg，");
                                            sbAnalasis.append("心率" + rate1 + "次/分。");
                                            sbAnalasis.append("<br/>");
                                            speakStr.append("高压" + sbp1 + "mmHg，低压" + dbp1 + "mmHg，心率" + rate1 + "次/分。");

                                        }
                                    }
                                    //如果当前点不是第一个点，则在前面数据基础上描述偏差值百分比
                                    if (k > 0) {
                                        // "##.##" keeps at most two decimals. For example, with a
                                        // baseline systolic of 150 and a current value of 135, the
                                        // difference is -15 and the percent -10, written as
                                        // "下降15mmHg，降幅10%".
                                        DecimalFormat df = new DecimalFormat("##.##");
                                        int sbpDiff1 = Integer.valueOf(measureGroup.get(k).getSbp()) - sbp1;
                                        float sbpPercent = ((float) sbpDiff1 / (float) sbp1) * 100;
                                        int dbpDiff1 = Integer.valueOf(measureGroup.get(k).getDbp()) - dbp1;
                                        float dbpPercent = ((float) dbpDiff1 / (float) dbp1) * 100;
                                        int rateDiff1 = Integer.valueOf(measureGroup.get(k).getHeartRate()) - rate1;
                                        float ratePercent = ((float) rateDiff1 / (float) rate1) * 100;

                                        sbAnalasis.append("高压");
                                        speakStr.append("高压");
                                        // Negative differences are written as positive drops, so
                                        // the text always shows magnitudes next to the words for
                                        // rise or fall.
                                        if (sbpDiff1 > 0) {
                                            sbAnalasis.append("上升" + sbpDiff1 + "mmHg，升幅" + df.format(sbpPercent) + "%；");
                                            speakStr.append("上升" + sbpDiff1 + "mmHg，升幅" + df.format(sbpPercent) + "%；");
                                        } else if (sbpDiff1 < 0) {
                                            sbAnalasis.append("下降" + (-sbpDiff1) + "mmHg，降幅" + df.format(-sbpPercent) + "%；");
                                            speakStr.append("下降" + (-sbpDiff1) + "mmHg，降幅" + df.format(-sbpPercent) + "%；");
                                        } else {
                                            sbAnalasis.append("无变化；");
                                            speakStr.append("无变化；");
                                        }

                                        sbAnalasis.append("低压");
                                        speakStr.append("低压");
                                        if (dbpDiff1 > 0) {
                                            sbAnalasis.append("上升" + dbpDiff1 + "mmHg，升幅" + df.format(dbpPercent) + "%；");
                                            speakStr.append("上升" + dbpDiff1 + "mmHg，升幅" + df.format(dbpPercent) + "%；");
                                        } else if (dbpDiff1 < 0) {
                                            sbAnalasis.append("下降" + (-dbpDiff1) + "mmHg，降幅" + df.format(-dbpPercent) + "%；");
                                            speakStr.append("下降" + (-dbpDiff1) + "mmHg，降幅" + df.format(-dbpPercent) + "%；");
                                        } else {
                                            sbAnalasis.append("无变化；");
                                            speakStr.append("无变化；");
                                        }

                                        sbAnalasis.append("心率");
                                        speakStr.append("心率");
                                        if (rateDiff1 > 0) {
                                            sbAnalasis.append("上升" + rateDiff1 + "次/分，升幅" + df.format(ratePercent) + "%。");
                                            speakStr.append("上升" + rateDiff1 + "次/分，升幅" + df.format(ratePercent) + "%。");
                                        } else if (rateDiff1 < 0) {
                                            sbAnalasis.append("下降" + (-rateDiff1) + "次/分，降幅" + df.format(-ratePercent) + "%。");
                                            speakStr.append("下降" + (-rateDiff1) + "次/分，降幅" + df.format(-ratePercent) + "%。");
                                        } else {
                                            sbAnalasis.append("无变化。");
                                            speakStr.append("无变化。");
                                        }
                                        // Breaks separate readings except after the list's final
                                        // one, which is measured against the whole list, not the
                                        // window.
                                        if (k < measureGroup.size() - 1) {
                                            sbAnalasis.append("<br/>");
                                        }
                                    }
                                }
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    try {
                        TextView tv_drug_analasys = helper.getView(R.id.tv_drug_analasys);
                        final ImageView iv_tts_playing = helper.getView(R.id.iv_tts_playing);
                        // The analysis text and the speaker icon show only when some reading fell
                        // inside a window. They hide for days without readings or with none after
                        // a dose.
                        if (!TextUtils.isEmpty(speakStr.toString())) {
                            tv_drug_analasys.setVisibility(View.VISIBLE);
                            iv_tts_playing.setVisibility(View.VISIBLE);
                        } else {
                            tv_drug_analasys.setVisibility(View.GONE);
                            iv_tts_playing.setVisibility(View.GONE);
                        }

                        // The listener captures this row's speakStr builder, so a tap reads the
                        // row's analysis as accumulated when the tap happens.
                        iv_tts_playing.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (isPlaying) {
                                    iv_tts_playing.setImageResource(R.drawable.volumn_playing);
                                    // volumn_playing is cast to AnimationDrawable, so that
                                    // resource has to stay an animation list.
                                    AnimationDrawable ad = (AnimationDrawable) iv_tts_playing.getDrawable();
                                    ad.start();
                                    // When speech ends, the shared flag is reset and the icon is
                                    // set back through post, so the image change runs on the
                                    // view's thread.
                                    TTSUtils.getInstance(DrugTakeCompareActivity.this).speak(speakStr.toString(), new TTScallbackListner() {
                                        @Override
                                        public void onSpeechFinish() {
                                            ad.stop();
                                            isPlaying = true;
                                            iv_tts_playing.post(() -> iv_tts_playing.setImageResource(R.drawable.volmn_no));
                                        }
                                    });
                                    // Set after speak is called, so the next tap on any row takes
                                    // the stop branch.
                                    isPlaying = false;
                                } else {
                                    iv_tts_playing.setImageResource(R.drawable.volmn_no);
                                    // Stopping the shared engine stops speech whichever row
                                    // started it.
                                    TTSUtils.getInstance(DrugTakeCompareActivity.this).stop();
                                    isPlaying = true;
                                }

                            }
                        });

                        // Each group pass rebinds the row, so the row ends up showing the last
                        // group's dose time together with the text accumulated from all groups.
                        helper.setText(R.id.tv_drug_take_time, DateUtils.getTimeLocalString("yyyy-MM-dd HH:mm", drugTakeRecordGroups.get(i).getDatetime(), "yyyy-MM-dd HH:mm"))
                                .setText(R.id.tv_drug_name, Html.fromHtml(sb.toString()))
                                .setText(R.id.tv_drug_analasys, Html.fromHtml((sbAnalasis.toString())));
                        TextView tvname = helper.getView(R.id.tv_drug_name);
                        tvname.setMovementMethod(LinkMovementMethod.getInstance());//要想让TextView内容中的超链接生效，关键在于要对你的TextView设置MovementMethod
                        tv_drug_analasys.setMovementMethod(LinkMovementMethod.getInstance());//要想让TextView内容中的超链接生效，关键在于要对你的TextView设置MovementMethod

                    } catch (android.net.ParseException e) {
                        e.printStackTrace();
                    }
                }


            }
        }
    }

}
