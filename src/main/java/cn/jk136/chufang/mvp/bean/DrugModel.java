/*
 * Describes one drug batch: name, origin code, effect, inspection standard and image, production
 * address, validity, harvest time, plant age, herb id and batch number. No constructor or setter
 * assigns these fields, so they can only be filled by reflection or Java deserialization.
 * Otherwise every string is null.
 */
package cn.jk136.chufang.mvp.bean;

import java.io.Serializable;

public class DrugModel implements Serializable {

    /**
     * A primitive int, so an absent id reads 0 rather than null, unlike the string fields.
     */
    private int id;
    private String name;
    private String originCode;
    private String effect;
    private String checkStandard;
    private String checkImgUrl;
    private String productAddress;
    private String validity;
    private String harvestTime;
    private String plantAge;
    private String herbId;
    private String batchNo;

    public String getBatchNo() {
        return batchNo;
    }

    public String getCheckImgUrl() {
        return checkImgUrl;
    }

    public String getCheckStandard() {
        return checkStandard;
    }

    public String getEffect() {
        return effect;
    }

    public String getHarvestTime() {
        return harvestTime;
    }

    public String getHerbId() {
        return herbId;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getOriginCode() {
        return originCode;
    }

    public String getPlantAge() {
        return plantAge;
    }

    public String getProductAddress() {
        return productAddress;
    }

    public String getValidity() {
        return validity;
    }

}
