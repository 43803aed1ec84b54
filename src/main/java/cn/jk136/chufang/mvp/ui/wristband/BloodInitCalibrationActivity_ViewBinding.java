/*
 * Binds the first calibration screen of BloodInitCalibrationActivity: the header, device name,
 * version, IMEI and connection status texts, the two blood pressure rows with their value texts,
 * and the calibrate and reconnect buttons. It also loads three background drawables and two
 * strings. The calibrate button, R.id.btn_init_calibration, gets a debounced click handler that
 * calls onCalibration, and its view is kept for unbind. unbind clears the view fields and the
 * listener, leaves the drawable and string fields set, and throws if it is called a second time.
 */
package cn.jk136.chufang.mvp.ui.wristband;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.BaseActivity_ViewBinding;

public class BloodInitCalibrationActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BloodInitCalibrationActivity target;

  /**
   * Refers to the calibrate button while bound, so unbind can detach its listener; null
   * afterwards.
   */
  private View initCalibrationButtonView;

  @UiThread
  public BloodInitCalibrationActivity_ViewBinding(BloodInitCalibrationActivity target) {
    // Falls back to the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BloodInitCalibrationActivity_ViewBinding(BloodInitCalibrationActivity target,
      View source) {
    super(target, source.getContext());

    this.target = target;

    target.mBackButton = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'mBackButton'", Button.class);
    target.mTopTitleTextView = Utils.findRequiredViewAsType(source, R.id.tvTopTitle, "field 'mTopTitleTextView'", TextView.class);
    target.mDeviceNameTextView = Utils.findRequiredViewAsType(source, R.id.device_name, "field 'mDeviceNameTextView'", TextView.class);
    target.mDeviceVersionTextView = Utils.findRequiredViewAsType(source, R.id.device_version, "field 'mDeviceVersionTextView'", TextView.class);
    target.mDeviceImeiTextView = Utils.findRequiredViewAsType(source, R.id.device_imei, "field 'mDeviceImeiTextView'", TextView.class);
    target.mConnectStatusTextView = Utils.findRequiredViewAsType(source, R.id.connect_status, "field 'mConnectStatusTextView'", TextView.class);
    target.mChooseSbp = Utils.findRequiredViewAsType(source, R.id.rl_choose_sbp, "field 'mChooseSbp'", RelativeLayout.class);
    target.mChooseDbp = Utils.findRequiredViewAsType(source, R.id.rl_choose_dbp, "field 'mChooseDbp'", RelativeLayout.class);
    target.mSbpTextView = Utils.findRequiredViewAsType(source, R.id.sbp, "field 'mSbpTextView'", TextView.class);
    target.mDbpTextView = Utils.findRequiredViewAsType(source, R.id.dbp, "field 'mDbpTextView'", TextView.class);
    // The message mentions both the field and onCalibration because one lookup serves both; a
    // missing id fails here before any listener is attached.
    View view = Utils.findRequiredView(source, R.id.btn_init_calibration, "field 'mCalibrationButton' and method 'onCalibration'");
    target.mCalibrationButton = Utils.castView(view, R.id.btn_init_calibration, "field 'mCalibrationButton'", Button.class);
    initCalibrationButtonView = view;
    // Debounced so that repeat taps landing before clicks are re-enabled call onCalibration only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCalibration();
      }
    });
    target.mConnectAgainButton = Utils.findRequiredViewAsType(source, R.id.btn_connect_again, "field 'mConnectAgainButton'", Button.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // The drawables are created once per binding.
    target.greenBg = ContextCompat.getDrawable(context, R.drawable.shape_round5_gradient_green_bg);
    target.redBg = ContextCompat.getDrawable(context, R.drawable.shape_round5_gradient_red_bg);
    target.orangeBg = ContextCompat.getDrawable(context, R.drawable.shape_round5_gradient_orange_bg);
    // wristband_version is read from resources here, so the activity can use it without its own
    // lookup.
    target.wristband_version = res.getString(R.string.wristband_version);
    target.studying = res.getString(R.string.studying);
  }

  @Override
  public void unbind() {
    BloodInitCalibrationActivity target = this.target;
    // A second unbind throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackButton = null;
    target.mTopTitleTextView = null;
    target.mDeviceNameTextView = null;
    target.mDeviceVersionTextView = null;
    target.mDeviceImeiTextView = null;
    target.mConnectStatusTextView = null;
    target.mChooseSbp = null;
    target.mChooseDbp = null;
    target.mSbpTextView = null;
    target.mDbpTextView = null;
    target.mCalibrationButton = null;
    target.mConnectAgainButton = null;

    // Detaching the listener drops its captured reference to the activity.
    initCalibrationButtonView.setOnClickListener(null);
    initCalibrationButtonView = null;

    // Base fields are released only after this subclass's own.
    super.unbind();
  }
}
