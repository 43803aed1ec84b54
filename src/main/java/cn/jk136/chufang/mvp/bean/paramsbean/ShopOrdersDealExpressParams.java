/*
 * Carries a type code, an order number and the return express text; the empty constructor leaves
 * all three null, and the other sets them as given.
 */
package cn.jk136.chufang.mvp.bean.paramsbean;

public class ShopOrdersDealExpressParams {

    private String type;
    private String orderNo;
    private String returnExpress;

    public ShopOrdersDealExpressParams() {
    }

    public ShopOrdersDealExpressParams(String type, String orderNo, String returnExpress) {
        this.type = type;
        this.orderNo = orderNo;
        this.returnExpress = returnExpress;
    }
}
