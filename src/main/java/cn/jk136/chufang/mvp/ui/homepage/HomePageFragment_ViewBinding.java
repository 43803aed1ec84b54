/*
 * Binds HomePageFragment's annotated fields and click handlers to views from its layout, and
 * clears them again. The constructor looks up each required view by id, stores it in the fragment,
 * and attaches click listeners that forward to the fragment's methods. The clickable views are
 * kept here so unbind can detach their listeners and null the fragment's fields before the base
 * class unbinds.
 */
package cn.jk136.chufang.mvp.ui.homepage;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.BaseFragment_ViewBinding;
import cn.jk136.chufang.view.MyTabLayout;

public class HomePageFragment_ViewBinding extends BaseFragment_ViewBinding {
    private HomePageFragment target;

    /**
     * Held only so unbind can remove the listeners set in the constructor.
     */
    private View bleWristView;
    private View messageView;
    private View shoppingView;

    @UiThread
    public HomePageFragment_ViewBinding(final HomePageFragment target, View source) {
        super(target, source.getContext());

        this.target = target;

        target.isUnread = Utils.findRequiredView(source, R.id.msg_view_isread, "field 'isUnread'");
        View view;
        // The wrist-band row is both a field and a click target, so it is found once, cast for the
        // field, and then given its listener.
        view = Utils.findRequiredView(source, R.id.rl_ble_wrist, "field 'rlBleWristLayout' and method 'bleClick'");
        target.rlBleWristLayout = Utils.castView(view, R.id.rl_ble_wrist, "field 'rlBleWristLayout'", RelativeLayout.class);
        bleWristView = view;
        // The debouncing listener drops a click that comes right after another, so a double tap
        // runs bleClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.bleClick(p0);
            }
        });
        target.mBleConnectState = Utils.findRequiredViewAsType(source, R.id.tv_ble_connect_state, "field 'mBleConnectState'", TextView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", MyTabLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_message, "method 'onMessage'");
        messageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMessage();
            }
        });
        view = Utils.findRequiredView(source, R.id.shopping, "method 'shopping'");
        shoppingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shopping();
            }
        });
    }

    @Override
    public void unbind() {
        HomePageFragment target = this.target;
        // A second unbind fails here, since the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.isUnread = null;
        target.rlBleWristLayout = null;
        target.mBleConnectState = null;
        target.viewPager = null;
        target.tabLayout = null;

        bleWristView.setOnClickListener(null);
        bleWristView = null;
        messageView.setOnClickListener(null);
        messageView = null;
        shoppingView.setOnClickListener(null);
        shoppingView = null;

        // Base bindings are cleared last, after this class's own fields and listeners.
        super.unbind();
    }
}
