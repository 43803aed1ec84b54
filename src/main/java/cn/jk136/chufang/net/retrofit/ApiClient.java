/*
 * Lazily builds and caches two Retrofit instances. Each has its own OkHttp client with a 15 s
 * connect timeout and a 30 s read timeout, Gson conversion and RxJava call adaptation. Both
 * accessors are synchronized, so concurrent first calls still create only one instance each. The
 * base URL is read from resources on first use, so the application instance must exist by then.
 */
package cn.jk136.chufang.net.retrofit;

import java.util.concurrent.TimeUnit;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.MyApplication;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 两个Retrofit客户端（mApiStores / mApiStores_2），地址都取自资源 R.string.base_url
 */
public class ApiClient {

    private static Retrofit mRetrofit;
    private static Retrofit mRetrofit_2;

    public static synchronized Retrofit retrofit() {
        if (mRetrofit == null) {
            mRetrofit = build();
        }
        return mRetrofit;
    }

    /**
     * Built the same way as retrofit() but cached in its own field, so it is a distinct instance
     * with a distinct OkHttp client.
     */
    public static synchronized Retrofit retrofit_2() {
        if (mRetrofit_2 == null) {
            mRetrofit_2 = build();
        }
        return mRetrofit_2;
    }

    private static Retrofit build() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        return new Retrofit.Builder()
                .baseUrl(MyApplication.getInstance().getString(R.string.base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(client)
                .build();
    }
}
