/*
 * Serializable read-only record of a drug's name, maker and approval number, so it can travel
 * inside a Bundle or Intent.
 */
package cn.jk136.chufang.mvp.bean;

import java.io.Serializable;

public class DrugHBPBean implements Serializable {

    private String name;
    private String enterprise;
    private String approvalNum;

    public String getName() {
        return name;
    }

    public String getEnterprise() {
        return enterprise;
    }

    public String getApprovalNum() {
        return approvalNum;
    }
}
