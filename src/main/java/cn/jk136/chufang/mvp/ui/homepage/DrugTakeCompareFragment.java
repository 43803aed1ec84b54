/*
 * Shows a 24-hour comparison of drug-taking results across chosen days, as a line chart of one
 * measurement series and a list of record groups. onViewCreated reads the arguments, fixes the
 * time window, wires the listeners and the adapter, and may show a one-time guide. After a 300 ms
 * delay it requests data for the two days before today. Each successful response is kept in
 * dataComapreList, so the radio buttons can redraw the chart through CompareTrend without a new
 * request. The calendar dialog returns its selected days through getData, which repeats the same
 * request with those days.
 */
package cn.jk136.chufang.mvp.ui.homepage;

import android.content.res.Configuration;
import android.net.ParseException;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.AppConfig;
import cn.jk136.chufang.base.BaseFragment;
import cn.jk136.chufang.charts.CompareTrend;
import cn.jk136.chufang.charts.MyLineChart;
import cn.jk136.chufang.mvp.bean.BloodWarningValueBean;
import cn.jk136.chufang.mvp.bean.DrugTakeCompare;
import cn.jk136.chufang.mvp.bean.DrugTakeRecordGroup;
import cn.jk136.chufang.mvp.bean.paramsbean.DrugTakeCompareParams;
import cn.jk136.chufang.net.apicallback.ApiCallback;
import cn.jk136.chufang.net.model.HttpResult;
import cn.jk136.chufang.utils.DateUtils;
import cn.jk136.chufang.utils.SPUtils;
import cn.jk136.chufang.view.calendarMultiSelect.CalendarConfig;
import cn.jk136.chufang.view.calendarMultiSelect.CalendarMultiSelectFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 24小时血压血压
 */
public class DrugTakeCompareFragment extends BaseFragment  implements CalendarMultiSelectFragment.CalendarMultiSelectListener{
    /**
     * Bundle keys that newInstance writes and onViewCreated reads; the warning-type key is written
     * inline as a literal.
     */
    private static final String TYPE = "type";
    private static final String UID = "UID";
    /**
     * True unless the latest configuration reports landscape; undefined orientation also counts as
     * portrait.
     */
    boolean isPortrait = true;

    /**
     * Sent with every request; only "1" lets the date label open the calendar.
     */
    private String type = "1";

    /**
     * Set once in onViewCreated to today's date in yyyy-MM-dd form, with no time part.
     */
    private String currentDate = ""; //当前日期
    /**
     * Fixed window that covers the whole day; it is shown in tvChooseTime and sent unchanged with
     * every request.
     */
    private String startEndTime = "00:00~23:59:59";
    @BindView(R.id.line_chart_compare_day)
    MyLineChart mChartView;
    @BindView(R.id.tv_choose_time)
    TextView tvChooseTime;
    @BindView(R.id.tv_choose_date)
    TextView tvChooseDate;

    private String mUid;

    /**
     * Chart series selector: 1, 2 and 3 follow the sbp, dbp and heart buttons, and the value is
     * passed to CompareTrend on every redraw.
     */
    private int selectType = 1;


    @BindView(R.id.rg_monitor)
    RadioGroup radioGroup;
    @BindView(R.id.btn_sbp)
    RadioButton btnSbp;
    @BindView(R.id.btn_dbp)
    RadioButton btnDbp;
    @BindView(R.id.btn_heart)
    RadioButton btnHeart;

    private CompareTrend compareTrend;

    @BindView(R.id.hoursChatViewGuide)
    View mHoursChatViewGuideView;
    @BindView(R.id.i_know)
    ImageView mIKnowImageView;

    /**
     * The two default days, yesterday first; this same list object is assigned to CalendarConfig
     * when the calendar opens.
     */
    List<String> mDefalutCalendarData = new ArrayList<>();
    private BloodWarningValueBean mWarningValueBean;

    /**
     * Latest server result; the radio listener redraws from it, and it is emptied when a response
     * has a non-"0" code or no data.
     */
    private List<DrugTakeCompare> dataComapreList;
    @BindView(R.id.drug_take_records)
    RecyclerView drugTakeListView;

    private RecordListAdapter mAdapter;



    private String warningType;

    /**
     * Packs the three strings into the arguments; the uid and type are later sent with every
     * comparison request.
     */
    public static DrugTakeCompareFragment newInstance(String type, String uid,String warningType) {
        Bundle args = new Bundle();
        args.putString(TYPE, type);
        args.putString(UID, uid);
        args.putString("warningType",warningType);
        DrugTakeCompareFragment fragment = new DrugTakeCompareFragment();
        fragment.setArguments(args);
        return fragment;
    }



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View v = inflater.inflate(R.layout.fragment_drug_take_compare, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments, type stays "1" and mUid stays null, and the null uid is still sent in
        // the request.
        if (getArguments() != null) {
            type = getArguments().getString(TYPE);
            mUid = getArguments().getString(UID);
            warningType = getArguments().getString("warningType");

        }

        // The initial check is made before setListener installs the radio listener, so it does not
        // trigger a redraw while compareTrend and dataComapreList are still null.
        btnSbp.setChecked(true);

       //24小时固定
        tvChooseTime.setText(startEndTime);

        setListener();
        initAdapter();
        isShowHoursGuide();
        List<String> dateCompare = new ArrayList<>();
        dataComapreList = new ArrayList<>();
        compareTrend = new CompareTrend();
        // Reducing the current time to its day part lets addMinusDay step back by whole days.
        currentDate = DateUtils.getTimeLocalString("yyyy-MM-dd HH:mm:ss", DateUtils.getNowDate(), "yyyy-MM-dd");

        // date1 is the day before today and date2 the day before that, so both the request and the
        // calendar defaults list yesterday first.
        String date1 = DateUtils.addMinusDay(currentDate,-1);
        String date2 = DateUtils.addMinusDay(currentDate,-2);
        dateCompare.add(date1);
        dateCompare.add(date2);

        mDefalutCalendarData.add(date1);
        mDefalutCalendarData.add(date2);

        //比较数据
        //查询过去两天的点日到时 数据
        loadData(dateCompare);
    }

    private void loadData(List<String> dateCompare) {
        // The Handler is created on the thread running onViewCreated, so the request starts 300 ms
        // later on that thread's looper.
        new Handler().postDelayed(() -> {
            getDrugCompareDataBy24h(mUid, dateCompare, startEndTime, type);
        }, 300);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        isPortrait = newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE;
    }



    private void setListener() {
        tvChooseDate.setOnClickListener(v -> {
            // Types "2" and "3" deliberately do nothing on tap, and any other value does nothing
            // as well.
            if ("1".equals(type)) {
                // These are static fields that are set before the calendar fragment is created;
                // they stay set for any later user of CalendarConfig.
                CalendarConfig.mMoShi = 1;
                CalendarConfig.mDefalutCalendarData = mDefalutCalendarData;
                CalendarConfig.mYiGuoBuKeXuan = 0;
                CalendarConfig.mMeiGuoBuKeXuan = 1;
                Log.e("gggg", "-----" + CalendarConfig.mDefalutCalendarData.size());
                CalendarMultiSelectFragment fragment = new CalendarMultiSelectFragment();
                // The days the user picks come back through getData.
                dialogShow(fragment, "calendar_select");
            } else if ("2".equals(type)) {
            } else if ("3".equals(type)) {
            }
        });

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The checked id is read from the group instead of the callback argument; an id
                // not listed here leaves selectType unchanged, but the chart is still redrawn.
                switch (radioGroup.getCheckedRadioButtonId()) {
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
                // Redraws from the cached response only; no request is made.
                compareTrend.generateData(dataComapreList, selectType);
            }
        });

        mIKnowImageView.setOnClickListener(v -> {
            mHoursChatViewGuideView.setVisibility(View.GONE);
            //将SharedPreferences中的showRecordTrendGuide设置成0
            SPUtils.put(mActivity, AppConfig.showRecordTrendGuide, "0");
        });
    }

    private void dialogShow(DialogFragment dialogFragment, String tag) {
        // Nothing is shown once the activity is finishing.
        if (!mActivity.isFinishing()) {
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            // If the dialog is already added, it is removed and re-added in the same transaction,
            // so only one copy ends up attached under the tag.
            if (dialogFragment.isAdded()) {
                ft.remove(dialogFragment);
            }
            ft.add(dialogFragment, tag);
            // Committing with state loss allowed avoids an exception after state has been saved,
            // but this transaction may then be lost on restore.
            ft.commitAllowingStateLoss();
        }
    }

    //按日期对比用药执行结果
    private void getDrugCompareDataBy24h(String mUid, List<String> dateCompareList, String startEndTime, String type) {
        DrugTakeCompareParams params = new DrugTakeCompareParams(mUid, dateCompareList, startEndTime, type);
        addSubscription(apiStores_2.getDrugCompareDataBy24h(params), new ApiCallback<HttpResult<List<DrugTakeCompare>>>() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(HttpResult<List<DrugTakeCompare>> model) {
                // Success requires both code "0" and non-null data; any other response empties the
                // cache and draws the empty day chart.
                if (model.code.equals("0") && model.data != null) {
                    dataComapreList.clear();
                    dataComapreList.addAll(model.data);
                    compareTrend.setLineChatViewDataForServer(mChartView, model.data, selectType, mActivity);

                    List<DrugTakeRecordGroup> records = new ArrayList<>();
                    // Flattens each compared day's record groups in response order; for example,
                    // days with 2 and 3 groups produce 5 rows.
                    for (int i = 0; i < model.data.size(); i++) {
                        records.addAll(model.data.get(i).getDrugTakeRecordList());
                    }
                    // The list is replaced with this result's records, even when there are none.
                    mAdapter.setNewData(records);
                    mAdapter.notifyDataSetChanged();
                } else {
                    dataComapreList.clear();
                    compareTrend.setEmptyDataForDay(mChartView, mActivity);
                }

            }

            @Override
            public void onFailure(String msg) {
                // A failure only shows a toast, so the chart, list and cache keep their previous
                // content.
                toastShow(msg, false);
            }
        });
    }

    @Override
    public void getData(List<String> time) {
        // An empty selection is ignored, and the current chart and list stay as they are.
        if (time.size() > 0) {
            getDrugCompareDataBy24h(mUid, time, startEndTime, type);
        }
    }


    private void initAdapter(){
        // Nested scrolling is turned off so the list scrolls together with its parent instead of
        // on its own.
        drugTakeListView.setNestedScrollingEnabled(false);
        drugTakeListView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        drugTakeListView.setItemAnimator(new DefaultItemAnimator());
        // It starts with null data, which BaseQuickAdapter treats as an empty list until the first
        // response arrives.
        mAdapter = new RecordListAdapter(R.layout.recyclerview_item_drug_take_recordlist, null);
        drugTakeListView.setAdapter(mAdapter);
    }




    public class RecordListAdapter extends BaseQuickAdapter<DrugTakeRecordGroup, BaseViewHolder> {
        public RecordListAdapter(int layoutResId, List<DrugTakeRecordGroup> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, DrugTakeRecordGroup item) {
            // Builds HTML for each record: a blue name, a spaced grey dosage, then a line break
            // and the enterprise in small text. Records are separated by br tags with no trailing
            // one, so two records give name, dosage, enterprise, break, name, dosage, enterprise.
            StringBuilder sb = new StringBuilder();
            // A null or empty record list leaves the drug text empty, and the time is still set.
            if (item.getRecord() != null && item.getRecord().size() > 0) {
                for (int j = 0; j < item.getRecord().size(); j++) {
                    Log.e("gggg", "mergerecord" + item.getRecord().get(j).toString());
                                       sb.append("<font color=\"#32CDFF\">" + item.getRecord().get(j).getDrugHBPBean().getName() + "</font>"
                            + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"#868090\">" + item.getRecord().get(j).getDosage()+"</font>"
                               +"<br/>" + "<font color=\"#B1B2B3\" style=\"line-height:1;\"><small>" +  item.getRecord().get(j).getDrugHBPBean().getEnterprise() + "</small></font>");

                    if (j < item.getRecord().size()-1) {
                        sb.append("<br/>");
                    }
                }

            }
            try {
                // The datetime is parsed and formatted with the same pattern; if
                // android.net.ParseException is thrown, both texts and the movement method are
                // skipped for this row.
                helper.setText(R.id.tv_drug_take_time, DateUtils.getTimeLocalString("yyyy-MM-dd HH:mm", item.getDatetime(), "yyyy-MM-dd HH:mm"))
                        .setText(R.id.tv_drug_name, Html.fromHtml(sb.toString()));

                TextView tvname = helper.getView(R.id.tv_drug_name);
                // LinkMovementMethod makes any links inside the rendered HTML respond to taps.
                tvname.setMovementMethod(LinkMovementMethod.getInstance());

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 是否显示新手指导页面
     */
    private void isShowHoursGuide() {
        // 判断是否显示引导页
        if ("1".equals(SPUtils.get(mActivity, AppConfig.showRecordTrendGuide, "1"))) {
            mHoursChatViewGuideView.setVisibility(View.VISIBLE);
        } else {
            mHoursChatViewGuideView.setVisibility(View.GONE);
        }
    }

}
