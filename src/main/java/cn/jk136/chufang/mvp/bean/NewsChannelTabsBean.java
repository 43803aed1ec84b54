/*
 * Local record of a news channel. _id is a nullable Long row key that is kept apart from the
 * channel's own string id and name. Every field has a setter.
 */
package cn.jk136.chufang.mvp.bean;

/**
 * Description : 资讯频道（本地缓存）
 *
 */
public class NewsChannelTabsBean {

    private Long _id;

    /*频道 ID*/
    private String id;

    /*频道名称*/
    private String name;

    public NewsChannelTabsBean(Long _id, String id, String name) {
        this._id = _id;
        this.id = id;
        this.name = name;
    }

    /**
     * Builds a channel without a row key; _id stays null until set_id is called.
     */
    public NewsChannelTabsBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public NewsChannelTabsBean() {
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
