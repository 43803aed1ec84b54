/*
 * Top level of the region rows. _id is the local Long key, and proviceId is the string code that
 * city rows point to through their provinceId.
 */
package cn.jk136.chufang.mvp.bean.area.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Row of provice.json (region table kept in greenDAO); the json keys are snake_case.
 */
public class ProviceBean {

    private Long _id;

    /**
     * The field is spelled proviceId, but its json key is province_id, the same key CityBean uses
     * for its link to the parent.
     */
    @SerializedName("province_id")
    private String proviceId;

    @SerializedName("province_name")
    private String proviceName;

    /**
     * _id comes first; the code and the name follow in that order.
     */
    public ProviceBean(Long _id, String proviceId, String proviceName) {
        this._id = _id;
        this.proviceId = proviceId;
        this.proviceName = proviceName;
    }

    public ProviceBean() {
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getProviceId() {
        return proviceId;
    }

    public void setProviceId(String proviceId) {
        this.proviceId = proviceId;
    }

    public String getProviceName() {
        return proviceName;
    }

    public void setProviceName(String proviceName) {
        this.proviceName = proviceName;
    }
}
