/*
 * Fills TTSsettingActivity's ten view fields by id when constructed and nulls them all on unbind,
 * passing the target and its context up to BaseActivity_ViewBinding. The single-argument
 * constructor uses the activity window as the search root.
 */
package cn.jk136.chufang.mvp.ui.setting;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.BaseActivity_ViewBinding;
import cn.jk136.chufang.view.MultiLineRadioGroup;

public class TTSsettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TTSsettingActivity target;

  @UiThread
  public TTSsettingActivity_ViewBinding(TTSsettingActivity target) {
    // Delegates with the decor view, so the lookups search the activity's full view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TTSsettingActivity_ViewBinding(TTSsettingActivity target, View source) {
    // super runs first with the source view's context, before any field of the target is assigned.
    super(target, source.getContext());

    this.target = target;

    // findRequiredViewAsType throws if an id is absent or has the wrong type, so a layout missing
    // any of these ten views fails during binding rather than leaving a null field for later.
    target.mBackButton = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'mBackButton'", Button.class);
    target.mTopTitleTextView = Utils.findRequiredViewAsType(source, R.id.tvTopTitle, "field 'mTopTitleTextView'", TextView.class);
    // The radio group is cast to MultiLineRadioGroup, so a view of another type under rg_voice
    // throws here.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rg_voice, "field 'radioGroup'", MultiLineRadioGroup.class);
    target.btnFemale = Utils.findRequiredViewAsType(source, R.id.btn_voice_female, "field 'btnFemale'", RadioButton.class);
    target.btnMale = Utils.findRequiredViewAsType(source, R.id.btn_voice_male, "field 'btnMale'", RadioButton.class);
    target.btnEmotion_male = Utils.findRequiredViewAsType(source, R.id.btn_voice_emotion_male, "field 'btnEmotion_male'", RadioButton.class);
    target.btnEmotion_child = Utils.findRequiredViewAsType(source, R.id.btn_voice_emotion_child, "field 'btnEmotion_child'", RadioButton.class);
    target.tvSpeedMax = Utils.findRequiredViewAsType(source, R.id.tv_speed_max, "field 'tvSpeedMax'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar_voice_speed, "field 'seekBar'", SeekBar.class);
    target.mSwitch = Utils.findRequiredViewAsType(source, R.id.tts_stop_switch, "field 'mSwitch'", Switch.class);
  }

  @Override
  public void unbind() {
    TTSsettingActivity target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views of its layout.
    target.mBackButton = null;
    target.mTopTitleTextView = null;
    target.radioGroup = null;
    target.btnFemale = null;
    target.btnMale = null;
    target.btnEmotion_male = null;
    target.btnEmotion_child = null;
    target.tvSpeedMax = null;
    target.seekBar = null;
    target.mSwitch = null;

    // super.unbind runs last, after this class's own fields are released.
    super.unbind();
  }
}
