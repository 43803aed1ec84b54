/*
 * Holds one county id; the constructor argument baseRegionId is stored as countyId.
 */
package cn.jk136.chufang.mvp.bean.paramsbean;

public class TownParams {

    private String countyId;

    public TownParams(String baseRegionId) {

        this.countyId = baseRegionId;
    }
}
