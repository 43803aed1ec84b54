/*
 * Shows the app operation manual, a local HTML page from the app assets, inside a WebView.
 * onCreate sets the title, makes the back button finish the screen, then configures the WebView
 * and loads the page. The hardware back key first steps back through the page history and closes
 * the screen only once there is none. The layout is the one the wrist-band notes screen also uses,
 * so both screens bind the same view ids.
 */
package cn.jk136.chufang.mvp.ui.homepage;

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

/**
 * 操作手册
 */
public class HelpAppOperationActivity extends BaseActivity {
    @BindView(R.id.loadding_view)
    View loaddingView;
    @BindView(R.id.error_view)
    View errorView;
    @BindView(R.id.btnBack)
    Button mBackButton;
    @BindView(R.id.tvTopTitle)
    TextView mTopTitleTextView;
    @BindView(R.id.webview)
    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_help_wrist_notice);
        mTopTitleTextView.setText("操作手册");

        setListener();

        initWebView();
    }


    private void setListener() {
        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings webSettings = mWebView.getSettings();
        // 设置与Js交互的权限
        webSettings.setJavaScriptEnabled(true);
        //设置图片自适应
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Together with overview mode, this makes the page open zoomed out to fit the screen
        // width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        //设置是否支持缩放
        webSettings.setSupportZoom(false);
        mWebView.setWebChromeClient(new MyWebChromeClient());

        mWebView.loadUrl("file:///android_asset/help_app_operation.html");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example: after one link is followed inside the manual, the first back press returns to
        // the manual page and the second reaches super, which closes the screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();     //后退
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private class MyWebChromeClient extends WebChromeClient {
        /**
         * The two longer overloads drop their extra arguments and forward to the one-argument
         * form, so all three behave the same.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String AcceptType, String capture) {
            openFileChooser(uploadMsg);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String AcceptType) {
            openFileChooser(uploadMsg);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        }
    }
}
