/*
 * Holds one town id; the constructor argument locationId is stored as townId.
 */
package cn.jk136.chufang.mvp.bean.paramsbean;

public class VillageParams {

    private String townId;

    public VillageParams(String locationId) {

        this.townId = locationId;
    }
}
