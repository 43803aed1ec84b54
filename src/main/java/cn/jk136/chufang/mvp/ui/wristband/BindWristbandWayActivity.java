/*
 * Lets the user choose how to bind a wristband, by QR code or by Bluetooth search, and opens the
 * matching screen. Each choice starts its activity and finishes this one, so returning from that
 * screen skips this chooser. The top back button and the back key both end the screen. An OK
 * result arriving here is passed on to this screen's caller before it closes.
 */
package cn.jk136.chufang.mvp.ui.wristband;

import android.app.Activity;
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
 * @title 选择连接方式
 */
public class BindWristbandWayActivity extends BaseActivity{

    @BindView(R.id.tvTopTitle)
    TextView mTopTitleTextView;
    @BindView(R.id.btnBack)
    Button mBackButton;
    @BindView(R.id.iv_bind_way_qrcode)
    ImageView ivQrcode;
    @BindView(R.id.iv_bind_way_ble)
    ImageView ivBle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_wrist_way);
        mTopTitleTextView.setText("选择手环连接方式");

        setListener();
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is forwarded; any result still finishes this screen.
        if(resultCode== Activity.RESULT_OK){
            setResult(Activity.RESULT_OK);
        }
        super.onActivityResult(requestCode, resultCode, data);
        finish();
    }

    @Override protected void onResume() {
        super.onResume();
    }

    @Override protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // The back key and the top back button share backPressed, keeping exit handling in one
        // place.
        backPressed();
        super.onBackPressed();
    }

    private void backPressed(){
        finish();
    }

    private void setListener(){
        // RxBinding turns each view's clicks into a stream; every click runs the given action.
        RxView.clicks(mBackButton).subscribe(aVoid -> backPressed());

        RxView.clicks(ivQrcode).subscribe(aVoid -> {
            Intent intent = new Intent(BindWristbandWayActivity.this, BindWristbandWayQrcodeActivity.class);
            startActivity(intent);
            // Finishing here removes the chooser from the back stack, so pressing back on the
            // chosen screen goes to whatever opened this one.
            finish();
        });

        RxView.clicks(ivBle).subscribe(aVoid -> {
            Intent intent = new Intent(BindWristbandWayActivity.this, BindWristbandWayBleActivity.class);
            startActivity(intent);
            finish();
        });
    }

}
