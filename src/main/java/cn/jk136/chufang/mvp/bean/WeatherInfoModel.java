/*
 * Serializable weather summary exposing a getter for each of its ten fields and no setters.
 * Numeric-looking values such as temphigh, templow and pressure are held as Strings, so callers
 * must parse them. news is a nested HomePageTipsNewsBean and is null when not present.
 */
package cn.jk136.chufang.mvp.bean;

import java.io.Serializable;

public class WeatherInfoModel implements Serializable {


    /**
     * level : 0
     * city : 厦门市
     * temphigh : 15
     * templow: 12
     * info : 多云
     * pressure: 1024
     * pressureMsg: 舒适
     * pollution : 轻度
     * advice : 空气一般，可正常外出。
     */
    private HomePageTipsNewsBean news;
    /**
     * The doc comment above is attached to news in Java terms, though it describes the String
     * fields listed here.
     */
    private String level;
    private String city;
    private String temphigh;
    private String templow;
    private String info;
    private String pressure;
    private String pressureMsg;
    private String pollution;
    private String advice;

    public HomePageTipsNewsBean getNews() {
        return news;
    }

    public String getLevel() {
        return level;
    }

    public String getTemphigh() {
        return temphigh;
    }

    public String getTemplow() {
        return templow;
    }

    public String getCity() {
        return city;
    }

    public String getInfo() {
        return info;
    }

    public String getPressure() {
        return pressure;
    }

    public String getPressureMsg() {
        return pressureMsg;
    }

    public String getPollution() {
        return pollution;
    }

    public String getAdvice() {
        return advice;
    }

}
