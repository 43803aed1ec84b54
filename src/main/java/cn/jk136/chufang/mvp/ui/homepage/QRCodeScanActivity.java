/*
 * Scans QR codes with the camera once the user grants camera permission, and routes each decoded
 * string by the page code given to newIntent. The permission callback starts the camera and
 * records the grant. onStop and onStart then stop and restart it, guarded by two flags so a
 * restart only happens after a real stop. Results arrive through the QRCodeView.Delegate
 * callbacks.
 */
package cn.jk136.chufang.mvp.ui.homepage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.jk136.chufang.R;
import cn.jk136.chufang.base.BaseActivity;

import com.jakewharton.rxbinding.view.RxView;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions.RxPermissions;

public class QRCodeScanActivity extends BaseActivity implements QRCodeView.Delegate {


    @BindView(R.id.btnBack)
    Button mBackButton;
    @BindView(R.id.tvTopTitle)
    TextView mTopTitleTextView;
    @BindView(R.id.zxingview)
    QRCodeView mQRCodeView;

    /**
     * Page code read from the launching intent: 1 shows the result as a toast and 2 hands it back
     * to the caller. Any other value, including the default 0, does nothing after the vibration.
     */
    private int fromPager = 0;

    private boolean mCameraGranted = false;
    private boolean mCameraStopped = false;

    private static final String EXTRA_FROM_PAGER = "extra_from_pager";

    public final static String EXTRA_QR_CODE_RESULT = "extra_qrCode_result";


    /**
     * Callers that want the decoded text back pass fromPager 2, start this with
     * startActivityForResult and read EXTRA_QR_CODE_RESULT from the returned intent.
     */
    public static Intent newIntent(Context packageContent, int fromPager) {
        Intent intent = new Intent(packageContent, QRCodeScanActivity.class);
        intent.putExtra(EXTRA_FROM_PAGER, fromPager);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code_scan);
        mTopTitleTextView.setText("扫一扫");
        fromPager = getIntent().getIntExtra(EXTRA_FROM_PAGER, 0);
        initPermissions();
        setListener();

    }


    private void initPermissions() {
        RxPermissions permissions = new RxPermissions(this);
        permissions.request(android.Manifest.permission.CAMERA)
                .subscribe(granted -> {
                    if (granted) {
                        mCameraGranted = true;
                        mQRCodeView.setDelegate(this);
                        mQRCodeView.startCamera();
                        mQRCodeView.showScanRect();
                        mQRCodeView.startSpot();
                    } else {// Oups permission denied
                        toastShow("相机权限被拒绝，无法扫描二维码！");
                    }
                });
    }

    private void setListener() {

        RxView.clicks(mBackButton)
                .subscribe(aVoid -> finish());

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Does nothing on the first start, because onStop has not run yet, and does nothing if
        // permission was never granted.
        if (mCameraGranted && mCameraStopped) {
            mCameraStopped = false;
            mQRCodeView.startCamera();
            mQRCodeView.showScanRect();
            mQRCodeView.startSpot();
        }
    }

    @Override
    protected void onStop() {
        mQRCodeView.stopCamera();
        mCameraStopped = true;
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mQRCodeView.onDestroy();
        super.onDestroy();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Logger.d("result:" + result);
        vibrate();
        // Starts spotting again so the view keeps decoding after this hit.
        mQRCodeView.startSpot();
        if (fromPager == 1) { //正常的扫描处理
            // TODO: 这里可以根据业务实现扫描处理
            toastShow(result);
        } else if (fromPager == 2) {
            Intent intent = new Intent();
            intent.putExtra(EXTRA_QR_CODE_RESULT, result);
            this.setResult(RESULT_OK, intent);
            finish();
        }

    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Logger.d("打开相机时出错");
    }
}
