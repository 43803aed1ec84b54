/*
 * Binds five views of the heart-rate trend activity into its fields and clears them again on
 * unbind. The one-argument constructor searches the window's decor view, while the two-argument
 * one searches any root it is given.
 */
package cn.jk136.chufang.mvp.ui.healthreport;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.BaseActivity_ViewBinding;
import cn.jk136.chufang.view.MyTabLayout;

public class HeartRateTrendActivity_ViewBinding extends BaseActivity_ViewBinding {

    private HeartRateTrendActivity target;

    @UiThread
    public HeartRateTrendActivity_ViewBinding(HeartRateTrendActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HeartRateTrendActivity_ViewBinding(HeartRateTrendActivity target, View source) {
        super(target, source.getContext());

        this.target = target;

        // Each lookup throws if its id is absent in source, and the quoted field name appears in
        // the exception message.
        target.mBackButton = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'mBackButton'", Button.class);
        target.mTopTitleTextView = Utils.findRequiredViewAsType(source, R.id.tvTopTitle, "field 'mTopTitleTextView'", TextView.class);
        target.mActionImageView = Utils.findRequiredViewAsType(source, R.id.ivAction, "field 'mActionImageView'", ImageView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", MyTabLayout.class);

    }

    @Override
    public void unbind() {
        HeartRateTrendActivity target = this.target;
        // A second unbind throws here instead of silently succeeding, because the first call
        // nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBackButton = null;
        target.mTopTitleTextView = null;
        target.mActionImageView = null;
        target.viewPager = null;
        target.tabLayout = null;

        // Base bindings are released after this class's own fields.
        super.unbind();
    }
}
