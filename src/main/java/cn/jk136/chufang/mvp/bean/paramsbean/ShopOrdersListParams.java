/*
 * Holds a user id and a page number, both text, for a paged list of one user's orders.
 */
package cn.jk136.chufang.mvp.bean.paramsbean;

public class ShopOrdersListParams {

    private String userId;
    private String pageNumber;

    public ShopOrdersListParams(String userId, String pageNumber) {
        this.userId = userId;
        this.pageNumber = pageNumber;
    }
}
