/*
 * Shows the home page record tab: a list of the latest five measurements and two week-long trend
 * charts, one for blood pressure and one for heart rate. On attach it registers itself through a
 * static setter on HomePageMeasureFragment, and data then arrives through the three
 * HomepageListener callbacks. Each callback posts its work 500 ms later on a Handler, where it
 * either builds a list adapter or fills both charts. onViewCreated must have run before those
 * delayed tasks, since it gives the list its layout manager and creates the chart helpers they
 * use.
 */
package cn.jk136.chufang.mvp.ui.homepage;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.AppService;
import cn.jk136.chufang.base.BaseFragment;
import cn.jk136.chufang.charts.BloodTrend;
import cn.jk136.chufang.charts.HeartRateTrend;
import cn.jk136.chufang.mvp.bean.BloodWarningValueBean;
import cn.jk136.chufang.mvp.bean.LatestMeasuringModel;
import cn.jk136.chufang.mvp.bean.MeasuringRecordBean;
import cn.jk136.chufang.mvp.ui.adapter.FivesAdapterCache;
import cn.jk136.chufang.mvp.ui.adapter.FivesAdapterServer;
import cn.jk136.chufang.mvp.ui.healthreport.BloodTrendActivity;
import cn.jk136.chufang.mvp.ui.healthreport.HeartRateTrendActivity;
import cn.jk136.chufang.mvp.ui.healthreport.MonitorRecordingActivity;
import cn.jk136.chufang.view.RecycleViewDivider;

import com.github.mikephil.charting.charts.LineChart;
import com.jakewharton.rxbinding.view.RxView;

import java.util.Collections;
import java.util.List;

/**
 * 首页-记录
 */
public class HomePageRecordFragment extends BaseFragment implements HomepageListener {

    //五次监测
    @BindView(R.id.rl_fiverecord_more)
    RelativeLayout rlFiveRecorddMore;
    /**
     * List of the five latest records; its adapter is replaced by whichever callback's delayed
     * task runs last.
     */
    @BindView(R.id.recyclerview_fives)
    RecyclerView mFivesRecyclerView;
    //血压趋势
    @BindView(R.id.rl_blood_more)
    RelativeLayout rlBloodMore;
    /**
     * Blood pressure chart, filled only by getSevenData's delayed task.
     */
    @BindView(R.id.line_chart_blood)
    LineChart mChartViewBlood;
    //心率趋势
    @BindView(R.id.rl_heartrate_more)
    RelativeLayout rlHeartrateMore;
    /**
     * Heart rate chart, filled together with the blood pressure chart from the same list.
     */
    @BindView(R.id.line_chart_heartrate)
    LineChart mChartViewHeart;

    /**
     * The context passed to onAttach, kept for later use.
     */
    private Context context;
    /**
     * Created in processLogic; getSevenData's delayed task dereferences it, so it must exist
     * before that task runs.
     */
    private HeartRateTrend heartRateTrend;
    private BloodTrend bloodTrend;

    /**
     * 从缓存中取到最新 5 次监测数据
     */
    @Override
    public void latestFiveDataFromCache(final List<MeasuringRecordBean> recordBeansList) {

        // A Handler built with no Looper argument uses the calling thread's Looper, so the adapter
        // swap runs on that thread 500 ms later.
        new Handler().postDelayed(() -> {
            // Cached data arrives as MeasuringRecordBean and needs FivesAdapterCache; the server
            // path uses FivesAdapterServer with the same row layout.
            FivesAdapterCache fivesAdapterCache = new FivesAdapterCache(getActivity(), R.layout.recyclerview_item_fives_recording, recordBeansList);
            fivesAdapterCache.openLoadAnimation();
            // setAdapter drops any adapter set earlier, so when both the cache and the server
            // callbacks fire, the later task's data stays on screen.
            mFivesRecyclerView.setAdapter(fivesAdapterCache);

        }, 500);

    }

    /**
     * 从服务器上获取最新 5 次数据
     */
    @Override
    public void latestFiveDataFromServer(final List<LatestMeasuringModel> latestMeasuringModelList) {
        new Handler().postDelayed(() -> {
            FivesAdapterServer mFivesAdapterServer = new FivesAdapterServer(mActivity, R.layout.recyclerview_item_fives_recording, latestMeasuringModelList);
            mFivesAdapterServer.openLoadAnimation();
            mFivesRecyclerView.setAdapter(mFivesAdapterServer);
        }, 500);
    }

    /**
     * Receives a week of measurements plus warning values and redraws both trend charts after the
     * same 500 ms delay.
     */
    @Override
    public void getSevenData(final List<LatestMeasuringModel> latestMeasuringModelList, final BloodWarningValueBean bloodContentValueBean) {
        new Handler().postDelayed(() -> {
            if (latestMeasuringModelList != null) {
                // Reverses the caller's list in place, so the caller sees the new order as well;
                // both charts then read it in that reversed order.
                Collections.reverse(latestMeasuringModelList);
                // Both charts get the same list, the same warning bean and the same "2" argument;
                // only the chart view and helper differ.
                bloodTrend.setLineChatViewDataForServer(mChartViewBlood, "2",
                        latestMeasuringModelList, bloodContentValueBean, mActivity);
                heartRateTrend.setLineChatViewDataForServer(mChartViewHeart, "2",
                        latestMeasuringModelList, bloodContentValueBean, mActivity);
            } else {
                // A null list draws empty week charts that still use the warning values; an empty
                // but non-null list goes down the server branch instead.
                bloodTrend.setEmptyDataForWeek(mChartViewBlood, bloodContentValueBean, mActivity);
                heartRateTrend.setEmptyDataForWeek(mChartViewHeart, bloodContentValueBean, mActivity);
            }
        }, 500);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        try {
            // Registers this fragment as the receiver of the HomepageListener callbacks, on every
            // attach.
            HomePageMeasureFragment.setHomepageLister(this);
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnHeadlineSelectedListener");
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_homepage_record, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters: the list gets its layout manager and divider first, the trend helpers are
        // created next, and the three "more" rows get their click handlers last.
        initAdapter();
        processLogic();
        setListener();
    }

    /**
     * 业务逻辑
     */
    private void processLogic() {
        heartRateTrend = new HeartRateTrend();
        bloodTrend = new BloodTrend();
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        // Vertical list with a gray divider between rows; adapters set later by the callbacks rely
        // on this layout manager.
        mFivesRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mFivesRecyclerView.addItemDecoration(new RecycleViewDivider(
                getActivity(), LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.divide_gray_color)));
    }

    /**
     * 设置点击事件
     */
    private void setListener() {
        //监测记录更多
        RxView.clicks(rlFiveRecorddMore).subscribe(aVoid -> startActivity(MonitorRecordingActivity.newIntent(getActivity(), AppService.getUid(mActivity), "0")));
        //血压更多
        RxView.clicks(rlBloodMore).subscribe(aVoid -> startActivity(BloodTrendActivity.newIntent(getActivity(), AppService.getUid(mActivity), "0")));
        //心率更多
        RxView.clicks(rlHeartrateMore).subscribe(aVoid -> startActivity(HeartRateTrendActivity.newIntent(getActivity(), AppService.getUid(mActivity), "0")));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
