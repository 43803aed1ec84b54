/*
 * Deletes cached files and locally stored records. Cache clearing goes through
 * FileUtil.deleteFiles, which keeps the cache directories themselves; the record operations use
 * the application's shared DaoSession.
 */
package cn.jk136.chufang.utils;

import android.content.Context;

import java.io.IOException;

import cn.jk136.chufang.base.MyApplication;
import cn.jk136.chufang.greendao.gen.MeasuringRecordBeanDao;

/**
 * 清除缓存
 */
public class DataCleanManager {

    /**
     * 清除内部和外部缓存目录
     */
    public static void clearAllCache(Context context) {
        // The first failed delete throws, which skips everything after it, the external directory
        // included; the error is only printed.
        try {
            FileUtil.deleteFiles(context.getCacheDir());
            // The external cache directory is null when external storage is unavailable.
            if (context.getExternalCacheDir() != null) {
                FileUtil.deleteFiles(context.getExternalCacheDir());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除该用户 isUpdate 为给定值的本地测量记录（"1" 为已上传）
     */
    public static void deleteMeasuringRecordList(String uid, String isUpdate) {
        // Deletes the matching rows directly in SQL without detaching cached entities, so the
        // session is cleared afterwards to keep stale entities from coming back on later loads.
        MyApplication.getDaoSession().getMeasuringRecordBeanDao().queryBuilder()
                .where(MeasuringRecordBeanDao.Properties.Uid.eq(uid),
                        MeasuringRecordBeanDao.Properties.IsUpdate.eq(isUpdate))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        MyApplication.getDaoSession().clear();
    }

    /**
     * 清除保存的新闻频道
     */
    public static void clearNewsChannelTabs() {
        // Deletes every row, whatever user it belongs to.
        MyApplication.getDaoSession().getNewsChannelTabsBeanDao().deleteAll();
    }
}
