/*
 * Wires a health-report fragment to its inflated layout. The constructor looks up each required
 * view in source and stores it in the fragment's fields, attaches debounced click handlers that
 * call back into the fragment, and copies six string resources into fragment fields. unbind undoes
 * this by nulling the fragment's view fields and detaching the listeners, so it belongs after
 * construction and only once. The base class receives the same target and context in its
 * constructor and is unbound last.
 */
package cn.jk136.chufang.mvp.ui.healthreport;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.BaseFragment_ViewBinding;

public class HealthReportMainFragment_ViewBinding extends BaseFragment_ViewBinding {

    /**
     * The fragment being bound. It is set in the constructor and cleared in unbind, so a null here
     * marks the binding as already released.
     */
    private HealthReportMainFragment target;

    /**
     * The views that received click listeners are kept so unbind can remove each listener. Without
     * them, the listeners, which capture target, would stay attached to the views.
     */
    private View tipsAdviceRefreshView;
    private View tipsNewsRefreshView;
    private View newsItemView;

    @UiThread
    public HealthReportMainFragment_ViewBinding(final HealthReportMainFragment target, View source) {
        super(target, source.getContext());

        this.target = target;

        // Butter Knife's required-view lookups throw IllegalStateException naming the quoted field
        // when the id is absent from source. Every id here must therefore exist in the layout the
        // fragment inflates.
        target.mBackButton = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'mBackButton'", Button.class);
        target.mTopTitleTextView = Utils.findRequiredViewAsType(source, R.id.tvTopTitle, "field 'mTopTitleTextView'", TextView.class);
        target.mAdviceTextView = Utils.findRequiredViewAsType(source, R.id.advice, "field 'mAdviceTextView'", TextView.class);
        target.mInfoTextView = Utils.findRequiredViewAsType(source, R.id.info, "field 'mInfoTextView'", TextView.class);
        target.mCityTextView = Utils.findRequiredViewAsType(source, R.id.city, "field 'mCityTextView'", TextView.class);
        target.mPressureTextView = Utils.findRequiredViewAsType(source, R.id.pressure, "field 'mPressureTextView'", TextView.class);
        // These two are bound as plain View, so a widget of any type with these ids is accepted.
        target.mTipsAdviceView = Utils.findRequiredView(source, R.id.viewAdvice, "field 'mTipsAdviceView'");
        target.mTipsNewsView = Utils.findRequiredView(source, R.id.viewNews, "field 'mTipsNewsView'");
        target.mNewsTitleTextView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mNewsTitleTextView'", TextView.class);
        target.mNewsContentTextView = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mNewsContentTextView'", TextView.class);
        target.mNewsSourceTextView = Utils.findRequiredViewAsType(source, R.id.tv_news_source, "field 'mNewsSourceTextView'", TextView.class);
        target.mNewsCreateTimeTextView = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'mNewsCreateTimeTextView'", TextView.class);
        target.mNewsImgUrlImageView = Utils.findRequiredViewAsType(source, R.id.iv_image_url, "field 'mNewsImgUrlImageView'", ImageView.class);

        target.llWarningInfo = Utils.findRequiredViewAsType(source, R.id.ll_warning_info, "field 'llWarningInfo'", LinearLayout.class);
        target.llWarningSet = Utils.findRequiredViewAsType(source, R.id.ll_warning_set, "field 'llWarningSet'", LinearLayout.class);
        target.tvHeartRate = Utils.findRequiredViewAsType(source, R.id.tv_warning_heart, "field 'tvHeartRate'", TextView.class);
        target.tvSbp = Utils.findRequiredViewAsType(source, R.id.tv_warning_sbp, "field 'tvSbp'", TextView.class);
        target.tvDbp = Utils.findRequiredViewAsType(source, R.id.tv_warning_dbp, "field 'tvDbp'", TextView.class);
        target.btnWarningSet = Utils.findRequiredViewAsType(source, R.id.btn_warning_set, "field 'btnWarningSet'", Button.class);
        target.ivWarningSet = Utils.findRequiredViewAsType(source, R.id.iv_warning_set, "field 'ivWarningSet'", ImageView.class);

        target.btnSign = Utils.findRequiredViewAsType(source, R.id.btn_sign, "field 'btnSign'", Button.class);
        target.btnDevice = Utils.findRequiredViewAsType(source, R.id.btn_device, "field 'btnDevice'", Button.class);
        target.btnRecord = Utils.findRequiredViewAsType(source, R.id.btn_record, "field 'btnRecord'", Button.class);
        target.btnShopping = Utils.findRequiredViewAsType(source, R.id.btn_shopping, "field 'btnShopping'", Button.class);

        // The quoted text names the fragment method only for the error message if the id is
        // missing. DebouncingOnClickListener drops a repeat click that arrives before the next
        // frame, so a quick double tap runs the handler once.
        View view = Utils.findRequiredView(source, R.id.tipsAdviceRefresh, "method 'onTipsAdvRefresh'");
        tipsAdviceRefreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTipsAdvRefresh();
            }
        });
        // This refresh view is bound to the same fragment method, onTipsAdvRefresh, as the one
        // above.
        view = Utils.findRequiredView(source, R.id.tipsNewsRefresh, "method 'onTipsAdvRefresh'");
        tipsNewsRefreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTipsAdvRefresh();
            }
        });
        view = Utils.findRequiredView(source, R.id.news_item, "method 'onTipsNewsItemDetail'");
        newsItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTipsNewsItemDetail();
            }
        });

        // These strings are read once at bind time from the source view's resources, so they
        // reflect the configuration current at that moment.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.rate = res.getString(R.string.rate);
        target.sbp = res.getString(R.string.sbp);
        target.dbp = res.getString(R.string.dbp);
        target.warning_interval = res.getString(R.string.warning_interval);
        target.not_set = res.getString(R.string.not_set);
        target.str_or = res.getString(R.string.or);
    }

    @Override
    public void unbind() {
        // The field is copied to a local and cleared first, so a second call fails fast with the
        // exception instead of touching the fragment's fields again.
        HealthReportMainFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBackButton = null;
        target.mTopTitleTextView = null;
        target.mAdviceTextView = null;
        target.mInfoTextView = null;
        target.mCityTextView = null;
        target.mPressureTextView = null;
        target.mTipsAdviceView = null;
        target.mTipsNewsView = null;
        target.mNewsTitleTextView = null;
        target.mNewsContentTextView = null;
        target.mNewsSourceTextView = null;
        target.mNewsCreateTimeTextView = null;
        target.mNewsImgUrlImageView = null;

        target.llWarningInfo = null;
        target.llWarningSet = null;
        target.tvHeartRate = null;
        target.tvSbp = null;
        target.tvDbp = null;
        target.btnWarningSet = null;
        target.ivWarningSet = null;

        target.btnSign = null;
        target.btnDevice = null;
        target.btnRecord = null;
        target.btnShopping = null;
        // Listeners are removed before the references are dropped. After a constructor that
        // completed, these three views are non-null.
        tipsAdviceRefreshView.setOnClickListener(null);
        tipsAdviceRefreshView = null;
        tipsNewsRefreshView.setOnClickListener(null);
        tipsNewsRefreshView = null;
        newsItemView.setOnClickListener(null);
        newsItemView = null;

        // Base bindings are released after this class's own, the reverse of the constructor, where
        // super ran first.
        super.unbind();
    }
}
