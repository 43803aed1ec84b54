/*
 * Shows the PDF bundled in the app's assets as "appshouce.pdf". It opens on page 0, the first
 * page, pages horizontally, renders annotations and has a draggable scroll handle. The back button
 * closes the screen through an RxView click stream.
 */
package cn.jk136.chufang.mvp.ui.setting;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.BaseActivity;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.jakewharton.rxbinding.view.RxView;

/**
 * 帮助与反馈
 */
public class HelpActivity extends BaseActivity {
  @BindView(R.id.btnBack) Button mBackButton;
  @BindView(R.id.tvTopTitle) TextView mTopTitleTextView;
  @BindView(R.id.pdfView) PDFView mPDFView;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_help);
    mTopTitleTextView.setText("帮助与反馈");
    //加载本地的pdf文件
    mPDFView.fromAsset("appshouce.pdf")
        .defaultPage(0)
        .swipeHorizontal(true)
        .enableAnnotationRendering(true)
        .scrollHandle(new DefaultScrollHandle(this))
        .load();

    // Each click emitted by the stream finishes the activity.
    RxView.clicks(mBackButton).subscribe(aVoid -> finish());
  }
}
