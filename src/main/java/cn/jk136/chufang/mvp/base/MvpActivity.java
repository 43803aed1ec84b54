/*
 * Activity base that pairs with a presenter made by createPresenter and maps the loading calls
 * onto BaseActivity's progress dialog. It never calls attachView itself. On destroy it detaches
 * the presenter, which cancels the presenter's requests.
 */
package cn.jk136.chufang.mvp.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import cn.jk136.chufang.base.BaseActivity;

public abstract class MvpActivity<P extends BasePresenter> extends BaseActivity {

    protected P mvpPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The presenter is created before super.onCreate, as in MvpMultiActivity.
        mvpPresenter = createPresenter();
        super.onCreate(savedInstanceState);
    }

    /**
     * Called at the start of each onCreate, before BaseActivity sets mActivity or the API sets, so
     * it must not rely on those fields.
     */
    protected abstract P createPresenter();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter detaches after BaseActivity has already cancelled its own requests and
        // closed the dialog.
        if (mvpPresenter != null) {
            mvpPresenter.detachView();
        }
    }

    public void showLoading() {
        showProgressDialog();
    }

    public void showLoading(String msg) {
        showProgressDialog(msg);
    }

    public void hideLoading() {
        dismissProgressDialog();
    }
}
