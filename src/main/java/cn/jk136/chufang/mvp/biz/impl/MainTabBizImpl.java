/*
 * Inserts and reads the blood warning value row for a uid through the greenDAO session, and
 * reports lookups through OnLoadListener.
 */
package cn.jk136.chufang.mvp.biz.impl;

import cn.jk136.chufang.base.MyApplication;
import cn.jk136.chufang.greendao.gen.BloodWarningValueBeanDao;
import cn.jk136.chufang.mvp.bean.BloodWarningValueBean;
import cn.jk136.chufang.mvp.biz.IMainTabBiz;
import cn.jk136.chufang.mvp.biz.OnLoadListener;

import org.greenrobot.greendao.query.QueryBuilder;

public class MainTabBizImpl implements IMainTabBiz {
    @Override
    public void insertBloodWarningValue(BloodWarningValueBean bloodWarningValue, String uid) {
        // Setting uid before the insert is what lets getBloodWarningByUid find this row later.
        bloodWarningValue.setUid(uid);//设置血压报警值针对的用户uid:
        // No check for an existing row is made here. If two rows end up with the same uid,
        // unique() in the lookup throws.
        MyApplication.getDaoSession().getBloodWarningValueBeanDao().insert(bloodWarningValue);
    }

    @Override
    public void getBloodWarningValueForCache(String uid,OnLoadListener loadListener) {
        BloodWarningValueBean bloodWarningValueBean=getBloodWarningByUid(uid);
        if(bloodWarningValueBean!=null){                    //步骤二：有数据，通知控制层，更新ui
            loadListener.loadSuccess(bloodWarningValueBean);//回调成功接口，将数据返回
        }else{
            loadListener.loadFailed("暂无数据");            //回调失败接口
        }
    }

    //根据用户id查询血压报警值
    private BloodWarningValueBean getBloodWarningByUid(String uid) {
        QueryBuilder qb = MyApplication.getDaoSession().getBloodWarningValueBeanDao().queryBuilder()
                .where(BloodWarningValueBeanDao.Properties.Uid.eq(uid));
        // unique() returns null when no row matches, which leads to loadFailed.
        return (BloodWarningValueBean) qb.unique();
    }

}
