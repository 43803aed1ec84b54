/*
 * Links AddConcernedRelationshipMoreActivity's view fields to the views of its layout, and later
 * unlinks them. The constructor looks up each resource id in the source view, checks its type and
 * assigns it to the matching field. unbind sets the same fields to null and then lets the base
 * binding clear its own state. unbind may run only once per binding, because it clears the stored
 * target and throws if the target is already cleared.
 */
package cn.jk136.chufang.mvp.ui.concerned;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.BaseActivity_ViewBinding;

public class AddConcernedRelationshipMoreActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Non-null only between construction and unbind; null means the binding has already been
     * cleared.
     */
    private AddConcernedRelationshipMoreActivity target;

    /**
     * This form searches the activity's whole window, so it must run after setContentView has
     * installed the layout.
     */
    @UiThread
    public AddConcernedRelationshipMoreActivity_ViewBinding(AddConcernedRelationshipMoreActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddConcernedRelationshipMoreActivity_ViewBinding(AddConcernedRelationshipMoreActivity target, View source) {
        // The base binding gets the context for its own setup before this class assigns the
        // activity's fields.
        super(target, source.getContext());

        this.target = target;

        // Each lookup throws if the id is absent from source or the view is not the requested
        // type, naming the quoted field in the message. A layout that drops any of these ids
        // therefore fails at bind time, not later with a NullPointerException in setListener.
        target.mBackButton = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'mBackButton'", Button.class);
        target.mTopTitleTextView = Utils.findRequiredViewAsType(source, R.id.tvTopTitle, "field 'mTopTitleTextView'", TextView.class);
        // Lookups follow the order of the field declarations; the order only decides which missing
        // view is reported first.
        target.mAirenTextView = Utils.findRequiredViewAsType(source, R.id.airen, "field 'mAirenTextView'", TextView.class);
        target.mNverTextView = Utils.findRequiredViewAsType(source, R.id.nver, "field 'mNverTextView'", TextView.class);
        target.mErziTextView = Utils.findRequiredViewAsType(source, R.id.erzi, "field 'mErziTextView'", TextView.class);
        target.mSunziTextView = Utils.findRequiredViewAsType(source, R.id.sunzi, "field 'mSunziTextView'", TextView.class);
        target.mSunnvTextView = Utils.findRequiredViewAsType(source, R.id.sunnv, "field 'mSunnvTextView'", TextView.class);
        target.mWaisunTextView = Utils.findRequiredViewAsType(source, R.id.waisun, "field 'mWaisunTextView'", TextView.class);
        target.mWaisunnvTextView = Utils.findRequiredViewAsType(source, R.id.waisunnv, "field 'mWaisunnvTextView'", TextView.class);
        target.mYuefuTextView = Utils.findRequiredViewAsType(source, R.id.yuefu, "field 'mYuefuTextView'", TextView.class);
        target.mGgTextView = Utils.findRequiredViewAsType(source, R.id.gg, "field 'mGgTextView'", TextView.class);
        target.mPpTextView = Utils.findRequiredViewAsType(source, R.id.pp, "field 'mPpTextView'", TextView.class);
        target.mYuemuTextView = Utils.findRequiredViewAsType(source, R.id.yuemu, "field 'mYuemuTextView'", TextView.class);
        target.mNvxuTextView = Utils.findRequiredViewAsType(source, R.id.nvxu, "field 'mNvxuTextView'", TextView.class);
        target.mErxifuTextView = Utils.findRequiredViewAsType(source, R.id.erxifu, "field 'mErxifuTextView'", TextView.class);
        target.mJiejieTextView = Utils.findRequiredViewAsType(source, R.id.jiejie, "field 'mJiejieTextView'", TextView.class);
        target.mMeimeiTextView = Utils.findRequiredViewAsType(source, R.id.meimei, "field 'mMeimeiTextView'", TextView.class);
        target.mGegeTextView = Utils.findRequiredViewAsType(source, R.id.gege, "field 'mGegeTextView'", TextView.class);
        target.mDidiTextView = Utils.findRequiredViewAsType(source, R.id.didi, "field 'mDidiTextView'", TextView.class);
        target.mShushuTextView = Utils.findRequiredViewAsType(source, R.id.shushu, "field 'mShushuTextView'", TextView.class);
        target.mGuguTextView = Utils.findRequiredViewAsType(source, R.id.gugu, "field 'mGuguTextView'", TextView.class);
        target.mZhiziTextView = Utils.findRequiredViewAsType(source, R.id.zhizi, "field 'mZhiziTextView'", TextView.class);
        target.mZhinvTextView = Utils.findRequiredViewAsType(source, R.id.zhinv, "field 'mZhinvTextView'", TextView.class);
        target.mJiujiuTextView = Utils.findRequiredViewAsType(source, R.id.jiujiu, "field 'mJiujiuTextView'", TextView.class);
        target.mJiumaTextView = Utils.findRequiredViewAsType(source, R.id.jiuma, "field 'mJiumaTextView'", TextView.class);
        target.mWaishengTextView = Utils.findRequiredViewAsType(source, R.id.waisheng, "field 'mWaishengTextView'", TextView.class);
        target.mWaishengnvTextView = Utils.findRequiredViewAsType(source, R.id.waishengnv, "field 'mWaishengnvTextView'", TextView.class);
        target.mGandieTextView = Utils.findRequiredViewAsType(source, R.id.gandie, "field 'mGandieTextView'", TextView.class);
        target.mGanmaTextView = Utils.findRequiredViewAsType(source, R.id.ganma, "field 'mGanmaTextView'", TextView.class);
        target.mGannverTextView = Utils.findRequiredViewAsType(source, R.id.gannver, "field 'mGannverTextView'", TextView.class);
        target.mGanerziTextView = Utils.findRequiredViewAsType(source, R.id.ganerzi, "field 'mGanerziTextView'", TextView.class);
        target.mJiarenTextView = Utils.findRequiredViewAsType(source, R.id.jiaren, "field 'mJiarenTextView'", TextView.class);
        target.mNanpyTextView = Utils.findRequiredViewAsType(source, R.id.nanpy, "field 'mNanpyTextView'", TextView.class);
        target.mNvpyTextView = Utils.findRequiredViewAsType(source, R.id.nvpy, "field 'mNvpyTextView'", TextView.class);
        // Every field that setListener dereferences is assigned above. A new label field in the
        // activity needs a line here too, or setListener would hit a null.
        target.mPyTextView = Utils.findRequiredViewAsType(source, R.id.py, "field 'mPyTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        AddConcernedRelationshipMoreActivity target = this.target;
        // Rejects a second unbind on the same binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that any later call trips the guard above.
        this.target = null;

        // Drops the activity's references to the views. Activity code that touches these fields
        // after unbind gets null.
        target.mBackButton = null;
        target.mTopTitleTextView = null;
        target.mAirenTextView = null;
        target.mNverTextView = null;
        target.mErziTextView = null;
        target.mSunziTextView = null;
        target.mSunnvTextView = null;
        target.mWaisunTextView = null;
        target.mWaisunnvTextView = null;
        target.mYuefuTextView = null;
        target.mGgTextView = null;
        target.mPpTextView = null;
        target.mYuemuTextView = null;
        target.mNvxuTextView = null;
        target.mErxifuTextView = null;
        target.mJiejieTextView = null;
        target.mMeimeiTextView = null;
        target.mGegeTextView = null;
        target.mDidiTextView = null;
        target.mShushuTextView = null;
        target.mGuguTextView = null;
        target.mZhiziTextView = null;
        target.mZhinvTextView = null;
        target.mJiujiuTextView = null;
        target.mJiumaTextView = null;
        target.mWaishengTextView = null;
        target.mWaishengnvTextView = null;
        target.mGandieTextView = null;
        target.mGanmaTextView = null;
        target.mGannverTextView = null;
        target.mGanerziTextView = null;
        target.mJiarenTextView = null;
        target.mNanpyTextView = null;
        target.mNvpyTextView = null;
        target.mPyTextView = null;

        // The base class clears its own state last, after this subclass's fields.
        super.unbind();
    }
}
