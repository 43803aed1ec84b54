/*
 * Seeds the local province, city and county tables from bundled JSON assets and answers lookups
 * against them through greenDAO queries on the DAO session held by MyApplication. Call
 * initAreaData before any query. A table is filled only while its row count is zero, so later
 * calls leave existing rows alone. Until seeding has run, the list queries return empty lists and
 * the name lookups return null.
 */
package cn.jk136.chufang.mvp.bean.area;

import android.content.Context;

import cn.jk136.chufang.base.MyApplication;
import cn.jk136.chufang.greendao.gen.CityBeanDao;
import cn.jk136.chufang.greendao.gen.CountyBeanDao;
import cn.jk136.chufang.mvp.bean.area.bean.CityBean;
import cn.jk136.chufang.mvp.bean.area.bean.CityModel;
import cn.jk136.chufang.mvp.bean.area.bean.CountyBean;
import cn.jk136.chufang.mvp.bean.area.bean.CountyModel;
import cn.jk136.chufang.mvp.bean.area.bean.ProviceBean;
import cn.jk136.chufang.mvp.bean.area.bean.ProviceModel;
import cn.jk136.chufang.utils.FileUtil;
import cn.jk136.chufang.utils.GsonUtil;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class AreaModelLab {

    /**
     * Holder idiom: the JVM initializes this nested class once, on the first getInstance call, so
     * one instance is created lazily without explicit locking.
     */
    private static class SingletonHolder {
        private static final AreaModelLab INSTANCE = new AreaModelLab();
    }

    public static AreaModelLab getInstance() {
        return AreaModelLab.SingletonHolder.INSTANCE;
    }

    public void initAreaData(Context context) {
        // Each table is checked on its own. If provinces exist but cities are empty, only
        // city.json is read and inserted.
        if (MyApplication.getDaoSession().getProviceBeanDao().count() == 0) {
            //第一次内置初始化数据库
            String proviceJson = FileUtil.readAssestjson(context, "provice.json");
            ProviceModel proviceModel = GsonUtil.toBean(proviceJson, ProviceModel.class);
            // insertInTx writes the whole parsed list inside a single transaction instead of one
            // commit per row.
            MyApplication.getDaoSession().getProviceBeanDao().insertInTx(proviceModel.getData());
        }

        if (MyApplication.getDaoSession().getCityBeanDao().count() == 0) {
            //第一次内置初始化数据库
            String cityJson = FileUtil.readAssestjson(context, "city.json");
            CityModel cityModel = GsonUtil.toBean(cityJson, CityModel.class);
            MyApplication.getDaoSession().getCityBeanDao().insertInTx(cityModel.getData());
        }

        if (MyApplication.getDaoSession().getCountyBeanDao().count() == 0) {
            //第一次内置初始化数据库
            String countyJson = FileUtil.readAssestjson(context, "county.json");
            CountyModel countyModel = GsonUtil.toBean(countyJson, CountyModel.class);
            MyApplication.getDaoSession().getCountyBeanDao().insertInTx(countyModel.getData());
        }
    }

    //获取所有省份
    public List<ProviceBean> getAllProvice() {
        QueryBuilder<ProviceBean> builder = MyApplication.getDaoSession().getProviceBeanDao().queryBuilder();
        return builder.build().list();
    }

    //根据省份id获取所有市
    public List<CityBean> getCitysByProviceId(String provinceId) {
        // The match is exact string equality on ProvinceId. For example, "110000" returns every
        // city stored under that id.
        QueryBuilder<CityBean> builder = MyApplication.getDaoSession().getCityBeanDao().queryBuilder()
                .where(CityBeanDao.Properties.ProvinceId.eq(provinceId));
        return builder.build().list();
    }

    //根据市id获取所有县
    public List<CountyBean> getCountysByCityId(String cityId) {
        QueryBuilder<CountyBean> builder = MyApplication.getDaoSession().getCountyBeanDao().queryBuilder()
                .where(CountyBeanDao.Properties.CityId.eq(cityId));
        return builder.build().list();
    }

    //根据县的名称获取县的Code
    public String getCountIdByCountName(String countyName) {
        QueryBuilder<CountyBean> builder = MyApplication.getDaoSession().getCountyBeanDao().queryBuilder()
                .where(CountyBeanDao.Properties.CountyName.eq(countyName));
        List<CountyBean> countybeans = builder.build().list();
        // A code comes back only when exactly one county has that name. No match, or a name shared
        // by two counties, both give null.
        return countybeans.size() == 1 ? countybeans.get(0).getCountyId() : null;
    }

    //根据市的名称获取市的Code
    public String getCityIdByCityName(String cityName) {
        QueryBuilder<CityBean> builder = MyApplication.getDaoSession().getCityBeanDao().queryBuilder()
                .where(CityBeanDao.Properties.CityName.eq(cityName));
        List<CityBean> cityBeans = builder.build().list();
        // Same exactly-one rule as the county lookup: a city name found zero times or more than
        // once yields null.
        return cityBeans.size() == 1 ? cityBeans.get(0).getCityId() : null;
    }
}
