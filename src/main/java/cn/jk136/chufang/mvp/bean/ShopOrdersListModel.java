/*
 * Read-only summary of one order for a list. It holds the product, the watch pricing, payment,
 * timing and receiver data, all as strings. The delivery steps arrive as one raw text field and
 * are not parsed in this class.
 */
package cn.jk136.chufang.mvp.bean;

/**
 * deliverInfo holds a JSON array of DeliverStepModel.
 */
public class ShopOrdersListModel {

    private String orderNo;
    private String title;
    private String images;
    private String color;
    /**
     * watchPrice, watchNum, watchExtra and watchCost are text and are not related to each other
     * here; no total is computed from them.
     */
    private String watchPrice;
    private String watchNum;
    private String watchExtra;
    private String watchCost;
    private String payType;
    /**
     * This model names the field orderStatus while ShopOrderDealDetailModel uses status, so shared
     * display code must read the right getter.
     */
    private String orderStatus;
    private String createtime;
    private String payTime;
    private String receiveTime;
    private String receiveName;
    private String receiveTel;
    private String receiveAddress;
    private String remark;
    private String tel;
    /**
     * Returned as raw text. The caller does the parsing and has to cope with a null or malformed
     * value.
     */
    private String deliverInfo;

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

    public String getWatchPrice() {
        return watchPrice;
    }

    public String getWatchNum() {
        return watchNum;
    }

    public String getWatchExtra() {
        return watchExtra;
    }

    public String getWatchCost() {
        return watchCost;
    }

    public String getPayType() {
        return payType;
    }

    public String getOrderStatus() {
        return orderStatus;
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

    public String getReceiveName() {
        return receiveName;
    }

    public String getReceiveTel() {
        return receiveTel;
    }

    public String getReceiveAddress() {
        return receiveAddress;
    }

    public String getRemark() {
        return remark;
    }

    public String getTel() {
        return tel;
    }

    public String getDeliverInfo() {
        return deliverInfo;
    }
}
