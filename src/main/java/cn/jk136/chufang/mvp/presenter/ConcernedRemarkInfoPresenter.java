/*
 * Loads and edits the remark details of a followed person. getRemarkInfo fills the view, and
 * improveRemarkInfo submits the edited name, phone and description for the same uid and dearId.
 */
package cn.jk136.chufang.mvp.presenter;

import cn.jk136.chufang.mvp.base.BasePresenter;
import cn.jk136.chufang.mvp.bean.DearRemarkInfo;
import cn.jk136.chufang.mvp.bean.paramsbean.ImproveRemarkInfoParams;
import cn.jk136.chufang.mvp.bean.paramsbean.UidDearIdParams;
import cn.jk136.chufang.mvp.view.IConcernedRemarkInfoView;
import cn.jk136.chufang.net.apicallback.ApiCallback;
import cn.jk136.chufang.net.model.HttpResult;

public class ConcernedRemarkInfoPresenter extends BasePresenter<IConcernedRemarkInfoView> {
    public ConcernedRemarkInfoPresenter(IConcernedRemarkInfoView mvpView) {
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
                // Only code "0" with data reaches the view. Other codes produce no callback, and a
                // network failure goes to getDataFailure.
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

    /**
     * 提交信息
     */
    public void improveRemarkInfo() {
        // Loading stays up until onFinish. The five fields are taken from the view at this moment,
        // so later edits are not sent.
        mvpView.showLoading("正在提交...");
        ImproveRemarkInfoParams params = new ImproveRemarkInfoParams(
                mvpView.getUid(),
                mvpView.getDearId(),
                mvpView.getDearName(),
                mvpView.getDearPhone(),
                mvpView.getDescription()
        );
        addSubscription(mApiStores.improveRemarkInfo(params), new ApiCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult model) {
                // The reply is passed on unchecked as message then code, so the view decides
                // whether the save worked.
                mvpView.improveRemarkInfo(model.message, model.code);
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
