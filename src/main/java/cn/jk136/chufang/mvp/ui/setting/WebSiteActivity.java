/*
 * Shows a fixed web page in an embedded WebView under a title bar. onCreate sets the title, wires
 * the back button, and then configures the WebView and loads the page. The hardware back key goes
 * back through the page history before it leaves the activity, while the title-bar back button
 * always closes it.
 */
package cn.jk136.chufang.mvp.ui.setting;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.BaseActivity;

public class WebSiteActivity extends BaseActivity {
    @BindView(R.id.tvTopTitle)
    TextView mTopTitleTextView;

    @BindView(R.id.webview)
    WebView mWebView;

    @BindView(R.id.btnBack)
    Button mBackButton;

    @BindView(R.id.error_view)
    View errorView;

    @BindView(R.id.loadding_view)
    View loaddingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_site);
        mTopTitleTextView.setText("示例公司");
        setListener();
        initWebView();
    }

    private void setListener(){
        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView(){
        WebSettings webSettings = mWebView.getSettings();
        // JavaScript is switched on here, which the SuppressLint annotation on this method
        // acknowledges.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//支持内容重新布局
        webSettings.setUseWideViewPort(true); // 关键点
        // Together with the wide viewport, overview mode zooms the page out so its full width fits
        // the screen.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);// 不支持缩放
        // The chrome client is set before loadUrl, so it applies from the first page onward.
        mWebView.setWebChromeClient(new MyWebChromeClient());
        mWebView.loadUrl("http://www.company.example/");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key while there is page history; once canGoBack is false, the default
        // handling finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK&&mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private class MyWebChromeClient extends WebChromeClient {

        /**
         * The three-argument and two-argument forms both delegate to the single-argument form, so
         * a change there covers all three.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String AcceptType,
                                    String capture){
            openFileChooser(uploadMsg);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String AcceptType) {
            openFileChooser(uploadMsg);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        }
    }

}
