package cn.jk136.chufang.mvp.bean.paramsbean;

/**
 * Also the data of the submitOrder reply, which carries the new orderNo.
 */
public class ShopOrdersDetailParams {

    private String orderNo;

    public ShopOrdersDetailParams(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderNo() {
        return orderNo;
    }
}
