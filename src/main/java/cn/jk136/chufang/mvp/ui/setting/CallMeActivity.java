/*
 * Contact screen that either opens a web page in a browser or dials a fixed number once the
 * phone-call permission is granted. onCreate sets the layout and the title, then attaches the
 * three click listeners. The view fields are annotated for binding and are read right after
 * setContentView.
 */
package cn.jk136.chufang.mvp.ui.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.BaseActivity;
import cn.jk136.chufang.utils.AppUtils;

import com.tbruyelle.rxpermissions.RxPermissions;

public class CallMeActivity extends BaseActivity {

    @BindView(R.id.btnBack)
    Button mBackButton;
    @BindView(R.id.tvTopTitle)
    TextView mTopTitleTextView;
    @BindView(R.id.rl_call)
    View mCallView;
    @BindView(R.id.rl_intent_url)
    View mActionUrlView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_me);
        // Title shown in the shared top bar of this screen.
        mTopTitleTextView.setText("联系我们");
        setListener();
    }

    private void setListener() {

        mBackButton.setOnClickListener(v -> finish());

        mActionUrlView.setOnClickListener(v -> {
            //开启浏览器
            Uri uri = Uri.parse("http://www.company.example/");
            // ACTION_VIEW with an http Uri lets the system choose an app able to show the link.
            // startActivity throws ActivityNotFoundException if no app can handle it.
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        });

        mCallView.setOnClickListener(v -> call());

    }

    private void call() {
        // The permission helper is tied to this activity, and request emits true only when
        // CALL_PHONE is granted.
        RxPermissions permissions = new RxPermissions(this);
        permissions.request(android.Manifest.permission.CALL_PHONE)
                .subscribe(aBoolean -> {
                    // Dials only when permission is granted; a denial shows a toast and nothing is
                    // dialled.
                    if (aBoolean) {
                        AppUtils.callPhone(this, "000-00000000");
                    } else {
                        toastShow("通话已取消！");
                    }
                });
    }
}
