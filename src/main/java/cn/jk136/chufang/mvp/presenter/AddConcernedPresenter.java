/*
 * Drives the add-concerned screen: each public method reads its inputs from the attached view,
 * sends one request through mApiStores via addSubscription, and reports the answer back to that
 * view. sendVerificationCode can hand the view a session id to keep, and haveUser checks a phone
 * number without showing any loading.
 */
package cn.jk136.chufang.mvp.presenter;

import android.text.TextUtils;

import cn.jk136.chufang.mvp.base.BasePresenter;
import cn.jk136.chufang.mvp.bean.SessionBean;
import cn.jk136.chufang.mvp.bean.paramsbean.AddConcernedParams;
import cn.jk136.chufang.mvp.bean.paramsbean.PhoneVerificationCodeParams;
import cn.jk136.chufang.mvp.view.IAddConcernedView;
import cn.jk136.chufang.net.apicallback.ApiCallback;
import cn.jk136.chufang.net.model.HttpResult;

public class AddConcernedPresenter extends BasePresenter<IAddConcernedView> {
    public AddConcernedPresenter(IAddConcernedView mvpView) {
        attachView(mvpView);
    }

    /**
     * 添加关注
     */
    public void addConcerned() {
        // This loading is closed by hideLoading in onFinish below. The five view fields are read
        // once, at call time, so edits made while the request is in flight are not sent.
        mvpView.showLoading("正在提交");
        AddConcernedParams params = new AddConcernedParams(
                mvpView.getUid(),
                mvpView.getPhone(),
                mvpView.getVerificationCode(),
                mvpView.getRelationship(),
                mvpView.getRemarkName()
        );
        addSubscription(mApiStores.addConcerned(params), new ApiCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult model) {
                // The argument order here is code then message, the reverse of
                // haveUserResult(message, code) below.
                mvpView.addConcernedComplete(model.code, model.message);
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
     * 获取验证码
     */
    public void sendVerificationCode() {
        mvpView.showLoading("正在发送...");
        final PhoneVerificationCodeParams params = new PhoneVerificationCodeParams(
                mvpView.getPhone()
        );
        addSubscription(mApiStores.sendVerificationCode(params), new ApiCallback<HttpResult<SessionBean>>() {
            @Override
            public void onSuccess(HttpResult<SessionBean> model) {
                // The server message reaches the view whatever the code. The session id is saved
                // only when the code is "0" and the id is non-empty, and TextUtils.isEmpty also
                // treats a null id as empty.
                mvpView.sendVerificationCodeComplete(model.message);
                if (model.code.equals("0") && !TextUtils.isEmpty(model.data.getSessionId()))
                    mvpView.saveSessionIdAndCountDownTime(model.data.getSessionId());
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
     * Checks whether the phone from the view belongs to an existing user. No loading is shown, and
     * failures produce no view callback, so the view hears back only through haveUserResult.
     */
    public void haveUser() {
        final PhoneVerificationCodeParams params = new PhoneVerificationCodeParams(
                mvpView.getPhone()
        );
        addSubscription(mApiStores.haveUser(params), new ApiCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult model) {
                mvpView.haveUserResult(model.message, model.code);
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
