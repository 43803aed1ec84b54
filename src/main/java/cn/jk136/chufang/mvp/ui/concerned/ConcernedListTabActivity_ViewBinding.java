/*
 * Finds the back button, add icon, two tab labels and ViewPager of ConcernedListTabActivity by id,
 * assigns them, and clears them on unbind, using ButterKnife's helpers. The one-argument
 * constructor searches the activity's decor view; the other accepts any root and passes its
 * context to BaseActivity_ViewBinding. All five lookups are typed, so a layout view of the wrong
 * class throws when binding.
 */
package cn.jk136.chufang.mvp.ui.concerned;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.BaseActivity_ViewBinding;

public class ConcernedListTabActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ConcernedListTabActivity target;

    @UiThread
    public ConcernedListTabActivity_ViewBinding(ConcernedListTabActivity target) {
        // Delegates with the window's decor view as the search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConcernedListTabActivity_ViewBinding(ConcernedListTabActivity target, View source) {
        super(target, source.getContext());

        this.target = target;

        target.mBackButton = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'mBackButton'", Button.class);
        target.mActionImageView = Utils.findRequiredViewAsType(source, R.id.ivAction, "field 'mActionImageView'", ImageView.class);
        target.mIConcernedTextView = Utils.findRequiredViewAsType(source, R.id.left, "field 'mIConcernedTextView'", TextView.class);
        target.mConcernedMeTextView = Utils.findRequiredViewAsType(source, R.id.right, "field 'mConcernedMeTextView'", TextView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        ConcernedListTabActivity target = this.target;
        // unbind may run only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBackButton = null;
        target.mActionImageView = null;
        target.mIConcernedTextView = null;
        target.mConcernedMeTextView = null;
        target.mViewPager = null;

        // The base bindings are released after this class's fields are nulled.
        super.unbind();
    }
}
