/*
 * Wires MyDeviceActivity to its layout. The constructor looks up each view the activity reads and
 * stores it in the activity's fields, attaches debounced click handlers, and loads three drawables
 * and a version string from resources. The handlers forward to onUnBind, jumpBind or the shared
 * onClick. The parent binding is created first with the source's context. unbind nulls the
 * activity's view fields, detaches every stored click view's listener, and calls the parent's
 * unbind last.
 */
package cn.jk136.chufang.mvp.ui.wristband;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.BaseActivity_ViewBinding;

public class MyDeviceActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyDeviceActivity target;

  /**
   * The clickable views are kept here as well, because btnBack and forced_unbind have no activity
   * field and unbind still has to remove their listeners.
   */
  private View mUnBindView;
  private View mGoBindView;
  private View mConnectAgainView;
  private View mInitializeView;
  private View mBtnBackView;
  private View mForcedUnbindView;

  @UiThread
  public MyDeviceActivity_ViewBinding(MyDeviceActivity target) {
    // The decor view is the search root, so every looked-up id must be inside the activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDeviceActivity_ViewBinding(MyDeviceActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    target.mTopTitleTextView = Utils.findRequiredViewAsType(source, R.id.tvTopTitle, "field 'mTopTitleTextView'", TextView.class);
    target.mBindView = Utils.findRequiredView(source, R.id.bind_view, "field 'mBindView'");
    target.mNoneBindView = Utils.findRequiredView(source, R.id.none_bind_view, "field 'mNoneBindView'");
    target.mDeviceNameTextView = Utils.findRequiredViewAsType(source, R.id.device_name, "field 'mDeviceNameTextView'", TextView.class);
    target.mDeviceVersionTextView = Utils.findRequiredViewAsType(source, R.id.device_version, "field 'mDeviceVersionTextView'", TextView.class);
    target.mDeviceImeiTextView = Utils.findRequiredViewAsType(source, R.id.device_imei, "field 'mDeviceImeiTextView'", TextView.class);
    target.mConnectStatusTextView = Utils.findRequiredViewAsType(source, R.id.connect_status, "field 'mConnectStatusTextView'", TextView.class);
    // One lookup serves both the field and the click handler; castView then checks the type, so a
    // mismatched layout fails here rather than at first use.
    View view = Utils.findRequiredView(source, R.id.un_bind, "field 'mUnBindButton' and method 'onUnBind'");
    target.mUnBindButton = Utils.castView(view, R.id.un_bind, "field 'mUnBindButton'", Button.class);
    mUnBindView = view;
    // The debouncing listener drops a second tap that arrives before it re-enables itself, so a
    // quick double tap does not call onUnBind twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUnBind();
      }
    });
    view = Utils.findRequiredView(source, R.id.go_bind, "field 'mGoBindButton' and method 'jumpBind'");
    target.mGoBindButton = Utils.castView(view, R.id.go_bind, "field 'mGoBindButton'", Button.class);
    mGoBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpBind();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_connect_again, "field 'mConnectAgainButton' and method 'onClick'");
    target.mConnectAgainButton = Utils.castView(view, R.id.btn_connect_again, "field 'mConnectAgainButton'", Button.class);
    mConnectAgainView = view;
    // Connect again, initialize, back and forced unbind all go to one onClick, which tells them
    // apart by the clicked view p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_initialize, "field 'mInitialize' and method 'onClick'");
    target.mInitialize = Utils.castView(view, R.id.btn_initialize, "field 'mInitialize'", Button.class);
    mInitializeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mUpdateLogStateView = Utils.findRequiredView(source, R.id.update_log, "field 'mUpdateLogStateView'");
    target.mUpdateLogDetailTextView = Utils.findRequiredViewAsType(source, R.id.update_log_detail, "field 'mUpdateLogDetailTextView'", TextView.class);
    target.mContinueUpdateButton = Utils.findRequiredViewAsType(source, R.id.continue_update, "field 'mContinueUpdateButton'", Button.class);
    // btnBack gets a click handler only; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onClick'");
    mBtnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forced_unbind, "method 'onClick'");
    mForcedUnbindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // The resources are read after the views. They are set once per binding, and unbind does not
    // clear them.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getDrawable resolves the drawable across API levels without calling
    // Resources.getDrawable directly.
    target.greenBg = ContextCompat.getDrawable(context, R.drawable.shape_round5_gradient_green_bg);
    target.redBg = ContextCompat.getDrawable(context, R.drawable.shape_round5_gradient_red_bg);
    target.orangeBg = ContextCompat.getDrawable(context, R.drawable.shape_round5_gradient_orange_bg);
    target.wristband_version = res.getString(R.string.wristband_version);
  }

  @Override
  public void unbind() {
    MyDeviceActivity target = this.target;
    // Calling unbind twice throws, because the first call has already cleared target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTopTitleTextView = null;
    target.mBindView = null;
    target.mNoneBindView = null;
    target.mDeviceNameTextView = null;
    target.mDeviceVersionTextView = null;
    target.mDeviceImeiTextView = null;
    target.mConnectStatusTextView = null;
    target.mUnBindButton = null;
    target.mGoBindButton = null;
    target.mConnectAgainButton = null;
    target.mInitialize = null;
    target.mUpdateLogStateView = null;
    target.mUpdateLogDetailTextView = null;
    target.mContinueUpdateButton = null;

    // Each listener is removed before its view reference is dropped. The anonymous listeners
    // capture target, so a view that outlived the binding would otherwise still reach the
    // activity.
    mUnBindView.setOnClickListener(null);
    mUnBindView = null;
    mGoBindView.setOnClickListener(null);
    mGoBindView = null;
    mConnectAgainView.setOnClickListener(null);
    mConnectAgainView = null;
    mInitializeView.setOnClickListener(null);
    mInitializeView = null;
    mBtnBackView.setOnClickListener(null);
    mBtnBackView = null;
    mForcedUnbindView.setOnClickListener(null);
    mForcedUnbindView = null;

    // The parent unbinds last, after this class has cleared its own fields.
    super.unbind();
  }
}
