/*
 * News entry whose content fields are read-only. Two int flags, isCollection and isTop, can be
 * changed after loading, and changing isTop also moves the item when a list is sorted.
 */
package cn.jk136.chufang.mvp.bean;

/**
 * Natural order: pinned items (isTop 1) first, then newest first.
 */
public class NewsListModel implements Comparable<NewsListModel> {

    private String id;
    private String title;
    private String content;
    private String imgUrl;
    private String informationSource;
    private String abstracter;
    private String createTime;
    private int isCollection;
    private int isTop;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getInformationSource() {
        return informationSource;
    }

    public String getAbstracter() {
        return abstracter;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(int isCollection) {
        this.isCollection = isCollection;
    }

    public int getIsTop() {
        return isTop;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    @Override
    public int compareTo(NewsListModel o) {
        // A higher isTop sorts first. For example, with this.isTop 0 and o.isTop 1, 1 - 0 = 1 > 0,
        // so this item goes after o.
        if (isTop != o.isTop) return o.isTop - isTop;
        // The dates are compared as text in reverse, so newest-first only holds while every
        // createTime has one fixed-width format. String.valueOf turns a null createTime into
        // "null" instead of throwing.
        return String.valueOf(o.createTime).compareTo(String.valueOf(createTime));
    }
}
