/*
 * Drives a health report home screen through its presenter. Once the view exists, a location
 * lookup yields a city, which starts a weather request; the weather reply fills the weather row,
 * stores the air pressure in preferences and sets the tips card. Each resume reloads the warning
 * thresholds for the panel that shows either their ranges or a setup prompt. The fields mTipsLeven
 * and mTipsNewsBean carry the last tips reply to the refresh action and the news click. Buttons
 * open the sign-up, device, drug record, warning setup and shop screens.
 */
package cn.jk136.chufang.mvp.ui.healthreport;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import cn.jk136.chufang.R;
import cn.jk136.chufang.amap.AMapLocationUtil;
import cn.jk136.chufang.base.AppService;
import cn.jk136.chufang.ble.BLELab;
import cn.jk136.chufang.mvp.base.MvpFragment;
import cn.jk136.chufang.mvp.bean.BloodWarningValueBean;
import cn.jk136.chufang.mvp.bean.HomePageTipsModel;
import cn.jk136.chufang.mvp.bean.HomePageTipsNewsBean;
import cn.jk136.chufang.mvp.bean.WeatherInfoModel;
import cn.jk136.chufang.mvp.bloodwarning.ui.BloodWarningSetActivity;
import cn.jk136.chufang.mvp.presenter.HealthReportMainPresenter;
import cn.jk136.chufang.mvp.ui.mine.DrugRecordActivity;
import cn.jk136.chufang.mvp.ui.news.NewsDetailActivity;
import cn.jk136.chufang.mvp.ui.signed.ApplySignActivity;
import cn.jk136.chufang.mvp.ui.wristband.BindWristbandWayActivity;
import cn.jk136.chufang.mvp.ui.wristband.MyDeviceActivity;
import cn.jk136.chufang.mvp.view.IHealthReportMainView;
import cn.jk136.chufang.utils.AppUtils;
import cn.jk136.chufang.utils.DateUtils;
import cn.jk136.chufang.utils.SPUtils;

import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;

/**
 * 健康报告 主界面
 */
public class HealthReportMainFragment extends MvpFragment<HealthReportMainPresenter> implements IHealthReportMainView {

    @BindView(R.id.btnBack)
    Button mBackButton;
    @BindView(R.id.tvTopTitle)
    TextView mTopTitleTextView;
    @BindView(R.id.btn_warning_set)
    Button btnWarningSet;

    @BindView(R.id.btn_device)
    Button btnDevice;//我的设备

    @BindView(R.id.btn_sign)
    Button btnSign;//签约

    @BindView(R.id.btn_shopping)
    Button btnShopping;//商城

    @BindView(R.id.btn_record)
    Button btnRecord;//用药记录

    @BindView(R.id.ll_warning_info)
    LinearLayout llWarningInfo;

    @BindView(R.id.ll_warning_set)
    LinearLayout llWarningSet;

    @BindView(R.id.iv_warning_set)
    ImageView ivWarningSet;

    @BindView(R.id.tv_warning_heart)
    TextView tvHeartRate;

    @BindView(R.id.tv_warning_sbp)
    TextView tvSbp;

    @BindView(R.id.tv_warning_dbp)
    TextView tvDbp;

    @BindString(R.string.warning_interval)
    String warning_interval;
    @BindString(R.string.rate)
    String rate;
    @BindString(R.string.sbp)
    String sbp;
    @BindString(R.string.dbp)
    String dbp;
    @BindString(R.string.not_set)
    String not_set;
    @BindString(R.string.or)
    String str_or;

    @BindView(R.id.city)
    TextView mCityTextView;
    @BindView(R.id.info)
    TextView mInfoTextView;
    @BindView(R.id.advice)
    TextView mAdviceTextView;
    @BindView(R.id.viewAdvice)
    View mTipsAdviceView;
    @BindView(R.id.pressure)
    TextView mPressureTextView;
    @BindView(R.id.viewNews)
    View mTipsNewsView;
    @BindView(R.id.tv_title)
    TextView mNewsTitleTextView;
    @BindView(R.id.iv_image_url)
    ImageView mNewsImgUrlImageView;

    @BindView(R.id.tv_content)
    TextView mNewsContentTextView;
    @BindView(R.id.tv_news_source)
    TextView mNewsSourceTextView;
    @BindView(R.id.tv_create_time)
    TextView mNewsCreateTimeTextView;

    /**
     * News item behind the tips card, replaced by every weather or tips reply; it stays null until
     * one arrives, which makes the news click do nothing.
     */
    private HomePageTipsNewsBean mTipsNewsBean;
    /**
     * Tips level from the latest weather or tips reply; it also decides in showTips whether the
     * card shows news or advice.
     */
    private String mTipsLeven;
    /**
     * Created in onViewCreated and released in onDestroy; registerLocationListener expects it to
     * exist already.
     */
    private AMapLocationUtil mMapUtil;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_discovery_main, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // INVISIBLE rather than GONE, so the hidden back button still holds its place in the title
        // bar.
        mBackButton.setVisibility(View.INVISIBLE);
        mTopTitleTextView.setText(R.string.text_tab2);
        setListener();
        // The user id reaches the presenter before any request that this fragment starts.
        mvpPresenter.setParams(getUid());
        // The utility must be created and initialised before registerLocationListener attaches the
        // callback to it.
        mMapUtil = new AMapLocationUtil();
        mMapUtil.initLocation(mActivity);
        registerLocationListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so thresholds changed on the warning setup screen appear when the
        // user comes back.
        mvpPresenter.getRelativesThreshold();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void setListener(){
        // The setup button and the warning icon open the same screen with an empty string
        // argument.
        btnWarningSet.setOnClickListener(view ->
                startActivity(BloodWarningSetActivity.newIntent(getActivity(),""))
        );
        ivWarningSet.setOnClickListener(view -> startActivity(BloodWarningSetActivity.newIntent(getActivity(),"")));
        btnSign.setOnClickListener(view -> { //签约
            Intent intent = new Intent(getActivity(),ApplySignActivity.class);
            startActivity(intent);
        });

        //我的设备
        btnDevice.setOnClickListener(view -> {
            String imei = BLELab.getDeviceImei(mActivity); //获取imei号
            // A stored IMEI counts as a bound device and opens device management; an empty or null
            // one leads to the binding flow.
            if (!TextUtils.isEmpty(imei)){
                startActivity(new Intent(getActivity(), MyDeviceActivity.class));
            }else { //绑定手环
                startActivity(new Intent(mActivity, BindWristbandWayActivity.class));
            }
        });
        //用药记录
        btnRecord.setOnClickListener(view ->
                startActivity(DrugRecordActivity.newIntent(getActivity(),getUid()))
        );
        //商城
        btnShopping.setOnClickListener(view -> {
            Uri uri = Uri.parse("http://www.shop.example/shopIndex");
            // An implicit VIEW intent, so the shop page opens in whatever app handles web links.
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            startActivity(intent);
        });
    }

    @OnClick({R.id.btnTipsAdvRefresh, R.id.ibTipsAdvRefresh})
    public void onTipsAdvRefresh() {
        // Refresh works only after a weather or tips response has set the level, which is sent
        // back to the presenter.
        if (mTipsLeven != null) {
            mvpPresenter.getTips(getUid(), mTipsLeven);
        }
    }

    @OnClick(R.id.viewTipsNewsItem)
    public void onTipsNewsItemDetail() {
        // Ignored until a reply has supplied a news item.
        if (mTipsNewsBean != null) {
            Intent intent = NewsDetailActivity.newIntent(getActivity(),
                    mTipsNewsBean.getId(),
                    mTipsNewsBean.getTitle(),
                    mTipsNewsBean.getAbstracter(),
                    mTipsNewsBean.getImgUrl(),
                    mTipsNewsBean.getIsCollection());
            startActivity(intent);
        }
    }

    @Override
    protected HealthReportMainPresenter createPresenter() {
        return new HealthReportMainPresenter(this);
    }

    @Override
    public void getOneMeasuringDataComplete(String measureType,
        String measuringTime, String sbp, String dbp, String rate) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void getDataFailure(String msg) {
        // The presenter's message is dropped here and a generic network error is shown instead;
        // getTipsFailure shows the message it receives.
        toastShow(textNetWorkError);
    }

    @Override
    public String getUid() {
        return AppService.getUid(mActivity);
    }

    @Override
    public void getWeatherInfoComplete(WeatherInfoModel model) {
        setWeatherInfo(model);
        // Storing the level and the news lets refresh and the news click use this reply later.
        mTipsLeven = model.getLevel();
        mTipsNewsBean = model.getNews();
        showTips(model.getLevel(), model.getAdvice(), model.getNews());
    }

    private void setWeatherInfo(WeatherInfoModel info) {
        // For example, info "Sunny", low 3 and high 10 display as "Sunny·3~10°C".
        mInfoTextView.setText(info.getInfo() + "·" + info.getTemplow() + "~" + info.getTemphigh() + "°C");
        String pressure = info.getPressure();
        // A non-numeric pressure is replaced by "1013", the same default getAirPressure returns,
        // so the stored value is always numeric.
        if (AppUtils.isNumeric(pressure)) {
            SPUtils.put(getActivity(), "airPressure", pressure);
        } else {
            SPUtils.put(getActivity(), "airPressure", "1013");
        }
        // The presenter gets the value read back from preferences, not the raw reply field, so it
        // sees the sanitised pressure.
        mvpPresenter.setAirPressure(getAirPressure());
        mPressureTextView.setText(info.getPressureMsg());
    }

    @Override
    public void getTipsComplete(HomePageTipsModel model) {
        mTipsLeven = model.getLevel();
        mTipsNewsBean = model.getNews();
        showTips(model.getLevel(), model.getAdvice(), model.getNews());
    }

    private void showTips(String level, String advice, HomePageTipsNewsBean newsBean) {
        // Level "6" switches the card to news; if the news is null nothing changes and the
        // previous card stays visible.
        if ("6".equals(level)) {
            if (newsBean != null) {
                mTipsAdviceView.setVisibility(View.GONE);
                mTipsNewsView.setVisibility(View.VISIBLE);

                // An empty image URL falls back to the bundled default news picture.
                if (TextUtils.isEmpty(newsBean.getImgUrl())) {
                    Glide.with(getActivity()).load(R.drawable.ic_def_news_item).into(mNewsImgUrlImageView);
                } else {
                    Glide.with(getActivity()).load(newsBean.getImgUrl()).into(mNewsImgUrlImageView);
                }
                mNewsTitleTextView.setText(newsBean.getTitle());
                mNewsContentTextView.setText(newsBean.getAbstracter());
                mNewsSourceTextView.setText(newsBean.getInformationSource());
                mNewsCreateTimeTextView.setText(newsBean.getCreateTime());
            }
        } else {
            // Every other level, null included, shows the advice text and hides the news view.
            mTipsAdviceView.setVisibility(View.VISIBLE);
            mTipsNewsView.setVisibility(View.GONE);
            mAdviceTextView.setText(advice);
        }
    }

    @Override
    public void getTipsFailure(String msg) {
        toastShow(msg, false);
    }

    @Override
    public String getAirPressure() {
        // Before any weather reply has been stored, this yields the default "1013".
        return (String) SPUtils.get(mActivity, "airPressure", "1013");
    }


    @Override
    public void getRelativesThresholdComplete(BloodWarningValueBean model) {
        // Data shows the ranges panel and hides the setup prompt; getRelativesThresholdNoData does
        // the reverse.
        llWarningInfo.setVisibility(View.VISIBLE);
        llWarningSet.setVisibility(View.GONE);
        warningSet(model.getLtHeartRate(),model.getGtHeartRate(),tvHeartRate,rate);
        warningSet(model.getLtSbp(),model.getGtSbp(),tvSbp,sbp);
        warningSet(model.getLtDbp(),model.getGtDbp(),tvDbp,dbp);
    }

    /**
     * 设置预警警戒值
     * @param lt 下限
     * @param gt 上限
     * @param tv 控件
     * @param key key值
     */
    private void warningSet(String lt,String gt,TextView tv,String key){
        // Four cases, by which bounds are non-empty: lt "60", gt "100" and key rate give "interval
        // rate < 60 or rate > 100", with the actual text coming from string resources; only gt
        // gives "key > gt", and only lt gives "key < lt".
        if (TextUtils.isEmpty(lt) && TextUtils.isEmpty(gt)) {
            // Android N and later need the flags overload of fromHtml; both branches render "not
            // set" in grey after the interval label.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tv.setText(Html.fromHtml(warning_interval + "  " +
                        "<font color=\"#B1B2B3\">" + not_set + "</font>", Html.FROM_HTML_MODE_LEGACY));
            } else {
                tv.setText(Html.fromHtml(warning_interval + "  " +
                        "<font color=\"#B1B2B3\">" + not_set + "</font>"));
            }
        } else if (TextUtils.isEmpty(lt) && !TextUtils.isEmpty(gt)) {
            tv.setText(warning_interval + "  " + key + " > " + gt);
        } else if (!TextUtils.isEmpty(lt) && TextUtils.isEmpty(gt)) {
            tv.setText(warning_interval + "  " + key + " < " + lt);
        } else if (!TextUtils.isEmpty(lt) && !TextUtils.isEmpty(gt)) {
            tv.setText(warning_interval + "  " + key + " < " + lt + " " + str_or + " " + key + " > " + gt);
        }
    }

    @Override
    public void getRelativesThresholdNoData() {
        llWarningInfo.setVisibility(View.GONE);
        llWarningSet.setVisibility(View.VISIBLE);
    }

    private void registerLocationListener() {
        mMapUtil.setLocationListener(result -> {
            Logger.i(result);
            // The city is the second dash-separated part, so "A-B-C" gives "B"; a result without a
            // dash throws ArrayIndexOutOfBoundsException.
            String mCityName = result.split("-")[1];
            mCityTextView.setText(mCityName);
            // The weather request uses the city and today's date; the reply comes back through
            // getWeatherInfoComplete.
            mvpPresenter.getWeatherInfo(mCityName, DateUtils.getNowDate());
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Location updates are released together with the fragment, matching their creation in
        // onViewCreated.
        mMapUtil.destroyLocation();
    }
}
