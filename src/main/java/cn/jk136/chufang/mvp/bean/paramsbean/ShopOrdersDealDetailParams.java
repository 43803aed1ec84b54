/*
 * Pairs a type code with an order number for an order detail request; the empty constructor leaves
 * both null.
 */
package cn.jk136.chufang.mvp.bean.paramsbean;

public class ShopOrdersDealDetailParams {


    private String type;
    private String orderNo;

    public ShopOrdersDealDetailParams() {
    }

    public ShopOrdersDealDetailParams(String type, String orderNo) {

        this.type = type;
        this.orderNo = orderNo;
    }
}
