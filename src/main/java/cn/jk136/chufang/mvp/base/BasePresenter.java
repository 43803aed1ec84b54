/*
 * Base for presenters. attachView stores the view and builds two API sets. addSubscription runs
 * observables on the io scheduler, delivers on the main thread and collects them in one set.
 * detachView clears the view and cancels everything in that set, and a later attachView plus
 * addSubscription starts a fresh set.
 */
package cn.jk136.chufang.mvp.base;

import cn.jk136.chufang.net.apicallback.ApiCallback;
import cn.jk136.chufang.net.retrofit.ApiClient;
import cn.jk136.chufang.net.retrofit.ApiStores;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class BasePresenter<V> {

    public V mvpView;
    protected ApiStores mApiStores;
    protected ApiStores mApiStores_2;
    private CompositeSubscription mCompositeSubscription;

    public void attachView(V mvpView) {
        this.mvpView = mvpView;
        // The API interfaces are created only here, so using mApiStores before the first
        // attachView finds null.
        mApiStores = ApiClient.retrofit().create(ApiStores.class);
        mApiStores_2 = ApiClient.retrofit_2().create(ApiStores.class);
    }

    /**
     * 解除view，并取消未完成的请求
     */
    public void detachView() {
        // After this, getView returns null.
        this.mvpView = null;
        onUnsubscribe();
    }

    public V getView() {
        return mvpView;
    }

    /**
     * 请求在io线程执行，结果回到主线程
     */
    public <T> void addSubscription(Observable<T> observable, ApiCallback<T> subscriber) {
        // A detached presenter may be attached again, so an unsubscribed set is replaced.
        if (mCompositeSubscription == null || mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    public void onUnsubscribe() {
        // An empty set is left live, and a cancelled one is replaced by addSubscription.
        if (mCompositeSubscription != null && mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
        }
    }
}
