/*
 * Presenter for a heart-rate and blood-pressure screen. It requests readings through the base
 * presenter's API stores: the latest records, paged history, day/week/month averages and warning
 * thresholds. It hands each result to the attached ILatestDataView. The fields someDay and
 * currentPage hold paging state: refresh resets them, load-more advances them, and
 * changeCurrentPage rolls them back when a page fails. When a week or month request fails, it
 * checks the local cache through IHomePageBiz and rebuilds per-day averages from stored
 * MeasuringRecordBean rows.
 */
package cn.jk136.chufang.mvp.presenter;

import android.text.TextUtils;

import cn.jk136.chufang.mvp.base.BasePresenter;
import cn.jk136.chufang.mvp.bean.BloodWarningValueBean;
import cn.jk136.chufang.mvp.bean.DayWeekMonthModel;
import cn.jk136.chufang.mvp.bean.HeartBloodModel;
import cn.jk136.chufang.mvp.bean.LatestMeasuringModel;
import cn.jk136.chufang.mvp.bean.MeasuringRecordBean;
import cn.jk136.chufang.mvp.bean.paramsbean.UidBeginDateParams;
import cn.jk136.chufang.mvp.bean.paramsbean.UidDearIdParams;
import cn.jk136.chufang.mvp.biz.IBloodWarningSetBiz;
import cn.jk136.chufang.mvp.biz.IHomePageBiz;
import cn.jk136.chufang.mvp.biz.OnLoadListener;
import cn.jk136.chufang.mvp.biz.impl.BloodWarningSetBizImpl;
import cn.jk136.chufang.mvp.biz.impl.HomePageBizImpl;
import cn.jk136.chufang.mvp.view.ILatestDataView;
import cn.jk136.chufang.net.apicallback.ApiCallback;
import cn.jk136.chufang.net.model.HttpResult;
import cn.jk136.chufang.utils.DataFilter;
import cn.jk136.chufang.utils.DateUtils;

import com.orhanobut.logger.Logger;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The view is attached in the constructor, so getView() and mvpView are set before any request
 * method runs.
 */
public class LatestDataPresenter extends BasePresenter<ILatestDataView> {

    /**
     * Used for local cache lookups, both in the network-failure fallbacks and in the per-day
     * database queries.
     */
    private IHomePageBiz mIHomePageBiz;
    /**
     * Stores thresholds fetched from the server; written only when the user's own thresholds are
     * requested.
     */
    private IBloodWarningSetBiz mIBloodWarningSetBiz;
    /**
     * The user's own id, used only for threshold requests; the reading requests use
     * getView().getUid() instead. Call setUid before getRelativesThreshold, or the params are
     * built with null.
     */
    private String selfUid;

    public void setUid(String selfUid) {
        this.selfUid = selfUid;
    }

    /**
     * attachView runs before the biz objects are created; the callbacks later read mvpView and
     * getView().
     */
    public LatestDataPresenter(ILatestDataView view) {
        super();
        attachView(view);
        mIHomePageBiz = new HomePageBizImpl();
        mIBloodWarningSetBiz = new BloodWarningSetBizImpl();
    }

    /**
     * 获取预警阀值
     * type 为0 则从服务端获取并插入数据库
     * @param uid
     * @param type
     */
    public void getRelativesThreshold(String uid,final String type) {
        // For type "0" both ids are selfUid, so the user's own thresholds are queried and the uid
        // argument is ignored. For any other type, uid is the second id.
        UidDearIdParams params;
        if (type.equals("0")) {
            params=new UidDearIdParams(selfUid,selfUid);
        } else {
            params=new UidDearIdParams(selfUid,uid);
        }
        addSubscription(mApiStores.getRelativesthreshold(params),
                new ApiCallback<HttpResult<BloodWarningValueBean>>() {
                    @Override
                    public void onSuccess(HttpResult<BloodWarningValueBean> model) {
                       // Local storage happens only when code is "0", data is non-null and the
                       // thresholds are the user's own.
                       if (model.code.equals("0")&&model.data != null){
                           if (type.equals("0")){
                               mIBloodWarningSetBiz.insertBloodWarningValue(model.data, selfUid);
                           }

                       }
                        // The view is called even when code is not "0", so it may receive null
                        // data here as well as on failure.
                        mvpView.getWarningSet(model.data);
                    }

                    @Override
                    public void onFailure(String msg) {
                        // A network failure is reported as a null threshold set, not as an error
                        // message, so the view must handle null.
                        mvpView.getWarningSet(null);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }


    /**
     * 下拉刷新
     */
    public void onRefreshData() {
         // Paging resets before the request, because getLatestData with type "0" sends currentPage
         // (now 1) as the page number.
         someDay = 0;
         currentPage = 1;
        getLatestData(DateUtils.getNowDate(), "0");
    }

    /**
     * 上拉加载
     */
    public void onLoadMoreData() {
        // The page counter and day offset advance together. For example, two load-mores from a
        // fresh refresh give page 3 and someDay 12. changeCurrentPage undoes these steps if the
        // page fails.
        currentPage++;
        someDay += 6;
        String beginDate= DateUtils.getSomeDays(someDay);
        getMoreData(beginDate,"0",String.valueOf(currentPage));
    }

    /**
     * Shared paging state, read by onLoadMoreData and getLatestData and rolled back by
     * changeCurrentPage.
     */
    private int someDay = 0;
    private int currentPage = 1;
    /**
     * 初始化最近测量数据 或刷新数据
     * type 0为刷新并获取全部数据，2为获取一天数据，4为获取单条最新数据
     */
    public void getLatestData(String beginDate, final String type) {
       UidBeginDateParams params;

        // Only the full-refresh type "0" sends a page number; the other types use the
        // three-argument params.
        if (type.equals("0")) {
             params=new UidBeginDateParams(getView().getUid(),beginDate,type,String.valueOf(currentPage));

        } else {
            params=new UidBeginDateParams(getView().getUid(),beginDate,type);

        }

        addSubscription(mApiStores.getLatestData(params),
                new ApiCallback<HttpResult<List<LatestMeasuringModel>>>() {
            @Override
            public void onSuccess(HttpResult<List<LatestMeasuringModel>> model) {
                // Only code "0" with a non-null list counts as success. Code "1" means no data,
                // and any other code is reported as a failure carrying the server's message.
                if (model.code.equals("0")&&model.data != null) {
                       // The addAll compiles because LatestMeasuringModel is a HeartBloodModel
                       // subtype. The copy lets the day view take the general HeartBloodModel list
                       // type.
                       List<HeartBloodModel> heartBloodModels = new ArrayList<HeartBloodModel>();
                       heartBloodModels.addAll(model.data);
                        // 获取全部数据
                        if (type.equals("0")) {
                            getView().getAllLatestDataComplete(model.data);
                        }
                        // 获取一周数据
                        if (type.equals("1")) {
                        }
                        //获取一天的数据
                        if (type.equals("2")) {
                            getView().getHoursDataComplete(heartBloodModels);
                        }
                        //获取一条最新的数据
                        if (type.equals("4")) {
                            // Type "4" uses only the first entry of the returned list as the
                            // newest reading.
                            getView().getOneLatestDataComplete(model.data.get(0));
                        }

                    } else if (model.code.equals("1")){
                    // Both noData and getDataFailure receive the request type, so the view can
                    // tell which request ended.
                    getView().noData(model.message,type);
                        }else{
                    getView().getDataFailure(model.message,type);
                         }

             }

            @Override
            public void onFailure(final String msg) {
                // Only type "1" falls back to the cache on a network failure. If the cache has a
                // record, the last seven days are rebuilt from the local database. Otherwise the
                // network error message msg, not the cache error, goes to the view.
                if (type.equals("1")){
                    mIHomePageBiz.findCacheDate(getView().getUid(), new OnLoadListener<MeasuringRecordBean>() {
                        @Override
                        public void loadSuccess(MeasuringRecordBean data) {
                            findSevenMeasuringForCache();
                        }

                        @Override
                        public void loadFailed(String errMsg) {
                            getView().getDataFailure(msg,type);
                        }
                    });

                } else {
                    // Types other than "1" report the network failure directly, with no cache
                    // lookup.
                    getView().getDataFailure(msg,type);
                }
            }

            @Override
            public void onFinish() {

             }
         });
    }

    //获取更多数据
    private void getMoreData(String beginDate, final String type,String pageNumber) {
         // With no view attached, no request is sent. The counters already advanced by
         // onLoadMoreData stay advanced.
         if (getView() != null) {
             UidBeginDateParams params=new UidBeginDateParams(getView().getUid(),beginDate,type,pageNumber);
            addSubscription(mApiStores.getLatestData(params),
                    new ApiCallback<HttpResult<List<LatestMeasuringModel>>>() {
                        @Override
                        public void onSuccess(HttpResult<List<LatestMeasuringModel>> model) {
                            // An empty or non-"0" page rolls the paging state back without telling
                            // the view. A network failure (below) rolls back and also reports the
                            // error.
                            if (model.code.equals("0") && model.data != null) {
                                getView().onLoadMoreDataComplete(model.data);
                            } else {
                                changeCurrentPage();
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            changeCurrentPage();
                            getView().getDataFailure(msg,type);
                        }

                        @Override
                        public void onFinish() {

                        }
                    });
        }
    }

    /**
     * 当加载失败或加载无数据，对应的变量要回滚
     */
    private void changeCurrentPage() {
        // Undoes one onLoadMoreData step, e.g. page 3 with someDay 12 becomes page 2 with someDay
        // 6. At page 1 or below, it resets to the refresh baseline instead of going lower.
        if (currentPage > 1) {
            currentPage--;
            someDay -=6;
        } else {
            currentPage=1;
            someDay=0;
        }
    }

    /**
     * 获取日、周、月数据，获取日数据出现故障将不会从本地数据库查找
     * type 1 日，2 周，3 月
     * @param beginDate
     * @param type
     */

    public void getDayWeekMonthData(String beginDate, final String type) {

        // This request goes through mApiStores_2, not mApiStores. Type "1" sends the result to the
        // hourly view, while types "2" and "3" both go to the average view.
        UidBeginDateParams params=new UidBeginDateParams(getView().getUid(),beginDate,type);

        addSubscription(mApiStores_2.getDayWeekMonthData(params),
                    new ApiCallback<HttpResult<DayWeekMonthModel>>() {
                        @Override
                        public void onSuccess(HttpResult<DayWeekMonthModel> model) {
                            if (model.code.equals("0")&&model.data!=null) {
                                if (type.equals("1")) {
                                    getView().getHoursDataComplete(model.data);
                                } else if (type.equals("2")) {
                                    getView().getAvgDataComplete(model.data);

                                } else if (type.equals("3")) {
                                    getView().getAvgDataComplete(model.data);
                                }
                            } else if (model.code.equals("1")){
                                getView().noData(model.message,type);
                            }else{
                                getView().getDataFailure(model.message,type);
                            }

                        }

                     @Override
                     public void onFailure(final String msg) {
                         // Day (type "1") failures are reported at once. Week and month failures
                         // first check the cache: if a cached record exists, the week or month is
                         // rebuilt locally; otherwise the network message is reported.
                         if (!type.equals("1")) {
                             mIHomePageBiz.findCacheDate(getView().getUid(), new OnLoadListener<MeasuringRecordBean>() {
                                 @Override
                                 public void loadSuccess(MeasuringRecordBean data) {
                                     if (type.equals("2")) {
                                         findSevenMeasuringForCache();
                                     } else if (type.equals("3")) {
                                         findMonthAvgForCache();
                                     }
                                 }

                                 @Override
                                 public void loadFailed(String errMsg) {
                                     getView().getDataFailure(msg,type);
                                 }
                             });

                         } else {
                             getView().getDataFailure(msg,type);
                         }
                     }

                    @Override
                    public void onFinish() {

                     }
                    });
    }

    /**
     * 计算周平均值
     * @param model
     */
    private void sevenAvgFromServerAndCache(DayWeekMonthModel model) {
        // Merges the server's seven daily averages with local readings that the server has not yet
        // counted. model.getDataList() must hold at least seven entries, and measureTimes must be
        // an integer string.
        List<HeartBloodModel> avgDatafromServer = model.getDataList();
        int count = Integer.valueOf(model.getMeasureTimes());
        int[] mRate = new int[7];
        int[] mSbp = new int[7];
        int[] mDbp = new int[7];
        int len;
        Date beginDate = null;
        Date endDate;
        for (int i = 0; i < 7; i++) {
            try {
                // Each day's window starts after the server's latest time (maxtime shifted by
                // DateUtils.addDate with 1000). If the server has no maxtime, it starts from that
                // day's morning. It ends at that day's night.
                if (TextUtils.isEmpty(avgDatafromServer.get(i).getMaxtime())) {
                    beginDate = DateUtils.getTimesMorning(i);
                } else {
                    beginDate = DateUtils.stringToDate(avgDatafromServer.get(i).getMaxtime());
                    beginDate = DateUtils.addDate(beginDate, 1000);
                }
            } catch (ParseException e) {
                // If parsing fails, beginDate keeps its value from the previous day, or null on
                // the first day.
                e.printStackTrace();
            }
            endDate = DateUtils.getTimesNight(i);
            // Only records saved between DateUtils.getSomeMinute(20) and now are considered,
            // within the day's window.
            List<MeasuringRecordBean> list = findMeasuringByTweetyMinute(DateUtils.getSomeMinute(20), new Date(), beginDate, endDate);
            if (list != null && list.size() > 0) {
                len = list.size();
                int[] rate = new int[len];
                int[] sbp = new int[len];
                int[] dbp = new int[len];
                for (int j = 0; j < len; j++) {
                    MeasuringRecordBean bean = list.get(j);
                    rate[j] = Integer.parseInt(bean.getHeartRate());
                    sbp[j] = Integer.parseInt(bean.getSbp());
                    dbp[j] = Integer.parseInt(bean.getDbp());
                }
                // DataFilter.getAvg combines the local values with the server's average and the
                // server's count (num) for that day. The result is truncated to int.
                mRate[i] = (int) DataFilter.getAvg(rate, Integer.parseInt(avgDatafromServer.get(i).getHeartRate())
                        , DataFilter.str2Int(avgDatafromServer.get(i).getNum()));
                mSbp[i] = (int) DataFilter.getAvg(sbp, Integer.parseInt(avgDatafromServer.get(i).getSbp())
                        , DataFilter.str2Int(avgDatafromServer.get(i).getNum()));
                mDbp[i] = (int) DataFilter.getAvg(dbp, Integer.parseInt(avgDatafromServer.get(i).getDbp())
                        , DataFilter.str2Int(avgDatafromServer.get(i).getNum()));
                // Only days that have local rows are replaced; the original measureTime is kept.
                // The total count then grows by the number of local rows merged.
                avgDatafromServer.set(i, new HeartBloodModel(String.valueOf(mSbp[i]), String.valueOf(mDbp[i]), String.valueOf(mRate[i]),avgDatafromServer.get(i).getMeasureTime()));
                count += list.size();
            }
        }
        model.setMeasureTimes(String.valueOf(count));
        model.setDataList(avgDatafromServer);
        getView().getAvgDataComplete(model);
    }

    /**
     * 计算月平均值
     * @param model
     */
    private void monthAvgFromServerAndCache(DayWeekMonthModel model){
        List<HeartBloodModel> avgDatafromServer = model.getDataList();
        // Same merge as the weekly version, over every day of the current month.
        int count = Integer.valueOf(model.getMeasureTimes());
        Calendar aCalendar = Calendar.getInstance(Locale.CHINA);
        int year = aCalendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, hence the +1. day is the month's length, e.g. 30 for a
        // 30-day month, and it sizes the arrays and the loop.
        int month = aCalendar.get(Calendar.MONTH) + 1;
        int day = aCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        int[] mRate = new int[day];
        int[] mSbp = new int[day];
        int[] mDbp = new int[day];
        int len;
        // Declared outside the loop, so after a ParseException the previous day's bounds (or null)
        // are reused.
        Date beginDate = null;
        Date endDate = null;
        for (int i = 0; i < day; i++) {
            try {
                if (TextUtils.isEmpty(avgDatafromServer.get(i).getMaxtime())) {
                    // Without a server maxtime, the window starts at the first of the month rather
                    // than at day i.
                    beginDate = DateUtils.stringToDate(year
                            + "-" + month + "-01 00:00:00");
                } else {
                    beginDate = DateUtils.stringToDate(avgDatafromServer.get(i).getMaxtime());
                    beginDate = DateUtils.addDate(beginDate, 1000);
                }
                // Every day's window ends at the month's last second, not at the end of day i.
                endDate = DateUtils.stringToDate(year
                        + "-" + month + "-" + day + " 23:59:59");
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // As in the weekly merge, only rows saved between DateUtils.getSomeMinute(20) and now
            // are included.
            List<MeasuringRecordBean> list = findMeasuringByTweetyMinute(DateUtils.getSomeMinute(20), new Date(), beginDate, endDate);
            if (list != null && list.size() > 0) {
                len = list.size();
                int[] rate = new int[len];
                int[] sbp = new int[len];
                int[] dbp = new int[len];
                for (int j = 0; j < len; j++) {
                    MeasuringRecordBean bean = list.get(j);
                    rate[j] = Integer.parseInt(bean.getHeartRate());
                    sbp[j] = Integer.parseInt(bean.getSbp());
                    dbp[j] = Integer.parseInt(bean.getDbp());
                }
                // Truncated averages from DataFilter.getAvg mix local values with the server's
                // average and count, as in the weekly version.
                mRate[i] = (int) DataFilter.getAvg(rate, Integer.parseInt(avgDatafromServer.get(i).getHeartRate())
                        , DataFilter.str2Int(avgDatafromServer.get(i).getNum()));
                mSbp[i] = (int) DataFilter.getAvg(sbp, Integer.parseInt(avgDatafromServer.get(i).getSbp())
                        , DataFilter.str2Int(avgDatafromServer.get(i).getNum()));
                mDbp[i] = (int) DataFilter.getAvg(dbp, Integer.parseInt(avgDatafromServer.get(i).getDbp())
                        , DataFilter.str2Int(avgDatafromServer.get(i).getNum()));
                avgDatafromServer.set(i, new HeartBloodModel(String.valueOf(mSbp[i]), String.valueOf(mDbp[i]), String.valueOf(mRate[i]),avgDatafromServer.get(i).getMeasureTime()));

                // measureTimes accumulates the local rows merged for each day, on top of the
                // server's total.
                count += list.size();
            }
        }
        model.setMeasureTimes(String.valueOf(count));
        model.setDataList(avgDatafromServer);
        getView().getAvgDataComplete(model);

    }

    /**
     * 查询指定时间范围内并且每20分钟里面有数据的记录
     *
     * @param saveBeginDate
     * @param saveEndDate
     * @param beginDate
     * @param endDate
     * @return List<MeasuringRecordBean>
     */
    private List<MeasuringRecordBean> findMeasuringByTweetyMinute(Date saveBeginDate, Date saveEndDate, Date beginDate, Date endDate) {
        // Results are gathered through the listener into this list, which is returned right after
        // the biz call. It holds what loadSuccess added by then.
        final List<MeasuringRecordBean> listBean = new ArrayList<>();
        mIHomePageBiz.findMeasuringByTweetyMinute(getView().getUid(), saveBeginDate, saveEndDate, beginDate, endDate, new OnLoadListener<List<MeasuringRecordBean>>() {
            @Override
            public void loadSuccess(List<MeasuringRecordBean> data) {
                listBean.addAll(data);
            }

            @Override
            public void loadFailed(String errMsg) {
                // On failure only a warning is logged, and the list stays empty, so callers treat
                // the day as having no local rows.
                Logger.w("指定的日期无数据");
             }
        });
       return listBean;
    }

    /**
     * 查询指定时间范围内的记录
     *
     * @param beginDate
     * @param endDate
     * @return List<MeasuringRecordBean>
     */
    private List<MeasuringRecordBean> findMeasuringByDay(Date beginDate, Date endDate) {
        // Like the twenty-minute query, but with no save-time limit: only the uid and the day
        // window filter rows.
        final List<MeasuringRecordBean> list = new ArrayList<>();
        mIHomePageBiz.findMeasuringByDay(getView().getUid(), beginDate, endDate, new OnLoadListener<List<MeasuringRecordBean>>() {
                    @Override
                    public void loadSuccess(List<MeasuringRecordBean> data) {
                        list.addAll(data);
                    }

                    @Override
                    public void loadFailed(String errMsg) {
                        Logger.w("指定的日期无数据");
                        // Clearing ensures a failed lookup yields an empty list, even if
                        // loadSuccess had added rows earlier.
                        list.clear();
            }
        });
        return list;

    }


/**
* 获取一周数据
*/
public void findSevenMeasuringForCache() {
// Labels default to "--" and keep that value if a day's date cannot be formatted.
final List<HeartBloodModel> modelList = new ArrayList<>();
final String[] mWeeks = {"--", "--", "--", "--", "--", "--", "--"};
int[] mRate = new int[7];
int[] mSbp = new int[7];
int[] mDbp = new int[7];
int len;
        for (int i = 0; i < 7; i++) {
        Date beginDate = null;
        Date endDate;
        // Day offset i picks the morning-to-night window from DateUtils. Seven offsets, 0 to 6,
        // give seven entries in loop order.
        beginDate = DateUtils.getTimesMorning(i);

        endDate = DateUtils.getTimesNight(i);
        try {
        mWeeks[i] = DateUtils.getYearMonthDay(DateUtils.dateToString(beginDate));
        } catch (ParseException e) {
        e.printStackTrace();
        }
        List<MeasuringRecordBean> list = findMeasuringByDay(beginDate, endDate);
        if (list != null && list.size() > 0) {
         len = list.size();
        int[] rate = new int[len];
        int[] sbp = new int[len];
        int[] dbp = new int[len];
         for (int j = 0; j < len; j++) {
        MeasuringRecordBean bean = list.get(j);
        // Each stored reading must be an integer string, since Integer.parseInt is applied to the
        // rate and both pressures.
        rate[j] = Integer.parseInt(bean.getHeartRate());
        sbp[j] = Integer.parseInt(bean.getSbp());
        dbp[j] = Integer.parseInt(bean.getDbp());
    }
        // The one-argument DataFilter.getAvg uses local values only, as no server average is
        // merged here.
        mRate[i] = (int) DataFilter.getAvg(rate);
        mSbp[i] = (int) DataFilter.getAvg(sbp);
        mDbp[i] = (int) DataFilter.getAvg(dbp);
    } else {
        // Days without local rows still produce an entry, with all three values 0, so the view
        // always gets seven points.
        mRate[i] = 0;
        mSbp[i] = 0;
        mDbp[i] = 0;
    }
        modelList.add(new HeartBloodModel(String.valueOf(mSbp[i]), String.valueOf(mDbp[i]), String.valueOf(mRate[i]), mWeeks[i]));
}
        getView().getSevenDataComplete(modelList);
}

    /**
     *  获取一月数据
     */
    public void findMonthAvgForCache() {
        // Builds one entry per day of the current month from local data only, e.g. 31 entries for
        // a 31-day month.
        Calendar aCalendar = Calendar.getInstance(Locale.CHINA);
        int year = aCalendar.get(Calendar.YEAR);
        int month = aCalendar.get(Calendar.MONTH) + 1;
        int day = aCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        final List<HeartBloodModel> modelList = new ArrayList<>();
        // Unlike the weekly labels there is no "--" default, so a label stays null if formatting
        // fails.
        final String[] mWeeks = new String[day];
        int[] mRate = new int[day];
        int[] mSbp = new int[day];
        int[] mDbp = new int[day];
        int len;
        Date beginDate = null;
        Date endDate = null;
        for (int i = 0; i < day; i++) {
            try {
                // 第 i+1 天的起止时间
                beginDate = DateUtils.stringToDate(year
                        + "-" + month + "-" + (i + 1) + " 00:00:00");
                // Day i covers the whole calendar day i+1, e.g. i = 0 gives the 1st from 00:00:00
                // to 23:59:59.
                endDate = DateUtils.stringToDate(year
                        + "-" + month + "-" + (i + 1) + " 23:59:59");
                mWeeks[i] = DateUtils.getYearMonthDay(DateUtils.dateToString(beginDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            List<MeasuringRecordBean> list = findMeasuringByDay(beginDate, endDate);
            if (list != null && list.size() > 0) {
                len = list.size();
                int[] rate = new int[len];
                int[] sbp = new int[len];
                int[] dbp = new int[len];
                for (int j = 0; j < len; j++) {
                    MeasuringRecordBean bean = list.get(j);
                    rate[j] = Integer.parseInt(bean.getHeartRate());
                    sbp[j] = Integer.parseInt(bean.getSbp());
                    dbp[j] = Integer.parseInt(bean.getDbp());
                }
                mRate[i] = (int) DataFilter.getAvg(rate);
                mSbp[i] = (int) DataFilter.getAvg(sbp);
                mDbp[i] = (int) DataFilter.getAvg(dbp);
            } else {
                // Empty days are filled with 0 values, matching the weekly fallback.
                mRate[i] = 0;
                mSbp[i] = 0;
                mDbp[i] = 0;
            }
            modelList.add(new HeartBloodModel(String.valueOf(mSbp[i]), String.valueOf(mDbp[i]), String.valueOf(mRate[i]), mWeeks[i]));
        }
        // The month result uses the same view callback as the seven-day result.
        getView().getSevenDataComplete(modelList);
    }



}
