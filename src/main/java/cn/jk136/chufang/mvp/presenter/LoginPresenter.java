/*
 * Handles the login screen's network calls and local storage. login, sendVerCode and
 * improveUserInfo each build a params object and pass the request, with an ApiCallback, to
 * addSubscription. The callback then routes the HttpResult to the ILoginView attached in the
 * constructor, choosing a view method by the result's code field. The three save methods make no
 * request. They write the token, uid, band MAC address, band IMEI, user status, phone and password
 * into SharedPreferences through SPUtils, AppService and BLELab.
 */
package cn.jk136.chufang.mvp.presenter;

import android.content.Context;

import cn.jk136.chufang.base.AppService;
import cn.jk136.chufang.ble.BLELab;
import cn.jk136.chufang.mvp.base.BasePresenter;
import cn.jk136.chufang.mvp.bean.LoginModel;
import cn.jk136.chufang.mvp.bean.SessionBean;
import cn.jk136.chufang.mvp.bean.paramsbean.ImproveUserInfo;
import cn.jk136.chufang.mvp.bean.paramsbean.LoginParams;
import cn.jk136.chufang.mvp.bean.paramsbean.PhoneVerificationCodeParams;
import cn.jk136.chufang.mvp.view.ILoginView;
import cn.jk136.chufang.net.apicallback.ApiCallback;
import cn.jk136.chufang.net.model.HttpResult;
import cn.jk136.chufang.utils.SPUtils;

import com.orhanobut.logger.Logger;

/**
 * description: 登录模块的Presenter层
 */
public class LoginPresenter extends BasePresenter<ILoginView> {

    public LoginPresenter(ILoginView view) {
        attachView(view);
    }

    /**
     * 登录
     *
     * @param phone phone
     * @param pwd   pwd
     * @param type  登录类型
     */
    public void login(final boolean isAutoLogin, String phone, String pwd, String type) {
        // Auto login runs without a loading dialog. The same isAutoLogin flag gates both this
        // showLoading and the hideLoading in onFinish, so the two stay paired.
        if (!isAutoLogin) {
            getView().showLoading("正在登陆...");
        }
        LoginParams params = new LoginParams(phone, pwd, type);
        // Login is sent through mApiStores_2, while the verification code and profile calls in
        // this class use mApiStores.
        addSubscription(mApiStores_2.login(params), new ApiCallback<HttpResult<LoginModel>>() {
            @Override
            public void onSuccess(HttpResult<LoginModel> model) {
                // Only code "0" with non-null data counts as success. Code "2", any other code,
                // and code "0" with null data all reach loginFailure with the server message.
                if (model.code.equals("0") && model.data != null) {
                    getView().loginComplete(model.data);
                } else if (model.code.equals("2")) {
                    getView().loginFailure(model.message);
                } else {
                    getView().loginFailure(model.message);
                }
            }

            @Override
            public void onFailure(String msg) {
                // A failed request goes to getDataFailure instead of loginFailure, so the view can
                // tell a failed request apart from a server refusal.
                getView().getDataFailure(msg);
            }

            @Override
            public void onFinish() {
                if (!isAutoLogin) {
                    getView().hideLoading();
                }

            }
        });
    }

    /**
     * 获取验证码
     *
     * @param phone phone
     */
    public void sendVerCode(String phone) {
        mvpView.showLoading("正在发送...");
        PhoneVerificationCodeParams params = new PhoneVerificationCodeParams(phone);
        addSubscription(mApiStores.sendVerificationCode(params), new ApiCallback<HttpResult<SessionBean>>() {
            @Override
            public void onSuccess(HttpResult<SessionBean> model) {
                // The server message is shown whatever the code. The session id is saved, and the
                // countdown started, only for code "0" with data present.
                mvpView.sendVerificationCodeComplete(model.message);
                if (model.code.equals("0") && model.data != null) {
                    mvpView.saveSessionIdAndCountDownTime(model.data.getSessionId());
                }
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
     * 用户完善信息
     */
    public void improveUserInfo(String uid, String userName, String sex, String idCard, String address, String areaCode) {
        getView().showLoading();
        ImproveUserInfo params = new ImproveUserInfo(uid, userName, sex, idCard, address, areaCode);
        addSubscription(mApiStores.improveUserInfo(params), new ApiCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult model) {
                // The raw code is passed on with the message, so the view decides whether the
                // profile update succeeded.
                getView().improveUserInfoComplete(model.message, model.code);
            }

            @Override
            public void onFailure(String msg) {
                getView().getDataFailure(msg);
            }

            @Override
            public void onFinish() {
                getView().hideLoading();
            }
        });
    }

    /**
     * 保存用用信息到SharedPreferences
     *
     * @param context           context
     * @param token             token
     * @param uid               uid
     * @param serverMacAddress  serverMacAddress
     * @param bandIMEI          bandIMEI
     * @param userStatus        userStatus
     */
    public void saveUserInfoForSP(Context context, String token, String uid, String serverMacAddress, String bandIMEI,  String userStatus) {

        Logger.d("serverMacAddress:" + serverMacAddress);

        // Each value goes under its own key. The uid is written through AppService, and the MAC
        // address and IMEI through BLELab, rather than through SPUtils directly.
        SPUtils.put(context, "token", token);
        AppService.putUid(context, uid);
        BLELab.putMacAddress(context,serverMacAddress);
        BLELab.putDeviceImei(context,bandIMEI);
        SPUtils.put(context, "userStatus", userStatus);
    }

    /**
     * 保存用户手机号、密码到SharedPreferences
     */
    public void saveUserPhonePwd(Context context, String phone, String pwd) {
        // Writes under the keys userPhone and userPwd. saveUserPhone below writes only userPhone
        // and leaves any stored password as it is.
        SPUtils.put(context, "userPhone", phone);
        SPUtils.put(context, "userPwd", pwd);
    }

    /**
     * 只保存用户手机号码
     */
    public void saveUserPhone(Context context, String phone) {
        SPUtils.put(context, "userPhone", phone);
    }
}
