/*
 * Describes one home-page news item: id, title, content, image URL, source, abstract text,
 * creation time, collection and pin flags, and a collection id and status. No constructor or
 * setter assigns these fields, so they are read-only once set by reflection.
 */
package cn.jk136.chufang.mvp.bean;

/**
 * Description : 首页资讯
 *
 */

public class HomePageTipsNewsBean {

    private String id;
    private String title;
    private String content;
    private String imgUrl;
    private String informationSource;
    private String abstracter;
    private String createTime;
    /**
     * These are ints, so unlike the strings they read 0 rather than null when absent.
     */
    private int isCollection;
    private int isTop;
    private String collectId;
    /**
     * Typed as Object, so callers must check its runtime type before casting it.
     */
    private Object collectStatus;

    public String getAbstracter() {
        return abstracter;
    }

    public String getCollectId() {
        return collectId;
    }

    public Object getCollectStatus() {
        return collectStatus;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getInformationSource() {
        return informationSource;
    }

    public int getIsCollection() {
        return isCollection;
    }

    public int getIsTop() {
        return isTop;
    }

    public String getTitle() {
        return title;
    }

}
