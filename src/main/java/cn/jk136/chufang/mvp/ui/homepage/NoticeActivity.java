/*
 * Shows one announcement: it sets the title, displays the text passed in the starting Intent's
 * "content" extra, and closes when the back button is tapped.
 */
package cn.jk136.chufang.mvp.ui.homepage;

import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.BaseActivity;

/**
 * 公告详情
 */
public class NoticeActivity extends BaseActivity {

    @BindView(R.id.btnBack)
    Button mBackackButton;
    @BindView(R.id.tvTopTitle)
    TextView mTopTitleTextView;
    @BindView(R.id.tv_notice_content)
    AppCompatTextView textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);

        mTopTitleTextView.setText("公告");

        // A missing extra gives null, and setText then shows empty text.
        String content = getIntent().getStringExtra("content");
        textView.setText(content);
        setListent();
    }

    private void setListent() {
        mBackackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ending the activity returns to the screen that started it.
                finish();
            }
        });
    }
}
