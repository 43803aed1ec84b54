/*
 * Reads and saves heart-rate and blood-pressure warning thresholds on the server, either for the
 * user themself (type 0) or for a followed person (any other type). Requests go through
 * mApiStores. The type-0 thresholds are also mirrored into local storage through
 * IBloodWarningSetBiz: they are inserted when fetched and updated after a successful save. Both
 * request methods take every value from the attached view, so the view must answer getUid,
 * getDearId and the threshold getters whenever they run.
 */
package cn.jk136.chufang.mvp.presenter;

import cn.jk136.chufang.mvp.base.BasePresenter;
import cn.jk136.chufang.mvp.bean.BloodWarningValueBean;
import cn.jk136.chufang.mvp.bean.paramsbean.SetRelativesThresholdParams;
import cn.jk136.chufang.mvp.bean.paramsbean.UidDearIdParams;
import cn.jk136.chufang.mvp.biz.IBloodWarningSetBiz;
import cn.jk136.chufang.mvp.biz.OnLoadListener;
import cn.jk136.chufang.mvp.biz.impl.BloodWarningSetBizImpl;
import cn.jk136.chufang.mvp.view.IBloodWarningSetView;
import cn.jk136.chufang.net.apicallback.ApiCallback;
import cn.jk136.chufang.net.model.HttpResult;

public class BloodWarningSetPresenter extends BasePresenter<IBloodWarningSetView> {

    /**
     * Local store for the user's own thresholds. It is created in the constructor and is used only
     * on type-0 paths.
     */
    private IBloodWarningSetBiz mIBloodWarningSetBiz;

    public BloodWarningSetPresenter(IBloodWarningSetView mvpView) {
        attachView(mvpView);
        mIBloodWarningSetBiz = new BloodWarningSetBizImpl();
    }

    /**
     * 请求关怀人设置的的报警值
     */
    public void getRelativesThreshold(final int type) {
        UidDearIdParams params;
        // Type 0 sends the user's own uid twice, as both uid and dearId; for example, uid "12"
        // gives ("12", "12"). Any other type asks about the person returned by getDearId.
        if (type == 0) {
            params = new UidDearIdParams(mvpView.getUid(),
                    mvpView.getUid());
        } else {
            params = new UidDearIdParams(mvpView.getUid(),
                    mvpView.getDearId());
        }

        // No loading is shown for this read.
        addSubscription(mApiStores.getRelativesthreshold(params), new ApiCallback<HttpResult<BloodWarningValueBean>>() {
            @Override
            public void onSuccess(HttpResult<BloodWarningValueBean> model) {
                // A reply with code "0" and data is first cached locally, for type 0 only and
                // keyed by the user's uid, and is then given to the view. A non-"0" code, null
                // data or a network failure all end in getRelativesThresholdNoData.
                if (model.code.equals("0") && model.data != null) {
                    if (type == 0) {
                        mIBloodWarningSetBiz.insertBloodWarningValue(model.data, mvpView.getUid());
                    }
                    mvpView.getRelativesThresholdComplete(model.data);
                } else
                    mvpView.getRelativesThresholdNoData();
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getRelativesThresholdNoData();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void setRelativesThreshold(final int type) {
        mvpView.showLoading();
        SetRelativesThresholdParams params;
        // Uses the same uid/dearId choice as getRelativesThreshold. The ten values after the two
        // ids are read the same way in both branches.
        if (type == 0) {
            params = new SetRelativesThresholdParams(
                    mvpView.getUid(),
                    mvpView.getUid(),
                    mvpView.getLtRate(),
                    mvpView.getGtRate(),
                    mvpView.getDayGtRate(),
                    mvpView.getLtSbp(),
                    mvpView.getGtSbp(),
                    mvpView.getDayGtSbp(),
                    mvpView.getLtDbp(),
                    mvpView.getGtDbp(),
                    mvpView.getDayGtDbp(),
                    mvpView.getDayTime()
            );
        } else {
            params = new SetRelativesThresholdParams(
                    mvpView.getUid(),
                    mvpView.getDearId(),
                    mvpView.getLtRate(),
                    mvpView.getGtRate(),
                    mvpView.getDayGtRate(),
                    mvpView.getLtSbp(),
                    mvpView.getGtSbp(),
                    mvpView.getDayGtSbp(),
                    mvpView.getLtDbp(),
                    mvpView.getGtDbp(),
                    mvpView.getDayGtDbp(),
                    mvpView.getDayTime()
            );
        }
        addSubscription(mApiStores.setRelativesThreshold(params), new ApiCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult model) {
                // Only type 0 with code "0" refreshes the local copy. onFinish hides the loading shown at the
                // start.
                if (type == 0 && "0".equals(model.code)) {
                    // The values stored locally are read from the view again when the reply
                    // arrives, not taken from the params that were sent. Writing the check
                    // constant-first lets a null code count as not "0" instead of throwing.
                    updateBloodWarningValue(mvpView.getUid(),
                            mvpView.getLtRate(),
                            mvpView.getGtRate(),
                            mvpView.getDayGtRate(),
                            mvpView.getLtSbp(),
                            mvpView.getGtSbp(),
                            mvpView.getDayGtSbp(),
                            mvpView.getLtDbp(),
                            mvpView.getGtDbp(),
                            mvpView.getDayGtDbp(),
                            mvpView.getDayTime());
                }
                // Runs for every reply, so the view receives message and code whether or not the
                // save succeeded.
                mvpView.setRelativesThresholdComplete(model.message, model.code);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getDataFailure(msg);
            }

            @Override
            public void onFinish() {
                mvpView.hideLoading();
            }
        });
    }

    /**
     * Loads the stored bean for uid, overwrites its uid and all ten threshold fields, then writes
     * it back. If the load reports failure, nothing is written.
     */
    private void updateBloodWarningValue(final String uid,
                                         final String ltRate,
                                         final String gtRate,
                                         final String gtRateDay,
                                         final String ltSbp,
                                         final String gtSbp,
                                         final String gtSbpDay,
                                         final String ltDbp,
                                         final String gtDbp,
                                         final String gtDbpDay,
                                         final String dayTime) {
        mIBloodWarningSetBiz.getBloodWarningValue(uid, new OnLoadListener<BloodWarningValueBean>() {
            @Override
            public void loadSuccess(BloodWarningValueBean bean) {
                bean.setUid(uid);
                bean.setLtHeartRate(ltRate);
                bean.setGtHeartRate(gtRate);
                bean.setDayGtRate(gtRateDay);

                bean.setLtSbp(ltSbp);
                bean.setGtSbp(gtSbp);
                bean.setDayGtSbp(gtSbpDay);

                bean.setLtDbp(ltDbp);
                bean.setGtDbp(gtDbp);
                bean.setDayGtDbp(gtDbpDay);

                bean.setDayTime(dayTime);

                mIBloodWarningSetBiz.updateBloodWarningValue(bean);
            }

            @Override
            public void loadFailed(String errMsg) {

            }
        });
    }

}
