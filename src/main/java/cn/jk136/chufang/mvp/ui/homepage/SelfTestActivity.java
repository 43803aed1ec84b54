/*
 * Landing screen for self-testing with two entries. Both open SelfTestDetailActivity and differ
 * only in the "type" extra: 1 for taking the test, 2 for the record list.
 */
package cn.jk136.chufang.mvp.ui.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.BaseActivity;

import com.jakewharton.rxbinding.view.RxView;

/**
 * @description: 自助检测
 */
public class SelfTestActivity extends BaseActivity {


    @BindView(R.id.btnBack)
    Button mBackButton;
    @BindView(R.id.tvTopTitle)
    TextView mTopTitleTextView;
    @BindView(R.id.btn_self_test1)
    Button selfTest;
    @BindView(R.id.btn_self_test_record1)
    Button selfTestRecord;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_test);
        mTopTitleTextView.setText("高血压中医辨识");
        setListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        backPressed();
        super.onBackPressed();
    }

    private void backPressed() {
        finish();
    }

    private void setListener() {

        // The top back button only finishes the activity and does not run the system back
        // handling.
        RxView.clicks(mBackButton).subscribe(avoid -> backPressed());

        //进入自操检测页面
        RxView.clicks(selfTest).subscribe(aVoid -> {
            Intent intent = new Intent(this, SelfTestDetailActivity.class);
            intent.putExtra("type",1);
            startActivity(intent);
        });

        //进入测评记录页面
        RxView.clicks(selfTestRecord).subscribe(aVoid -> {
            Intent intent = new Intent(this, SelfTestDetailActivity.class);
            intent.putExtra("type",2);
            startActivity(intent);
        });
    }
}
