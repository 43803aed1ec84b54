/*
 * Binds the view under R.id.view_need_offset into the welcome activity's mNeedOffsetView and
 * clears it on unbind, with the base binding handling the rest.
 */
package cn.jk136.chufang.mvp.ui.login;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.BaseActivity_ViewBinding;

public class WelcomeActivity_ViewBinding extends BaseActivity_ViewBinding {
    private WelcomeActivity target;

    @UiThread
    public WelcomeActivity_ViewBinding(WelcomeActivity target) {
        // The decor view is the search root, so the layout must be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
        super(target, source.getContext());

        this.target = target;

        // findRequiredView returns a plain View without a type check, but it still throws if the
        // id is absent.
        target.mNeedOffsetView = Utils.findRequiredView(source, R.id.view_need_offset, "field 'mNeedOffsetView'");
    }

    @Override
    public void unbind() {
        WelcomeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNeedOffsetView = null;

        super.unbind();
    }
}
