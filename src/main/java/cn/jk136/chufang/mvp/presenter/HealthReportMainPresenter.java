/*
 * Loads the data for the main health screen: weather, health tips, the relatives' blood-pressure
 * warning thresholds and the most recent measurement. The uid set through setParams feeds the
 * weather and measurement requests, so setParams must run before getWeatherInfo or
 * getOneMeasuringData, or they send the empty default. getTips takes its uid as an argument, and
 * getRelativesThreshold reads it from the view. The latest measurement is looked up in the local
 * cache first, and the server is asked when that lookup fails or the view is gone. Thresholds
 * fetched from the server are also written to local storage through the blood-warning biz.
 */
package cn.jk136.chufang.mvp.presenter;

import cn.jk136.chufang.mvp.base.BasePresenter;
import cn.jk136.chufang.mvp.bean.BloodWarningValueBean;
import cn.jk136.chufang.mvp.bean.HomePageTipsModel;
import cn.jk136.chufang.mvp.bean.LatestMeasuringModel;
import cn.jk136.chufang.mvp.bean.MeasuringRecordBean;
import cn.jk136.chufang.mvp.bean.WeatherInfoModel;
import cn.jk136.chufang.mvp.bean.paramsbean.GetTipsParams;
import cn.jk136.chufang.mvp.bean.paramsbean.UidBeginDateParams;
import cn.jk136.chufang.mvp.bean.paramsbean.UidDearIdParams;
import cn.jk136.chufang.mvp.bean.paramsbean.WeatherInfoParams;
import cn.jk136.chufang.mvp.biz.IBloodWarningSetBiz;
import cn.jk136.chufang.mvp.biz.IHealthReportMainBiz;
import cn.jk136.chufang.mvp.biz.OnLoadListener;
import cn.jk136.chufang.mvp.biz.impl.BloodWarningSetBizImpl;
import cn.jk136.chufang.mvp.biz.impl.HealthReportMainBizImpl;
import cn.jk136.chufang.mvp.view.IHealthReportMainView;
import cn.jk136.chufang.net.apicallback.ApiCallback;
import cn.jk136.chufang.net.model.HttpResult;
import cn.jk136.chufang.utils.DateUtils;

import java.util.List;

public class HealthReportMainPresenter extends BasePresenter<IHealthReportMainView> {
    /**
     * Starts empty, so requests sent before setParams carry an empty uid.
     */
    private String mUid = "";
    private String mAirPressure = "1013";

    /**
     * Reads the latest measurement from the local cache for getOneMeasuringData.
     */
    private IHealthReportMainBiz mIHealthReportMainBiz;
    /**
     * Stores fetched warning thresholds locally.
     */
    private IBloodWarningSetBiz mIBloodWarningSetBiz;

    public HealthReportMainPresenter(IHealthReportMainView iHealthReportMainView) {
        attachView(iHealthReportMainView);
        mIHealthReportMainBiz = new HealthReportMainBizImpl();
        mIBloodWarningSetBiz = new BloodWarningSetBizImpl();
    }

    //主页就需要的参数
    public void setParams(String uid) {
        this.mUid = uid;
    }

    public void setAirPressure(String airPressure) {
        this.mAirPressure = airPressure;
    }


    //获取天气相关的信息
    public void getWeatherInfo(String cityName, String date) {
        WeatherInfoParams wparams = new WeatherInfoParams(cityName, mUid, date);
        // Weather goes through mApiStores_2 and its getWeatherInfo_v2 endpoint, while the other
        // requests here use mApiStores.
        addSubscription(mApiStores_2.getWeatherInfo_v2(wparams), new ApiCallback<HttpResult<WeatherInfoModel>>() {
            @Override
            public void onSuccess(HttpResult<WeatherInfoModel> model) {
                // Only code "0" with data reaches the view. Other codes and failures are dropped
                // without a callback.
                if (model.code.equals("0") && model.data != null) {
                    getView().getWeatherInfoComplete(model.data);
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

    //获取健康提示语
    public void getTips(String uid, String level) {
        GetTipsParams tparams = new GetTipsParams(uid, level);

        addSubscription(mApiStores.getTips(tparams), new ApiCallback<HttpResult<HomePageTipsModel>>() {
            @Override
            public void onSuccess(HttpResult<HomePageTipsModel> model) {
                // Code "0" passes data on even when it is null, so getTipsComplete must accept a
                // null model. Other codes and network errors both end in getTipsFailure.
                if (model.code.equals("0")) {
                    getView().getTipsComplete(model.data);
                } else {
                    getView().getTipsFailure(model.message);
                }
            }

            @Override
            public void onFailure(String msg) {
                getView().getTipsFailure(msg);
            }

            @Override
            public void onFinish() {

            }
        });

    }

    //获取亲情血压警界值，并存入本地
    public void getRelativesThreshold() {
        // The same view uid is passed for both constructor parameters.
        UidDearIdParams uidDearIdParams = new UidDearIdParams(getView().getUid(), getView().getUid());
        addSubscription(mApiStores.getRelativesthreshold(uidDearIdParams), new ApiCallback<HttpResult<BloodWarningValueBean>>() {
            @Override
            public void onSuccess(HttpResult<BloodWarningValueBean> routineHttpResponse) {
                if (routineHttpResponse.code.equals("0") && routineHttpResponse.data != null) {
                    // Saving before notifying the view means the stored copy, keyed by the view's
                    // uid, exists by the time the view reacts.
                    mIBloodWarningSetBiz.insertBloodWarningValue(routineHttpResponse.data, getView().getUid());
                    getView().getRelativesThresholdComplete(routineHttpResponse.data);
                } else {
                    // A non-"0" code, missing data and a network failure all end in
                    // getRelativesThresholdNoData, giving the view one fallback.
                    getView().getRelativesThresholdNoData();

                }
            }

            @Override
            public void onFailure(String msg) {
                getView().getRelativesThresholdNoData();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    //获取或得一条最近的数据,先从本地取
    public void getOneMeasuringData() {
        // On a cache hit the record's time is formatted with DateUtils.dateToString. The server
        // path passes the model's measure time as it comes.
        mIHealthReportMainBiz.getOneMeasuringFromCache(mUid, new OnLoadListener<MeasuringRecordBean>() {
            @Override
            public void loadSuccess(MeasuringRecordBean data) {
                // If the view is no longer attached when the cache answers, the server request
                // runs instead of updating the view.
                if (getView() != null) {
                    getView().getOneMeasuringDataComplete(data.getMeasureType(), DateUtils.dateToString(data.getMeasureTime()), data.getSbp(), data.getDbp(), data.getHeartRate());

                } else {
                    getOneMeasuringDataForServer();
                }
            }

            @Override
            public void loadFailed(String errMsg) {
                // A cache miss or error falls back to the server request.
                getOneMeasuringDataForServer();
            }
        });
    }

    //上面没拿到最新测量数据，就请求服务器，取上一次测量数据
    public void getOneMeasuringDataForServer() {
        // Today's date from DateUtils.getNowDate is sent with the uid set by setParams.
        UidBeginDateParams params = new UidBeginDateParams(mUid, DateUtils.getNowDate(), "4");
        addSubscription(mApiStores.getLatestData(params), new ApiCallback<HttpResult<List<LatestMeasuringModel>>>() {
            @Override
            public void onSuccess(HttpResult<List<LatestMeasuringModel>> model) {
                // Only the first element is used, so the server's ordering decides which record
                // counts as the latest. An empty list or a non-"0" code leaves the view unchanged.
                if (model.code.equals("0") && model.data != null && model.data.size() > 0) {
                    LatestMeasuringModel bean = model.data.get(0);
                    getView().getOneMeasuringDataComplete(bean.getMeasureType(), bean.getMeasureTime(), bean.getSbp(), bean.getDbp(), bean.getHeartRate());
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
