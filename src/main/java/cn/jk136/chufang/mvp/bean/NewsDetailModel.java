/*
 * Serializable holder for a news item's url and share strings, with getters only.
 */
package cn.jk136.chufang.mvp.bean;

import java.io.Serializable;

public class NewsDetailModel implements Serializable{

    private String url;
    private String share;

    public String getUrl() {
        return url;
    }

    public String getShare() {
        return share;
    }

}
