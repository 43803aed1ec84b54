/*
 * Carries one page number, as text, for a paged shop list request.
 */
package cn.jk136.chufang.mvp.bean.paramsbean;

public class ShopListParams {

    private String pageNumber;

    public ShopListParams(String pageNumber) {

        this.pageNumber = pageNumber;
    }

}
