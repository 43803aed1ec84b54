/*
 * Reads and edits the current user's profile for an IMyInfoDetailView, taking the uid from
 * mvpView.getUid() for each request. getUserInfo and updateUserInfo show a loading indicator that
 * their onFinish hides. uploadHeadImg sends a local image file as a multipart upload without one.
 * Non-"0" codes and failed requests go to the view's failure callbacks.
 */
package cn.jk136.chufang.mvp.presenter;

import cn.jk136.chufang.mvp.base.BasePresenter;
import cn.jk136.chufang.mvp.bean.UserModel;
import cn.jk136.chufang.mvp.bean.paramsbean.ModifyUserInfoParams;
import cn.jk136.chufang.mvp.bean.paramsbean.UidParams;
import cn.jk136.chufang.mvp.view.IMyInfoDetailView;
import cn.jk136.chufang.net.apicallback.ApiCallback;
import cn.jk136.chufang.net.model.HttpResult;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MyInfoDetailPresenter extends BasePresenter<IMyInfoDetailView> {

    public MyInfoDetailPresenter(IMyInfoDetailView view) {
        attachView(view);
    }

    //获取用户详细信息
    public void getUserInfo() {
        mvpView.showLoading();
        UidParams params = new UidParams(mvpView.getUid());
        addSubscription(mApiStores_2.getUserInfo_v2(params), new ApiCallback<HttpResult<UserModel>>() {
            @Override
            public void onSuccess(HttpResult<UserModel> model) {
                // Server refusals go to getUserInfoFailure but failed requests go to
                // getDataFailure, so the view can tell the two apart.
                if (model.code.equals("0") && model.data != null) {
                    mvpView.getUserInfoComplete(model.data);
                } else {
                    mvpView.getUserInfoFailure(model.message);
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

    //上传图片
    public void uploadHeadImg(String headImgUrl) {
        // A plain text part whose content is the string "headimg", sent alongside the file part.
        RequestBody desiredUidParam = RequestBody.create(MediaType.parse("multipart/form-data"), "headimg");

        // headImgUrl is used as a local file path. The file is read only when OkHttp writes the
        // request body, so it must still exist at that point.
        File file = new File(headImgUrl);
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);

        // The file part's form field is named "headimg" and carries the file's own name. A path
        // ending in avatar.jpg is sent with the filename avatar.jpg.
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("headimg", file.getName(), requestFile);

        // The uid is passed as its own argument, outside the multipart parts.
        addSubscription(mApiStores.uploadHeadImg(mvpView.getUid(), desiredUidParam, body), new ApiCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult model) {
                if (model.code.equals("0") ) {
                    mvpView.updateUserHeadImgComplete(model.message);
                } else {
                    mvpView.getDataFailure(model.message);
                }
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getDataFailure(msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    //完善用户信息
    public void updateUserInfo(String username, String sex, String phone, String idCard, String address, String areaCode, String height, String weight) {
        mvpView.showLoading("正在提交...");
        // Sent through mApiStores_2, with the view's uid placed before the eight values from the
        // caller.
        ModifyUserInfoParams params = new ModifyUserInfoParams(mvpView.getUid(), username, sex, phone, idCard, address, areaCode, height, weight);
        addSubscription(mApiStores_2.modifyUserInfo(params), new ApiCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult model) {
                // On code "0" both the code and message reach updateUserInfoComplete. Any other
                // code goes to getDataFailure with the server message.
                if (model.code.equals("0")) {
                    mvpView.updateUserInfoComplete(model.code, model.message);
                } else {
                    mvpView.getDataFailure(model.message);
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

}
