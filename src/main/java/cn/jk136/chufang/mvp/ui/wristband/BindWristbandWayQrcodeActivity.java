/*
 * Shows the QR-code way to bind a wristband, marking bindType as 2 for the shared base class.
 * Tapping the QR image hands the click to onBindQRCode. Tapping the BLE link opens the Bluetooth
 * screen in this screen's place. Help and back buttons work as on the BLE screen, and the phone
 * line dials only after CALL_PHONE is granted.
 */
package cn.jk136.chufang.mvp.ui.wristband;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;

import cn.jk136.chufang.R;
import cn.jk136.chufang.utils.AppUtils;

import com.jakewharton.rxbinding.view.RxView;
import com.tbruyelle.rxpermissions.RxPermissions;

public class BindWristbandWayQrcodeActivity extends BindWristbandBaseActivity {

    @BindString(R.string.txt_company_phone)
    String phone;

    @BindView(R.id.btnBack)
    Button mBackButton;
    @BindView(R.id.tvTopTitle)
    TextView mTopTitleTextView;
    @BindView(R.id.iv_help)
    ImageView ivHelp;
    @BindView(R.id.tv_bind_way_ble)
    TextView tvBle;
    @BindView(R.id.tv_company_phone)
    TextView tvCompayPhone;
    @BindView(R.id.iv_bind_way_qrcode)
    ImageView ivQrcode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_wrist_way_qrcode);

        // The title is a literal here, while the BLE screen sets its title from a string resource.
        mTopTitleTextView.setText("二维码连接");
        setListener();
        bindType = 2;

        // The two-argument Html.fromHtml needs API 24; earlier versions fall back to the
        // single-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //Do something for 7.0.0 and above versions
            tvCompayPhone.setText(Html.fromHtml("如有疑问请拨打："+"<font color=\"#32CDFF\">" + phone + "</font>"
                    , Html.FROM_HTML_MODE_LEGACY));
        } else {
            //do something for phones running an SDK before 7.0.0
            tvCompayPhone.setText(Html.fromHtml("如有疑问请拨打："+"<font color=\"#32CDFF\">" + phone + "</font>"));

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void setListener() {
        RxView.clicks(mBackButton).subscribe(obj -> {
            backPressed();
        });

        RxView.clicks(ivHelp).subscribe(obj -> {
            Intent intent = new Intent(this, BindWristbandHelpActivity.class);
            startActivity(intent);
        });

        RxView.clicks(tvBle).subscribe(obj -> {
            Intent intent = new Intent(this, BindWristbandWayBleActivity.class);
            startActivity(intent);
            // Finishing means going back from the BLE screen skips this one instead of returning
            // to it.
            finish();
        });

        RxView.clicks(ivQrcode).subscribe(obj -> {
            // The object emitted by RxView for the click is passed straight to onBindQRCode.
            onBindQRCode(obj);
        });

        tvCompayPhone.setOnClickListener(view -> {
            call(phone);
        });
    }


    /**
     * Asks for CALL_PHONE on every tap and dials via AppUtils only if granted, otherwise shows a
     * cancel toast.
     */
    private void call(String phone) {
        RxPermissions rxPermissions = new RxPermissions(this); // where this is an Activity instance
        rxPermissions.request(Manifest.permission.CALL_PHONE)
                .subscribe(granted -> {
                    if (granted) {
                        AppUtils.callPhone(this, phone);
                    } else {
                        toastShow("通话已取消！");
                    }
                });
    }
}
