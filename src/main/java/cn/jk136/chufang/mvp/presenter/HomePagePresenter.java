/*
 * Moves blood pressure and heart rate readings between a BLE wristband, a local cache and the
 * server for the home screen, and reports each result to the view. Wristband replies arrive as int
 * arrays: measuringResult handles one reading, while syncHisDataResponseNew and
 * putAndGetNextHisData page through stored history packets. Each reading is cached when the
 * permission check passes, then uploaded, and a successful upload marks the cached rows as
 * uploaded. The seven-day averages and the five latest readings come from the server, with the
 * cache used as a fallback or merged in. warningValueBean and userModel are filled by server calls
 * and reused by every warning upload, and history paging relies on hisDataCount being set by the
 * header packet before any data packet arrives.
 */
package cn.jk136.chufang.mvp.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import cn.jk136.chufang.ble.CommandLab;
import cn.jk136.chufang.mvp.bean.BloodWarningValueBean;
import cn.jk136.chufang.mvp.bean.ConcernedListModel;
import cn.jk136.chufang.mvp.bean.LatestMeasuringModel;
import cn.jk136.chufang.mvp.bean.MeasuringRecordBean;
import cn.jk136.chufang.mvp.bean.UserModel;
import cn.jk136.chufang.mvp.bean.WristVibarateValueBean;
import cn.jk136.chufang.mvp.bean.paramsbean.UidBeginDateParams;
import cn.jk136.chufang.mvp.bean.paramsbean.UidDearIdParams;
import cn.jk136.chufang.mvp.bean.paramsbean.UidParams;
import cn.jk136.chufang.mvp.bean.paramsbean.UidTimeParams;
import cn.jk136.chufang.mvp.bean.paramsbean.UidTypeParams;
import cn.jk136.chufang.mvp.bean.paramsbean.WristbandsDataBeanParams;
import cn.jk136.chufang.mvp.bean.paramsbean.WristbandsDataModelParams;
import cn.jk136.chufang.mvp.biz.IBloodWarningSetBiz;
import cn.jk136.chufang.mvp.biz.IHomePageBiz;
import cn.jk136.chufang.mvp.biz.OnLoadListener;
import cn.jk136.chufang.mvp.biz.impl.BloodWarningSetBizImpl;
import cn.jk136.chufang.mvp.biz.impl.HomePageBizImpl;
import cn.jk136.chufang.mvp.view.IHomePageView;
import cn.jk136.chufang.net.apicallback.ApiCallback;
import cn.jk136.chufang.net.model.HttpResult;
import cn.jk136.chufang.utils.BLEUtils;
import cn.jk136.chufang.utils.DataFilter;
import cn.jk136.chufang.utils.DateUtils;
import cn.jk136.chufang.utils.PermissionUtils;
import cn.jk136.chufang.utils.UploadAndWarningUtil;

import com.orhanobut.logger.Logger;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class HomePagePresenter extends UploadAndWarningPresenter<IHomePageView> {

    /**
     * User id for the cache queries and most requests. It stays empty until setParams is called.
     * The threshold, user-info and vibration requests use getView().getUid() instead.
     */
    private String mUid = "";
    /**
     * Air pressure stored with every new wristband reading. It defaults to "1013" until
     * setAirPressure replaces it.
     */
    private String mAirPressure = "1013";
    /**
     * Holder that findMeasuringByDay's listener writes into and that the method then returns. It
     * is null after a failed load.
     */
    private List<MeasuringRecordBean> list = new ArrayList<>();
    private IHomePageBiz mIHomePageBiz;
    private IBloodWarningSetBiz mIBloodWarningSetBiz;
    private BloodWarningValueBean warningValueBean;
    private UserModel userModel;


    /**
     * History readings collected across packets and saved in one batch. Being a HashSet, it keeps
     * beans that are equal under MeasuringRecordBean's equals only once.
     */
    private Set<MeasuringRecordBean> mHisDataList = new HashSet<>();
    /**
     * Warning entries built from each history packet, handed to showDialogAndUploadWarningData
     * once the sync ends.
     */
    private Set<UidTimeParams> mHisWarningDataList = new HashSet<>();

    /**
     * Number of history packets the wristband announced in its header reply. It bounds the paging
     * in putAndGetNextHisData.
     */
    private int hisDataCount = 0;

    /**
     * Attaches the view and creates the two business helpers that every cache read and write goes
     * through.
     */
    public HomePagePresenter(IHomePageView view) {
        attachView(view);
        mIHomePageBiz = new HomePageBizImpl();
        mIBloodWarningSetBiz = new BloodWarningSetBizImpl();
    }

    public void setParams(String uid) {
        mUid = uid;
    }

    public void setAirPressure(String airPressure) {
        mAirPressure = airPressure;
    }


    /**
     * 获取预警阈值
     */
    public void getRelativesThreshold() {
        // The current user's id is passed as both ids. A success is written to the local warning
        // table, shown on the view and kept in warningValueBean for later warning uploads. A
        // failure changes nothing, so any earlier value is kept.
        UidDearIdParams params = new UidDearIdParams(getView().getUid(), getView().getUid());
        addSubscription(mApiStores.getRelativesthreshold(params), new ApiCallback<HttpResult<BloodWarningValueBean>>() {
            @Override
            public void onSuccess(HttpResult<BloodWarningValueBean> model) {
                if (model.code.equals("0") && model.data != null) {
                    mIBloodWarningSetBiz.insertBloodWarningValue(model.data, getView().getUid());
                    mvpView.getWarningSet(model.data);
                    warningValueBean = model.data;
                }

            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 获取关联人列表
     */
    public void getConcerned() {
        // Requests relations of type "0" for mUid. A reply whose code is not "0" or whose data is
        // null makes the view show its empty state. A network failure does nothing.
        UidTypeParams params = new UidTypeParams(mUid, "0");
        addSubscription(mApiStores.getConcernedList(params), new ApiCallback<HttpResult<List<ConcernedListModel>>>() {
            @Override
            public void onSuccess(HttpResult<List<ConcernedListModel>> model) {
                if (model.code.equals("0") && model.data != null) {
                    mvpView.getConcernedComplete(model.data);

                    return;
                }
                mvpView.noConcernedData();
            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 获取7天血压数据
     */
    public void findSevenAvgData() {
        // Type "1" sends the server reply to sevenAvgFromServerAndCache, or on failure uses the
        // cache-only average, starting from the view's current date.
        getLatestData(mUid, DateUtils.getNowDate(), "1");
    }

    /**
     * 获取七天数据给查询界面
     */
    private void findSevenMeasuringForCache() {
        // Builds seven entries, one for each day offset 0 to 6, each averaging that day's cached
        // readings. A day with no records gets 0 for all three values. A label whose date cannot
        // be parsed stays "--".
        List<LatestMeasuringModel> modelList = new ArrayList<>();
        String[] mWeeks = {"--", "--", "--", "--", "--", "--", "--"};
        int[] mRate = new int[7];
        int[] mSbp = new int[7];
        int[] mDbp = new int[7];
        for (int i = 0; i < 7; i++) {
            // getTimesMorning(i) and getTimesNight(i) bound the day i days back, which
            // findMeasuringByDay uses as its query window.
            Date beginDate = DateUtils.getTimesMorning(i);
            Date endDate = DateUtils.getTimesNight(i);
            try {
                mWeeks[i] = DateUtils.getYearMonthDay(DateUtils.dateToString(beginDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            List<MeasuringRecordBean> list = findMeasuringByDay(beginDate, endDate);
            if (list != null && list.size() > 0) {
                int len = list.size();
                int[] rate = new int[len];
                int[] sbp = new int[len];
                int[] dbp = new int[len];
                for (int j = 0; j < len; j++) {
                    MeasuringRecordBean bean = list.get(j);
                    // Integer.parseInt throws NumberFormatException if any cached field is not a
                    // plain integer, and that exception ends the whole seven-day build.
                    rate[j] = Integer.parseInt(bean.getHeartRate());
                    sbp[j] = Integer.parseInt(bean.getSbp());
                    dbp[j] = Integer.parseInt(bean.getDbp());
                }

                // The average comes back as a fractional value and is cut to an int. For example,
                // sbp readings 120, 125 and 131 average 125.33 and are stored as 125.
                mRate[i] = (int) DataFilter.getAvg(rate);
                mSbp[i] = (int) DataFilter.getAvg(sbp);
                mDbp[i] = (int) DataFilter.getAvg(dbp);
            } else {
                mRate[i] = 0;
                mSbp[i] = 0;
                mDbp[i] = 0;
            }

            modelList.add(new LatestMeasuringModel(
                    String.valueOf(mSbp[i]),
                    String.valueOf(mDbp[i]),
                    String.valueOf(mRate[i]),
                    mWeeks[i]
            ));
        }

        mvpView.getSevenDataComplete(modelList);

    }

    /**
     * 根据天数从缓存获取头一天到前六天的数据
     */
    private List<MeasuringRecordBean> findMeasuringByDay(Date beginDate, Date endDate) {
        // The result is passed back through the shared list field. The value returned is whatever
        // the listener stored by the time findMeasuringByDay returns, and null after loadFailed.
        mIHomePageBiz.findMeasuringByDay(mUid, beginDate, endDate, new OnLoadListener<List<MeasuringRecordBean>>() {
            @Override
            public void loadSuccess(List<MeasuringRecordBean> data) {
                list = data;
            }

            @Override
            public void loadFailed(String errMsg) {
                Logger.w("指定的日期无数据");
                list = null;
            }
        });
        return list;
    }

    /**
     * 根据时间段从缓存获取头一天到前六天的数据
     */
    private List<MeasuringRecordBean> findMeasuringByTweetyMinute(Date saveBeginDate, Date saveEndDate, Date beginDate, Date endDate) {
        // Collects, into a fresh list, cached records whose save time falls in the saveBeginDate
        // to saveEndDate window and whose measure time falls in beginDate to endDate. A failed
        // load leaves the list empty rather than null.
        final List<MeasuringRecordBean> listBean = new ArrayList<>();
        mIHomePageBiz.findMeasuringByTweetyMinute(mUid, saveBeginDate, saveEndDate, beginDate, endDate, new OnLoadListener<List<MeasuringRecordBean>>() {
            @Override
            public void loadSuccess(List<MeasuringRecordBean> data) {
                listBean.addAll(data);
            }

            @Override
            public void loadFailed(String errMsg) {
                Logger.w("指定的日期无数据");
            }
        });

        return listBean;
    }

    /**
     * 根据起始时间从服务器获取最近的数据，请求失败时读取缓存
     */
    public void getLatestData(final String uid, String beginDate, final String type) {
        // type "1" routes the server data into the seven-day mixed average, and "3" sends it to
        // the view as the latest readings. A success with any other type is dropped, and a non-"0"
        // code reports noLatestData with the server message.
        UidBeginDateParams params = new UidBeginDateParams(uid, beginDate, type);
        addSubscription(mApiStores.getLatestData(params), new ApiCallback<HttpResult<List<LatestMeasuringModel>>>() {
            @Override
            public void onSuccess(HttpResult<List<LatestMeasuringModel>> model) {
                if (model.code.equals("0") && model.data != null) {
                    if (type.equals("1")) {
                        sevenAvgFromServerAndCache(model.data);
                    }
                    if (type.equals("3")) {
                        mvpView.getFiveMeasuringDataForServeComplete(model.data);
                    }
                    return;
                }
                mvpView.noLatestData(model.message, type);
            }

            @Override
            public void onFailure(final String msg) {
                // The cache fallback checks only that some cached record exists, and it then
                // rebuilds the view that matches the requested type from the cache.
                mIHomePageBiz.findCacheDate(mUid, new OnLoadListener<MeasuringRecordBean>() {
                    @Override
                    public void loadSuccess(MeasuringRecordBean data) {
                        // For a type "3" request, the five latest cached records are shown. Every
                        // other type rebuilds the seven-day average from the cache alone.
                        if (type.equals("3")) {
                            mIHomePageBiz.getFiveMeasuringDataForCache(mUid, new OnLoadListener<List<MeasuringRecordBean>>() {
                                @Override
                                public void loadSuccess(List<MeasuringRecordBean> cacheData) {
                                    mvpView.findFiveMeasuringForCacheComplete(cacheData);
                                }

                                @Override
                                public void loadFailed(String errMsg) {
                                    mvpView.noLatestData(msg, type);
                                }
                            });
                            return;
                        }
                        findSevenMeasuringForCache();
                    }

                    @Override
                    public void loadFailed(String errMsg) {
                        mvpView.noLatestData(msg, type);
                    }
                });

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 查找最近的5条记录
     */
    public void findFiveMeasuringForCache() {
        // Cached records are read with index 0 as the newest and the last index as the oldest. An
        // empty cache, or one already holding five or more, is shown as it is. A cache with 1 to 4
        // records is topped up from the server.
        mIHomePageBiz.getFiveMeasuringDataForCache(mUid, new OnLoadListener<List<MeasuringRecordBean>>() {
            @Override
            public void loadSuccess(final List<MeasuringRecordBean> cacheList) {
                final int cacheListSize = cacheList.size();

                // Example: 3 cached readings at 10:00, 9:00 and 8:00, with the server's newest at
                // 9:30. Because 10:00 is later, server readings older than 8:00 are appended until
                // the list holds 5. If the server's newest were 10:30, the server list would be
                // shown instead.
                if (cacheListSize < 5 && cacheListSize > 0) {
                    UidBeginDateParams params = new UidBeginDateParams(mUid,
                            mvpView.getNowDate(), "3");
                    addSubscription(mApiStores.getLatestData(params), new ApiCallback<HttpResult<List<LatestMeasuringModel>>>() {
                        @Override
                        public void onSuccess(HttpResult<List<LatestMeasuringModel>> model) {
                            if (model.code.equals("0") && model.data != null) {
                                List<LatestMeasuringModel> serverList = model.data;
                                if (serverList.size() > 0) {
                                    try {
                                        if (cacheList.get(0).getMeasureTime().getTime() > DateUtils.stringToDate(serverList.get(0).getMeasureTime()).getTime()) {
                                            for (LatestMeasuringModel server : serverList) {
                                                // Each server reading is compared with the oldest
                                                // record of the original cache, since cacheListSize
                                                // was fixed before any append, and the size check
                                                // stops the loop from adding a sixth entry.
                                                if (cacheList.get((cacheListSize - 1)).getMeasureTime().getTime() > DateUtils.stringToDate(server.getMeasureTime()).getTime() && cacheList.size() < 5) {
                                                    // Server rows get "1" where freshly measured
                                                    // readings get "0", and a null last date. They are
                                                    // only appended to the list that is shown here; this
                                                    // method does not write them to the cache.
                                                    cacheList.add(new MeasuringRecordBean(
                                                            server.getHeartRate(),
                                                            server.getSbp(),
                                                            server.getDbp(),
                                                            server.getAirPressure(),
                                                            DateUtils.stringToDate(server.getMeasureTime()),
                                                            server.getMeasureType(),
                                                            server.getStatus(),
                                                            "1",
                                                            server.getUid(),
                                                            null

                                                    ));
                                                }
                                            }
                                            mvpView.findFiveMeasuringForCacheComplete(cacheList);
                                        } else {
                                            mvpView.getFiveMeasuringDataForServeComplete(serverList);

                                        }
                                    } catch (ParseException e) {
                                        // If a server time cannot be parsed, the view gets no
                                        // callback for this request.
                                        e.printStackTrace();
                                    }
                                } else {
                                    mvpView.findFiveMeasuringForCacheComplete(cacheList);
                                }

                            } else {
                                mvpView.findFiveMeasuringForCacheComplete(cacheList);

                            }

                        }

                        @Override
                        public void onFailure(String msg) {

                            // A network failure still shows the partial cache, so the view is not
                            // left empty.
                            mvpView.findFiveMeasuringForCacheComplete(cacheList);
                        }

                        @Override
                        public void onFinish() {

                        }
                    });
                } else {
                    mvpView.findFiveMeasuringForCacheComplete(cacheList);
                }
            }

            @Override
            public void loadFailed(String errMsg) {
                // When the cache cannot be read, the server's type "3" request takes over, and it
                // has its own cache fallback.
                getLatestData(mUid, mvpView.getNowDate(), "3");
            }
        });
    }


    /**
     * 查找没有上传服务器的记录数量
     */
    public void findNotUpdateMeasuringData() {
        // "0" selects records not yet uploaded, and only their count is sent to the view.
        mIHomePageBiz.findNotUpdateMeasuringData(mUid, "0", new OnLoadListener<List<MeasuringRecordBean>>() {
            @Override
            public void loadSuccess(List<MeasuringRecordBean> data) {
                mvpView.findNotUpdateMeasuringDataComplete(data.size());
            }

            @Override
            public void loadFailed(String errMsg) {
                Logger.d(errMsg);
            }
        });
    }

    /**
     * 查找没有上传服务器的所有记录，用于上传
     */
    public void findNotUpdateMeasuringDataAndUpload() {
        mIHomePageBiz.findNotUpdateMeasuringData(mUid, "0", new OnLoadListener<List<MeasuringRecordBean>>() {
            @Override
            public void loadSuccess(List<MeasuringRecordBean> data) {
                // Uploads the pending records and, separately, their warning entries.
                // warningValueBean and userModel stay null until the threshold and user-info
                // requests have succeeded.
                upLoadMeasuringData(data);
                uploadWarningData(data, false, true, warningValueBean, userModel, mUid);

            }

            @Override
            public void loadFailed(String errMsg) {
                Logger.d(errMsg);
            }
        });
    }

    /**
     * 上传测量数据到服务器
     */
    public void upLoadMeasuringData(final List<MeasuringRecordBean> list) {
        // Converts each record into the request format, formatting its measure time with
        // DateUtils.dateToString. An empty list still sends a request with no entries.
        List<WristbandsDataBeanParams> paramsList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            final MeasuringRecordBean bean = list.get(i);
            Log.e("gggg", bean.toString());
            WristbandsDataBeanParams params = new WristbandsDataBeanParams(
                    bean.getUid(), bean.getMeasureType(),
                    DateUtils.dateToString(bean.getMeasureTime()),
                    bean.getHeartRate(), bean.getSbp(), bean.getDbp(),
                    bean.getAirPressure());
            paramsList.add(params);
        }

        WristbandsDataModelParams params = new WristbandsDataModelParams(paramsList);
        addSubscription(mApiStores.receiveWristbandsData(params), new ApiCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult model) {
                // Only a "0" code marks the sent records as uploaded. A non-"0" code or a network
                // failure leaves them pending, so the next findNotUpdateMeasuringDataAndUpload
                // sends them again.
                if (model.code.equals("0")) {
                    mvpView.onRefreshDataComplete(model.message);
                    updateMeasuringDataUpdated(list);
                } else {
                    mvpView.onRefreshMeasuringDataFailure(model.message);
                }
            }

            @Override
            public void onFailure(String msg) {
                mvpView.onRefreshMeasuringDataFailure(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 更新数据的状态为已上传
     */
    private void updateMeasuringDataUpdated(List<MeasuringRecordBean> list) {
        // Sets the flag to "1" on each bean and writes it back through updateMeasuringInCache,
        // which keeps it out of later not-uploaded queries.
        for (int i = 0; i < list.size(); i++) {
            MeasuringRecordBean bean = list.get(i);
            bean.setIsUpdate("1");
            mIHomePageBiz.updateMeasuringInCache(bean);
        }
    }

    /**
     * 保存记录到本地缓存并上传到服务器
     */
    public void saveMeasuringRecordTx(Set<MeasuringRecordBean> list, String uid, Activity activity) {
        // When the permission check passes, the whole set is written in one call, then every
        // pending record is uploaded and the five latest are refreshed. Without permission the
        // records are uploaded without being cached.
        if (PermissionUtils.isPermission(activity, 8)) {
            try {
                mIHomePageBiz.saveMeasuringInCacheTX(list, uid);
                findNotUpdateMeasuringDataAndUpload();
                findFiveMeasuringForCache();
            } catch (RuntimeException e) {
                e.printStackTrace();
                mvpView.getDataFailure("手机存储空间不足，建议清理手机缓存，否则无法存储您重要的血压心率数据");
                List<MeasuringRecordBean> beans = new ArrayList<>(list);
                upLoadMeasuringData(beans);
                uploadWarningData(beans, false, true, warningValueBean, userModel, mUid);
            }
        } else {
            List<MeasuringRecordBean> beans = new ArrayList<>(list);
            upLoadMeasuringData(beans);
            uploadWarningData(beans, false, true, warningValueBean, userModel, mUid);
        }
    }

    /**
     * 保存单条数据到本地并上传到服务器
     */
    private void savAndUploadOneMeasuringData(String rate,
                                              String sbp,
                                              String dbp,
                                              String measuringTime,
                                              String measuringType,
                                              String status,
                                              String airPressure,
                                              Activity activity) {

        // A measuringTime that cannot be parsed throws before anything is saved or uploaded, so
        // that reading is dropped. New beans are flagged "0" and stamped with the current time.
        try {
            MeasuringRecordBean bean = new MeasuringRecordBean(rate, sbp, dbp,
                    airPressure,
                    DateUtils.stringToDate(measuringTime),
                    measuringType,
                    status,
                    "0",
                    mUid,
                    new Date());

            /**
             * 保存数据
             */

            if (PermissionUtils.isPermission(activity, 8)) {
                try {
                    // Saves only this reading, then uploads every pending record, including any
                    // left from earlier failed uploads.
                    mIHomePageBiz.saveMeasuringInCache(bean, mUid);
                    findNotUpdateMeasuringDataAndUpload();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    mvpView.getDataFailure("手机存储空间不足，建议清理手机缓存，否则无法存储您重要的血压心率数据");
                    List<MeasuringRecordBean> beans = new ArrayList<>();
                    beans.add(bean);
                    upLoadMeasuringData(beans);
                    uploadWarningData(beans, false, true, warningValueBean, userModel, mUid);
                }
            } else {
                List<MeasuringRecordBean> beans = new ArrayList<>();
                beans.add(bean);
                upLoadMeasuringData(beans);
                uploadWarningData(beans, false, true, warningValueBean, userModel, mUid);
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    /**
     * 读取测量命令01功能所返回的测量数据；
     */
    public void measuringResult(int[] response, Activity activity) {
        // response[1] == 0 means the instant measurement failed. Otherwise its binary string gives
        // the flags: position 4 must be non-zero to continue, and positions 0 and 1 select the
        // type. bit5 is only logged.
        int b2 = response[1];
        if (b2 == 0) {
            mvpView.instantMeasuringFailure();
        } else {
            String b2Str = BLEUtils.toBinaryStr2(b2);
            Logger.w("b2Str:" + b2Str);
            char bit3 = b2Str.charAt(4);
            Logger.d("bit3:" + bit3);

            if (bit3 != '0') {
                char bit5 = b2Str.charAt(6);
                char bit6 = '0';
                char bit7 = '0';
                // The length checks keep bit6 and bit7 at '0' when the binary string is too short
                // to hold them.
                if (b2Str.length() > 7) {
                    bit7 = b2Str.charAt(0);
                }
                if (b2Str.length() > 6) {
                    bit6 = b2Str.charAt(1);
                    Logger.w("bit5:" + bit5 + "---bit6:" + bit6 + "bit7:" + bit7);
                }

                // Flag pairs (bit7, bit6) map to types: 00 gives "3", 01 gives "1", 10 gives "2"
                // and 11 gives "4". Exactly one branch matches.
                if (bit7 == '0' && bit6 == '0') {
                    wholePointOrUrgentData(response, "3", activity);
                }
                if (bit7 == '0' && bit6 == '1') {
                    wholePointOrUrgentData(response, "1", activity);
                }
                if (bit7 == '1' && bit6 == '0') {
                    wholePointOrUrgentData(response, "2", activity);
                }
                if (bit7 == '1' && bit6 == '1') {
                    wholePointOrUrgentData(response, "4", activity);
                }

            }
        }
    }

    /**
     * 接收整点测量和紧急测量的数据，存本地和上传服务器
     * measuringType ： 测量类型，3 为即时测量
     */
    public void wholePointOrUrgentData(int[] response, String measuringType, Activity activity) {
        // Reads heart rate, systolic and diastolic from response[3], [4] and [6], and the measure
        // time from response[11] to [14], formatted by splitDate with the type.
        int rateInt = response[3];
        int sbpInt = response[4];
        int dbpInt = response[6];

        String rateStr = String.valueOf(rateInt);
        String sbpStr = String.valueOf(sbpInt);
        String dbpStr = String.valueOf(dbpInt);

        // The status is computed from the raw integers before they are converted to strings, so it
        // matches the stored values.
        String status = DataFilter.getHealthRateStatus(sbpInt, dbpInt, rateInt);
        String measuringTime = BLEUtils.splitDate(response[11], response[12], response[13], response[14], measuringType);
        savAndUploadOneMeasuringData(rateStr,
                sbpStr,
                dbpStr,
                measuringTime,
                measuringType,
                status,
                mAirPressure,
                activity);

        // Only the instant type "3" updates the on-screen reading and ends the measuring state.
        if (measuringType.equals("3")) {
            mvpView.updateOneMeasuringUI(rateStr, sbpStr, dbpStr, measuringTime);
            mvpView.instantMeasuringComplete();
        }

        //回发成功指令
        if (measuringType.equals("1") || measuringType.equals("2") || measuringType.equals("4")) {
            // Types "1", "2" and "4" are pushed by the wristband, so an acceptance command is sent
            // back through the view.
            mvpView.onWholePointOrUrgentMeasuringComplete(CommandLab.getInstance().onWholePointOrUrgentAcceptComplete());
        }

        // Refreshes the latest-five list, because saving a single reading does not do this itself.
        findFiveMeasuringForCache();
    }

    /**
     * 读取同步数据命令07功能所返回的历史数据
     */
    public void syncHisDataResponseNew(int[] response, Activity activity) {
        // A header reply (response[1] == 0) gives the packet count as response[2] + response[3].
        // Example: 4 and 0 gives 4 packets, and packet 1 is requested by writing 1 into the shared
        // command array. Replies 1 to 254 are data packets, and 255 is ignored.
        int b2 = response[1];
        if (b2 == 0) {
            // hisDataCount must be set by this header before any data packet is handled, because
            // putAndGetNextHisData compares against it.
            hisDataCount = response[2] + response[3];
            Logger.d("hisDataCount:" + hisDataCount);
            if (hisDataCount > 0) {
                CommandLab.sByte_07_n[1] = (byte) 1;
                mvpView.getHisDataPackage(CommandLab.sByte_07_n);
            } else {
                mvpView.noHisData();
            }

        } else if (b2 > 0 && b2 != 255) {
            putAndGetNextHisData(response, activity);
        }
    }

    /**
     * 填充历史数据到List，并获取下一条历史数据
     */
    private void putAndGetNextHisData(int[] response, Activity activity) {
        putListHisData(response);
        // The next packet number is the current one plus 1. With hisDataCount 3, packets 1, 2 and
        // 3 are requested, and after packet 3 the value 4 ends the sync.
        int currentPackageNum = response[1] + 1;
        response[1] = currentPackageNum;

        Logger.d("currentPackageNum:" + currentPackageNum);
        if (currentPackageNum <= hisDataCount) {
            CommandLab.sByte_07_n[1] = (byte) currentPackageNum;
            mvpView.getHisDataPackage(CommandLab.sByte_07_n);
        } else {
            // The finish command is sent before saving, and the collected readings are then saved
            // or uploaded together with the collected warnings.
            mvpView.syncHisDataComplete(CommandLab.sByte_07_2);
            saveAndUploadHisData(activity);
            showDialogAndUploadWarningData(mHisWarningDataList, true, false);
        }

    }

    /**
     * 填充一条历史数据到List
     */
    private void putListHisData(int[] data) {
        // A history packet holds the time in data[2] to [5], heart rate in [6], systolic in [7]
        // and diastolic in [9], and the type flags in [10].
        String measuringTime = BLEUtils.splitDate(data[2],
                data[3],
                data[4],
                data[5],
                "");


        int rateInt = data[6];
        int sbpInt = data[7];
        int dbpInt = data[9];

        String rate = String.valueOf(rateInt);
        String sbp = String.valueOf(sbpInt);
        String dbp = String.valueOf(dbpInt);

        String status = DataFilter.getHealthRateStatus(sbpInt, dbpInt, rateInt);
        String measuringType = "";
        // Strings of one or two characters are left-padded to three. Examples: 0 gives "000" and
        // type "1", 1 gives "001" and type "2", 2 gives "010" and type "2", 3 gives "011" and type
        // "4". For 4 and up, positions 1 and 2 of the longer string are read as they are.
        String b11Str = Integer.toBinaryString(data[10]);
        if (b11Str.length() < 2) {
            b11Str = "00" + b11Str;
        }
        if (b11Str.length() < 3) {
            b11Str = "0" + b11Str;
        }

        // 根据第11字节的两个标志位确定测量类型
        char bit1 = b11Str.charAt(1);
        char bit2 = b11Str.charAt(2);
        if (bit1 == '0' && bit2 == '0') {
            measuringType = "1";
        }
        if (bit1 == '0' && bit2 == '1') {
            measuringType = "2";
        }
        if (bit1 == '1' && bit2 == '0') {
            measuringType = "2";
        }
        if (bit1 == '1' && bit2 == '1') {
            measuringType = "4";
        }

        MeasuringRecordBean bean = null;
        try {
            // If the time cannot be parsed, bean stays null and that null is still added to
            // mHisDataList, while the warning entry below is built from the raw values.
            bean = new MeasuringRecordBean(rate, sbp, dbp,
                    mAirPressure,
                    DateUtils.stringToDate(measuringTime),
                    measuringType,
                    status,
                    "0",
                    mUid,
                    new Date());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        mHisDataList.add(bean);

        UploadAndWarningUtil.saveWarningDataList(mHisWarningDataList, rateInt, sbpInt, dbpInt, measuringTime,
                measuringType,
                warningValueBean,
                userModel,
                mUid);

    }

    /**
     * 保存并上传历史数据
     */
    public void saveAndUploadHisData(Activity activity) {
        // An empty set skips saving. After saveMeasuringRecordTx, the set is cleared so the next
        // sync starts fresh.
        if (mHisDataList.size() > 0) {
            Logger.w("hisDataList:" + mHisDataList.size());
            saveMeasuringRecordTx(mHisDataList, mUid, activity);
            mHisDataList.clear();
        }
    }

    /**
     * 计算缓存中的7天血压平均值，取缓存与服务器数据混合求平均值的算法
     */
    private void sevenAvgFromServerAndCache(List<LatestMeasuringModel> fromServer) {
        // Expects at least seven server entries, one for each day offset 0 to 6, and rewrites each
        // day that has matching cached records. Days without cached records keep the server entry
        // unchanged before the list goes to the view.
        int[] mRate = new int[7];
        int[] mSbp = new int[7];
        int[] mDbp = new int[7];
        Date beginDate = null;

        for (int i = 0; i < 7; i++) {
            try {
                // With no server maxtime, the day's cache window starts at that morning. Otherwise
                // it starts at maxtime shifted by addDate(…, 1000L). If parsing fails, beginDate
                // keeps the previous day's value, or null on the first day.
                if (TextUtils.isEmpty(fromServer.get(i).getMaxtime())) {
                    beginDate = DateUtils.getTimesMorning(i);
                } else {
                    beginDate = DateUtils.stringToDate(fromServer.get(i).getMaxtime());
                    beginDate = DateUtils.addDate(beginDate, 1000L);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Date endDate = DateUtils.getTimesNight(i);

            // Selects cached records whose save time lies between getSomeMinute(20) and now and
            // whose measure time lies in the day window.
            List<MeasuringRecordBean> list = findMeasuringByTweetyMinute(DateUtils.getSomeMinute(20), new Date(),
                    beginDate, endDate);
            if (list != null && list.size() > 0) {
                int len = list.size();
                int[] rate = new int[len];
                int[] sbp = new int[len];
                int[] dbp = new int[len];
                for (int j = 0; j < len; j++) {
                    MeasuringRecordBean bean = list.get(j);
                    rate[j] = Integer.parseInt(bean.getHeartRate());
                    sbp[j] = Integer.parseInt(bean.getSbp());
                    dbp[j] = Integer.parseInt(bean.getDbp());
                }

                // DataFilter.getAvg combines the cached values with the server's value for that
                // day and its num count, and the result is cut to an int.
                mRate[i] = (int) DataFilter.getAvg(rate, Integer.parseInt(fromServer.get(i).getHeartRate()), DataFilter.str2Int(fromServer.get(i).getNum()).intValue());
                mSbp[i] = (int) DataFilter.getAvg(sbp, Integer.parseInt(fromServer.get(i).getSbp()), DataFilter.str2Int(fromServer.get(i).getNum()).intValue());
                mDbp[i] = (int) DataFilter.getAvg(dbp, Integer.parseInt(fromServer.get(i).getDbp()), DataFilter.str2Int(fromServer.get(i).getNum()).intValue());

                // The day keeps the server's measureTime label, while its three values are
                // replaced by the combined averages.
                fromServer.set(i, new LatestMeasuringModel(
                        String.valueOf(mSbp[i]),
                        String.valueOf(mDbp[i]),
                        String.valueOf(mRate[i]),
                        fromServer.get(i).getMeasureTime()
                ));

            }
        }
        mvpView.getSevenDataComplete(fromServer);
    }


    /**
     * 获取用户详细信息
     */
    public void getUserInfoForServer() {
        // Uses the second API store. The stored userModel is reused by every uploadWarningData
        // call, and a failure leaves it as it was.
        UidParams params = new UidParams(getView().getUid());
        addSubscription(mApiStores_2.getUserInfo_v2(params), new ApiCallback<HttpResult<UserModel>>() {
            @Override
            public void onSuccess(HttpResult<UserModel> model) {

                if (model.code.equals("0") && model.data != null) {
                    userModel = model.data;
                    getView().getUserInfoComplete(model.data);
                }
            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 获取手环震动设置值
     */
    public void getWristVibarateValue() {
        // Sends the wristband vibration setting to the view only on a "0" code with data. Failures
        // are ignored.
        UidParams params = new UidParams(getView().getUid());
        addSubscription(mApiStores_2.getWristVibarateValue(params), new ApiCallback<HttpResult<WristVibarateValueBean>>() {
            @Override
            public void onSuccess(HttpResult<WristVibarateValueBean> model) {
                if (model.code.equals("0") && model.data != null) {
                    mvpView.getWristVibarate(model.data);
                }

            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }


}
