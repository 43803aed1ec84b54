/*
 * Fetches one drug's details for the inquiry screen. The view supplies a batch number, the request
 * is registered through addSubscription, and only a response with code "0" and non-null data
 * reaches getDrugDetailComplete. The constructor attaches the view, which getDrugDetail reads
 * from.
 */
package cn.jk136.chufang.mvp.presenter;

import cn.jk136.chufang.mvp.base.BasePresenter;
import cn.jk136.chufang.mvp.bean.DrugModel;
import cn.jk136.chufang.mvp.bean.paramsbean.DrugInfo;
import cn.jk136.chufang.mvp.view.IDrugInquiryView;
import cn.jk136.chufang.net.apicallback.ApiCallback;
import cn.jk136.chufang.net.model.HttpResult;

public class DrugInquiryPresenter extends BasePresenter<IDrugInquiryView> {

    public DrugInquiryPresenter(IDrugInquiryView iDrugInquiryView) {
        attachView(iDrugInquiryView);
    }

    //获取药物详情
    public void getDrugDetail() {
        // The batch number is read from the view at call time, so the view must hold it before
        // this method runs.
        DrugInfo drugInfo = new DrugInfo(mvpView.getBatchNo());
        addSubscription(mApiStores.getDrugDetail(drugInfo), new ApiCallback<HttpResult<DrugModel>>() {
            @Override
            public void onSuccess(HttpResult<DrugModel> models) {
                // Failures, other codes and a null body produce no view callback, and no loading
                // indicator was shown, so there is nothing to clear.
                if (models.code.equals("0") && models.data != null) {
                    mvpView.getDrugDetailComplete(models.data);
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
