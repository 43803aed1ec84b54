/*
 * Carries a relative's remark name, remark phone and description through read-only getters. It is
 * Serializable so it can travel whole.
 */
package cn.jk136.chufang.mvp.bean;

import java.io.Serializable;

/**
 * Description : 亲友备注信息
 *
 */

public class DearRemarkInfo implements Serializable {

    private String remarkPhone;
    private String des;
    private String remarkName;

    public String getRemarkPhone() {
        return remarkPhone;
    }

    public String getDes() {
        return des;
    }

    public String getRemarkName() {
        return remarkName;
    }

}
