/*
 * Checks measuring records against warning thresholds, then shows the warnings, uploads them, or
 * both. uploadWarningData converts each record's values to numbers and lets
 * UploadAndWarningUtil.saveWarningDataList fill a set of UidTimeParams.
 * showDialogAndUploadWarningData then sorts that set, gives it to the view if asked, and sends it
 * through mApiStores_2 if asked. SyncHisDataPresenter calls this after saving or uploading
 * records.
 */
package cn.jk136.chufang.mvp.presenter;

import cn.jk136.chufang.mvp.base.BasePresenter;
import cn.jk136.chufang.mvp.bean.BloodWarningValueBean;
import cn.jk136.chufang.mvp.bean.MeasuringRecordBean;
import cn.jk136.chufang.mvp.bean.UserModel;
import cn.jk136.chufang.mvp.bean.paramsbean.UidTimeParams;
import cn.jk136.chufang.mvp.bean.paramsbean.WarningMsgParams;
import cn.jk136.chufang.mvp.view.IUploadAndWarningView;
import cn.jk136.chufang.net.apicallback.ApiCallback;
import cn.jk136.chufang.net.model.HttpResult;
import cn.jk136.chufang.utils.DateUtils;
import cn.jk136.chufang.utils.UploadAndWarningUtil;

import com.orhanobut.logger.Logger;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class UploadAndWarningPresenter<T extends IUploadAndWarningView> extends BasePresenter<T> {

    /**
     * isShowDialog and isUpload are passed through unchanged. Integer.valueOf throws
     * NumberFormatException if the heart rate, sbp or dbp is not a plain integer string.
     */
    public void uploadWarningData(List<MeasuringRecordBean> list, boolean isShowDialog, boolean isUpload, BloodWarningValueBean warningValueBean, UserModel userModel, String uid) {
        // Because this is a set, entries that are equal under UidTimeParams' equality collapse
        // into one.
        Set<UidTimeParams> warningDataList = new HashSet<>();
        for (int i = 0; i < list.size(); i++) {
            MeasuringRecordBean bean = list.get(i);
            UploadAndWarningUtil.saveWarningDataList(warningDataList, Integer.valueOf(bean.getHeartRate()), Integer.valueOf(bean.getSbp()),
                    Integer.valueOf(bean.getDbp()), DateUtils.dateToString(bean.getMeasureTime()), bean.getMeasureType(), warningValueBean, userModel, uid);
        }
        showDialogAndUploadWarningData(warningDataList, isShowDialog, isUpload);
    }

    /**
     * Does nothing for an empty set; otherwise it clears the caller's set at the end, even when
     * both flags are false.
     */
    public void showDialogAndUploadWarningData(Set<UidTimeParams> warningDataList, boolean isShowDialog, boolean isUpload) {
        if (warningDataList.size() > 0) {
            ArrayList<UidTimeParams> beans = new ArrayList<>(warningDataList);
            // Sorts newest first, and equal times compare as 0. If either time fails to parse,
            // the comparison returns 0.
            Collections.sort(beans, new Comparator<UidTimeParams>() {
                @Override
                public int compare(UidTimeParams t1, UidTimeParams t2) {
                    // Stays 0 when the times are equal or when parsing throws.
                    int i = 0;
                    try {
                        if (DateUtils.stringToDate(t1.getTime()).getTime() < DateUtils.stringToDate(t2.getTime()).getTime()) {
                            i = 1;
                        } else if (DateUtils.stringToDate(t1.getTime()).getTime() > DateUtils.stringToDate(t2.getTime()).getTime()) {
                            i = -1;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    return i;
                }
            });
            if (isShowDialog) {
                mvpView.getWarningMsg(beans);
            }
            if (isUpload) {
                // Sends the sorted list, newest first.
                WarningMsgParams params = new WarningMsgParams(beans);
                thresholdWarning(params);
            }
            warningDataList.clear();
        }
    }

    private void thresholdWarning(WarningMsgParams params) {
        // The result is only logged, on code "0"; other codes and failures are ignored, and
        // nothing retries.
        addSubscription(mApiStores_2.thresholdWarningV3(params), new ApiCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult model) {
                if (model.code.equals("0")) {
                    Logger.d("预警上传成功");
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
