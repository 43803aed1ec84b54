/*
 * Reads and writes one blood warning value row per uid through the greenDAO session from
 * MyApplication. Every method finds the row with findBloodWarningValue. insertBloodWarningValue
 * works as an upsert that reuses the stored _id, and getBloodWarningValue reports through
 * OnLoadListener rather than returning a value.
 */
package cn.jk136.chufang.mvp.biz.impl;

import cn.jk136.chufang.base.MyApplication;
import cn.jk136.chufang.greendao.gen.BloodWarningValueBeanDao;
import cn.jk136.chufang.mvp.bean.BloodWarningValueBean;
import cn.jk136.chufang.mvp.biz.IBloodWarningSetBiz;
import cn.jk136.chufang.mvp.biz.OnLoadListener;

import org.greenrobot.greendao.query.QueryBuilder;

public class BloodWarningSetBizImpl implements IBloodWarningSetBiz {
    @Override
    public void getBloodWarningValue(String uid,OnLoadListener loadListener) {
        BloodWarningValueBean bloodWarningBean=findBloodWarningValue(uid);
        if(bloodWarningBean!=null){
            loadListener.loadSuccess(bloodWarningBean);
        }else{
            // No row for this uid goes to loadFailed, and nothing is created.
            loadListener.loadFailed("");
        }
    }

    @Override
    public void updateBloodWarningValue(BloodWarningValueBean bloodWarningValueBean) {
        // update matches by the bean's _id, so the bean must already hold the id of a stored row.
        MyApplication.getDaoSession().getBloodWarningValueBeanDao().update(bloodWarningValueBean);
    }

    @Override
    public void insertBloodWarningValue(BloodWarningValueBean bloodWarningValueBean, String uid) {
        BloodWarningValueBean markBeanCache=findBloodWarningValue(uid);
        if(markBeanCache==null) {//首次插入血压报警值：
            bloodWarningValueBean.setUid(uid);
            MyApplication.getDaoSession().getBloodWarningValueBeanDao().insert(bloodWarningValueBean);
        }else{                   //用户更新报警值：
            // Copying the stored _id makes update overwrite the existing row instead of adding a
            // second row for the same uid.
            bloodWarningValueBean.set_id(markBeanCache.get_id());
            MyApplication.getDaoSession().getBloodWarningValueBeanDao().update(bloodWarningValueBean);
        }
    }

    //根据用户id查询报警值
    private BloodWarningValueBean findBloodWarningValue(String uid){
        QueryBuilder<BloodWarningValueBean> qb=MyApplication.getDaoSession().getBloodWarningValueBeanDao().queryBuilder().where(BloodWarningValueBeanDao.Properties.Uid.eq(uid));
        // unique() returns null when no row matches and throws if more than one row has this uid.
        return qb.unique();
    }
}
