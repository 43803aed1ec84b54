/*
 * Butter Knife binding for DrugTakeRecordActivity. The constructor looks up each bound view by id
 * under the given root and assigns it to the activity's field, and findRequiredViewAsType throws
 * when a view is missing or has the wrong type. unbind nulls those fields and then lets the base
 * binding clear its own.
 */
package cn.jk136.chufang.mvp.ui.homepage;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.BaseActivity_ViewBinding;
import cn.jk136.chufang.view.MyAutoCompleteTextView;

public class DrugTakeRecordActivity_ViewBinding extends BaseActivity_ViewBinding {
	private DrugTakeRecordActivity target;

	@UiThread
	public DrugTakeRecordActivity_ViewBinding(DrugTakeRecordActivity target) {
		// Uses the window's decor view as the root, so every id is searched in the whole activity
		// layout.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public DrugTakeRecordActivity_ViewBinding(DrugTakeRecordActivity target, View source) {
		// The base binding takes the context and binds the fields BaseActivity declares.
		super(target, source.getContext());

		this.target = target;

		target.mBackButton = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'mBackButton'", Button.class);
		target.mTopTitleTextView = Utils.findRequiredViewAsType(source, R.id.tvTopTitle, "field 'mTopTitleTextView'", TextView.class);
		target.etName = Utils.findRequiredViewAsType(source, R.id.et_drug_name, "field 'etName'", MyAutoCompleteTextView.class);
		target.etDosage = Utils.findRequiredViewAsType(source, R.id.et_drug_dosage, "field 'etDosage'", EditText.class);
		target.etDatetime = Utils.findRequiredViewAsType(source, R.id.et_drug_datetime, "field 'etDatetime'", EditText.class);
		target.spYichuan = Utils.findRequiredViewAsType(source, R.id.sp_yichuan, "field 'spYichuan'", Spinner.class);
		target.spEmotion = Utils.findRequiredViewAsType(source, R.id.sp_emotion, "field 'spEmotion'", Spinner.class);
		target.spSport = Utils.findRequiredViewAsType(source, R.id.sp_sport, "field 'spSport'", Spinner.class);
		target.spEating = Utils.findRequiredViewAsType(source, R.id.sp_eating, "field 'spEating'", Spinner.class);
		target.etSideEffect = Utils.findRequiredViewAsType(source, R.id.et_drug_sideffect, "field 'etSideEffect'", EditText.class);
		target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
		target.btnAddDrug = Utils.findRequiredViewAsType(source, R.id.btn_add_drug, "field 'btnAddDrug'", Button.class);
	}

	@Override
	public void unbind() {
		DrugTakeRecordActivity target = this.target;
		// Because target is cleared here, a second unbind throws instead of silently doing
		// nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mBackButton = null;
		target.mTopTitleTextView = null;
		target.etName = null;
		target.etDosage = null;
		target.etDatetime = null;
		target.spYichuan = null;
		target.spEmotion = null;
		target.spSport = null;
		target.spEating = null;
		target.etSideEffect = null;
		target.btnSubmit = null;
		target.btnAddDrug = null;

		// Runs after this class's fields are cleared, so the inherited bindings are released last.
		super.unbind();
	}
}
