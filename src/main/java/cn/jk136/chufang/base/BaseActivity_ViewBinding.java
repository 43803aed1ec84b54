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
 * Fills BaseActivity's colour and string fields. It binds no views, so the layouts need no id
 * for it.
 */
public class BaseActivity_ViewBinding implements Unbinder {

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target) {
    this(target, target);
  }

  /**
   * @deprecated Use {@link #BaseActivity_ViewBinding(BaseActivity, Context)} for direct creation.
   *     Only present for runtime invocation through {@code ButterKnife.bind()}.
   */
  @Deprecated
  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this(target, source.getContext());
  }

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target, Context context) {
    Resources res = context.getResources();
    target.txtColorBlue = ContextCompat.getColor(context, R.color.txt_color_blue);
    target.txtColorGrayDark = ContextCompat.getColor(context, R.color.txt_color_gray_dark);
    target.txtColorWhite = ContextCompat.getColor(context, R.color.white);
    target.txtColorBlueNoClick = ContextCompat.getColor(context, R.color.txt_color_blue_no_click);
    target.txtColorRed = ContextCompat.getColor(context, R.color.txt_color_red);
    target.txtColorOrange = ContextCompat.getColor(context, R.color.txt_color_orange);
    target.txtColorGray = ContextCompat.getColor(context, R.color.txt_color_gray);
    target.colorGray = ContextCompat.getColor(context, R.color.color_gray);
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
