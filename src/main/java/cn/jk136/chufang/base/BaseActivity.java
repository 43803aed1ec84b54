/*
 * Base for the app's activities. onCreate wires up the application, two Retrofit API interfaces
 * and registration in AppManager. setContentView binds the ButterKnife resource fields. Network
 * calls go through addSubscription, which subscribes on the io scheduler, delivers on the main
 * thread and collects every subscription in one set. onDestroy cancels that set, closes the
 * progress dialog and leaves AppManager. The class also offers a reused progress dialog, toasts,
 * keyboard hiding and the cached UserModel.
 */
package cn.jk136.chufang.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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

public class BaseActivity extends AppCompatActivity {

    protected Activity mActivity;
    protected MyApplication myApp;
    protected ApiStores apiStores;
    protected ApiStores apiStores_2;
    protected String macAddress;

    @BindColor(R.color.txt_color_blue)
    protected int txtColorBlue;
    @BindColor(R.color.txt_color_gray_dark)
    protected int txtColorGrayDark;
    @BindColor(R.color.white)
    protected int txtColorWhite;
    @BindColor(R.color.txt_color_blue_no_click)
    protected int txtColorBlueNoClick;
    @BindColor(R.color.txt_color_red)
    protected int txtColorRed;
    @BindColor(R.color.txt_color_orange)
    protected int txtColorOrange;
    @BindColor(R.color.txt_color_gray)
    protected int txtColorGray;
    @BindColor(R.color.color_gray)
    protected int colorGray;
    @BindString(R.string.net_work_error)
    protected String textNetWorkError;

    /**
     * Created on the first addSubscription.
     */
    private CompositeSubscription mCompositeSubscription;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        myApp = MyApplication.getInstance();
        apiStores = ApiClient.retrofit().create(ApiStores.class);
        apiStores_2 = ApiClient.retrofit_2().create(ApiStores.class);
        AppManager.getAppManager().addActivity(this);
    }

    /**
     * 设置布局后绑定控件和资源。绑定不解除，销毁后迟到的回调仍能找到控件。
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding runs only after the layout is inflated and only through this overload, so
        // subclasses must use setContentView(int) to get the fields filled.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Requests are cancelled before the dialog closes, so a late result cannot reach this
        // activity as it goes away.
        onUnsubscribe();
        dismissProgressDialog();
        AppManager.getAppManager().removeActivity(this);
        // super.onDestroy runs last, after this class's own cleanup.
        super.onDestroy();
    }

    public <T> void addSubscription(Observable<T> observable, ApiCallback<T> subscriber) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    public void onUnsubscribe() {
        if (mCompositeSubscription != null && mCompositeSubscription.hasSubscriptions()) {
            // Once unsubscribed, the set stays dead, and addSubscription here does not replace it,
            // so anything added later is cancelled at once. An empty set is left live.
            mCompositeSubscription.unsubscribe();
        }
    }

    public ProgressDialog showProgressDialog() {
        return showProgressDialog("加载中...");
    }

    public ProgressDialog showProgressDialog(String msg) {
        // One dialog is reused, and each call only updates its message.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(mActivity);
        }
        progressDialog.setMessage(msg);
        // Nothing is shown over a finishing activity, and a call made while the dialog is already
        // up just changes its text.
        if (!isFinishing() && !progressDialog.isShowing()) {
            progressDialog.show();
        }
        return progressDialog;
    }

    public void dismissProgressDialog() {
        // Does nothing when the dialog was never created or is already hidden.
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

    public void hideKeybord() {
        View view = getCurrentFocus();
        // With no focused view there is no window token, so the keyboard is left as it is.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 缓存的用户信息（SharedPreferences 中的 "user"）
     */
    public UserModel getUserModel() {
        // Reads back the object that setUserModel writes under "user"; AppService.clearAll removes
        // that key.
        return (UserModel) SPUtils.getObject(this, "user");
    }

    public void setUserModel(UserModel userModel) {
        SPUtils.putObject(this, "user", userModel);
    }
}
