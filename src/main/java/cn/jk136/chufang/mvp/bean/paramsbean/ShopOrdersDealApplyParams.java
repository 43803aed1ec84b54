/*
 * Holds an apply request for one order: a type code, the order number, a cause text and a return
 * cost amount, all as text; the empty constructor leaves all four null.
 */
package cn.jk136.chufang.mvp.bean.paramsbean;

public class ShopOrdersDealApplyParams {

    private String type;
    private String orderNo;
    private String applyCause;
    private String returnCost;


    public ShopOrdersDealApplyParams() {
    }

    public ShopOrdersDealApplyParams(String type, String orderNo, String applyCause, String returnCost) {

        this.type = type;
        this.orderNo = orderNo;
        this.applyCause = applyCause;
        this.returnCost = returnCost;
    }

}
