/*
 * Binds HomePageMeasureFragment's views, click handlers and string resources, and undoes the view
 * bindings on unbind. The constructor first assigns the notice, refresh, reading and progress
 * views, then gives each button a debouncing listener that forwards to one fragment method, and
 * last reads four strings from the layout's context resources into fragment fields. Every
 * clickable view is also kept in a field of this class; unbind nulls the fragment's view fields,
 * detaches and drops those listeners, and then lets the base class finish. The string fields keep
 * their values after unbinding.
 */
package cn.jk136.chufang.mvp.ui.homepage;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.BaseFragment_ViewBinding;
import cn.jk136.chufang.view.CircleProgressBar;
import cn.jk136.chufang.view.NoticeView;
import cn.jk136.chufang.view.dilatingdotsprogressbar.DilatingDotsProgressBar;

public class HomePageMeasureFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Cleared by unbind, which uses its null value to reject a second call.
     */
    private HomePageMeasureFragment target;

    /**
     * Each clickable view is kept so unbind can remove its listener; only the measuring view is
     * also stored in a fragment field.
     */
    private View measuringView;
    private View selfTestView;
    private View selfTestRecordView;
    private View healthreportView;
    private View jiaozhunView;
    private View historyRecordView;
    private View bloodwarningRecordView;
    private View concernedMoreView;
    private View addConcernedView;

    @UiThread
    public HomePageMeasureFragment_ViewBinding(final HomePageMeasureFragment target, View source) {
        // The base binding gets the layout's context, which is also used below to read the
        // strings.
        super(target, source.getContext());

        this.target = target;

        // Each required lookup fails with an error naming the quoted field if the layout lacks
        // that id or the view has another type.
        target.rlNotice = Utils.findRequiredViewAsType(source, R.id.rl_notice, "field 'rlNotice'", RelativeLayout.class);
        target.noticeFlipper = Utils.findRequiredViewAsType(source, R.id.view_notice, "field 'noticeFlipper'", NoticeView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.bgaRefreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mTimeTextView = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTimeTextView'", TextView.class);
        target.mSbpTextView = Utils.findRequiredViewAsType(source, R.id.sbp, "field 'mSbpTextView'", TextView.class);
        target.mDbpTextView = Utils.findRequiredViewAsType(source, R.id.dbp, "field 'mDbpTextView'", TextView.class);
        target.mRateTextView = Utils.findRequiredViewAsType(source, R.id.rate, "field 'mRateTextView'", TextView.class);
        View view;
        // The measuring view is both the mMeasuringTextView field and the onMeasuring click
        // target, so it is found once and then cast to TextView.
        view = Utils.findRequiredView(source, R.id.measuring, "field 'mMeasuringTextView' and method 'onMeasuring'");
        target.mMeasuringTextView = Utils.castView(view, R.id.measuring, "field 'mMeasuringTextView'", TextView.class);
        measuringView = view;
        // Debounced like every listener here, so a quick second tap is dropped instead of starting
        // onMeasuring twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMeasuring();
            }
        });
        target.cpbDemo = Utils.findRequiredViewAsType(source, R.id.circle_progressbar, "field 'cpbDemo'", CircleProgressBar.class);
        // Like mSyncView below, this is bound as a plain View, so no type check is made and any
        // view type in the layout is accepted.
        target.mRefreshRemindView = Utils.findRequiredView(source, R.id.ll_refresh_remind, "field 'mRefreshRemindView'");
        target.mRefreshRemindTextView = Utils.findRequiredViewAsType(source, R.id.refresh_remind, "field 'mRefreshRemindTextView'", TextView.class);
        target.mSyncView = Utils.findRequiredView(source, R.id.sync_view, "field 'mSyncView'");
        target.tvSync = Utils.findRequiredViewAsType(source, R.id.tv_sync_text, "field 'tvSync'", TextView.class);
        target.mDotsProgressBar = Utils.findRequiredViewAsType(source, R.id.dots_progress, "field 'mDotsProgressBar'", DilatingDotsProgressBar.class);
        // This isUnread is the warning dot, a different id from the message dot that
        // HomePageFragment binds under the same field name.
        target.isUnread = Utils.findRequiredView(source, R.id.warning_view_isread, "field 'isUnread'");
        target.mConcernedRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mConcernedRecyclerView'", RecyclerView.class);
        // From here on the buttons only have click methods, so no fragment field is set; each view
        // is kept in this class for unbind.
        view = Utils.findRequiredView(source, R.id.btn_self_test, "method 'selfTest'");
        selfTestView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selfTest();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_take_drug_compare, "method 'selfTestRecord'");
        selfTestRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selfTestRecord();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_healthreport, "method 'healthreport'");
        healthreportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.healthreport();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_jiaozhun, "method 'jiaozhun'");
        jiaozhunView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jiaozhun();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_history_record, "method 'onHistoryRecord'");
        historyRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHistoryRecord();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_bloodwarning_record, "method 'onBloodwarningRecord'");
        bloodwarningRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBloodwarningRecord();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_myconcerned_more, "method 'onConcernedList'");
        concernedMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConcernedList();
            }
        });
        view = Utils.findRequiredView(source, R.id.addConcerned, "method 'onAddConcerned'");
        addConcernedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddConcerned();
            }
        });

        // The strings are read once, at bind time, from the resources of the layout's context.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.connected = res.getString(R.string.txt_connected);
        target.measurement_result = res.getString(R.string.measurement_result);
        target.syncing_data = res.getString(R.string.sync_measurement_data);
        target.mesure_success = res.getString(R.string.mesure_success);
    }

    @Override
    public void unbind() {
        HomePageMeasureFragment target = this.target;
        // Clearing target first means a repeated unbind throws instead of nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only view fields are nulled; the four string fields set in the constructor are left as
        // they are.
        target.rlNotice = null;
        target.noticeFlipper = null;
        target.mRefreshLayout = null;
        target.mTimeTextView = null;
        target.mSbpTextView = null;
        target.mDbpTextView = null;
        target.mRateTextView = null;
        target.mMeasuringTextView = null;
        target.cpbDemo = null;
        target.mRefreshRemindView = null;
        target.mRefreshRemindTextView = null;
        target.mSyncView = null;
        target.tvSync = null;
        target.mDotsProgressBar = null;
        target.isUnread = null;
        target.mConcernedRecyclerView = null;

        // Listeners are removed before the views are dropped so the views no longer call back into
        // the fragment.
        measuringView.setOnClickListener(null);
        measuringView = null;
        selfTestView.setOnClickListener(null);
        selfTestView = null;
        selfTestRecordView.setOnClickListener(null);
        selfTestRecordView = null;
        healthreportView.setOnClickListener(null);
        healthreportView = null;
        jiaozhunView.setOnClickListener(null);
        jiaozhunView = null;
        historyRecordView.setOnClickListener(null);
        historyRecordView = null;
        bloodwarningRecordView.setOnClickListener(null);
        bloodwarningRecordView = null;
        concernedMoreView.setOnClickListener(null);
        concernedMoreView = null;
        addConcernedView.setOnClickListener(null);
        addConcernedView = null;

        // The base binding is released after this class's own fields and listeners.
        super.unbind();
    }
}
