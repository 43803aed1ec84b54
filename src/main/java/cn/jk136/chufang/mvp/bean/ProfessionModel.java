/*
 * Read-only profession entry holding an id, a code and a display name as strings.
 */
package cn.jk136.chufang.mvp.bean;

public class ProfessionModel {

    private String id;
    private String code;
    private String name;

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
