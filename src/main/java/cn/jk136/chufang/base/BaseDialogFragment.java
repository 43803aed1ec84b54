/*
 * Base dialog fragment that gives subclasses the host activity and one Retrofit API set on attach.
 * Its addSubscription runs requests on the io scheduler and delivers results on the main thread.
 * All requests are cancelled together in onDestroy.
 */
package cn.jk136.chufang.base;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.DialogFragment;

import cn.jk136.chufang.net.apicallback.ApiCallback;
import cn.jk136.chufang.net.retrofit.ApiClient;
import cn.jk136.chufang.net.retrofit.ApiStores;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class BaseDialogFragment extends DialogFragment {

    protected Activity mActivity;
    protected ApiStores apiStores;

    private CompositeSubscription mCompositeSubscription;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
        // Only the first client is created; there is no apiStores_2 as in BaseActivity.
        apiStores = ApiClient.retrofit().create(ApiStores.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Requests are cancelled in onDestroy, not in onDestroyView, so they run on until the
        // fragment itself is destroyed.
        if (mCompositeSubscription != null && mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
        }
    }

    public <T> void addSubscription(Observable<T> observable, ApiCallback<T> subscriber) {
        // The set is created once, and after onDestroy has unsubscribed it, anything added is
        // cancelled at once.
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }
}
