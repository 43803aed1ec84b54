package cn.jk136.chufang.base;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.Unbinder;

import cn.jk136.chufang.R;

/**
 * Fills BaseFragment's colour and string fields. It binds no views, so the layouts need no id
 * for it.
 */
public class BaseFragment_ViewBinding implements Unbinder {

  /**
   * @deprecated Use {@link #BaseFragment_ViewBinding(BaseFragment, Context)} for direct creation.
   *     Only present for runtime invocation through {@code ButterKnife.bind()}.
   */
  @Deprecated
  @UiThread
  public BaseFragment_ViewBinding(BaseFragment target, View source) {
    this(target, source.getContext());
  }

  @UiThread
  public BaseFragment_ViewBinding(BaseFragment target, Context context) {
    Resources res = context.getResources();
    target.colorGray = ContextCompat.getColor(context, R.color.color_gray);
    target.colorPrimary = ContextCompat.getColor(context, R.color.colorPrimary);
    target.textNetWorkError = res.getString(R.string.net_work_error);
  }

  /**
   * Resource fields are left as they are, so subclasses may call this from their own unbind().
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
