/*
 * Binds the views of a HealthReportActivity layout, mostly text views plus four RecyclerViews, to
 * that activity's fields, and later releases them. The constructor looks up twenty-eight views by
 * id under a root view and assigns each one to a field on the activity. unbind nulls the same
 * twenty-eight fields in the same order and then calls the base binding's unbind. A binding serves
 * one target: after unbind it keeps no reference to the activity, and a second unbind throws.
 */
package cn.jk136.chufang.mvp.ui.healthreport;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.BaseActivity_ViewBinding;

public class HealthReportActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; unbind relies on this to reject a second call.
   */
  private HealthReportActivity target;

  @UiThread
  public HealthReportActivity_ViewBinding(HealthReportActivity target) {
    // Uses the window's decor view as the root, so lookups search the entire activity window.
    // Create this only after the content view is set, or the first required view is not found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthReportActivity_ViewBinding(HealthReportActivity target, View source) {
    // Runs before the lookups, so the base binding receives the activity and the root view's
    // context first.
    super(target, source.getContext());

    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view has a
    // different class. For example, if the layout lacked R.id.btnBack, construction would stop
    // here with an error naming field 'mBackButton'.
    target.mBackButton = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'mBackButton'", Button.class);
    target.mTopTitleTextView = Utils.findRequiredViewAsType(source, R.id.tvTopTitle, "field 'mTopTitleTextView'", TextView.class);
    target.mReportTextView = Utils.findRequiredViewAsType(source, R.id.report, "field 'mReportTextView'", TextView.class);
    target.mDoctorAdjustTextView = Utils.findRequiredViewAsType(source, R.id.doctorAdjust, "field 'mDoctorAdjustTextView'", TextView.class);
    // The overall, day and night average values are bound from three separate ids. Each must exist
    // in the layout, because none of these lookups is optional.
    target.mBloodAvgAllTextView = Utils.findRequiredViewAsType(source, R.id.bloodAvgAll, "field 'mBloodAvgAllTextView'", TextView.class);
    target.mBloodAvgDayTextView = Utils.findRequiredViewAsType(source, R.id.bloodAvgDay, "field 'mBloodAvgDayTextView'", TextView.class);
    target.mbloodAvgNightTextView = Utils.findRequiredViewAsType(source, R.id.bloodAvgNight, "field 'mbloodAvgNightTextView'", TextView.class);
    target.mMaxDayTextView = Utils.findRequiredViewAsType(source, R.id.maxDay, "field 'mMaxDayTextView'", TextView.class);
    target.mMaxDayTimeTextView = Utils.findRequiredViewAsType(source, R.id.maxDayTime, "field 'mMaxDayTimeTextView'", TextView.class);
    target.mMaxNightTextView = Utils.findRequiredViewAsType(source, R.id.maxNight, "field 'mMaxNightTextView'", TextView.class);
    target.mMaxNightTimeTextView = Utils.findRequiredViewAsType(source, R.id.maxNightTime, "field 'mMaxNightTimeTextView'", TextView.class);
    target.mMinDayTextView = Utils.findRequiredViewAsType(source, R.id.minDay, "field 'mMinDayTextView'", TextView.class);
    target.mMinDayTimeTextView = Utils.findRequiredViewAsType(source, R.id.minDayTime, "field 'mMinDayTimeTextView'", TextView.class);
    target.mMinNightTextView = Utils.findRequiredViewAsType(source, R.id.minNight, "field 'mMinNightTextView'", TextView.class);
    target.mMinNightTimeTextView = Utils.findRequiredViewAsType(source, R.id.minNightTime, "field 'mMinNightTimeTextView'", TextView.class);
    target.mHeartRateAllTextView = Utils.findRequiredViewAsType(source, R.id.heartRateAll, "field 'mHeartRateAllTextView'", TextView.class);
    target.mHeartRateDayTextView = Utils.findRequiredViewAsType(source, R.id.heartRateDay, "field 'mHeartRateDayTextView'", TextView.class);
    target.mHeartRateNightTextView = Utils.findRequiredViewAsType(source, R.id.heartRateNight, "field 'mHeartRateNightTextView'", TextView.class);
    target.mBloodReviewAllTextView = Utils.findRequiredViewAsType(source, R.id.bloodReviewAll, "field 'mBloodReviewAllTextView'", TextView.class);
    target.mBloodReviewDayTextView = Utils.findRequiredViewAsType(source, R.id.bloodReviewDay, "field 'mBloodReviewDayTextView'", TextView.class);
    target.mBloodReviewNightTextView = Utils.findRequiredViewAsType(source, R.id.bloodReviewNight, "field 'mBloodReviewNightTextView'", TextView.class);
    target.mBloodUpTimeNightTextView = Utils.findRequiredViewAsType(source, R.id.bloodUpTimeNight, "field 'mBloodUpTimeNightTextView'", TextView.class);
    target.mBloodUpTimeDayTextView = Utils.findRequiredViewAsType(source, R.id.bloodUpTimeDay, "field 'mBloodUpTimeDayTextView'", TextView.class);
    // The four RecyclerViews are bound by their declared type and hold only the view reference.
    // Adapters and layout managers are not set by this binding.
    target.mSbpNightRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_sdp_night, "field 'mSbpNightRecyclerView'", RecyclerView.class);
    target.mDdpNightRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_dbp_night, "field 'mDdpNightRecyclerView'", RecyclerView.class);
    target.mSbpDayRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_sbp_day, "field 'mSbpDayRecyclerView'", RecyclerView.class);
    target.mDbpDayRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_dbp_day, "field 'mDbpDayRecyclerView'", RecyclerView.class);
    // This is the last of the twenty-eight lookups. Any field added here also needs a matching
    // null assignment in unbind.
    target.mNightBlooddownTextView = Utils.findRequiredViewAsType(source, R.id.nightBlooddown, "field 'mNightBlooddownTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reads the field into a local so the fields below can be released after this.target is
    // cleared.
    HealthReportActivity target = this.target;
    // On a second call target is already null, so this throws rather than silently unbinding
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing each view reference lets the views be collected while the activity object itself
    // may still be reachable.
    target.mBackButton = null;
    target.mTopTitleTextView = null;
    target.mReportTextView = null;
    target.mDoctorAdjustTextView = null;
    target.mBloodAvgAllTextView = null;
    target.mBloodAvgDayTextView = null;
    target.mbloodAvgNightTextView = null;
    target.mMaxDayTextView = null;
    target.mMaxDayTimeTextView = null;
    target.mMaxNightTextView = null;
    target.mMaxNightTimeTextView = null;
    target.mMinDayTextView = null;
    target.mMinDayTimeTextView = null;
    target.mMinNightTextView = null;
    target.mMinNightTimeTextView = null;
    target.mHeartRateAllTextView = null;
    target.mHeartRateDayTextView = null;
    target.mHeartRateNightTextView = null;
    target.mBloodReviewAllTextView = null;
    target.mBloodReviewDayTextView = null;
    target.mBloodReviewNightTextView = null;
    target.mBloodUpTimeNightTextView = null;
    target.mBloodUpTimeDayTextView = null;
    target.mSbpNightRecyclerView = null;
    target.mDdpNightRecyclerView = null;
    target.mSbpDayRecyclerView = null;
    target.mDbpDayRecyclerView = null;
    target.mNightBlooddownTextView = null;

    // Called only after this class's fields are cleared, so the base binding's own teardown comes
    // last.
    super.unbind();
  }
}
