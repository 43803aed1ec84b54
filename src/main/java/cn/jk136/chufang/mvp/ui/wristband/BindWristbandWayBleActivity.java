/*
 * Lists nearby Bluetooth LE devices and lets the user tap one to bind it as a wristband. The
 * refresh button is throttled and calls searchForPermission. A scan runs through
 * btnSearchStartScan, which disables the button, shows the dots, empties the list and starts the
 * shared AndroidBleUtils scanner. Each setDeviceList callback adds a device not yet listed.
 * bleScanTimeOut ends the cycle by re-enabling the button, hiding the dots and showing an empty
 * view if nothing was found. Tapping the phone line asks for call permission before dialling.
 */
package cn.jk136.chufang.mvp.ui.wristband;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;

import cn.com.heaton.blelibrary.ble.Ble;
import cn.com.heaton.blelibrary.ble.model.BleDevice;
import cn.jk136.chufang.R;
import cn.jk136.chufang.ble.AndroidBleUtils;
import cn.jk136.chufang.mvp.ui.adapter.ScanResultAdapter;
import cn.jk136.chufang.utils.AppUtils;
import cn.jk136.chufang.utils.SPUtils;
import cn.jk136.chufang.view.dilatingdotsprogressbar.DilatingDotsProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jakewharton.rxbinding.view.RxView;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.concurrent.TimeUnit;

public class BindWristbandWayBleActivity extends BindWristbandBaseActivity implements ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Bound from a string resource; the same number is shown in the coloured phone line and
     * dialled by call.
     */
    @BindString(R.string.txt_company_phone)
    String phone;

    @BindView(R.id.btnBack)
    Button mBackButton;
    @BindView(R.id.tvTopTitle)
    TextView mTopTitleTextView;
    @BindView(R.id.tv_company_phone)
    TextView tvCompayPhone;
    @BindView(R.id.iv_help)
    ImageView ivHelp;
    @BindView(R.id.btn_refresh_ble)
    Button btnRefreshBle;
    @BindView(R.id.dots_progress)
    DilatingDotsProgressBar mDotsProgressBar;
    @BindView(R.id.scan_results)
    RecyclerView mScanResultRecyclerView;

    /**
     * Placeholder inflated once in onCreate and handed to the adapter only when a scan times out
     * with no results.
     */
    private View notDataView;
    private ScanResultAdapter mResultAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_wrist_way_ble);

        mTopTitleTextView.setText(R.string.txt_ble_connect_way);
        // The list's parent is passed so the placeholder gets proper layout params, but it is not
        // attached (false) because the adapter attaches it later through setEmptyView.
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mScanResultRecyclerView.getParent(), false);
        initAdapter();
        setListener();
        // Set to 1 here and to 2 in the QR-code screen, so the shared base class can tell which
        // binding way is in use.
        bindType = 1;

        // Html.fromHtml(String, int) exists only from API 24, so older devices use the
        // one-argument form; both render the number in the same colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //Do something for 7.0.0 and above versions
            tvCompayPhone.setText(Html.fromHtml("如有疑问请拨打："+"<font color=\"#32CDFF\">" + phone + "</font>"
                    , Html.FROM_HTML_MODE_LEGACY));
        } else {
            //do something for phones running an SDK before 7.0.0
            tvCompayPhone.setText(Html.fromHtml("如有疑问请拨打："+"<font color=\"#32CDFF\">" + phone + "</font>"));

        }

        // The default "" keeps a missing key from matching. While the stored status is "0", every
        // creation shows the welcome toast and rewrites the default password under "userPwd".
        if(SPUtils.get(this, "userStatus", "").equals("0")){
            toastShow("欢迎您成为麦咚一员，登陆默认密码为123456，可到设置－修改密码");
            SPUtils.put(this, "userPwd", "123456");
        }
    }

    private void dialogShow(DialogFragment dialogFragment, String tag) {
        if (!isFinishing()) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(dialogFragment, tag);
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * The button is disabled and the dots shown before the check. A new scan, with a cleared list,
     * starts only when ble is non-null and not already scanning, so a repeat request mid-scan
     * keeps the current results.
     */
    @Override
    public void btnSearchStartScan(Ble<BleDevice> ble) {
        super.btnSearchStartScan(ble);
        btnRefreshBle.setClickable(false);
        mDotsProgressBar.showNow();

        if (ble != null && !ble.isScanning()) {
            clearDeviceList();
            AndroidBleUtils.getInstance().startScan();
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void setListener() {
        RxView.clicks(mBackButton).subscribe(obj -> {
            backPressed();
        });

        RxView.clicks(ivHelp).subscribe(obj -> {
            Intent intent = new Intent(this, BindWristbandHelpActivity.class);
            startActivity(intent);
        });

        // throttleFirst lets the first tap through and drops further taps for the next 10 seconds,
        // which keeps rapid presses from stacking permission requests.
        RxView.clicks(btnRefreshBle).throttleFirst(10, TimeUnit.SECONDS).subscribe(obj -> {
            searchForPermission();
        });

        tvCompayPhone.setOnClickListener(view -> {
            call(phone);
        });

        // pos indexes the adapter's data list; the tapped device and its own BLE name go to
        // autoBind2.
        mScanResultRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int pos) {
                BleDevice bleDevice = (BleDevice) adapter.getItem(pos);
                autoBind2(bleDevice, bleDevice.getBleName());
            }
        });
    }

    /**
     * contains relies on BleDevice equality, so a device reported again during the same scan is
     * listed once; the whole list is then redrawn.
     */
    @Override
    public void setDeviceList(BleDevice bleDevice) {
        super.setDeviceList(bleDevice);
        if (!mResultAdapter.getData().contains(bleDevice)) {
            mResultAdapter.addData(bleDevice);
            mResultAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Empties the adapter's backing list in place. The null check covers a call made before
     * initAdapter has created the adapter.
     */
    public void clearDeviceList() {
        if (mResultAdapter != null) {
            mResultAdapter.getData().clear();
            mResultAdapter.notifyDataSetChanged();
        }
    }

    private void initAdapter() {
        mScanResultRecyclerView.setNestedScrollingEnabled(false);
        // Nested scrolling is off so the list scrolls with its container; mActivity is the context
        // supplied by the base class.
        mScanResultRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mScanResultRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mResultAdapter = new ScanResultAdapter(R.layout.recyclerview_item_scan_devlce_result, null);
        mScanResultRecyclerView.setAdapter(mResultAdapter);
    }

    /**
     * Called when a scan ends. The empty placeholder and the retry hint appear only when no device
     * was added.
     */
    @Override
    public void bleScanTimeOut() {
        super.bleScanTimeOut();
        if (mResultAdapter.getItemCount() == 0) {
            mResultAdapter.setEmptyView(notDataView);
            toastShow("请点击'刷新列表'按钮再次搜索");
        }
        // Runs whatever the result, undoing the disable and progress display set in
        // btnSearchStartScan so another refresh is possible.
        btnRefreshBle.setClickable(true);
        mDotsProgressBar.hideNow();
    }

    /**
     * Requests CALL_PHONE on each tap. If granted, it dials through AppUtils; if refused, it shows
     * a toast instead.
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
