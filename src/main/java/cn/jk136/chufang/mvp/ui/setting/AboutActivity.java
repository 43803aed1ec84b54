/*
 * Shows the installed version, opens the feedback, contact, service agreement and privacy pages,
 * and lets the user check for an update. onCreate fills the version text and a new-version label
 * from the version UpdateManage last stored, then setListener wires each row. A manual check asks
 * the server through apiStores; a newer version is stored in UpdateManage, which keeps the label
 * on later visits, and the update dialog opens.
 */
package cn.jk136.chufang.mvp.ui.setting;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.BaseActivity;
import cn.jk136.chufang.mvp.bean.AppVersionBean;
import cn.jk136.chufang.net.apicallback.ApiCallback;
import cn.jk136.chufang.net.model.HttpResult;
import cn.jk136.chufang.utils.AppUtils;
import cn.jk136.chufang.utils.UpdateManage;

/**
 * 关于：版本、检查更新、服务协议、隐私保护、意见反馈、联系我们
 */
public class AboutActivity extends BaseActivity {
    @BindView(R.id.btnBack)
    Button mBackButton;
    @BindView(R.id.tvTopTitle)
    TextView mTopTitleTextView;
    /**
     * Hidden in onCreate, so this page shows no action icon.
     */
    @BindView(R.id.ivAction)
    ImageView mShareImageView;
    @BindView(R.id.feed_back)
    View mFeedbackView;
    @BindView(R.id.call_me)
    View mCallMeView;
    @BindView(R.id.version_update)
    View mCheckUpdateView;
    @BindView(R.id.fuwuxieyi)
    View mFuWuXieYiView;
    @BindView(R.id.rl_privacy_protect)
    View rl_privacy_protect;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.is_having_new_version)
    TextView tvIsNewVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        mTopTitleTextView.setText("关于");
        mShareImageView.setVisibility(View.GONE);
        try {
            // Prefixes the version name with "V"; if the package lookup throws, the text is left
            // empty.
            tvVersion.setText("V" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            tvVersion.setText("");
        }
        // 启动时检查到的服务器版本（UpdateManage 中保存）比本地新时提示
        tvIsNewVersion.setText(UpdateManage.get(this).getUpdateVersion() > AppUtils.getVersionCode(this) ? "发现新版本" : "");
        setListener();
    }

    private void setListener() {
        mBackButton.setOnClickListener(v -> finish());
        mFeedbackView.setOnClickListener(v -> startActivity(new Intent(this, FeedBackActivity.class)));
        mCallMeView.setOnClickListener(v -> startActivity(new Intent(this, CallMeActivity.class)));
        mFuWuXieYiView.setOnClickListener(v -> startActivity(new Intent(this, ServiceAgreementActivity.class)));
        rl_privacy_protect.setOnClickListener(v -> startActivity(new Intent(this, PrivacyProtectionActivity.class)));
        mCheckUpdateView.setOnClickListener(v -> checkAppUpdate());
    }

    private void checkAppUpdate() {
        addSubscription(apiStores.checkAppUpdate(), new ApiCallback<HttpResult<AppVersionBean>>() {
            @Override
            public void onSuccess(HttpResult<AppVersionBean> model) {
                AppVersionBean bean = model.data;
                // An update needs code "0", non-null data and a strictly greater version code, so
                // a server version code of 12 against an installed 12 goes to the else branch.
                if ("0".equals(model.code) && bean != null && bean.getVersionCode() > AppUtils.getVersionCode(AboutActivity.this)) {
                    tvIsNewVersion.setText("发现新版本");
                    UpdateManage updateManage = UpdateManage.get(AboutActivity.this);
                    // Stored so onCreate shows the label on later visits without a new request.
                    updateManage.setUpdateVersion(bean.getVersionCode());
                    updateManage.setVersionBean(bean);
                    updateManage.showUpdateDialogFragment(AboutActivity.this, bean.getDowloadUrl(), bean.getMark());
                } else {
                    // Any other reply, including a non-"0" code or null data, clears the label and
                    // reports the app as current.
                    tvIsNewVersion.setText("");
                    toastShow("已是最新版本");
                }
            }

            @Override
            public void onFailure(String msg) {
                // A failure only shows the message; the label keeps its previous text.
                toastShow(msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
