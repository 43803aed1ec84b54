/*
 * Fetches the remark details of one followed person, using the uid and dearId the view supplies,
 * and hands them to the view.
 */
package cn.jk136.chufang.mvp.presenter;

import cn.jk136.chufang.mvp.base.BasePresenter;
import cn.jk136.chufang.mvp.bean.DearRemarkInfo;
import cn.jk136.chufang.mvp.bean.paramsbean.UidDearIdParams;
import cn.jk136.chufang.mvp.view.IConcernedDetailView;
import cn.jk136.chufang.net.apicallback.ApiCallback;
import cn.jk136.chufang.net.model.HttpResult;

public class ConcernedDetailPresenter extends BasePresenter<IConcernedDetailView> {
    public ConcernedDetailPresenter(IConcernedDetailView mvpView) {
        attachView(mvpView);
    }

    /**
     * 请求细化信息
     */
    public void getRemarkInfo() {
        UidDearIdParams params = new UidDearIdParams(mvpView.getUid(),
                mvpView.getDearId());
        addSubscription(mApiStores.getRemarkInfo(params), new ApiCallback<HttpResult<DearRemarkInfo>>() {
            @Override
            public void onSuccess(HttpResult<DearRemarkInfo> model) {
                // Only code "0" with non-null data reaches the view. Any other reply produces no
                // callback at all, while a network failure goes to getDataFailure.
                if (model.code.equals("0") && model.data != null) {
                    mvpView.getRemarkInfoComplete(model.data);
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
}
