/*
 * Shows a health report for a chosen date range inside a WebView and lets the user save it as a
 * PDF. On creation it sets a one-week range that ends now and calls checkData, which asks the
 * server whether enough readings exist. If they do, it builds the report URL and posts MSG_INIT_UI
 * to mHandler, whose initWebView then sets up and loads the page. Otherwise it shows and speaks a
 * notice. The radio group resets startDate and reportType and repeats the same path, and page
 * downloads go through one of two download routes that report success back through mHandler.
 */
package cn.jk136.chufang.mvp.ui.healthreport;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jk136.chufang.R;
import cn.jk136.chufang.baidu_tts.TTSUtils;
import cn.jk136.chufang.base.BaseActivity;
import cn.jk136.chufang.mvp.bean.ConcernedListModel;
import cn.jk136.chufang.mvp.bean.paramsbean.HealthReportParams;
import cn.jk136.chufang.net.apicallback.ApiCallback;
import cn.jk136.chufang.net.model.HttpResult;
import cn.jk136.chufang.utils.DateUtils;
import cn.jk136.chufang.utils.DownloadManager;
import cn.jk136.chufang.utils.FileUtil;
import cn.jk136.chufang.utils.SPUtils;
import cn.jk136.chufang.view.NestedWebView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Views are bound by ButterKnife, so they are only usable after setContentView in onCreate. The
 * colour fields txtColorBlue and txtColorGrayDark, addSubscription, apiStores and toastShow come
 * from BaseActivity.
 */
public class HealthReportActivity2 extends BaseActivity{

    @BindView(R.id.btnBack)
    Button mBackButton;
    @BindView(R.id.tvTopTitle)
    TextView mTopTitleTextView;
    @BindView(R.id.rl_back_top)
    RelativeLayout rl_back_top;
    @BindView(R.id.progressBar1)
    ProgressBar progressBar;
    @BindView(R.id.webview_container)
    NestedWebView mWebView;

    @BindView(R.id.btn_24_report)
    RadioButton btn_24_report;
    @BindView(R.id.btn_week_report)
    RadioButton btn_week_report;
    @BindView(R.id.btn_month_report)
    RadioButton btn_month_report;
    @BindView(R.id.btn_session_report)
    RadioButton btn_session_report;
    @BindView(R.id.btn_year_report)
    RadioButton btn_year_report;
    @BindView(R.id.radioGroup_report)
    RadioGroup radioGroup_report;

    @BindView(R.id.error_view)
    View errorView;
    @BindView(R.id.note_view)
    View note_view;

    /**
     * Intent extra keys, used by newIntent when writing and by onCreate when reading.
     */
    private static final String EXTRA_CONCERNED_MODEL = "concernedListModel";

    /**
     * This can be null. Every query then takes the phone number from SPUtils under "userPhone"
     * instead of from this model.
     */
    private ConcernedListModel mConcernedListModel;

    private static final String EXTRA_UID = "extra_uid";
    private String mUid;

    private String mUrl;
    private String startDate,endDate;
    /**
     * Label of the current report range. It starts as the week label to match the seven-day range
     * set in onCreate, and it is used in the download title, the PDF file name and the success
     * toast.
     */
    private String reportType = "周报";
    /**
     * Holds the polling task of the latest download call; each call replaces it.
     */
    private TimerTask mTask;

    /**
     * Builds the launch intent; model may be null, in which case the stored user phone is used for
     * the report.
     */
    public static Intent newIntent(Context packageContext, ConcernedListModel model, String uid) {
        Intent intent = new Intent(packageContext, HealthReportActivity2.class);
        intent.putExtra(EXTRA_CONCERNED_MODEL, model);
        intent.putExtra(EXTRA_UID, uid);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // These translucent bar flags are only applied on API 19 and above.
        if (Build.VERSION.SDK_INT >= 19) {//适配可调出虚拟导航栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_healthreport2);
        mTopTitleTextView.setText("健康报告");
        mConcernedListModel = (ConcernedListModel) getIntent().getSerializableExtra(EXTRA_CONCERNED_MODEL);
        mUid = getIntent().getStringExtra(EXTRA_UID);
        // The week button is highlighted by hand because the first range loaded is the seven-day
        // one.
        btn_week_report.setTextColor(txtColorBlue);
        // endDate is fixed once here; every later range counts back from this same end, so all
        // reports end at the moment the screen was opened.
        endDate = DateUtils.getNowDate();
        // For example, an end of day 10 at 14:30:00 gives a start of day 3 at 14:30:00, both in
        // yyyy-MM-dd HH:mm:ss.
        startDate = DateUtils.addMinusDay("yyyy-MM-dd HH:mm:ss", endDate, -7);
        if (mConcernedListModel != null) {
            checkData(mConcernedListModel.getCellphone(), mUid, startDate, endDate);
        } else {
            String phone = (String) SPUtils.get(this, "userPhone", "");
            checkData(phone, mUid, startDate, endDate);
        }
        setListener();
    }

    @Override
    protected void onResume() {
        // Resumes the WebView paused in onPause; the null check covers calls after onDestroy has
        // cleared it.
        if (mWebView != null) {
            mWebView.onResume();
        }
        Log.e("gggg", "healthreport---onResume");
        super.onResume();
        // Reapplied on every resume because the system can bring the bars back while the activity
        // is in the background.
        hideBottomUIMenu();
    }

    protected void hideBottomUIMenu() {
        Log.e("gggg", "healthreport---hideBottomUIMenu");
        //隐藏虚拟按键，并且全屏
        View decorView = getWindow().getDecorView();
        // With IMMERSIVE_STICKY, a swipe shows the bars only for a moment and they hide again
        // without clearing these flags.
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decorView.setSystemUiVisibility(uiOptions);
    }

    /**
     * Looks up the platform's navigation_bar_height dimension by name and returns 0 when the
     * resource does not exist.
     */
    public int getNavigationBarHeight() {
        int result = 0;
         //获取NavigationBar的高度
        int resourceId = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        Log.e("gggg", "healthreport---"+result);

        return result;
    }

    /**
     * Reports true only when the navigationBarBackground view exists and is VISIBLE; a missing
     * view counts as not shown.
     */
    public static boolean isNavigationBarShown(Activity activity) {
        boolean show = false;
        View view = activity.findViewById(android.R.id.navigationBarBackground);
        if (view != null) {
            int visible = view.getVisibility();
            if (visible != View.GONE && visible != View.INVISIBLE) {
                show = true;
            }
        }
        return show;
    }

    /**
     * Returns the bar height only while the bar is visible, otherwise 0.
     */
    public int getCurrentNavigationBarHeight(Activity activity) {
        if (isNavigationBarShown(activity)) {
            return getNavigationBarHeight();
        }
        return 0;
    }

    private void setListener() {
        mBackButton.setOnClickListener(view -> finish());
        radioGroup_report.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The isPressed check limits refreshes to real user taps, so a check change made
                // in code does not start a query.
                View viewById = radioGroup_report.findViewById(checkedId);
                if (viewById.isPressed()) {
                    switch (checkedId) {
                        // Each case sets the label, moves startDate back from the fixed endDate
                        // and highlights only the chosen button.
                        case R.id.btn_24_report:
                            reportType = "日报";
                            // One day back: an end of day 10 at 14:30:00 gives a start of day 9 at
                            // 14:30:00.
                            startDate = DateUtils.addMinusDay("yyyy-MM-dd HH:mm:ss", endDate, -1);
                            btn_24_report.setTextColor(txtColorBlue);
                            btn_week_report.setTextColor(txtColorGrayDark);
                            btn_month_report.setTextColor(txtColorGrayDark);
                            btn_session_report.setTextColor(txtColorGrayDark);
                            btn_year_report.setTextColor(txtColorGrayDark);
                            break;
                        case R.id.btn_week_report:
                            reportType = "周报";
                            startDate = DateUtils.addMinusDay("yyyy-MM-dd HH:mm:ss", endDate, -7);
                            btn_24_report.setTextColor(txtColorGrayDark);
                            btn_week_report.setTextColor(txtColorBlue);
                            btn_month_report.setTextColor(txtColorGrayDark);
                            btn_session_report.setTextColor(txtColorGrayDark);
                            btn_year_report.setTextColor(txtColorGrayDark);
                            break;
                        case R.id.btn_month_report:
                            reportType = "月报";
                            // Month, quarter and year go back by calendar units through
                            // addMinusMonth or addMinusYear, not by a fixed count of days.
                            startDate = DateUtils.addMinusMonth("yyyy-MM-dd HH:mm:ss", endDate, -1);
                            btn_24_report.setTextColor(txtColorGrayDark);
                            btn_week_report.setTextColor(txtColorGrayDark);
                            btn_month_report.setTextColor(txtColorBlue);
                            btn_session_report.setTextColor(txtColorGrayDark);
                            btn_year_report.setTextColor(txtColorGrayDark);
                            break;
                        case R.id.btn_session_report:
                            reportType = "季报";
                            startDate = DateUtils.addMinusMonth("yyyy-MM-dd HH:mm:ss", endDate, -3);
                            btn_24_report.setTextColor(txtColorGrayDark);
                            btn_week_report.setTextColor(txtColorGrayDark);
                            btn_month_report.setTextColor(txtColorGrayDark);
                            btn_session_report.setTextColor(txtColorBlue);
                            btn_year_report.setTextColor(txtColorGrayDark);
                            break;
                        case R.id.btn_year_report:
                            reportType = "年报";
                            startDate = DateUtils.addMinusYear("yyyy-MM-dd HH:mm:ss", endDate, -1);
                            btn_24_report.setTextColor(txtColorGrayDark);
                            btn_week_report.setTextColor(txtColorGrayDark);
                            btn_month_report.setTextColor(txtColorGrayDark);
                            btn_session_report.setTextColor(txtColorGrayDark);
                            btn_year_report.setTextColor(txtColorBlue);
                            break;
                    }
                    // Asks the server again with the new range; the phone source is chosen the
                    // same way as in onCreate.
                    if (mConcernedListModel != null) {
                        checkData(mConcernedListModel.getCellphone(), mUid, startDate, endDate);
                    } else {
                        String phone = (String) SPUtils.get(HealthReportActivity2.this, "userPhone", "");
                        checkData(phone, mUid, startDate, endDate);
                    }
                }
            }
        });

    }

    /**
     * The request carries only the uid and the range. userPhone is used only to build the report
     * URL after the server answers true.
     */
    private void checkData(String userPhone, String uid, String startDate, String endDate) {
        HealthReportParams params = new HealthReportParams(uid, startDate, endDate);
        addSubscription(apiStores.checkData(params), new ApiCallback<HttpResult<Boolean>>() {
            @Override
            public void onSuccess(HttpResult<Boolean> model) {
                // The server answer counts only when code is "0" and data is non-null; any other
                // code shows the server message.
                if (model.code.equals("0") && model.data != null) {
                    if (model.data) {
                        note_view.setVisibility(View.GONE);
                        errorView.setVisibility(View.GONE);
                        mWebView.setVisibility(View.VISIBLE);
                        // Phone and uid are joined with no separator, and the dates are appended
                        // exactly as formatted, including the space before the time.
                        mUrl = "https://www.report-host.example/bloodPressureReportShow/" + userPhone + uid + "/1?startTimeStr=" + startDate + "&endTimeStr=" + endDate;
                        Log.e("gggg", mUrl);
                        // Loading goes through mHandler after a 10 ms delay, so initWebView runs
                        // on the main thread once this callback has returned.
                        mHandler.sendEmptyMessageDelayed(MSG_INIT_UI, 10);
                    } else {
                        // When data is too sparse for a report, the notice replaces the WebView
                        // and errorView keeps whatever visibility it had.
                        TextView tv_note_msg;
                        note_view.setVisibility(View.VISIBLE);
                        mWebView.setVisibility(View.GONE);
                        tv_note_msg = (TextView) note_view.findViewById(R.id.tv_note_msg);
                        String msg = "白天监测数据少于3条，且夜间监测数据少于3条，故不能出具健康报告！";
                        tv_note_msg.setText(msg);
                        // The same notice text is also read aloud through TTSUtils.
                        TTSUtils.getInstance(HealthReportActivity2.this).speak(msg);
                    }
                } else {
                    toastShow(model.message);
                }
            }

            @Override
            public void onFailure(String msg) {
                toastShow(msg, false);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Message codes 1 and 2 for mHandler; they are distinct bits.
     */
    public static final int MSG_INIT_UI = 1;
    public static final int MSG_DOWNLOAD_SUCCESS = 1 << 1;

    /**
     * Created while the activity is built on the main thread, so it uses the main looper, and its
     * messages may safely touch views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_INIT_UI:
                    initWebView();
                    break;
                case MSG_DOWNLOAD_SUCCESS:
                    toastShow("健康" + reportType + "下载成功");
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * This runs after every successful check, so settings and clients are applied again and the
     * current mUrl is reloaded each time the range changes.
     */
    private void initWebView(){
        WebSettings webSetting = mWebView.getSettings();
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        //支持javascript
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setAllowFileAccess(true);
        // This second layout call replaces the SINGLE_COLUMN value set above.
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //Fit the content to width
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        // 缩放操作
        webSetting.setSupportZoom(false);
        webSetting.setBuiltInZoomControls(false);// 设置内置的缩放控件。若为false,则该webview不可缩放
        webSetting.setSupportMultipleWindows(false);
        //应用可以有缓存
        webSetting.setAppCacheEnabled(true);
        // Long.MAX_VALUE lifts the app cache size limit; the cache lives in the app-private
        // appcache directory.
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        webSetting.setAppCachePath(this.getDir("appcache", 0).getPath());
        webSetting.setDatabaseEnabled(false);
        webSetting.setDatabasePath(this.getDir("databases", 0).getPath());
        webSetting.setGeolocationEnabled(false);
        webSetting.setGeolocationDatabasePath(this.getDir("geolocation", 0).getPath());
        // 开启 DOM storage API 功能
        webSetting.setDomStorageEnabled(true);
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // 设置不用系统的缓存
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.loadUrl(mUrl);
        mWebView.setWebChromeClient(new MyWebChromeClient());
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("gggg", "shouldOverrideUrlLoading--" + url);
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The bar is shown when a page starts loading and hidden in onPageFinished;
                // MyWebChromeClient also updates it as progress changes.
                progressBar.setVisibility(View.VISIBLE);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                errorView.setVisibility(View.VISIBLE);
                mWebView.setVisibility(View.GONE);
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // The file name is the start and end reformatted to yyyy-MM-dd HH:mm, joined by
                // the range separator, then the report label and ".pdf".
                String filename = DateUtils.getTimeLocalString("yyyy-MM-dd HH:mm:ss", startDate, "yyyy-MM-dd HH:mm") +
                        "至" + DateUtils.getTimeLocalString("yyyy-MM-dd HH:mm:ss", endDate, "yyyy-MM-dd HH:mm") + "健康" + reportType + ".pdf";
                // API 26 and above use the app's own DownloadManager class with a progress
                // callback; older versions go through the system download service in download.
                if (Build.VERSION.SDK_INT >= 26) {
                    DownloadManager manager = new DownloadManager(HealthReportActivity2.this, "禾苗医护" + reportType, filename, url, new DownloadManager.DownloadProgressCallBack() {
                        @Override
                        public void downloadProgress(int currentSize) {

                        }

                        @Override
                        public void downloadException(Exception e) {

                        }

                        @Override
                        public void downloadSuccess() {
                            // Success is passed to the main thread with a 200 ms delay so the
                            // toast is shown from mHandler.
                            mHandler.sendEmptyMessageDelayed(MSG_DOWNLOAD_SUCCESS, 200);
                        }
                    });
                    manager.start();
                } else {
                    download(url, filename);
                }
            }
        });
    }

    /**
     * Enqueues the file with the system download service over Wi-Fi or mobile data, not while
     * roaming, with a notification on completion and the file saved under filename in the public
     * Downloads folder.
     */
    public void download(String downloadUrl, String filename) {
        android.app.DownloadManager mDownloadManager = (android.app.DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        //创建下载任务
        android.app.DownloadManager.Request mRequest = new android.app.DownloadManager.Request(Uri.parse(downloadUrl));
        mRequest.setTitle("禾苗医护" + reportType);
        mRequest.setAllowedNetworkTypes(android.app.DownloadManager.Request.NETWORK_WIFI | android.app.DownloadManager.Request.NETWORK_MOBILE); // 设置允许使用的网络类型
        mRequest.setAllowedOverRoaming(false);// 禁止在漫游时下载
        mRequest.setNotificationVisibility(android.app.DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);// 显示实时通知
        mRequest.setVisibleInDownloadsUi(true);
        /*********************************************
         * 如果想要自己指定下载位置，则需要调用reques t.setDestinationInExternalPublicDir()或request.setDestinationInExternalFilesDir() 或request.setDestinationUri()这三个方法
         **********************************************/
        String mimeString = FileUtil.getMimeType(downloadUrl);
        mRequest.setMimeType(mimeString);
        // Creates the public Downloads folder when it is missing; the result of mkdir is not
        // checked.
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).mkdir();
        mRequest.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename);
        //添加一个下载任务
        android.app.DownloadManager.Query query = new android.app.DownloadManager.Query();
        // enqueue returns the id that the polling task filters on.
        long id = mDownloadManager.enqueue(mRequest);
        //根据id进行查询
        Timer mTimer = new Timer();

        // Polls the download's row once per second, starting at once, on the Timer's background
        // thread, which is why the result goes through mHandler.
        mTask = new TimerTask() {
            @Override
            public void run() {
                Cursor cursor = mDownloadManager.query(query.setFilterById(id));
                if (cursor != null && cursor.moveToFirst()) {
                    // Only STATUS_SUCCESSFUL posts the success message and cancels this task; any
                    // other status lets polling go on.
                    if (cursor.getInt(cursor.getColumnIndex(android.app.DownloadManager.COLUMN_STATUS)) == android.app.DownloadManager.STATUS_SUCCESSFUL) {
                        mHandler.sendEmptyMessageDelayed(MSG_DOWNLOAD_SUCCESS, 200);
                        cancel();
                    }
                }
                cursor.close();
            }
        };
        mTimer.schedule(mTask, 0, 1000);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the WebView history first and only leaves the activity when no
        // earlier page exists.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack(); //goBack()表示返回WebView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // Pauses the WebView while the activity is in the background; onResume resumes it.
        if (mWebView != null) {
            mWebView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mHandler != null) {
            // Dropping pending messages stops a queued MSG_INIT_UI from running initWebView after
            // mWebView has been set to null below.
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mWebView != null) {
            // 如果先调用destroy()方法，则会命中if (isDestroied()) 语句，
            // WebView的管理者将不能被释放，引起错误Handler错误。
            mWebView.removeAllViews();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            // Clearing the tag, history and cache before destroy leaves no report pages stored
            // once the screen closes.
            mWebView.setTag(null);
            mWebView.clearHistory();
            mWebView.clearCache(true);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    /**
     * Drives progressBar from load progress and leaves titles and JavaScript dialogs to the
     * default handling.
     */
    private class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // At 100 the bar is hidden. Below that it is made visible again if needed and shows
            // the percentage, so a later navigation shows progress once more.
            if (newProgress == 100) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.INVISIBLE);
                }
            } else {
                if (progressBar.getVisibility() == View.INVISIBLE) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(newProgress);
            }

        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return super.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Returns super's result, so alerts get the platform's default handling.
            return super.onJsAlert(null, url, message, result);
        }

    }


}
