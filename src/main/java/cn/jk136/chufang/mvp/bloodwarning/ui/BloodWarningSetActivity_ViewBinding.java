/*
 * Connects BloodWarningSetActivity's view fields and two text resources to its layout, and undoes
 * the view part on unbind. The base class binding runs first with the source's context. This class
 * then looks up sixteen views by id, each cast to its field's declared type, and reads the edit
 * and done strings. unbind clears the views held here and then delegates to the base class.
 */
package cn.jk136.chufang.mvp.bloodwarning.ui;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.BaseActivity_ViewBinding;

public class BloodWarningSetActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BloodWarningSetActivity target;

  @UiThread
  public BloodWarningSetActivity_ViewBinding(BloodWarningSetActivity target) {
    // When only the activity is given, its window's decor view is the root that is searched, so
    // the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BloodWarningSetActivity_ViewBinding(BloodWarningSetActivity target, View source) {
    // Fields of the base class are bound before this class's own fields.
    super(target, source.getContext());

    this.target = target;

    target.mBackButton = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'mBackButton'", Button.class);
    target.mTopTitleTextView = Utils.findRequiredViewAsType(source, R.id.tvTopTitle, "field 'mTopTitleTextView'", TextView.class);
    target.mEditTextView = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'mEditTextView'", TextView.class);
    target.rlChooseTime = Utils.findRequiredViewAsType(source, R.id.rl_choose_daytime, "field 'rlChooseTime'", RelativeLayout.class);
    target.tvDayStart = Utils.findRequiredViewAsType(source, R.id.tv_day_start, "field 'tvDayStart'", TextView.class);
    target.tvDayEnd = Utils.findRequiredViewAsType(source, R.id.tv_day_end, "field 'tvDayEnd'", TextView.class);
    // Three groups follow, rate, ssy and szy, each with a day-high, a high and a low input.
    target.mRateHighEditTextDay = Utils.findRequiredViewAsType(source, R.id.et_high_rate_day, "field 'mRateHighEditTextDay'", EditText.class);
    target.mRateHighEditText = Utils.findRequiredViewAsType(source, R.id.et_high_rate, "field 'mRateHighEditText'", EditText.class);
    target.mRateLowEditText = Utils.findRequiredViewAsType(source, R.id.et_low_rate, "field 'mRateLowEditText'", EditText.class);
    target.mSsyHighEditTextDay = Utils.findRequiredViewAsType(source, R.id.et_high_ssy_day, "field 'mSsyHighEditTextDay'", EditText.class);
    target.mSsyHighEditText = Utils.findRequiredViewAsType(source, R.id.et_high_ssy, "field 'mSsyHighEditText'", EditText.class);
    target.mSsyLowEditText = Utils.findRequiredViewAsType(source, R.id.et_low_ssy, "field 'mSsyLowEditText'", EditText.class);
    target.mSzYHighEditTextDay = Utils.findRequiredViewAsType(source, R.id.et_high_szy_day, "field 'mSzYHighEditTextDay'", EditText.class);
    target.mSzYHighEditText = Utils.findRequiredViewAsType(source, R.id.et_high_szy, "field 'mSzYHighEditText'", EditText.class);
    target.mSzYLowEditText = Utils.findRequiredViewAsType(source, R.id.et_low_szy, "field 'mSzYLowEditText'", EditText.class);
    target.mSubmitRippleTextView = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'mSubmitRippleTextView'", TextView.class);

    // The strings come from the same context as the views, so they resolve under that context's
    // configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.edit = res.getString(R.string.txt_edit);
    target.done = res.getString(R.string.txt_done);
  }

  @Override
  public void unbind() {
    BloodWarningSetActivity target = this.target;
    // Calling unbind a second time throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are nulled; edit and done keep their strings after unbind.
    target.mBackButton = null;
    target.mTopTitleTextView = null;
    target.mEditTextView = null;
    target.rlChooseTime = null;
    target.tvDayStart = null;
    target.tvDayEnd = null;
    target.mRateHighEditTextDay = null;
    target.mRateHighEditText = null;
    target.mRateLowEditText = null;
    target.mSsyHighEditTextDay = null;
    target.mSsyHighEditText = null;
    target.mSsyLowEditText = null;
    target.mSzYHighEditTextDay = null;
    target.mSzYHighEditText = null;
    target.mSzYLowEditText = null;
    target.mSubmitRippleTextView = null;

    // The base class clears its own fields last, the reverse of the order used in the constructor.
    super.unbind();
  }
}
