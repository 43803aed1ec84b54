/*
 * Decides whether one blood pressure reading needs a warning. Systolic pressure, diastolic
 * pressure and heart rate are each checked against a high and a low limit. Day or night limits are
 * chosen by whether the reading's hour falls in a "start~end" window. Server warning values are
 * used when present; otherwise AppConfig's window and the user's standard values are used. A map
 * passed through isWarning collects a flag and a label message. A flagged reading is added as a
 * UidTimeParams record to the caller's set.
 */
package cn.jk136.chufang.utils;

import android.text.TextUtils;

import cn.jk136.chufang.base.AppConfig;
import cn.jk136.chufang.mvp.bean.BloodWarningValueBean;
import cn.jk136.chufang.mvp.bean.UserModel;
import cn.jk136.chufang.mvp.bean.paramsbean.UidTimeParams;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * --血压数据预警判断
 */

public class UploadAndWarningUtil {

/**
* 是否需要预警，并返回最新预警信息
*
* @param warningDataList   --血压数据信息集合
* @param heartRate         --心率
* @param sbp               --收缩压
* @param dbp               --舒张压
* @param datetime          --测量时间
* @param mesureType        --测量类型
* @param warningValueBean  --预警值信息
* @param userModel         --用户模型
* @param uid               --用户id
 *
* @return 是否需要预警
*/
public static boolean saveWarningDataList(Set<UidTimeParams> warningDataList, int heartRate, int sbp, int dbp, String datetime,
String mesureType, BloodWarningValueBean warningValueBean, UserModel userModel,
String uid) {

    // Acts as an out-parameter: the three isWarning calls OR their results into "flag" and append
    // labels to "typeMsg".
    Map<String,Object> mapData = new HashMap<>();
    mapData.put("flag",false);
    mapData.put("typeMsg","");

    //增加异常预警处理
    int hour = DateUtils.getHourFromDatetime(datetime);
    // The server branch needs the bean, a non-empty day window and a user model; otherwise the
    // default branch runs.
    if (warningValueBean!=null&&(!TextUtils.isEmpty(warningValueBean.getDayTime()) && userModel!=null)){
        // Window is "start~end" in hours, both inclusive. For example, "6~21" makes hour 21 day
        // and hour 22 night. A value without "~" makes index 1 throw.
        String[] daytime_start_end = warningValueBean.getDayTime().split("~");
        if(hour >= Integer.valueOf(daytime_start_end[0].trim()) && hour <= Integer.valueOf(daytime_start_end[1].trim())){
            //白天
            isWarning(mapData,"高压、",sbp,warningValueBean.getDayGtSbp(),warningValueBean.getLtSbp(),
                    userModel.getStandardSbp(),90,AppConfig.sbpAdd_day);
            isWarning(mapData,"低压、",dbp,warningValueBean.getDayGtDbp(),warningValueBean.getLtDbp(),
                    userModel.getStandardDbp(),60,AppConfig.dbpAdd_day);
            isWarning(mapData,"心率、",heartRate,warningValueBean.getDayGtRate(),warningValueBean.getLtHeartRate(),
                    "100",45,0);
        }else {
            //夜间
            isWarning(mapData,"高压、",sbp,warningValueBean.getGtSbp(),warningValueBean.getLtSbp(),
                    userModel.getStandardSbp(),90,AppConfig.sbpAdd_night);
            isWarning(mapData,"低压、",dbp,warningValueBean.getGtDbp(),warningValueBean.getLtDbp(),
                    userModel.getStandardDbp(),60,AppConfig.dbpAdd_night);
            isWarning(mapData,"心率、",heartRate,warningValueBean.getGtHeartRate(),warningValueBean.getLtHeartRate(),
                    "100",45,0);
        }
    }else {
        //处理默认预警值--当没有获取到预警数据值，采用标准值判断逻辑
        if(userModel!=null){
            String[] daytime = AppConfig.dayTime.split("~");
            if(hour >= Integer.valueOf(daytime[0].trim()) && hour <= Integer.valueOf(daytime[1].trim())){
                //白天
                isWarning(mapData,"高压、",sbp,"","",userModel.getStandardSbp(),90,AppConfig.sbpAdd_day);
                isWarning(mapData,"低压、",dbp,"","",userModel.getStandardDbp(),60,AppConfig.dbpAdd_day);
                isWarning(mapData,"心率、",heartRate,"","","100",45,0);
            }else {
                //夜间
                isWarning(mapData,"高压、",sbp,"","",userModel.getStandardSbp(),90,AppConfig.sbpAdd_night);
                isWarning(mapData,"低压、",dbp,"","",userModel.getStandardDbp(),60,AppConfig.dbpAdd_night);
                isWarning(mapData,"心率、",heartRate,"","","100",45,0);
            }
        }
    }

    String typeMsg = (String) mapData.get("typeMsg");
    boolean flag = (boolean)mapData.get("flag");
    // Each label ends with "、", and flag is true only when at least one label was appended, so
    // dropping the last character is safe. For example, "高压、心率、" becomes "高压、心率". A null set still
    // returns true but records nothing.
    if (flag&&warningDataList!=null){
        UidTimeParams params = new UidTimeParams(uid, datetime, String.valueOf(sbp), String.valueOf(dbp),
                String.valueOf(heartRate), mesureType, typeMsg.substring(0,typeMsg.length()-1));
        warningDataList.add(params);
    }
    return flag;

}

    /**
     * High check: above dayGt when it is non-empty, else above standard+addVal when standard is
     * non-empty. Low check: below Lt when non-empty, else below mix, and only for val>0, so a zero
     * reading never flags low. Example: sbp 150, empty dayGt, standard "130" and addVal 10 give
     * 150>140, which appends "高压、". Non-numeric limit strings throw NumberFormatException.
     */
    private static void isWarning(Map mapData,String msg,int val,String dayGt,String Lt,String standard,int mix,int addVal) {

        String types = (String) mapData.get("typeMsg");

        if (!TextUtils.isEmpty(dayGt)){
            if (val>Integer.parseInt(dayGt)){
                mapData.put("flag",true);
                types += msg;
            }
        }else {
            if (!TextUtils.isEmpty(standard) && val>Integer.parseInt(standard)+addVal){
                mapData.put("flag",true);
                types += msg;
            }
        }
        if (!TextUtils.isEmpty(Lt)){
            if (val<Integer.parseInt(Lt)&&val>0){
                mapData.put("flag",true);
                types += msg;
            }
        }else {
            if (val<mix&&val>0){
                mapData.put("flag",true);
                types += msg;
            }
        }
        mapData.put("typeMsg",types);
    }


}
