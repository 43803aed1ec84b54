/*
 * Connects a news fragment's layout views to its fields and clears them again. The constructor
 * passes the context up to the base binding, keeps the fragment and looks up each of six required
 * views by id, storing it in the matching field. unbind nulls those same fields and then runs the
 * base unbind, and it can run only once per binding.
 */
package cn.jk136.chufang.mvp.ui.news;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.BaseFragment_ViewBinding;

public class NewsFragment_ViewBinding extends BaseFragment_ViewBinding {
  private NewsFragment target;

  @UiThread
  public NewsFragment_ViewBinding(NewsFragment target, View source) {
    // The base binding is built first, from the source view's context, so the fragment's base part
    // is bound before these fields.
    super(target, source.getContext());

    this.target = target;

    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabs'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mBackButton = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'mBackButton'", Button.class);
    target.mTopTitleTextView = Utils.findRequiredViewAsType(source, R.id.tvTopTitle, "field 'mTopTitleTextView'", TextView.class);
    target.mActionImageView = Utils.findRequiredViewAsType(source, R.id.ivAction, "field 'mActionImageView'", ImageView.class);
    target.ivCollectionList = Utils.findRequiredViewAsType(source, R.id.ivCollectionList, "field 'ivCollectionList'", ImageView.class);
  }

  @Override
  public void unbind() {
    NewsFragment target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabs = null;
    target.mViewPager = null;
    target.mBackButton = null;
    target.mTopTitleTextView = null;
    target.mActionImageView = null;
    target.ivCollectionList = null;

    // The base class is cleared last, after this class's own fields.
    super.unbind();
  }
}
