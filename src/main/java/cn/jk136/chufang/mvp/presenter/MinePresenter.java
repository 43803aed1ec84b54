/*
 * Loads and uploads the "mine" screen's data for an attached IMineView: the user profile, the
 * adjustment values and calibration data. The two fetches and uploadAdjust read the uid from
 * getView().getUid() at call time. accurateCalibration sends whatever params the caller built. The
 * fetches ignore non-"0" replies and failures, while both uploads report through the same
 * onUploadSuccess and onUploadFailure pair.
 */
package cn.jk136.chufang.mvp.presenter;

import cn.jk136.chufang.mvp.base.BasePresenter;
import cn.jk136.chufang.mvp.bean.AdjustBean;
import cn.jk136.chufang.mvp.bean.UserModel;
import cn.jk136.chufang.mvp.bean.paramsbean.AccurateCalibrationParams;
import cn.jk136.chufang.mvp.bean.paramsbean.AdjustParams;
import cn.jk136.chufang.mvp.bean.paramsbean.UidParams;
import cn.jk136.chufang.mvp.view.IMineView;
import cn.jk136.chufang.net.apicallback.ApiCallback;
import cn.jk136.chufang.net.model.HttpResult;

public class MinePresenter extends BasePresenter<IMineView> {

    public MinePresenter(IMineView view) {
        attachView(view);
    }

    // 从服务器上获取用户信息
    public void getUserInfoForServer() {
        // getUid is read when the request is built, so the view must already hold the current uid.
        UidParams params = new UidParams(getView().getUid());
        addSubscription(mApiStores_2.getUserInfo_v2(params), new ApiCallback<HttpResult<UserModel>>() {
            @Override
            public void onSuccess(HttpResult<UserModel> model) {
                // A reply without code "0" and data is dropped, as is a failed request, so the
                // view keeps what it showed before.
                if (model.code.equals("0") && model.data != null) {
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
     * 上传调整
     */
    public void uploadAdjust(String adjustSbp, String adjustDbp) {
        // adjustSbp is passed before adjustDbp, followed by the uid from the view.
        AdjustParams params = new AdjustParams(adjustSbp, adjustDbp, getView().getUid());
        addSubscription(mApiStores.uploadAdjust(params), new ApiCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult model) {
                // Server refusals and failed requests both reach onUploadFailure. The first passes
                // the server message, the second the callback's msg.
                if (model.code.equals("0")) {
                    getView().onUploadSuccess(model.message);
                } else {
                    getView().onUploadFailure(model.message);
                }
            }

            @Override
            public void onFailure(String msg) {
                getView().onUploadFailure(msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 获取调整
     */
    public void getAdjust() {
        UidParams params = new UidParams(getView().getUid());
        addSubscription(mApiStores.getAdjust(params), new ApiCallback<HttpResult<AdjustBean>>() {
            @Override
            public void onSuccess(HttpResult<AdjustBean> model) {
                // getAdjustComplete fires only for code "0" with non-null data. Other replies and
                // failures give the view no callback.
                if (model.code.equals("0") && model.data != null) {
                    getView().getAdjustComplete(model.data);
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
     * 校准数据上传
     */
    public void accurateCalibration(AccurateCalibrationParams params) {
        // Sent through mApiStores_2, and reported with the same onUploadSuccess and
        // onUploadFailure callbacks as uploadAdjust.
        addSubscription(mApiStores_2.accurateCalibration(params), new ApiCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult model) {
                if (model.code.equals("0")) {
                    getView().onUploadSuccess(model.message);
                } else {
                    getView().onUploadFailure(model.message);
                }
            }

            @Override
            public void onFailure(String msg) {
                getView().onUploadFailure(msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
