/*
 * Base fragment that holds two presenters. Subclass factories create them once the view exists,
 * and they are detached when the view is destroyed. onResume recreates any presenter that is still
 * null, so a factory that returned null is tried again on every resume. The loading methods
 * forward to BaseFragment's progress-dialog helpers.
 */
package cn.jk136.chufang.mvp.base;

import android.os.Bundle;
import android.view.View;

import cn.jk136.chufang.base.BaseFragment;

/**
 * 多数据请求的fragment，持有两个presenter
 */
public abstract class MvpMultiFragment<P extends BasePresenter, P1 extends BasePresenter> extends BaseFragment {


    protected P mvpPresenter;
    protected P1 mvpPresenter1;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created after super.onViewCreated, so the base fragment has finished its view setup
        // before either factory runs.
        mvpPresenter = createPresenter();
        mvpPresenter1 = createPresenter1();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mvpPresenter == null) {
            mvpPresenter = createPresenter();
        }
        if (mvpPresenter1 == null) {
            mvpPresenter1 = createPresenter1();
        }
    }

    protected abstract P createPresenter();

    protected abstract P1 createPresenter1();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Presenters are detached here but not set to null. If the view is recreated,
        // onViewCreated replaces them with fresh instances.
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
