/*
 * Application class that holds process-wide objects: the static instance, a greenDAO session on
 * "chufang.db", a video cache proxy, an RxAndroidBle client and a single-consumer job queue, each
 * built on first request. onCreate sets the instance, sets up Logger with one Android adapter and
 * starts JPush. getDaoSession reads the static instance, so it cannot work before onCreate has
 * run. The class also holds a plain flag for band unbinding.
 */
package cn.jk136.chufang.base;

import android.app.Application;
import android.content.Context;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.config.Configuration;
import com.danikula.videocache.HttpProxyCacheServer;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.polidea.rxandroidble.RxBleClient;

import cn.jk136.chufang.greendao.gen.DaoMaster;
import cn.jk136.chufang.greendao.gen.DaoSession;
import cn.jpush.android.api.JPushInterface;

/**
 * Application：数据库、视频缓存、BLE客户端、任务队列都在第一次用到时创建
 */
public class MyApplication extends Application {

    private static MyApplication instance;
    /**
     * Static, so that getDaoSession needs no context.
     */
    private static DaoSession daoSession;

    private HttpProxyCacheServer proxy;
    private RxBleClient rxBleClient;
    private JobManager jobManager;
    /**
     * 是否正在解绑手环
     */
    private boolean isUnbind = false;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        daoSession = null;
        // Clearing first leaves exactly one Android log adapter.
        Logger.clearLogAdapters();
        Logger.addLogAdapter(new AndroidLogAdapter());
        JPushInterface.init(this);
    }

    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * greenDAO 会话
     */
    public static synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            // greenDAO's DevOpenHelper drops and recreates every table on a schema upgrade, so
            // stored rows are lost when the schema version rises.
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(instance, "chufang.db");
            // The method is synchronized, so two threads cannot open two sessions.
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
        return daoSession;
    }

    /**
     * 视频缓存代理
     */
    public static HttpProxyCacheServer getProxy(Context context) {
        // The cast works only when MyApplication is the app's Application class.
        MyApplication app = (MyApplication) context.getApplicationContext();
        if (app.proxy == null) {
            app.proxy = new HttpProxyCacheServer(app);
        }
        return app.proxy;
    }

    public static RxBleClient getRxBleClient(Context context) {
        MyApplication app = (MyApplication) context.getApplicationContext();
        if (app.rxBleClient == null) {
            app.rxBleClient = RxBleClient.create(app);
        }
        return app.rxBleClient;
    }

    /**
     * 写手环数据的任务队列，一次只执行一个任务
     */
    public synchronized JobManager getJobManager() {
        if (jobManager == null) {
            Configuration configuration = new Configuration.Builder(this)
                    .minConsumerCount(1)
                    .maxConsumerCount(1)
                    .loadFactor(1)
                    .consumerKeepAlive(120)
                    .build();
            jobManager = new JobManager(configuration);
        }
        return jobManager;
    }

    public boolean isUnbind() {
        // A plain flag; this class only stores it for others to read and write.
        return isUnbind;
    }

    public void setUnbind(boolean unbind) {
        isUnbind = unbind;
    }
}
