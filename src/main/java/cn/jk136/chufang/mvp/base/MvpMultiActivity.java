/*
 * Base activity that owns two presenters. Subclass factories build both, and both are detached
 * when the activity is destroyed. The loading methods match IBaseView's signatures and forward to
 * BaseActivity's progress-dialog helpers.
 */
package cn.jk136.chufang.mvp.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import cn.jk136.chufang.base.BaseActivity;

public abstract class MvpMultiActivity<P extends BasePresenter, P1 extends BasePresenter> extends BaseActivity {


    protected P mvpPresenter;
    protected P1 mvpPresenter1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Both presenters are created before super.onCreate, so they already exist while the base
        // class runs its own creation steps.
        mvpPresenter = createPresenter();
        mvpPresenter1 = createPresenter1();
        super.onCreate(savedInstanceState);
    }

    protected abstract P createPresenter();

    protected abstract P1 createPresenter1();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A factory may return null, so each presenter is detached only when present.
        if (mvpPresenter != null) {
            mvpPresenter.detachView();
        }
        if (mvpPresenter1 != null) {
            mvpPresenter1.detachView();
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
