/*
 * Fetches the user's profile for the record detail screen through the second API store, and hands
 * it to the view when the server returns code "0" with data.
 */
package cn.jk136.chufang.mvp.presenter;

import cn.jk136.chufang.mvp.base.BasePresenter;
import cn.jk136.chufang.mvp.bean.UserModel;
import cn.jk136.chufang.mvp.bean.paramsbean.UidParams;
import cn.jk136.chufang.mvp.view.IRecordDetailView;
import cn.jk136.chufang.net.apicallback.ApiCallback;
import cn.jk136.chufang.net.model.HttpResult;

public class RecordDetailPresenter extends BasePresenter<IRecordDetailView> {

    public RecordDetailPresenter(IRecordDetailView view) {
        attachView(view);
    }

    public void getUserInfoForServer() {
        UidParams params = new UidParams(mvpView.getUid());

        addSubscription(mApiStores_2.getUserInfo_v2(params), new ApiCallback<HttpResult<UserModel>>() {
            @Override
            public void onSuccess(HttpResult<UserModel> model) {
                // Other codes and network failures make no view call, so the view keeps whatever
                // it showed before.
                if (model.code.equals("0") && model.data != null) {
                    mvpView.getUserModelComplete(model.data);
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
