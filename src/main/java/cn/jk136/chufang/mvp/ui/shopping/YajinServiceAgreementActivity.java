/*
 * Shows a fixed agreement page: onCreate sets its layout and title, and setListent makes the back
 * button close the screen.
 */
package cn.jk136.chufang.mvp.ui.shopping;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.BaseActivity;

/**
 * 服务协议的界面
 */

public class YajinServiceAgreementActivity extends BaseActivity {
    @BindView(R.id.btnBack)
    Button mBackackButton;
    @BindView(R.id.tvTopTitle)
    TextView mTopTitleTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound views are used only after setContentView, so the title and listener come after
        // it.
        setContentView(R.layout.activity_shop_yajin_service_agreement);
        mTopTitleTextView.setText("押金试点协议");
        setListent();
    }

    private void setListent(){
        mBackackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing this activity returns to whichever screen is below it in the back
                // stack.
                YajinServiceAgreementActivity.this.finish();
            }
        });
    }
}
