/*
 * Holds a systolic and diastolic pressure pair as strings, exposed only through getters.
 */
package cn.jk136.chufang.mvp.bean;

/**
 * Description : 加减药传入
 *
 */

public class AdjustBean {

    private String sdpNum;//收缩压
    private String bdpNum;//舒张压

    public String getSdpNum() {
        return sdpNum;
    }

    public String getBdpNum() {
        return bdpNum;
    }

}
