/*
 * Base for the app's fragments. onAttach takes the host activity, the application and both API
 * sets. onViewCreated binds the ButterKnife resource fields. onDestroyView cancels requests and
 * closes the dialog, which ties requests to the view's lifetime rather than the fragment's.
 * addSubscription works as in BaseActivity but replaces a cancelled set, so a fragment whose view
 * is rebuilt can load again.
 */
package cn.jk136.chufang.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.ButterKnife;

import cn.jk136.chufang.R;
import cn.jk136.chufang.mvp.bean.UserModel;
import cn.jk136.chufang.net.apicallback.ApiCallback;
import cn.jk136.chufang.net.retrofit.ApiClient;
import cn.jk136.chufang.net.retrofit.ApiStores;
import cn.jk136.chufang.utils.SPUtils;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class BaseFragment extends Fragment {

    protected Activity mActivity;
    protected MyApplication myApp;
    protected ApiStores apiStores;
    protected ApiStores apiStores_2;
    protected String macAddress;

    @BindColor(R.color.color_gray)
    protected int colorGray;
    @BindColor(R.color.colorPrimary)
    protected int colorPrimary;
    @BindString(R.string.net_work_error)
    protected String textNetWorkError;

    private CompositeSubscription mCompositeSubscription;
    private ProgressDialog progressDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is known by onAttach, so mActivity is set before any view exists.
        mActivity = getActivity();
        myApp = MyApplication.getInstance();
        apiStores = ApiClient.retrofit().create(ApiStores.class);
        apiStores_2 = ApiClient.retrofit_2().create(ApiStores.class);
    }

    /**
     * 布局创建后绑定控件和资源。绑定不解除，布局重建时重新绑定。
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding again on every new view points the fields at the current layout; the earlier
        // binding is not released.
        ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling when the view goes keeps results from landing on a removed view while the
        // fragment itself lives on.
        onUnsubscribe();
        dismissProgressDialog();
    }

    public <T> void addSubscription(Observable<T> observable, ApiCallback<T> subscriber) {
        // After onDestroyView has unsubscribed the set, it is dead. A fresh set lets requests
        // started once the view returns run, for example after coming back from the back stack.
        if (mCompositeSubscription == null || mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    public void onUnsubscribe() {
        if (mCompositeSubscription != null && mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
        }
    }

    public ProgressDialog showProgressDialog() {
        return showProgressDialog("加载中...");
    }

    public ProgressDialog showProgressDialog(String msg) {
        if (progressDialog == null) {
            // The dialog is built on mActivity, so this needs the fragment to be attached first.
            progressDialog = new ProgressDialog(mActivity);
        }
        progressDialog.setMessage(msg);
        // There is no isFinishing check here, unlike BaseActivity; only a dialog that is already
        // up is left alone.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        return progressDialog;
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void toastShow(int resId) {
        Toast.makeText(mActivity, resId, Toast.LENGTH_SHORT).show();
    }

    public void toastShow(String msg) {
        Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * @param isShort false 时显示时间较长
     */
    public void toastShow(String msg, boolean isShort) {
        Toast.makeText(mActivity, msg, isShort ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show();
    }

    public void setUserModel(UserModel userModel) {
        // Writes through the host's context under the same "user" key that
        // BaseActivity.getUserModel reads.
        SPUtils.putObject(mActivity, "user", userModel);
    }
}
