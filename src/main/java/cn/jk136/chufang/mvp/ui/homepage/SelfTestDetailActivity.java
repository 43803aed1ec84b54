/*
 * Loads a server page into a web view, with the user's uid in the query string. A progress bar
 * tracks loading, and an error view covers a failed page until it is tapped. Back steps through
 * the page history before it leaves the screen.
 */
package cn.jk136.chufang.mvp.ui.homepage;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.AppService;
import cn.jk136.chufang.base.BaseActivity;
import cn.jk136.chufang.view.X5WebView;

/**
 * 高血压中医辨识：网页。"type" 为 1 时是自测问卷，为 2 时是测评记录
 */
public class SelfTestDetailActivity extends BaseActivity {

    @BindView(R.id.btnBack)
    Button mBackButton;
    @BindView(R.id.tvTopTitle)
    TextView mTopTitleTextView;
    @BindView(R.id.progressBar1)
    ProgressBar progressBar;
    @BindView(R.id.webview)
    X5WebView mWebView;
    @BindView(R.id.error_view)
    View errorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_test_detail);
        // A missing extra defaults to 1, and any value other than 2 acts like 1, so only 2 opens
        // the record page.
        int type = getIntent().getIntExtra("type", 1);
        mTopTitleTextView.setText(type == 2 ? "测评记录" : "高血压中医辨识");
        // 页面在服务器上，地址取自 base_url
        String url = getString(R.string.base_url) + (type == 2 ? "selfTest/record.html" : "selfTest/test.html")
                + "?uid=" + AppService.getUid(this);

        mBackButton.setOnClickListener(v -> finish());
        // Tapping the error view hides it and reloads the page. If that load fails too,
        // onReceivedError shows the view again.
        errorView.setOnClickListener(v -> {
            errorView.setVisibility(View.GONE);
            mWebView.reload();
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar hides only at exactly 100, so a load that stops short of that leaves it
                // showing.
                progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Failures of images, scripts and other sub-resources are ignored. Only a failure
                // of the page itself shows the error view.
                if (request.isForMainFrame()) errorView.setVisibility(View.VISIBLE);
            }
        });
        mWebView.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 网页有历史时先后退
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            // Returning true consumes the key, so the activity stays open while the page can still
            // go back.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
