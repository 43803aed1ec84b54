/*
 * Shows the help menu. onCreate sets the layout and title, then setListener wires the back button
 * to close the screen and four image tiles to open the video, operation manual, wrist-band notes
 * and FAQ screens. Each tap starts a new activity on top of this one, so leaving a help page
 * returns here.
 */
package cn.jk136.chufang.mvp.ui.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.BaseActivity;

import com.jakewharton.rxbinding.view.RxView;

/**
 * Description:使用帮助
 */

public class HelpActivity extends BaseActivity{

    @BindView(R.id.btnBack)
    Button mBackButton;
    @BindView(R.id.tvTopTitle)
    TextView mTopTitleTextView;

    @BindView(R.id.iv_wrist_notice)
    ImageView ivWristNotice;
    @BindView(R.id.iv_fqa)
    ImageView ivFQA;
    @BindView(R.id.iv_video)
    ImageView ivVideo;
    @BindView(R.id.iv_operation)
    ImageView ivOperation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_help);
        mTopTitleTextView.setText("使用帮助");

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
        // backPressed finishes the activity before the framework's own back handling runs.
        backPressed();
        super.onBackPressed();
    }

    private void backPressed(){
        finish();
    }

    private void setListener(){
        // Each RxView click stream runs its lambda once per tap, so repeated taps on a tile start
        // the target screen again each time.
        RxView.clicks(mBackButton).subscribe(v->backPressed());

        RxView.clicks(ivVideo).subscribe(v->startActivity(new Intent(this,HelpVideoActivity.class)));
        RxView.clicks(ivOperation).subscribe(v->startActivity(new Intent(this,HelpAppOperationActivity.class)));
        RxView.clicks(ivWristNotice).subscribe(v->startActivity(new Intent(this,HelpWristNoticeActivity.class)));
        RxView.clicks(ivFQA).subscribe(v->startActivity(new Intent(this,HelpFQAActivity.class)));
    }

}
