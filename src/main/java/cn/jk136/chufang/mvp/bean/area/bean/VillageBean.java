/*
 * Holds one village row, linked to its parent town by townId. It is Serializable, so instances can
 * travel in an Intent or Bundle extra.
 */
package cn.jk136.chufang.mvp.bean.area.bean;

import java.io.Serializable;

public class VillageBean implements Serializable{

    /**
     * id : 1
     * county_id : 110101
     * town_id : 110101001
     * village_id : 110101001001
     * village_name : 城关社区
     */

    private int id;
    private String townId;
    private String villageId;
    private String villageName;

    public int getId() {
        return id;
    }

    public String getTownId() {
        return townId;
    }

    public String getVillageId() {
        return villageId;
    }

    public String getVillageName() {
        // VillageAdapter puts this name into the tv_area_name view of each row.
        return villageName;
    }

}
