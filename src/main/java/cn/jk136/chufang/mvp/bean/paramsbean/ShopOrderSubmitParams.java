/*
 * Collects everything needed to submit one shop order as text: buyer, product, recipient contact
 * and address, amounts, remark and payment type. The thirteen-argument constructor sets the values
 * together, and toString renders them for display or logging.
 */
package cn.jk136.chufang.mvp.bean.paramsbean;

import java.io.Serializable;

/**
 * Implementing Serializable lets an instance go through Java object serialization; every field is
 * a String, which is serializable as well.
 */
public class ShopOrderSubmitParams implements Serializable{

    private String userId;
    private String productId;
    private String receiveName;
    private String receiveTel;
    private String receiveIdno;
    private String receiveAddress;
    private String areaCode;
    private String productPrice;
    private String productNum;
    private String productExtra;
    private String productCost;
    private String remark;
    private String payType;

    /**
     * Leaves all thirteen fields null; no setters are declared, so an instance built this way
     * keeps them null.
     */
    public ShopOrderSubmitParams() {
    }

    /**
     * Arguments map one to one onto the fields of the same name, in declaration order, so swapping
     * two String arguments compiles without complaint.
     */
    public ShopOrderSubmitParams(String userId, String productId, String receiveName, String receiveTel,
                                 String receiveIdno, String receiveAddress, String areaCode, String productPrice,
                                 String productNum, String productExtra, String productCost, String remark,
                                 String payType) {
        this.userId = userId;
        this.productId = productId;
        this.receiveName = receiveName;
        this.receiveTel = receiveTel;
        this.receiveIdno = receiveIdno;
        this.receiveAddress = receiveAddress;
        this.areaCode = areaCode;
        this.productPrice = productPrice;
        this.productNum = productNum;
        this.productExtra = productExtra;
        this.productCost = productCost;
        this.remark = remark;
        this.payType = payType;
    }

    /**
     * Lists every field in declaration order as name='value'; a null field prints as null inside
     * the quotes, e.g. remark='null'.
     */
    @Override
    public String toString() {
        return "ShopOrderSubmitParams{" +
                "userId='" + userId + '\'' +
                ", productId='" + productId + '\'' +
                ", receiveName='" + receiveName + '\'' +
                ", receiveTel='" + receiveTel + '\'' +
                ", receiveIdno='" + receiveIdno + '\'' +
                ", receiveAddress='" + receiveAddress + '\'' +
                ", areaCode='" + areaCode + '\'' +
                ", productPrice='" + productPrice + '\'' +
                ", productNum='" + productNum + '\'' +
                ", productExtra='" + productExtra + '\'' +
                ", productCost='" + productCost + '\'' +
                ", remark='" + remark + '\'' +
                ", payType='" + payType + '\'' +
                '}';
    }
}
