/*
 * Read-only product record for the shop, with display text, pricing, payment and contact data. It
 * has no setters.
 */
package cn.jk136.chufang.mvp.bean;

import java.io.Serializable;

/**
 * Handed to ShopOrderSubmitActivity as the "shopBean" extra, so it stays Serializable.
 */
public class ShopListModel implements Serializable {

    private int productId;
    private String title;
    private String images;
    private String introduce;
    /**
     * price is a float, so a value such as 0.1 is not exact, while deliveryCost is kept as text
     * and has to be parsed before use.
     */
    private float price;
    private String deliveryCost;
    /**
     * payType is an int here, but it is a String in both order models.
     */
    private int payType;
    private int limitDays;
    private String tel;
    private String sourceAddress;

    public int getProductId() {
        return productId;
    }

    public String getTitle() {
        return title;
    }

    public String getImages() {
        return images;
    }

    public String getIntroduce() {
        return introduce;
    }

    public float getPrice() {
        return price;
    }

    public String getDeliveryCost() {
        return deliveryCost;
    }

    public int getPayType() {
        return payType;
    }

    public int getLimitDays() {
        return limitDays;
    }

    public String getTel() {
        return tel;
    }

    public String getSourceAddress() {
        return sourceAddress;
    }
}
