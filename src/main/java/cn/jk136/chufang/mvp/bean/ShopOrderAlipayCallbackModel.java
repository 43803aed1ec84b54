/*
 * Mutable holder for one alipayUrl string, with a matching getter and setter.
 */
package cn.jk136.chufang.mvp.bean;

public class ShopOrderAlipayCallbackModel {
    private String alipayUrl;

    public String getAlipayUrl() {
        return alipayUrl;
    }

    public void setAlipayUrl(String alipayUrl) {
        this.alipayUrl = alipayUrl;
    }

}
