/*
 * Loads one news article into a web view and lets the user share it or toggle whether it is
 * collected. onCreate reads the id, title, summary and collected flag from the launching Intent,
 * wires the buttons and calls loadData, which asks the presenter for the detail; the result
 * arrives in getNewsDetailComplete or getDataFailure. Collect requests also go through the
 * presenter, and only their success callbacks change mIsCollection and call setCollectView, which
 * redraws the star and resets the activity result so the opener receives the latest flag.
 */
package cn.jk136.chufang.mvp.ui.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.jk136.chufang.R;
import cn.jk136.chufang.mvp.base.MvpActivity;
import cn.jk136.chufang.mvp.bean.NewsDetailModel;
import cn.jk136.chufang.mvp.presenter.NewsDetailPresenter;
import cn.jk136.chufang.mvp.view.INewsDetailView;
import cn.jk136.chufang.utils.SPUtils;
import cn.jk136.chufang.view.X5WebView;

/**
 * 资讯详情：网页显示文章，可分享、收藏或取消收藏。收藏状态以 "isCollect" 返回给打开它的页面。
 */
public class NewsDetailActivity extends MvpActivity<NewsDetailPresenter> implements INewsDetailView {

    /**
     * Keys shared by newIntent, which writes the extras, and onCreate, which reads them back.
     */
    private static final String EXTRA_INFO_ID = "infoId";
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_ABSTRACTER = "abstracter";
    private static final String EXTRA_IMG_URL = "imgUrl";
    private static final String EXTRA_IS_COLLECTION = "isCollection";

    @BindView(R.id.btnBack)
    Button mBackButton;
    @BindView(R.id.tvTopTitle)
    TextView mTopTitleTextView;
    @BindView(R.id.iv_share)
    ImageView mShareImageView;
    @BindView(R.id.collect)
    ImageView mCollectView;
    @BindView(R.id.webview)
    X5WebView mWebView;
    @BindView(R.id.error_view)
    View errorView;
    @BindView(R.id.loadding_view)
    View loaddingView;

    private String mInfoId;
    private String mTitle;
    private String mAbstracter;
    /**
     * 1 means collected and any other value means not; it starts from the Intent, with 0 as the
     * default.
     */
    private int mIsCollection;
    /**
     * Null until getNewsDetailComplete runs; the share button does nothing while it is null.
     */
    private String mShareUrl;

    public static Intent newIntent(Context packageContext, String infoId, String title, String abstracter,
                                   String imgUrl, int isCollection) {
        Intent intent = new Intent(packageContext, NewsDetailActivity.class);
        intent.putExtra(EXTRA_INFO_ID, infoId);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_ABSTRACTER, abstracter);
        intent.putExtra(EXTRA_IMG_URL, imgUrl);
        intent.putExtra(EXTRA_IS_COLLECTION, isCollection);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        mInfoId = getIntent().getStringExtra(EXTRA_INFO_ID);
        mTitle = getIntent().getStringExtra(EXTRA_TITLE);
        mAbstracter = getIntent().getStringExtra(EXTRA_ABSTRACTER);
        mIsCollection = getIntent().getIntExtra(EXTRA_IS_COLLECTION, 0);
        mTopTitleTextView.setText("资讯详情");
        // Runs before the load so the star and the initial result already match the Intent's flag
        // if the user backs out at once.
        setCollectView();

        mBackButton.setOnClickListener(v -> finish());
        errorView.setOnClickListener(v -> loadData());
        // With the flag at 1 it sends a cancel request with "2" as the second argument, otherwise
        // a collect request; the flag itself is not touched here.
        mCollectView.setOnClickListener(v -> {
            if (mIsCollection == 1) {
                mvpPresenter.cancelCollectOrTop(mInfoId, "2");
            } else {
                mvpPresenter.collectNews(mInfoId);
            }
        });
        mShareImageView.setOnClickListener(v -> {
            if (mShareUrl == null) return;
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_SUBJECT, mTitle);
            // The shared text is three lines: title, summary, then the share link.
            send.putExtra(Intent.EXTRA_TEXT, mTitle + "\n" + mAbstracter + "\n" + mShareUrl);
            startActivity(Intent.createChooser(send, "分享到"));
        });

        loadData();
    }

    /**
     * Clears the error view before each request, so a retry tapped from the error view shows only
     * the loading view.
     */
    private void loadData() {
        errorView.setVisibility(View.GONE);
        loaddingView.setVisibility(View.VISIBLE);
        mvpPresenter.getNewsDetail();
    }

    private void setCollectView() {
        mCollectView.setImageResource(mIsCollection == 1 ? android.R.drawable.btn_star_big_on
                : android.R.drawable.btn_star_big_off);
        // 打开本页的列表据此更新该条的收藏状态
        setResult(Activity.RESULT_OK, new Intent().putExtra("isCollect", mIsCollection));
    }

    @Override
    protected NewsDetailPresenter createPresenter() {
        return new NewsDetailPresenter(this);
    }

    @Override
    public String getUid() {
        // Uses an empty string when no uid is stored.
        return (String) SPUtils.get(this, "uid", "");
    }

    @Override
    public String getInfoId() {
        return mInfoId;
    }

    @Override
    public void getNewsDetailComplete(NewsDetailModel newsDetailModel) {
        loaddingView.setVisibility(View.GONE);
        mShareUrl = newsDetailModel.getShare();
        mWebView.loadUrl(newsDetailModel.getUrl());
    }

    @Override
    public void getDataFailure(String s) {
        loaddingView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        toastShow(s);
    }

    @Override
    public void collectNewsComplete(String s) {
        toastShow(s);
        mIsCollection = 1;
        setCollectView();
    }

    @Override
    public void cancelCollectNewsComplete(String s) {
        toastShow(s);
        mIsCollection = 0;
        setCollectView();
    }
}
