/*
 * Wires AddConcernedActivity's annotated fields to its layout. The constructor looks up each view
 * by id with the required type and loads the two rounded background drawables, and unbind drops
 * the view references afterwards. The base binding is built first with the same context, and
 * unbind hands over to it last.
 */
package cn.jk136.chufang.mvp.ui.concerned;

import android.content.Context;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.BaseActivity_ViewBinding;

public class AddConcernedActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AddConcernedActivity target;

    @UiThread
    public AddConcernedActivity_ViewBinding(AddConcernedActivity target) {
        // The one-argument form searches the whole activity window, starting at its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddConcernedActivity_ViewBinding(AddConcernedActivity target, View source) {
        super(target, source.getContext());

        this.target = target;

        // Each lookup fails with an exception naming the field when the id is missing or the view
        // has a different type, so layout ids and field types must match.
        target.mBackButton = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'mBackButton'", Button.class);
        target.mTopTitleTextView = Utils.findRequiredViewAsType(source, R.id.tvTopTitle, "field 'mTopTitleTextView'", TextView.class);
        target.mPhoneEditText = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mPhoneEditText'", EditText.class);
        target.mVerifyCodeEditText = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'mVerifyCodeEditText'", EditText.class);
        target.mSendVerifyCodeButton = Utils.findRequiredViewAsType(source, R.id.send_verify_code, "field 'mSendVerifyCodeButton'", Button.class);
        target.mRemarkTextView = Utils.findRequiredViewAsType(source, R.id.remark, "field 'mRemarkTextView'", TextView.class);
        target.mSubmitTextView = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'mSubmitTextView'", TextView.class);
        target.mRelationshipRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_add_concerned, "field 'mRelationshipRecyclerView'", RecyclerView.class);

        // The drawables are resolved once here and are not released in unbind.
        Context context = source.getContext();
        target.grayBg = ContextCompat.getDrawable(context, R.drawable.shape_round20_gray_bg);
        target.orangeBg = ContextCompat.getDrawable(context, R.drawable.shape_round20_orange_bg);
    }

    @Override
    public void unbind() {
        AddConcernedActivity target = this.target;
        // A second unbind throws; the target is cleared before its fields so that this check
        // holds.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBackButton = null;
        target.mTopTitleTextView = null;
        target.mPhoneEditText = null;
        target.mVerifyCodeEditText = null;
        target.mSendVerifyCodeButton = null;
        target.mRemarkTextView = null;
        target.mSubmitTextView = null;
        target.mRelationshipRecyclerView = null;

        super.unbind();
    }
}
