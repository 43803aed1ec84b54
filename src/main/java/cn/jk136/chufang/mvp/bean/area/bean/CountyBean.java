/*
 * Region row for one county. _id is the local Long key, and countyId and cityId are string codes.
 * cityId uses the json key city_id, which CityBean also maps to its own id, and this is how a
 * county links to its city.
 */
package cn.jk136.chufang.mvp.bean.area.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Row of county.json (region table kept in greenDAO); the json keys are snake_case.
 */
public class CountyBean {

    /**
     * _id has no SerializedName, so json parsing leaves it null unless the json has a literal _id
     * key.
     */
    private Long _id;

    @SerializedName("county_id")
    private String countyId;

    @SerializedName("county_name")
    private String countyName;

    @SerializedName("city_id")
    private String cityId;

    /**
     * Argument order is _id, countyId, countyName, cityId; the strings can be swapped without any
     * compile error.
     */
    public CountyBean(Long _id, String countyId, String countyName, String cityId) {
        this._id = _id;
        this.countyId = countyId;
        this.countyName = countyName;
        this.cityId = cityId;
    }

    /**
     * Empty constructor so that reflection-based readers can create a row and fill its fields.
     */
    public CountyBean() {
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getCountyId() {
        return countyId;
    }

    public void setCountyId(String countyId) {
        this.countyId = countyId;
    }

    public String getCountyName() {
        return countyName;
    }

    public void setCountyName(String countyName) {
        this.countyName = countyName;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }
}
