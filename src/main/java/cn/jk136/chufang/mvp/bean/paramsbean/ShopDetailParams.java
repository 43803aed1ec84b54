/*
 * Wraps the productId of one shop item, set once by the constructor.
 */
package cn.jk136.chufang.mvp.bean.paramsbean;

public class ShopDetailParams {

    /**
     * productId : 1
     */

    private String productId;

    public ShopDetailParams(String productId) {
        this.productId = productId;
    }
}
