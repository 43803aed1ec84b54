/*
 * Holds one town row, linked upward to its county by countyId. It is Serializable, so it can be
 * put in an Intent or Bundle extra.
 */
package cn.jk136.chufang.mvp.bean.area.bean;

import java.io.Serializable;

public class TownBean implements Serializable{

    /**
     * id : 1
     * county_id : 110101
     * town_id : 110101001
     * town_name : 东城区东华门街道
     */

    private int id;
    private String countyId;
    private String townId;
    private String townName;

    public String getCountyId() {
        return countyId;
    }

    public int getId() {
        return id;
    }

    public String getTownId() {
        return townId;
    }

    /**
     * TownAdapter displays this value in each list row.
     */
    public String getTownName() {
        return townName;
    }
}
