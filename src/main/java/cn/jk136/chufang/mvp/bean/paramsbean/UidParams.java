/*
 * Wraps a single uid, set once in the constructor.
 */
package cn.jk136.chufang.mvp.bean.paramsbean;

public class UidParams {

    private String uid;

    public UidParams(String uid) {
        this.uid = uid;
    }
}
