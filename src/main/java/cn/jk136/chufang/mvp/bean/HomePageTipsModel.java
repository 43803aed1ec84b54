/*
 * Read-only tip for the home page: a level string, advice text and a nested news item.
 */
package cn.jk136.chufang.mvp.bean;

public class HomePageTipsModel {

    private String level;
    private String advice;
    private HomePageTipsNewsBean news;

    public String getLevel() {
        return level;
    }

    public String getAdvice() {
        return advice;
    }

    public HomePageTipsNewsBean getNews() {
        return news;
    }
}
