/*
 * Connects each annotated field of MineDetailActivity to its view by id. The constructor looks up
 * every view in the given root and stores it into the activity, and unbind later sets all those
 * fields back to null. Lookup fails at once if a required view is missing or has the wrong type,
 * so the layout set in onCreate must contain every one of these ids.
 */
package cn.jk136.chufang.mvp.ui.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.BaseActivity_ViewBinding;

/**
 * Provide views for {@link MineDetailActivity}
 */
public class MineDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Holds the bound activity until unbind runs, and null here means the bindings are already
     * cleared.
     */
    private MineDetailActivity target;

    @UiThread
    public MineDetailActivity_ViewBinding(MineDetailActivity target){
        // The activity's decor view is used as the root, so views are searched across the whole
        // window.
        this(target,target.getWindow().getDecorView());
    }

    @UiThread
    public MineDetailActivity_ViewBinding(MineDetailActivity target, View source) {
        // The base binding is built first with the root view's context, before any field of this
        // class is set.
        super(target, source.getContext());
        this.target = target;
        // Each lookup throws if the id is absent or the view cannot be cast to the stated class;
        // the quoted field name appears in that error.
        target.mBackButton = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'mBackButton'", Button.class);
        target.mTopTitleTextView = Utils.findRequiredViewAsType(source, R.id.tvTopTitle, "field 'mTopTitleTextView'", TextView.class);
        target.mEditUserInfoTextView = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'mEditUserInfoTextView'", TextView.class);
        target.mUserHeadImageView = Utils.findRequiredViewAsType(source, R.id.iv_user_head_img, "field 'mUserHeadImageView'", ImageView.class);
        target.mUsernameEditText = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'mUsernameEditText'", EditText.class);
        target.mSexTextView = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mSexTextView'", TextView.class);
        target.mPhoneEditText = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mPhoneEditText'", EditText.class);
        target.mIdCardEditText = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'mIdCardEditText'", EditText.class);
        target.mAddressTextView = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mAddressTextView'", TextView.class);
        target.mHeightTextview = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'mHeightTextview'", TextView.class);
        target.mWeightTextview = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'mWeightTextview'", TextView.class);
        target.mClearnameImageView = Utils.findRequiredViewAsType(source, R.id.iv_clear_name, "field 'mClearnameImageView'", ImageView.class);
        target.mChooseSexImageView = Utils.findRequiredViewAsType(source, R.id.iv_choose_sex, "field 'mChooseSexImageView'", ImageView.class);
        target.mClearPhoneImageView = Utils.findRequiredViewAsType(source, R.id.iv_clear_phone, "field 'mClearPhoneImageView'", ImageView.class);
        target.mClearIdCardImageView = Utils.findRequiredViewAsType(source, R.id.iv_clear_idcard, "field 'mClearIdCardImageView'", ImageView.class);
        target.mClearAddressImageView = Utils.findRequiredViewAsType(source, R.id.iv_choose_address, "field 'mClearAddressImageView'", ImageView.class);
        target.mChooseHeightImageView = Utils.findRequiredViewAsType(source, R.id.iv_choose_height, "field 'mChooseHeightImageView'", ImageView.class);
        target.mChooseWeightImageView = Utils.findRequiredViewAsType(source, R.id.iv_choose_weight, "field 'mChooseWeightImageView'", ImageView.class);
        target.mImgRightImageView = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'mImgRightImageView'", ImageView.class);
        // Bound as a plain View with no cast, so any view type with this id is accepted.
        target.mHeadImgView = Utils.findRequiredView(source, R.id.rl_head_img, "field 'mHeadImgView'");
        target.mChooseSexLayout = Utils.findRequiredViewAsType(source, R.id.rl_choose_sex, "field 'mChooseSexLayout'", RelativeLayout.class);
        target.mChooseAddressLayout = Utils.findRequiredViewAsType(source, R.id.rl_choose_address, "field 'mChooseAddressLayout'", RelativeLayout.class);
        target.mChooseHeight = Utils.findRequiredViewAsType(source, R.id.rl_choose_height, "field 'mChooseHeight'", RelativeLayout.class);
        target.mChooseWeight = Utils.findRequiredViewAsType(source, R.id.rl_choose_weight, "field 'mChooseWeight'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        MineDetailActivity target = this.target;
        // A second call to unbind fails instead of silently doing nothing.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so any later call to unbind hits the check
        // above.
        this.target = null;
        target.mBackButton = null;
        target.mTopTitleTextView = null;
        target.mEditUserInfoTextView = null;
        target.mUserHeadImageView = null;
        target.mUsernameEditText = null;
        target.mSexTextView = null;
        target.mPhoneEditText = null;
        target.mIdCardEditText = null;
        target.mAddressTextView = null;
        target.mHeightTextview = null;
        target.mWeightTextview = null;
        target.mClearnameImageView = null;
        target.mChooseSexImageView = null;
        target.mClearPhoneImageView = null;
        target.mClearIdCardImageView = null;
        target.mClearAddressImageView = null;
        target.mChooseHeightImageView = null;
        target.mChooseWeightImageView = null;
        target.mImgRightImageView = null;
        target.mHeadImgView = null;
        target.mChooseSexLayout = null;
        target.mChooseAddressLayout = null;
        target.mChooseHeight = null;
        target.mChooseWeight = null;
        // The base class releases its own bindings only after every field here has been set to
        // null.
        super.unbind();
    }
}
