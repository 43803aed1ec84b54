/*
 * Binds the guide screen's ViewPager field, found by id under the root view, and clears it on
 * unbind. The one-argument constructor uses the window's decor view as the root.
 */
package cn.jk136.chufang.mvp.ui.login;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.BaseActivity_ViewBinding;

public class WelcomeGuideActivity_ViewBinding extends BaseActivity_ViewBinding {
    private WelcomeGuideActivity target;

    @UiThread
    public WelcomeGuideActivity_ViewBinding(WelcomeGuideActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WelcomeGuideActivity_ViewBinding(WelcomeGuideActivity target, View source) {
        super(target, source.getContext());

        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vpGuide, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        WelcomeGuideActivity target = this.target;
        // A second unbind on the same binding throws, because the first one nulled this.target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;

        super.unbind();
    }
}
