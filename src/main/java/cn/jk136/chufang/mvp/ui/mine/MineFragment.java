/*
 * Shows the signed-in user's profile (avatar, name, sex and age, phone, height, weight, BMI) on
 * this tab and sends taps to the detail, help, message, device and settings screens or to a cache
 * clear. Profile data reaches setUserInfo by two routes. MinePresenter fetches it from the server
 * when onResume finds the shared AppUtils.isUpdateUserinfo flag set, and answers through
 * getUserInfoComplete. HomePageMeasureFragment pushes it through onUpdateUserinfo once onAttach
 * has registered this fragment. The annotated views must be bound before onViewCreated wires the
 * listeners, because setListener dereferences every one of them.
 */
package cn.jk136.chufang.mvp.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.AppService;
import cn.jk136.chufang.ble.AndroidBleUtils;
import cn.jk136.chufang.ble.BLELab;
import cn.jk136.chufang.mvp.base.MvpFragment;
import cn.jk136.chufang.mvp.bean.AdjustBean;
import cn.jk136.chufang.mvp.bean.UserModel;
import cn.jk136.chufang.mvp.presenter.MinePresenter;
import cn.jk136.chufang.mvp.ui.homepage.HelpActivity;
import cn.jk136.chufang.mvp.ui.homepage.HomePageMeasureFragment;
import cn.jk136.chufang.mvp.ui.homepage.OnUpdateUserinfoListener;
import cn.jk136.chufang.mvp.ui.wristband.BindWristbandWayActivity;
import cn.jk136.chufang.mvp.ui.wristband.MyDeviceActivity;
import cn.jk136.chufang.mvp.view.IMineView;
import cn.jk136.chufang.utils.AppUtils;
import cn.jk136.chufang.utils.DataCleanManager;
import cn.jk136.chufang.utils.DataFilter;
import cn.jk136.chufang.utils.FileUtil;
import cn.jk136.chufang.utils.SPUtils;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding.view.RxView;

import java.io.IOException;
import java.text.DecimalFormat;

public class MineFragment extends MvpFragment<MinePresenter> implements IMineView,OnUpdateUserinfoListener {

    @BindView(R.id.btnBack)
    Button mBackButton;
    @BindView(R.id.tvTopTitle)
    TextView mTopTitleTextView;
    @BindView(R.id.help)
    View mHelpView;
    @BindView(R.id.message)
    View mMsgNView;
    @BindView(R.id.device)
    View mMyDeviceView;
    @BindView(R.id.rl_clear_cache)
    View mClearCacheView;
    @BindView(R.id.settings)
    View mSettingView;
    //身份信息
    @BindView(R.id.mine_detail)
    View mMineDetailView;
    @BindView(R.id.headImg)
    ImageView mUserHeadImageView;
    @BindView(R.id.username)
    TextView mUsernameTextView;
    @BindView(R.id.sex)
    TextView mUserSexTextView;
    @BindView(R.id.phone)
    TextView mUserPhoneTextView;
    @BindView(R.id.tv_height)
    TextView mHeight;
    @BindView(R.id.tv_weight)
    TextView mWeight;
    @BindView(R.id.tv_bmi)
    TextView mBMI;
    @BindView(R.id.tv_bmi_state)
    TextView mBMIstate;

    /**
     * Registers this fragment as the listener through a static setter on HomePageMeasureFragment.
     * The catch only rethrows a ClassCastException that carries the context's description.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            HomePageMeasureFragment.setOnUpdateUserinfoListener(this);
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnHeadlineSelectedListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mine, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hides the title bar's back button and sets the tab title before the listeners are
        // attached.
        mBackButton.setVisibility(View.GONE);
        mTopTitleTextView.setText(R.string.text_tab3);
        setListener();
    }


    //修改用户后，返回个人中心
    @Override
    public void onResume() {
        super.onResume();
        Log.e("gggg", "minefragmeng .....onresume");
        // The flag is a static on AppUtils and is cleared before the request, so each change
        // triggers one server reload rather than a reload on every resume.
        if (AppUtils.isUpdateUserinfo) {
            AppUtils.isUpdateUserinfo = false;
            mvpPresenter.getUserInfoForServer();
            Log.e("gggg", "minefragmeng .....onresume 修改了个人信息");

        }

    }

    private void setListener() {

        //修改个人信息
        mMineDetailView.setOnClickListener((View v) -> {
            Intent intent = new Intent(getActivity(), MineDetailActivity.class);
            startActivity(intent);
        });

        // Tapping the BMI state text opens the BMI description dialog under the tag "DialogBmi" in
        // the activity's fragment manager.
        mBMIstate.setOnClickListener((View v) -> {
            BmiDescDialogFragment sexDialogFragment = new BmiDescDialogFragment();
            sexDialogFragment.show(getActivity().getSupportFragmentManager(), "DialogBmi");
        });

        //帮助
        mHelpView.setOnClickListener((View v) -> {
            Intent intent = new Intent(mActivity, HelpActivity.class);
            startActivity(intent);
        });

        //消息
        mMsgNView.setOnClickListener((View v) -> {
            startActivity(new Intent(getActivity(), MsgListActivity.class));
        });

        //手环
        mMyDeviceView.setOnClickListener((View v) -> {
            // The stored IMEI picks the screen: a non-empty value opens the device screen, while a
            // null or empty one opens the binding flow.
            String imei= BLELab.getDeviceImei(mActivity);
            if(!TextUtils.isEmpty(imei)) {
                Intent intent = new Intent(mActivity, MyDeviceActivity.class);
                startActivity(intent);
            }else{
                Intent intent = new Intent(mActivity, BindWristbandWayActivity.class);
                startActivity(intent);
            }
        });

        //清除缓存
        RxView.clicks(mClearCacheView).subscribe(aVoid -> {
            // Each click emitted by RxView posts its own cleanup one second later on the looper of
            // the clicking thread. Repeated clicks therefore queue repeated cleanups.
            new Handler().postDelayed(() -> {
                DataCleanManager.clearAllCache(mActivity);
                // Deletes the measuring records stored for the current uid, passing the type
                // argument "1".
                DataCleanManager.deleteMeasuringRecordList(AppService.getUid(mActivity), "1");
                //清除频道存储数据
                DataCleanManager.clearNewsChannelTabs();

                SPUtils.remove(mActivity, "deviceVersion");
				//清除设备缓存
                AndroidBleUtils.getBle().refreshDeviceCache(BLELab.getMacAddress(mActivity));
				//清除视频缓存目录
                try {
                    // An IOException from the video cache clear is only printed, so the steps
                    // before it stay done and the completion toast still shows.
                    FileUtil.cleanVideoCacheDir(mActivity);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                toastShow("清理完成！");
            }, 1000);
        });

        //设置
        mSettingView.setOnClickListener((View v) -> {
            startActivity(new Intent(getActivity(), SettingActivity.class));
        });
    }

    @Override
    protected MinePresenter createPresenter() {
        return new MinePresenter(this);
    }

    @Override
    public void getAdjustComplete(AdjustBean adjustBean) {

    }

    /**
     * Stores the model through the inherited setUserModel before rendering it.
     */
    @Override
    public void getUserInfoComplete(UserModel userModel) {
        setUserModel(userModel);
        setUserInfo(userModel);
    }

    @Override
    public void onUploadSuccess(String url) {

    }

    @Override
    public void onUploadFailure(String msg) {

    }

    @Override
    public String getUid() {
        // Reads "uid" from shared preferences and returns an empty string when none is saved.
        return (String) SPUtils.get(getActivity(), "uid", "");
    }

    /**
     * 设置个人信息
     */
    private void setUserInfo(UserModel mUserModel) {
        // Avatar choice: with no head image URL, sex "2" loads the woman drawable and anything
        // else, including an empty sex, loads the man drawable. Otherwise the URL is loaded with
        // Glide.
        if (TextUtils.isEmpty(mUserModel.getHeadimg())) {

            if (!TextUtils.isEmpty(mUserModel.getSex()) && mUserModel.getSex().equals("2")) {
                Glide.with(mActivity).load(R.drawable.ic_woman).into(mUserHeadImageView);
            } else {
                Glide.with(mActivity).load(R.drawable.ic_man).into(mUserHeadImageView);
            }
        } else {
            Glide.with(mActivity).load(mUserModel.getHeadimg()).into(mUserHeadImageView);
        }
        mUsernameTextView.setText(mUserModel.getRealname());

        if (TextUtils.isEmpty(mUserModel.getSex())) {
            mUserSexTextView.setText("未设置");
        } else {
            // The text is built from the sex mapped by DataFilter.getSex, then " • ", then the age
            // and the 岁 suffix.
            mUserSexTextView.setText(DataFilter.getSex(mUserModel.getSex()) + " • " + mUserModel.getAge() + "岁");
        }
        mUserPhoneTextView.setText(mUserModel.getPhone());

        // Null or empty height and weight show "--" in place of a value.
        mHeight.setText(TextUtils.isEmpty(mUserModel.getHeight()) ? "--" : mUserModel.getHeight());
        mWeight.setText(TextUtils.isEmpty(mUserModel.getWeight()) ? "--" : mUserModel.getWeight());
        // The pattern "###.##" keeps at most two decimals and drops trailing zeros, so "22.456"
        // shows as 22.46, "21.50" as 21.5 and "20" as 20.
        DecimalFormat df = new DecimalFormat("###.##");
        mBMI.setText(TextUtils.isEmpty(mUserModel.getBmi()) ? "--" : df.format(Double.parseDouble(mUserModel.getBmi())));
        mBMIstate.setText(mUserModel.getBmiDesc());
    }

    @Override
    public void onUpdateUserinfo(UserModel userModel) {
        // Uses the same rendering as getUserInfoComplete but skips setUserModel, so only the views
        // change.
        setUserInfo(userModel);
    }
}
