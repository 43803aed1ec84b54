/*
 * Shows the user's signed doctor and lets the user apply for signing or ask to remove it. On
 * create, the presenter gets the stored uid and fetches the doctor; its answer comes back through
 * getSignDoctorInfoComplete or noSignDoctor, which set the visibility of the call, apply and
 * remove views and the name and phone text. Applying opens ApplySignActivity for a result, and
 * removal asks for confirmation in a dialog first; after a successful apply result or a remove
 * result code of "0", the doctor is fetched again so the screen follows the server state.
 */
package cn.jk136.chufang.mvp.ui.signed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.jk136.chufang.R;
import cn.jk136.chufang.mvp.base.MvpActivity;
import cn.jk136.chufang.mvp.bean.SignDoctorModel;
import cn.jk136.chufang.mvp.presenter.SignDoctorPresenter;
import cn.jk136.chufang.mvp.ui.mine.RemoveSignDialogFragment;
import cn.jk136.chufang.mvp.view.ISignDoctorView;
import cn.jk136.chufang.utils.SPUtils;

public class SingDoctorActivity extends MvpActivity<SignDoctorPresenter> implements ISignDoctorView {

    private static final int REQUEST_APPLY_SIGN = 1;
    private static final String DIALOG_REMOVE_SIGN_DOCTOR = "dialogRemoveSignDoctor";

    @BindView(R.id.btnBack)
    Button mBackButton;
    @BindView(R.id.tvTopTitle)
    TextView mTopTitleTextView;
    @BindView(R.id.apply_sign)
    TextView mApplySignTextView;
    @BindView(R.id.call_signdoctor)
    ImageView mCallDoctorImageVIew;
    @BindView(R.id.signdoctor_name)
    TextView mDoctorNameTextView;
    @BindView(R.id.signdoctor_phone)
    TextView mDoctorPhoneTextView;
    @BindView(R.id.remove_sign)
    TextView mRemoveSignTextView;

    private String mDoctorPhone;
    private String mSignState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sing_doctor);
        mTopTitleTextView.setText("签约医生");
        setListener();
        // setParams runs before getSignDoctor so the request is made with the current uid.
        mvpPresenter.setParams(getUid());
        mvpPresenter.getSignDoctor();
    }

    private void setListener() {
        mBackButton.setOnClickListener(view -> finish());
        mApplySignTextView.setOnClickListener(view -> {
            Intent intent = new Intent(this,ApplySignActivity.class);
            startActivityForResult(intent,REQUEST_APPLY_SIGN);
        });
        mRemoveSignTextView.setOnClickListener(view -> {
            removeSign();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the apply screen triggers a refetch; a cancelled apply
        // leaves the screen as it was.
        if (resultCode == RESULT_OK && requestCode == REQUEST_APPLY_SIGN) {
            mvpPresenter.getSignDoctor();
        }
    }

    @Override
    protected SignDoctorPresenter createPresenter() {
        return new SignDoctorPresenter(this);
    }

    @Override
    public void getSignDoctorInfoComplete(SignDoctorModel doctorModel) {
        setSignState(doctorModel);
    }

    @Override
    public void noSignDoctor() {
        reSetSignInfo();
    }

    @Override
    public void removeSignResult(String resultCode, String resultMsg) {
        // Only the code "0" counts as success and refreshes the doctor; any other code shows the
        // server's message. A null resultCode would throw here.
        if (resultCode.equals("0")) {
            toastShow("申请成功");
            mvpPresenter.getSignDoctor();
        } else {
            toastShow(resultMsg);
        }
    }

    @Override
    public String getUid() {
        // The stored value is cast to String, so a non-String value saved under "uid" throws
        // ClassCastException.
        return (String) SPUtils.get(this, "uid", "");
    }

    private void removeSign() {
        final RemoveSignDialogFragment dialogFragment = new RemoveSignDialogFragment();
        // Cancelling does nothing, so the presenter is called only when the user confirms.
        dialogFragment.setOnItemClickListener(new RemoveSignDialogFragment.DialogItemOnClickListener() {
            @Override
            public void onConfirm() {
                mvpPresenter.removeSign();
            }

            @Override
            public void onCancel() {
            }
        });
        dialogFragment.show(getSupportFragmentManager(), DIALOG_REMOVE_SIGN_DOCTOR);
    }

    private void setSignState(SignDoctorModel doctorModel) {
        mSignState = doctorModel.getSignState();
        // Switching on a String throws NullPointerException when getSignState returns null, so the
        // model must carry a state.
        switch (mSignState) {
            // In state "0" the apply view is hidden as well, unlike reSetSignInfo, and a different
            // string resource and gray color are used.
            case "0":
                //无签约医生
                mCallDoctorImageVIew.setVisibility(View.GONE);
                mApplySignTextView.setVisibility(View.GONE);
                mRemoveSignTextView.setVisibility(View.GONE);
                mDoctorNameTextView.setText("暂无");
                mDoctorNameTextView.setTextColor(txtColorGray);
                mDoctorPhoneTextView.setText(R.string.text_text5);
                mDoctorPhoneTextView.setTextColor(txtColorRed);
                break;
            case "1":
                //有签约医生
                mCallDoctorImageVIew.setVisibility(View.VISIBLE);
                mApplySignTextView.setVisibility(View.GONE);
                mRemoveSignTextView.setVisibility(View.VISIBLE);
                mDoctorNameTextView.setText(doctorModel.getRealName());
                mDoctorPhone = doctorModel.getPhone();
                mDoctorPhoneTextView.setText("联系方式：" + mDoctorPhone);
                break;
            // State "3" is shown the same way as having no doctor at all, so the apply view comes
            // back and the user can apply again.
            case "3":
                //审核不通过
                reSetSignInfo();
                break;
            // Any other state hides only the remove and call views and leaves the name, phone text
            // and apply view as they were before.
            default:
                mRemoveSignTextView.setVisibility(View.GONE);
                mCallDoctorImageVIew.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Shared by noSignDoctor and state "3": hides call and remove, shows apply, and writes the
     * empty-doctor texts.
     */
    private void reSetSignInfo() {
        mCallDoctorImageVIew.setVisibility(View.GONE);
        mRemoveSignTextView.setVisibility(View.GONE);
        mApplySignTextView.setVisibility(View.VISIBLE);
        mDoctorNameTextView.setText("暂无");
        mDoctorNameTextView.setTextColor(txtColorGrayDark);
        mDoctorPhoneTextView.setText(R.string.text_text2);
        mDoctorPhoneTextView.setTextColor(txtColorRed);
    }
}
