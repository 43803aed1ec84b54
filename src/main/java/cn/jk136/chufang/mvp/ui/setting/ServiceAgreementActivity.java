/*
 * Shows a static agreement screen from activity_service_agreement with a fixed title; its only
 * interactive part is the back button, which closes the activity.
 */
package cn.jk136.chufang.mvp.ui.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.BaseActivity;

public class ServiceAgreementActivity extends BaseActivity {

    @BindView(R.id.btnBack)
    Button mBackackButton;

    @BindView(R.id.tvTopTitle)
    TextView mTopTitleTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_agreement);

        mTopTitleTextView.setText("服务协议");

        setListent();


    }

    /**
     * The back button calls finish(), so the activity returns to the previous screen in the task
     * without setting a result.
     */
    private void setListent() {
        mBackackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
