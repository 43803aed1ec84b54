/*
 * Receives history blood-pressure packages read from a BLE device, turns each one into a
 * MeasuringRecordBean, and stores and uploads the batch after the last package. Each response is
 * fed to syncHisDataResponseNew. Package number 0 carries the record count, and each later package
 * is parsed and answered with a request for the next one, through the shared CommandLab.sByte_07_n
 * array. Once the count is passed, the records are cached when the permission check allows and the
 * unsent records are uploaded; otherwise the batch is uploaded directly. Each path also runs
 * uploadWarningData, which uses warningValueBean from getRelativesThreshold and userModel, both
 * null until set.
 */
package cn.jk136.chufang.mvp.presenter;

import android.app.Activity;

import cn.jk136.chufang.ble.CommandLab;
import cn.jk136.chufang.mvp.bean.BloodWarningValueBean;
import cn.jk136.chufang.mvp.bean.MeasuringRecordBean;
import cn.jk136.chufang.mvp.bean.UserModel;
import cn.jk136.chufang.mvp.bean.paramsbean.UidDearIdParams;
import cn.jk136.chufang.mvp.bean.paramsbean.UidTimeParams;
import cn.jk136.chufang.mvp.bean.paramsbean.WristbandsDataBeanParams;
import cn.jk136.chufang.mvp.bean.paramsbean.WristbandsDataModelParams;
import cn.jk136.chufang.mvp.biz.IBloodWarningSetBiz;
import cn.jk136.chufang.mvp.biz.IHomePageBiz;
import cn.jk136.chufang.mvp.biz.OnLoadListener;
import cn.jk136.chufang.mvp.biz.impl.BloodWarningSetBizImpl;
import cn.jk136.chufang.mvp.biz.impl.HomePageBizImpl;
import cn.jk136.chufang.mvp.view.ISyncHisDataView;
import cn.jk136.chufang.net.apicallback.ApiCallback;
import cn.jk136.chufang.net.model.HttpResult;
import cn.jk136.chufang.utils.BLEUtils;
import cn.jk136.chufang.utils.DataFilter;
import cn.jk136.chufang.utils.DateUtils;
import cn.jk136.chufang.utils.PermissionUtils;

import com.orhanobut.logger.Logger;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 同步数据
 */

public class SyncHisDataPresenter extends UploadAndWarningPresenter<ISyncHisDataView> {

    private String mUid = "";
    /**
     * Air pressure written into every record until setAirPressure replaces it.
     */
    private String mAirPressure = "1013";
    /**
     * Collects the parsed records across packages and is emptied after each save.
     */
    private Set<MeasuringRecordBean> mHisDataList = new HashSet<>();
    /**
     * Number of packages announced by the header response; the sync ends once the next package
     * number exceeds it.
     */
    private int hisDataCount = 0;
    private Set<UidTimeParams> mHisWarningDataList = new HashSet<>();

    private UserModel userModel;
    private BloodWarningValueBean warningValueBean;
    private IHomePageBiz mIHomePageBiz;
    private IBloodWarningSetBiz mIBloodWarningSetBiz;

    public SyncHisDataPresenter(ISyncHisDataView view) {
        attachView(view);
        mIHomePageBiz = new HomePageBizImpl();
        mIBloodWarningSetBiz = new BloodWarningSetBizImpl();
    }

    public void setParams(String uid) {
        mUid = uid;
    }

    public void setAirPressure(String airPressure) {
        mAirPressure = airPressure;
    }

    public void setUserModel(UserModel user) {
        userModel = user;
    }

    /**
     * values[1] is the package number. For example, a header with values[2]=2 and values[3]=1
     * gives hisDataCount 3 and requests package 1; packages 1, 2 and 3 each trigger the next
     * request, and the sync completes when 3 + 1 > 3. A package number of 255, or a negative one,
     * is ignored.
     */
    public void syncHisDataResponseNew(int[] values, Activity activity) {
        int packageNum = values[1];
        if (packageNum == 0) {
            hisDataCount = values[2] + values[3];
            Logger.d("hisDataCount:" + hisDataCount);
            if (hisDataCount > 0) {
                // This writes into the static command array shared with other callers, so the
                // first package request always asks for number 1.
                CommandLab.sByte_07_n[1] = 1;
                mvpView.haveHisData(CommandLab.sByte_07_n);
            } else {
                mvpView.noHisData();
            }

        } else if (packageNum > 0 && packageNum != 255) {
            putAndGetNextHisData(values, activity);

        }
    }

    private void putAndGetNextHisData(int[] values, Activity activity) {
        putListHisData(values);
        int nextPackageNum = values[1] + 1;
        // The caller's array is updated as well, so after this call values[1] holds the next
        // package number.
        values[1] = nextPackageNum;
        Logger.d("currentPackageNum:" + nextPackageNum);
        if (nextPackageNum <= hisDataCount) {
            // The byte cast keeps only the low 8 bits of the package number.
            CommandLab.sByte_07_n[1] = (byte) nextPackageNum;
            mvpView.getHisDataPackage(CommandLab.sByte_07_n);
        } else {
            mvpView.syncHisDataComplete(CommandLab.sByte_07_2);
            // syncHisDataComplete is called first, so the view is notified before the save and
            // upload start.
            saveAndUploadHisData(activity);
        }
    }

    private void putListHisData(int[] values) {
        // values[2] to values[5] form the measuring time, values[6] is the heart rate, values[7]
        // is sbp and values[9] is dbp; values[8] is not read.
        String measuringTime = BLEUtils.splitDate(values[2], values[3], values[4], values[5], "");
        int rateInt = values[6];
        int sbpInt = values[7];
        int dbpInt = values[9];
        String rate = String.valueOf(rateInt);
        String sbp = String.valueOf(sbpInt);
        String dbp = String.valueOf(dbpInt);
        String status = DataFilter.getHealthRateStatus(sbpInt, dbpInt, rateInt);
        String measuringType = "";
        // Padding guarantees at least three characters so charAt(2) cannot go out of range: 1
        // becomes "1" and then "001", and 2 becomes "10" and then "010".
        String binaryStr = Integer.toBinaryString(values[10]);
        if (binaryStr.length() < 2) {
            binaryStr = "00" + binaryStr;
        }
        if (binaryStr.length() < 3) {
            binaryStr = "0" + binaryStr;
        }

        // the 2nd and 3rd characters of the binary string encode the measuring type
        char bit1 = binaryStr.charAt(1);
        char bit2 = binaryStr.charAt(2);
        // For example, values[10]=5 gives "101", so bit1 '0' and bit2 '1' select type "2". The
        // patterns 01 and 10 both map to "2", and 11 maps to "4".
        if (bit1 == '0' && bit2 == '0') {
            measuringType = "1";
        }
        if (bit1 == '0' && bit2 == '1') {
            measuringType = "2";
        }
        if (bit1 == '1' && bit2 == '0') {
            measuringType = "2";
        }
        if (bit1 == '1' && bit2 == '1') {
            measuringType = "4";
        }
        // If the time string fails to parse, the stack trace is printed and bean is still null
        // when it is added to the set.
        MeasuringRecordBean bean = null;
        try {
            bean = new MeasuringRecordBean(rate, sbp, dbp, mAirPressure, DateUtils.stringToDate(measuringTime),
                    measuringType, status, "0", mUid, new Date());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        mHisDataList.add(bean);
    }

    public void saveAndUploadHisData(Activity activity) {
        if (mHisDataList.size() > 0) {
            Logger.w("hisDataList:" + mHisDataList.size());
            saveMeasuringRecordTx(mHisDataList, mUid, activity);
            // The set is cleared after the save call returns, so the next sync starts empty. The
            // fallback paths have already copied the set into lists by then.
            mHisDataList.clear();
        }
    }

    public void saveMeasuringRecordTx(final Set<MeasuringRecordBean> list, String uid, final Activity activity) {
        // Without the permission checked here, nothing is cached and the batch is uploaded
        // directly.
        if (PermissionUtils.isPermission(activity, 8)) {
            try {
                mIHomePageBiz.saveMeasuringInCacheTX(list, uid);
                // This uploads every cached record the query returns for "0", not only the batch
                // just saved.
                findNotUpdateMeasuringDataAndUpload();
            } catch (RuntimeException e) {
                e.printStackTrace();
                mvpView.getTipsFailure("手机存储空间不足，建议清理手机缓存，否则无法存储您重要的血压心率数据");
                final List<MeasuringRecordBean> beans = new ArrayList<>(list);
                upLoadMeasuringData(beans);
                uploadWarningData(beans, false, true, warningValueBean, userModel, mUid);
            }
        } else {
            List<MeasuringRecordBean> beans = new ArrayList<>(list);
            upLoadMeasuringData(beans);
            uploadWarningData(beans, false, true, warningValueBean, userModel, mUid);
        }
    }

    public void findNotUpdateMeasuringDataAndUpload() {
        // Failures are only logged, so no upload or warning check happens on that path.
        mIHomePageBiz.findNotUpdateMeasuringData(mUid, "0", new OnLoadListener<List<MeasuringRecordBean>>() {
            @Override
            public void loadSuccess(List<MeasuringRecordBean> data) {
                upLoadMeasuringData(data);
                uploadWarningData(data, false, true, warningValueBean, userModel, mUid);
            }

            @Override
            public void loadFailed(String errMsg) {
                Logger.d(errMsg);
            }
        });
    }

    /**
     * An empty list still sends a request, with an empty params list.
     */
    public void upLoadMeasuringData(final List<MeasuringRecordBean> list) {
        List<WristbandsDataBeanParams> paramsList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            MeasuringRecordBean bean = list.get(i);
            WristbandsDataBeanParams params = new WristbandsDataBeanParams(bean.getUid(), bean.getMeasureType(),
                    DateUtils.dateToString(bean.getMeasureTime()), bean.getHeartRate(), bean.getSbp(), bean.getDbp(), bean.getAirPressure());
            paramsList.add(params);
        }

        WristbandsDataModelParams params =
                new WristbandsDataModelParams(paramsList);
        addSubscription(mApiStores.receiveWristbandsData(params), new ApiCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult model) {
                if (model.code.equals("0")) {
                    mvpView.onRefreshDataComplete(model.message);
                    // Only a "0" code marks records as uploaded; other codes and failures leave
                    // them unchanged in the cache.
                    updateMeasuringDataUpdated(list);
                } else {
                    mvpView.onRefreshMeasuringDataFailure(model.message);
                }
            }

            @Override
            public void onFailure(String msg) {
                mvpView.onRefreshMeasuringDataFailure(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Sets isUpdate to "1" on each record and writes the records back to the cache one at a time.
     */
    private void updateMeasuringDataUpdated(final List<MeasuringRecordBean> list) {
        for (int i = 0; i < list.size(); i++) {
            MeasuringRecordBean bean = list.get(i);
            bean.setIsUpdate("1");
            mIHomePageBiz.updateMeasuringInCache(bean);
        }
    }

    public void getRelativesThreshold() {
        // Uses the view's uid for both parameters, not mUid.
        UidDearIdParams params = new UidDearIdParams(getView().getUid(), getView().getUid());
        addSubscription(mApiStores.getRelativesthreshold(params), new ApiCallback<HttpResult<BloodWarningValueBean>>() {
            @Override
            public void onSuccess(HttpResult<BloodWarningValueBean> model) {
                if (model.code.equals("0") && model.data != null) {
                    // The threshold is saved locally and kept in warningValueBean for later
                    // uploadWarningData calls; a failure keeps the previous value.
                    mIBloodWarningSetBiz.insertBloodWarningValue(model.data, getView().getUid());
                    warningValueBean = model.data;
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
