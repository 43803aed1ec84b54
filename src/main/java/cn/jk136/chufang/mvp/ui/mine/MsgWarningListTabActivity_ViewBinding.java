/*
 * Binds the tab activity's back button, both header TextViews and the ViewPager by id into its
 * fields. With only the activity, the window's decor view is the lookup source. unbind nulls those
 * fields, then hands off to the base binding. A second unbind call throws IllegalStateException
 * because target is already null.
 */
package cn.jk136.chufang.mvp.ui.mine;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.BaseActivity_ViewBinding;

public class MsgWarningListTabActivity_ViewBinding extends BaseActivity_ViewBinding{
    private MsgWarningListTabActivity target;

    @UiThread
    public MsgWarningListTabActivity_ViewBinding(MsgWarningListTabActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MsgWarningListTabActivity_ViewBinding(MsgWarningListTabActivity target, View source) {
        // The base binding gets the source view's context before the four fields below are filled.
        super(target, source.getContext());
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view has another type, and the
        // quoted field name appears in that error.
        target.mBackButton = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'mBackButton'", Button.class);
        target.mLeftTextView = Utils.findRequiredViewAsType(source, R.id.left, "field 'mLeftTextView'", TextView.class);
        target.mRightTextView = Utils.findRequiredViewAsType(source, R.id.right, "field 'mRightTextView'", TextView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        MsgWarningListTabActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBackButton = null;
        target.mLeftTextView = null;
        target.mRightTextView = null;
        target.mViewPager = null;

        super.unbind();
    }
}
