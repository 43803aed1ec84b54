/*
 * Supplies a uid and receives a SignDoctorModel, the argument-less noSignDoctor signal, or a
 * removal result with tips.
 */
package cn.jk136.chufang.mvp.view;

import cn.jk136.chufang.mvp.base.IBaseView;
import cn.jk136.chufang.mvp.bean.SignDoctorModel;

public interface ISignDoctorView extends IBaseView{
    void noSignDoctor();

    String getUid();

    void getSignDoctorInfoComplete(SignDoctorModel signDoctorModel);

    void removeSignResult(String result,String resultTips);
}
