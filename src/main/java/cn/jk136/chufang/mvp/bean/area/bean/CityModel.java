/*
 * Wraps the city list read from city.json. AreaModelLab parses the asset into this class and
 * inserts only getData(); code and message are not read there.
 */
package cn.jk136.chufang.mvp.bean.area.bean;

import java.util.List;

public class CityModel {
    /**
     * code : 1
     * data : [{"city_id":"110100","city_name":"北京市","province_id":"110000"},...]
     * message :
     */

    private String code;
    private String message;
    private List<CityBean> data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<CityBean> getData() {
        return data;
    }

}
