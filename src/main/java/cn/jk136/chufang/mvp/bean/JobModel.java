/*
 * Code and name pair whose values are set only through its constructor.
 */
package cn.jk136.chufang.mvp.bean;

/**
 * Description : 职业（本地列表）
 *
 */
public class JobModel {

    private String code;
    private String name;

    public JobModel(String code, String name) {
        this.code = code;
        this.name = name;
    }
}
