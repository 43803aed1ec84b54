/*
 * Fetches the doctor signed to one user and cancels that signing, passing the results to the
 * attached ISignDoctorView. Both requests send the uid stored by setParams, which is an empty
 * string until it is set.
 */
package cn.jk136.chufang.mvp.presenter;

import cn.jk136.chufang.mvp.base.BasePresenter;
import cn.jk136.chufang.mvp.bean.SignDoctorModel;
import cn.jk136.chufang.mvp.bean.paramsbean.UidParams;
import cn.jk136.chufang.mvp.view.ISignDoctorView;
import cn.jk136.chufang.net.apicallback.ApiCallback;
import cn.jk136.chufang.net.model.HttpResult;

public class SignDoctorPresenter extends BasePresenter<ISignDoctorView> {

    private String mUid = "";

    public SignDoctorPresenter(ISignDoctorView view) {
        attachView(view);
    }

    public void setParams(String uid) {
        mUid = uid;
    }

    public void getSignDoctor() {
        UidParams params = new UidParams(mUid);
        addSubscription(mApiStores.getSignDoctorInfo(params), new ApiCallback<HttpResult<SignDoctorModel>>() {
            @Override
            public void onSuccess(HttpResult<SignDoctorModel> model) {
                // Any code other than "0", or missing data, is treated as having no signed doctor.
                if (model.code.equals("0") && model.data != null) {
                    getView().getSignDoctorInfoComplete(model.data);
                } else {
                    getView().noSignDoctor();
                }
            }

            // Network failures are silent here: the view gets neither getSignDoctorInfoComplete
            // nor noSignDoctor.
            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void removeSign() {
        UidParams params = new UidParams(mUid);
        addSubscription(mApiStores.removeSign(params), new ApiCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult model) {
                // The server code and message go to the view unchecked, whatever the code is.
                getView().removeSignResult(model.code, model.message);
            }

            @Override
            public void onFailure(String msg) {
                // A failed request is reported with an empty code and the error text as the
                // message.
                getView().removeSignResult("", msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
