/*
 * Uploads measuring records that the local store returns for one user, then marks them as uploaded
 * once the server accepts them. setUid must come first, since every query uses mUid.
 * getBloodWarningValue loads the user's stored thresholds into warningValueBean through a
 * listener. findNotUpdateMeasuringDataAndUpload passes whatever that field holds when its own
 * callback runs, which is null if the thresholds have not arrived yet. The warning upload itself
 * is inherited from UploadAndWarningPresenter.
 */
package cn.jk136.chufang.mvp.presenter;

import android.util.Log;

import cn.jk136.chufang.base.MyApplication;
import cn.jk136.chufang.mvp.bean.BloodWarningValueBean;
import cn.jk136.chufang.mvp.bean.MeasuringRecordBean;
import cn.jk136.chufang.mvp.bean.UserModel;
import cn.jk136.chufang.mvp.bean.paramsbean.WristbandsDataBeanParams;
import cn.jk136.chufang.mvp.bean.paramsbean.WristbandsDataModelParams;
import cn.jk136.chufang.mvp.biz.IBloodWarningSetBiz;
import cn.jk136.chufang.mvp.biz.IHomePageBiz;
import cn.jk136.chufang.mvp.biz.OnLoadListener;
import cn.jk136.chufang.mvp.biz.impl.BloodWarningSetBizImpl;
import cn.jk136.chufang.mvp.biz.impl.HomePageBizImpl;
import cn.jk136.chufang.mvp.view.IUploadAndWarningView;
import cn.jk136.chufang.net.apicallback.ApiCallback;
import cn.jk136.chufang.net.model.HttpResult;
import cn.jk136.chufang.utils.DateUtils;
import cn.jk136.chufang.utils.SPUtils;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class ClockAlarmPresenter extends UploadAndWarningPresenter<IUploadAndWarningView> {

    private String mUid = "";
    private IHomePageBiz mIHomePageBiz;
    private IBloodWarningSetBiz mIBloodWarningSetBiz;
    /**
     * Set only by getBloodWarningValue's loadSuccess; a failed load leaves the previous value in
     * place.
     */
    private BloodWarningValueBean warningValueBean;

    public ClockAlarmPresenter(IUploadAndWarningView mvpView) {
        attachView(mvpView);
        mIHomePageBiz = new HomePageBizImpl();
        mIBloodWarningSetBiz = new BloodWarningSetBizImpl();
    }

    public void setUid(String uid) {
        this.mUid = uid;
    }

    public void getBloodWarningValue() {
        mIBloodWarningSetBiz.getBloodWarningValue(mUid, new OnLoadListener<BloodWarningValueBean>() {
            @Override
            public void loadSuccess(BloodWarningValueBean bean) {
                warningValueBean = bean;
            }

            @Override
            public void loadFailed(String errMsg) {

            }
        });
    }

    public void findNotUpdateMeasuringDataAndUpload() {
        // The stored user is read from SPUtils under the key "user" before the query starts, and
        // is captured for the warning upload.
        final UserModel userModel = (UserModel) SPUtils.getObject(MyApplication.getInstance(), "user");
        // Queries this user's records with the flag "0". A failed query is only logged.
        mIHomePageBiz.findNotUpdateMeasuringData(mUid, "0", new OnLoadListener<List<MeasuringRecordBean>>() {
            @Override
            public void loadSuccess(List<MeasuringRecordBean> data) {
                // 上传
                upLoadMeasuringData(data);
                // 上传报警数据
                uploadWarningData(
                        data,
                        false,
                        true,
                        warningValueBean,
                        userModel,
                        mUid);
            }

            @Override
            public void loadFailed(String errMsg) {
                Logger.d(errMsg);
            }
        });

    }

    /**
     * Converts every record into a WristbandsDataBeanParams, formatting measureTime with
     * DateUtils, and sends them all in one request. An empty list still sends a request with no
     * records.
     */
    private void upLoadMeasuringData(final List<MeasuringRecordBean> list) {
        List<WristbandsDataBeanParams> recordList = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            WristbandsDataBeanParams params;
            MeasuringRecordBean bean = list.get(i);
            params = new WristbandsDataBeanParams(
                    bean.getUid(),
                    bean.getMeasureType(),
                    DateUtils.dateToString(bean.getMeasureTime()),
                    bean.getHeartRate(),
                    bean.getSbp(),
                    bean.getDbp(),
                    bean.getAirPressure());
            recordList.add(params);
        }
        WristbandsDataModelParams params = new WristbandsDataModelParams(recordList);
        addSubscription(mApiStores.receiveWristbandsData(params), new ApiCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult model) {
                // Only code "0" marks the records as uploaded. Any other code, or a network
                // failure, is just logged and leaves their isUpdate flag untouched.
                if (model.code.equals("0")) {
                    Log.e("gggg", "上传成功");
                    updateMeasuringDataUpdated(list);
                } else {
                    Log.e("gggg", "上传失败");
                }
            }

            @Override
            public void onFailure(String msg) {
                Log.e("gggg", "上传失败");
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Sets isUpdate to "1" on each record and writes the records back one at a time through
     * updateMeasuringInCache. The bean objects from the query are changed in place.
     */
    private void updateMeasuringDataUpdated(List<MeasuringRecordBean> list) {
        for (int i = 0; i < list.size(); i++) {
            MeasuringRecordBean bean = list.get(i);
            bean.setIsUpdate("1");
            mIHomePageBiz.updateMeasuringInCache(bean);
        }
    }
}
