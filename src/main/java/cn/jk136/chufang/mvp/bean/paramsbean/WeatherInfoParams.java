/*
 * Bundles a city, a uid and a begin date, all as text, for a weather information request; all
 * three are set once in the constructor.
 */
package cn.jk136.chufang.mvp.bean.paramsbean;

public class WeatherInfoParams {

    private String city;
    private String uid;
    private String beginDate;

    public WeatherInfoParams(String city, String uid, String beginDate) {

        this.city = city;
        this.uid = uid;
        this.beginDate = beginDate;
    }
}
