/*
 * Binds the calibration form of BloodCalibrationActivity: the header, the connection status text,
 * name and ID card inputs, the address row, height, weight and the two blood pressure rows with
 * their value texts, the calibrate and reconnect buttons, three background drawables and a status
 * string. Only the calibrate button gets a click handler, which calls the activity's
 * onCalibration. The view hosting that handler is kept in calibrationButtonView so unbind can
 * remove the listener. After a first unbind, a second call throws IllegalStateException instead of
 * running twice.
 */
package cn.jk136.chufang.mvp.ui.wristband;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.BaseActivity_ViewBinding;

public class BloodCalibrationActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BloodCalibrationActivity target;

  /**
   * Held only so unbind can clear the click listener; it is null again after unbind.
   */
  private View calibrationButtonView;

  @UiThread
  public BloodCalibrationActivity_ViewBinding(BloodCalibrationActivity target) {
    // Searches the activity's whole window, through its decor view, for the required ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BloodCalibrationActivity_ViewBinding(BloodCalibrationActivity target, View source) {
    // The base binding gets the context first, and this class then fills the subclass fields on
    // top of it.
    super(target, source.getContext());

    this.target = target;

    target.mBackButton = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'mBackButton'", Button.class);
    target.mTopTitleTextView = Utils.findRequiredViewAsType(source, R.id.tvTopTitle, "field 'mTopTitleTextView'", TextView.class);
    target.mConnectStateTextView = Utils.findRequiredViewAsType(source, R.id.connectStatus, "field 'mConnectStateTextView'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etIdcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'etIdcard'", EditText.class);
    target.tvAdress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAdress'", TextView.class);
    target.rlChooseAddress = Utils.findRequiredViewAsType(source, R.id.rl_choose_address, "field 'rlChooseAddress'", RelativeLayout.class);
    target.mHeightTextView = Utils.findRequiredViewAsType(source, R.id.height, "field 'mHeightTextView'", TextView.class);
    target.mBodyWeightTextView = Utils.findRequiredViewAsType(source, R.id.bodyWeight, "field 'mBodyWeightTextView'", TextView.class);
    target.mSbpTextView = Utils.findRequiredViewAsType(source, R.id.sbp, "field 'mSbpTextView'", TextView.class);
    target.mDbpTextView = Utils.findRequiredViewAsType(source, R.id.dbp, "field 'mDbpTextView'", TextView.class);
    target.mChooseHeight = Utils.findRequiredViewAsType(source, R.id.rl_choose_height, "field 'mChooseHeight'", RelativeLayout.class);
    target.mChooseWeight = Utils.findRequiredViewAsType(source, R.id.rl_choose_weight, "field 'mChooseWeight'", RelativeLayout.class);
    target.mChooseSbp = Utils.findRequiredViewAsType(source, R.id.rl_choose_sbp, "field 'mChooseSbp'", RelativeLayout.class);
    target.mChooseDbp = Utils.findRequiredViewAsType(source, R.id.rl_choose_dbp, "field 'mChooseDbp'", RelativeLayout.class);
    // Fetched as a plain View and then cast, because the same view both fills a field and carries
    // the listener; the message names both so a missing id reports each use.
    View view = Utils.findRequiredView(source, R.id.calibration, "field 'mCalibrationButton' and method 'onCalibration'");
    target.mCalibrationButton = Utils.castView(view, R.id.calibration, "field 'mCalibrationButton'", Button.class);
    calibrationButtonView = view;
    // DebouncingOnClickListener ignores taps that arrive before clicks are re-enabled on the main
    // thread, so a quick double tap does not start two calibrations.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCalibration();
      }
    });
    target.mConnectAgainButton = Utils.findRequiredViewAsType(source, R.id.btn_connect_again, "field 'mConnectAgainButton'", Button.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getDrawable resolves each drawable against the context's theme on every API
    // level; the three backgrounds are loaded once here for the activity to switch between.
    target.greenBg = ContextCompat.getDrawable(context, R.drawable.shape_round5_gradient_green_bg);
    target.redBg = ContextCompat.getDrawable(context, R.drawable.shape_round5_gradient_red_bg);
    target.orangeBg = ContextCompat.getDrawable(context, R.drawable.shape_round5_gradient_orange_bg);
    target.studying = res.getString(R.string.studying);
  }

  @Override
  public void unbind() {
    BloodCalibrationActivity target = this.target;
    // Rejects a repeat unbind, since target was nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackButton = null;
    target.mTopTitleTextView = null;
    target.mConnectStateTextView = null;
    target.etName = null;
    target.etIdcard = null;
    target.tvAdress = null;
    target.rlChooseAddress = null;
    target.mHeightTextView = null;
    target.mBodyWeightTextView = null;
    target.mSbpTextView = null;
    target.mDbpTextView = null;
    target.mChooseHeight = null;
    target.mChooseWeight = null;
    target.mChooseSbp = null;
    target.mChooseDbp = null;
    target.mCalibrationButton = null;
    target.mConnectAgainButton = null;

    // The anonymous listener holds a reference to target, so removing it stops the button from
    // keeping the activity alive after unbind.
    calibrationButtonView.setOnClickListener(null);
    calibrationButtonView = null;

    // The base class releases its own fields last, after this subclass's fields and listener are
    // gone.
    super.unbind();
  }
}
