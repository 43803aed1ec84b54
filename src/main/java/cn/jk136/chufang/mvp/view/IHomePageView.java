/*
 * Extends IUploadAndWarningView, so an implementer also receives getWarningMsg and IBaseView's
 * members. It takes uid and current date as inputs and gets results through many callbacks: user
 * info, concerned lists, measurement lists from server or cache, raw byte arrays, and threshold
 * and vibration settings.
 */
package cn.jk136.chufang.mvp.view;

import cn.jk136.chufang.mvp.bean.BloodWarningValueBean;
import cn.jk136.chufang.mvp.bean.ConcernedListModel;
import cn.jk136.chufang.mvp.bean.LatestMeasuringModel;
import cn.jk136.chufang.mvp.bean.MeasuringRecordBean;
import cn.jk136.chufang.mvp.bean.UserModel;
import cn.jk136.chufang.mvp.bean.WristVibarateValueBean;

import java.util.List;

public interface IHomePageView extends IUploadAndWarningView{
    void getDataFailure(String failureMsg);

    String getUid();

    void getUserInfoComplete(UserModel userModel);

    /**
     * The count arrives as a primitive int, so there is no null case and zero is a valid value.
     */
    void findNotUpdateMeasuringDataComplete(int notUpdatedata);

    void noConcernedData();

    void getConcernedComplete(List<ConcernedListModel> concernedListModels);

    void getFiveMeasuringDataForServeComplete(List<LatestMeasuringModel> fiveMeasuringData);

    void getSevenDataComplete(List<LatestMeasuringModel> sevenMeasuringData);

    void findFiveMeasuringForCacheComplete(List<MeasuringRecordBean> measuringRecordBeans);

    void noLatestData(String time, String currentYear);

    void noHisData();

    /**
     * syncHisDataComplete, noHisData, onRefreshDataComplete, onRefreshMeasuringDataFailure and
     * getHisDataPackage match ISyncHisDataView's signatures exactly, so in a class implementing
     * both, one method satisfies each pair.
     */
    void syncHisDataComplete(byte[] i);

    void onRefreshDataComplete(String s);

    void instantMeasuringComplete();

    void instantMeasuringFailure();

    void onWholePointOrUrgentMeasuringComplete(byte[] bytes);

    void getWarningSet(BloodWarningValueBean bloodWarningSetValueBean);

    void reSetType();

    void updateOneMeasuringUI(String date, String sbp, String dbp, String health);

    void onRefreshMeasuringDataFailure(String s);

    void getHisDataPackage(byte[] bytes);

    String getNowDate();

    void getWristVibarate(WristVibarateValueBean wristVibarateSetValueBean);
}
