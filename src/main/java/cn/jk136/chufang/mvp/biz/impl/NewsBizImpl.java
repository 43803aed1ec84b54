/*
 * Caches news channel tabs in the greenDAO store. saveChannelTabsInCache writes a list in one
 * transaction, and getChannelTabsForCache reads every stored tab back through an OnLoadListener.
 */
package cn.jk136.chufang.mvp.biz.impl;

import cn.jk136.chufang.base.MyApplication;
import cn.jk136.chufang.mvp.bean.NewsChannelTabsBean;
import cn.jk136.chufang.mvp.biz.INewsBiz;
import cn.jk136.chufang.mvp.biz.OnLoadListener;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class NewsBizImpl implements INewsBiz {
    @Override
    public void getChannelTabsForCache(OnLoadListener loadListener) {
        //步骤一：查询缓存是否有数据
        List<NewsChannelTabsBean> newsChannelTabsBeans=getNewsChannelTabs();
        //步骤二：有数据，通知控制层，更新ui
        if(newsChannelTabsBeans!=null&&newsChannelTabsBeans.size()>0){
            loadListener.loadSuccess(newsChannelTabsBeans);//回调成功接口，将数据返回
        }else{
            // An empty table goes to loadFailed, so loadSuccess always carries at least one tab.
            loadListener.loadFailed("缓存为空");  //回调失败接口,参数为失败信息
        }
    }
    //查询缓存中的频道数据
    private List<NewsChannelTabsBean> getNewsChannelTabs(){
        // There is no filter or order, so every stored tab is returned in database order.
        QueryBuilder qb = MyApplication.getDaoSession().getNewsChannelTabsBeanDao().queryBuilder();
        return (List<NewsChannelTabsBean>)qb.list();
    }

    @Override
    public void saveChannelTabsInCache(List<NewsChannelTabsBean> newsChannelTabLists) {
        // Tabs are inserted as given, without checking for rows already stored.
        MyApplication.getDaoSession().getNewsChannelTabsBeanDao().insertInTx(newsChannelTabLists);
    }
}
