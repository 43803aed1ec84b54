/*
 * Read-only detail of one shop order, covering the product, payment, timing, after-sale request
 * and repair data. Every field is a String, including the money fields and the status fields.
 * Callers therefore parse or compare text, and no value is checked or converted in this class.
 */
package cn.jk136.chufang.mvp.bean;

public class ShopOrderDealDetailModel {

    private String orderNo;
    private String title;
    private String images;
    private String color;
    /**
     * A String here, while ShopListModel keeps payType as an int, so code that compares the two
     * must convert one side.
     */
    private String payType;
    private String createtime;
    private String payTime;
    private String receiveTime;
    private String tel;
    private String applyWhy;
    /**
     * applyStatus and status are separate values with separate getters, so reading one in place of
     * the other shows a different state.
     */
    private String applyStatus;
    private String auditRefuseWhy;
    private String status;
    private String deliverNo;
    private String userDeliverNo;
    /**
     * deposit and the fee and cost fields below are text. A null or blank value fails a number
     * parse, so callers must guard before doing arithmetic.
     */
    private String deposit;
    private String discountFee;
    private String returnCost;
    private String returnFee;
    /**
     * returnFree is a field of its own next to returnFee, and each maps to a separate key.
     */
    private String returnFree;
    private String repairCost;
    private String repairRemark;

    public String getOrderNo() {
        return orderNo;
    }

    public String getTitle() {
        return title;
    }

    public String getImages() {
        return images;
    }

    public String getColor() {
        return color;
    }

    public String getPayType() {
        return payType;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public String getTel() {
        return tel;
    }

    public String getApplyWhy() {
        return applyWhy;
    }

    public String getApplyStatus() {
        return applyStatus;
    }

    public String getAuditRefuseWhy() {
        return auditRefuseWhy;
    }

    public String getStatus() {
        return status;
    }

    public String getDeliverNo() {
        return deliverNo;
    }

    public String getUserDeliverNo() {
        return userDeliverNo;
    }

    public String getDeposit() {
        return deposit;
    }

    public String getDiscountFee() {
        return discountFee;
    }

    public String getReturnCost() {
        return returnCost;
    }

    public String getReturnFee() {
        return returnFee;
    }

    public String getReturnFree() {
        return returnFree;
    }

    public String getRepairCost() {
        return repairCost;
    }

    public String getRepairRemark() {
        return repairRemark;
    }
}
