/*
 * Wrapper for the county list from county.json. Only getData() is used by AreaModelLab, which
 * inserts it into the county table.
 */
package cn.jk136.chufang.mvp.bean.area.bean;

import java.util.List;

public class CountyModel {
    /**
     * code : 0
     * data : [{"county_id":"440111","county_name":"白云区","city_id":"440100"},...]
     * message :
     */

    private String code;
    private String message;
    private List<CountyBean> data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<CountyBean> getData() {
        return data;
    }

}
