/*
 * Supplies one day's time-slot measurements. getHoursMeasuringForCache queries locally cached
 * records between the given bounds through the hours biz. When that lookup fails, it falls back to
 * getLatestMeasuringData, which asks the server for the latest measurements. Cached records go to
 * getHoursMeasuringForCache on the view, server records to getLastDataComplete and a missing
 * result to noLatestData. Both paths take the uid from the view.
 */
package cn.jk136.chufang.mvp.presenter;

import cn.jk136.chufang.mvp.base.BasePresenter;
import cn.jk136.chufang.mvp.bean.LatestMeasuringModel;
import cn.jk136.chufang.mvp.bean.MeasuringRecordBean;
import cn.jk136.chufang.mvp.bean.paramsbean.UidBeginDateParams;
import cn.jk136.chufang.mvp.biz.IHoursBiz;
import cn.jk136.chufang.mvp.biz.OnLoadListener;
import cn.jk136.chufang.mvp.biz.impl.IHoursBizImpl;
import cn.jk136.chufang.mvp.view.IHoursView;
import cn.jk136.chufang.net.apicallback.ApiCallback;
import cn.jk136.chufang.net.model.HttpResult;

import com.orhanobut.logger.Logger;

import java.util.Date;
import java.util.List;

public class HoursPresenter extends BasePresenter<IHoursView> {

    /**
     * Local source of cached records, created in the constructor.
     */
    private IHoursBiz mIHoursBiz;


    public HoursPresenter(IHoursView iHoursView) {
        attachView(iHoursView);
        mIHoursBiz = new IHoursBizImpl();
    }

    //获取最近一次的测量数据
    public void getLatestMeasuringData() {
        // The query uses the view's uid and the date the view reports as now.
        UidBeginDateParams params = new UidBeginDateParams(mvpView.getUid(), mvpView.getNowDate());
        addSubscription(mApiStores.getLatestData(params), new ApiCallback<HttpResult<List<LatestMeasuringModel>>>() {
            @Override
            public void onSuccess(HttpResult<List<LatestMeasuringModel>> models) {
                // Any non-null list, even an empty one, goes to getLastDataComplete; a null list
                // or a non-"0" code goes to noLatestData, as does a failed request.
                if (models.code.equals("0") && models.data != null) {
                    mvpView.getLastDataComplete(models.data);
                } else {
                    mvpView.noLatestData(models.message);
                }
            }

            @Override
            public void onFailure(String msg) {
                mvpView.noLatestData(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    //获取本地缓存中时段的测量数据
    public void getHoursMeasuringForCache(Date beginOfDay, Date endOfDay) {

        // The bounds are passed to the biz unchanged, so whether endOfDay is included is decided
        // there.
        mIHoursBiz.getHoursMeasuringForCache(mvpView.getUid(), beginOfDay, endOfDay, new OnLoadListener<List<MeasuringRecordBean>>() {
            @Override
            public void loadSuccess(List<MeasuringRecordBean> data) {
                // A successful lookup hands the list over as returned. Only loadFailed triggers
                // the server request.
                mvpView.getHoursMeasuringForCache(data);
            }

            @Override
            public void loadFailed(String errMsg) {
                //本地查询不到，请求服务器，取一次最后数据
                Logger.i(errMsg);
                // The fallback fetches only the latest data, not the requested slot range, so the
                // view receives it through getLastDataComplete rather than
                // getHoursMeasuringForCache.
                getLatestMeasuringData();
            }
        });


    }


}
