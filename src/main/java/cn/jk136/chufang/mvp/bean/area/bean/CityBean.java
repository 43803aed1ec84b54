/*
 * Region row for one city. _id is the local Long key, and cityId and provinceId are string codes.
 * provinceId uses the json key province_id, the same key that ProviceBean maps to its own id, and
 * this is how a city links to its province.
 */
package cn.jk136.chufang.mvp.bean.area.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Row of city.json (region table kept in greenDAO); the json keys are snake_case.
 */
public class CityBean {

    /**
     * _id has no SerializedName, so json parsing leaves it null unless the json has a literal _id
     * key.
     */
    private Long _id;

    @SerializedName("city_id")
    private String cityId;

    @SerializedName("city_name")
    private String cityName;

    @SerializedName("province_id")
    private String provinceId;

    /**
     * Argument order is _id, cityId, cityName, provinceId; the three codes are all Strings, so a
     * swap still compiles.
     */
    public CityBean(Long _id, String cityId, String cityName, String provinceId) {
        this._id = _id;
        this.cityId = cityId;
        this.cityName = cityName;
        this.provinceId = provinceId;
    }

    /**
     * Empty constructor so that reflection-based readers can create a row and fill its fields.
     */
    public CityBean() {
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }
}
