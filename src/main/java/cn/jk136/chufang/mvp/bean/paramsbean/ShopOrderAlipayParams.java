/*
 * Wraps one order number; the no-argument constructor leaves it null.
 */
package cn.jk136.chufang.mvp.bean.paramsbean;

public class ShopOrderAlipayParams {

    private String orderNo;

    public ShopOrderAlipayParams() {

    }

    public ShopOrderAlipayParams(String orderNo) {

        this.orderNo = orderNo;
    }
}
