/*
 * Extends IUploadAndWarningView and declares history-data callbacks that take raw byte arrays,
 * with uid and air pressure as String inputs.
 */
package cn.jk136.chufang.mvp.view;

public interface ISyncHisDataView extends IUploadAndWarningView{
    String getUid();

    void syncHisDataComplete(byte[] bytes);

    void haveHisData(byte[] bytes);

    void noHisData();

    void onRefreshDataComplete(String s);

    void onRefreshMeasuringDataFailure(String s);

    void getTipsFailure(String s);

    void getHisDataPackage(byte[] bytes);

    String getAirPressure();
}
