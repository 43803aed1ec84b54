/*
 * Holds the parsed province.json content. AreaModelLab keeps only getData() for insertion; code
 * and message are carried but left unused there.
 */
package cn.jk136.chufang.mvp.bean.area.bean;

import java.util.List;

public class ProviceModel {

    /**
     * code : 1
     * data : [{"province_id":"110000","province_name":"北京市"},...]
     * message :
     */
    private String code;
    private String message;
    private List<ProviceBean> data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<ProviceBean> getData() {
        return data;
    }

}
