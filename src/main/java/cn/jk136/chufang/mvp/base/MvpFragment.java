/*
 * Base fragment that ties a presenter of type P to the fragment's view lifecycle. The subclass
 * supplies the presenter through createPresenter. It is built once the view is created and
 * detached when the view is destroyed. The loading calls are routed to the progress dialog of
 * BaseFragment.
 */
package cn.jk136.chufang.mvp.base;

import android.os.Bundle;
import android.view.View;

import cn.jk136.chufang.base.BaseFragment;

public abstract class MvpFragment<P extends BasePresenter> extends BaseFragment {

    protected P mvpPresenter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created once the view exists and is bound, as in MvpMultiFragment.
        mvpPresenter = createPresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mvpPresenter == null) {
            mvpPresenter = createPresenter();
        }
    }

    protected abstract P createPresenter();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The field is not cleared after detachView, so onResume will not rebuild it; a later view
        // goes through onViewCreated, which builds a fresh presenter.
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
