/*
 * Finds each view field of ConcernedDetailActivity by its layout id, assigns it, and clears the
 * fields again on unbind, using ButterKnife's lookup helpers. The one-argument constructor
 * searches the activity's decor view. The two-argument one searches any root it is given and also
 * passes that root's context to BaseActivity_ViewBinding. unbind must run at most once, and
 * afterwards the activity's view fields are null.
 */
package cn.jk136.chufang.mvp.ui.concerned;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.BaseActivity_ViewBinding;

public class ConcernedDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ConcernedDetailActivity target;

    @UiThread
    public ConcernedDetailActivity_ViewBinding(ConcernedDetailActivity target) {
        // The decor view is the root of the window, so every id placed by setContentView can be
        // reached from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConcernedDetailActivity_ViewBinding(ConcernedDetailActivity target, View source) {
        super(target, source.getContext());

        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted field name appears in that error.
        target.mBackButton = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'mBackButton'", Button.class);
        target.mTopTitleTextView = Utils.findRequiredViewAsType(source, R.id.tvTopTitle, "field 'mTopTitleTextView'", TextView.class);
        target.mDearHeadImgImageView = Utils.findRequiredViewAsType(source, R.id.iv_user_head_img, "field 'mDearHeadImgImageView'", ImageView.class);
        target.mDearNameTextView = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mDearNameTextView'", TextView.class);
        target.mDearPhoneTextView = Utils.findRequiredViewAsType(source, R.id.tv_userphone, "field 'mDearPhoneTextView'", TextView.class);
        // These fields are plain View, so the lookup checks only that the view exists, not its
        // type.
        target.mBloodTrendView = Utils.findRequiredView(source, R.id.blood_trend, "field 'mBloodTrendView'");
        target.mHeartreateTrendView = Utils.findRequiredView(source, R.id.heartrate_trend, "field 'mHeartreateTrendView'");
        target.mMonitorRecordingView = Utils.findRequiredView(source, R.id.monitor_recording, "field 'mMonitorRecordingView'");
        target.rl_healthreport = Utils.findRequiredView(source, R.id.rl_healthreport, "field 'rl_healthreport'");
        target.mRecordView = Utils.findRequiredView(source, R.id.recording, "field 'mRecordView'");
        target.mThresholdSetView = Utils.findRequiredView(source, R.id.threshold_set, "field 'mThresholdSetView'");
        target.mRemarksView = Utils.findRequiredView(source, R.id.remarks, "field 'mRemarksView'");
    }

    @Override
    public void unbind() {
        ConcernedDetailActivity target = this.target;
        // A second unbind throws instead of quietly succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped before the fields are nulled, so this binding no longer
        // holds the activity.
        this.target = null;

        target.mBackButton = null;
        target.mTopTitleTextView = null;
        target.mDearHeadImgImageView = null;
        target.mDearNameTextView = null;
        target.mDearPhoneTextView = null;
        target.mBloodTrendView = null;
        target.mHeartreateTrendView = null;
        target.mMonitorRecordingView = null;
        target.rl_healthreport = null;
        target.mRecordView = null;
        target.mThresholdSetView = null;
        target.mRemarksView = null;

        // The base bindings are released last, after this class's own fields.
        super.unbind();
    }
}
