/*
 * Shows the details of one drug batch. The batch number arrives as an Intent extra; the activity
 * binds its views, wires a back button and three collapsible sections, and then asks its presenter
 * for the drug detail. getBatchNo hands the stored batch number to whoever holds this view, and
 * getDrugDetailComplete receives the resulting model, which setData copies into the text views
 * while Glide loads the check image. The batch number field is the state shared between onCreate
 * and those callbacks, and it is set before the request starts.
 */
package cn.jk136.chufang.mvp.ui.healthreport;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jk136.chufang.R;
import cn.jk136.chufang.mvp.base.MvpActivity;
import cn.jk136.chufang.mvp.bean.DrugModel;
import cn.jk136.chufang.mvp.presenter.DrugInquiryPresenter;
import cn.jk136.chufang.mvp.view.IDrugInquiryView;
import cn.jk136.chufang.utils.DateUtils;

import com.bumptech.glide.Glide;

import java.text.ParseException;

public class DrugInquiryActivity extends MvpActivity<DrugInquiryPresenter> implements IDrugInquiryView {

    /**
     * Key under which newIntent stores the batch number and onCreate reads it back; both sides
     * must use this same constant.
     */
    private static final String EXTRA_BATCH_NO = "extra_batch_no";

    @BindView(R.id.btnBack)
    Button mBackButton;

    @BindView(R.id.tvTopTitle)
    TextView mTopTitleTextView;

    @BindView(R.id.rl_ny_isexpand)
    View mNyIsExpand;
    @BindView(R.id.rl_sf_isexpand)
    View mSfIsExpand;
    @BindView(R.id.rl_zz_isexpand)
    View mZzIsExpand;

    @BindView(R.id.ll_ny)
    View mNyll;
    @BindView(R.id.ll_sf)
    View mSfll;
    @BindView(R.id.ll_zz)
    View mZzll;

    @BindView(R.id.iv_ny_isexpand)
    ImageView mNyIsExpandImageView;
    @BindView(R.id.iv_sf_isexpand)
    ImageView mSfIsExpandImageView;
    @BindView(R.id.iv_zz_isexpand)
    ImageView mZzIsExpandImageView;

    @BindView(R.id.tv_durg_type)
    TextView mTypeTextView;
    @BindView(R.id.tv_product_address)
    TextView mProductAddressTextView;
    @BindView(R.id.tv_durg_name)
    TextView mDurgNameTextView;
    @BindView(R.id.tv_bath_no)
    TextView mBathNoTextView;
    @BindView(R.id.tv_plant_time)
    TextView mPlantTimeTextView;
    @BindView(R.id.tv_harvest_time)
    TextView mHarvestTimeTextView;
    @BindView(R.id.tv_validity)
    TextView mValidityTextView;
    @BindView(R.id.tv_effect)
    TextView mEffectTextView;
    @BindView(R.id.tv_pesticide_residue)
    TextView mPesticideResidueTextView;
    @BindView(R.id.iv_check_img)
    ImageView mCheckImgImageView;



    /**
     * Arrow icons swapped onto a section's toggle image: up while that section's body is shown,
     * down while it is hidden.
     */
    @BindDrawable(R.drawable.ic_arrow_up)
    Drawable icArrowUp;
    @BindDrawable(R.drawable.ic_arrow_down_gray)
    Drawable icArrowDown;

    /**
     * Batch number taken from the launching Intent; null if the activity was started without the
     * extra.
     */
    private String mBatchNo;

    /**
     * Builds the launch Intent for one batch, e.g. newIntent(ctx, "B001") stores "B001" under
     * EXTRA_BATCH_NO for onCreate to read.
     */
    public static Intent newIntent(Context packageContext, String batchNo) {
        Intent intent = new Intent(packageContext, DrugInquiryActivity.class);
        intent.putExtra(EXTRA_BATCH_NO, batchNo);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_durg_inquiry);
        // Views must be bound before the title is set and before setListener touches the bound
        // fields.
        ButterKnife.bind(this);
        mTopTitleTextView.setText("药品查询");
        mBatchNo = getIntent().getStringExtra(EXTRA_BATCH_NO);
        setListener();
        // The request starts last, after mBatchNo and the listeners are in place, so getBatchNo
        // already returns the extra if it is called during the request.
        mvpPresenter.getDrugDetail();
    }

    private void setListener() {
        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mNyIsExpand.setOnClickListener(new View.OnClickListener() {
            // Each section listener keeps its own flag, so the three sections toggle
            // independently; true means the next click shows the body.
            boolean flag = true;

            @Override
            public void onClick(View v) {
                // First click: flag is true, so the arrow turns up and the body becomes visible;
                // the second click reverses both and sets the body to GONE, removing it from the
                // layout.
                if (flag) {
                    flag = false;
                    mNyIsExpandImageView.setImageDrawable(icArrowUp);
                    mNyll.setVisibility(View.VISIBLE);
                } else {
                    flag = true;
                    mNyIsExpandImageView.setImageDrawable(icArrowDown);
                    mNyll.setVisibility(View.GONE);
                }
            }
        });
        mSfIsExpand.setOnClickListener(new View.OnClickListener() {
            boolean flag = true;

            @Override
            public void onClick(View v) {
                if (flag) {
                    flag = false;
                    mSfIsExpandImageView.setImageDrawable(icArrowUp);
                    mSfll.setVisibility(View.VISIBLE);
                } else {
                    flag = true;
                    mSfIsExpandImageView.setImageDrawable(icArrowDown);
                    mSfll.setVisibility(View.GONE);
                }
            }
        });
        mZzIsExpand.setOnClickListener(new View.OnClickListener() {
            boolean flag = true;

            @Override
            public void onClick(View v) {
                if (flag) {
                    flag = false;
                    mZzIsExpandImageView.setImageDrawable(icArrowUp);
                    mZzll.setVisibility(View.VISIBLE);
                } else {
                    flag = true;
                    mZzIsExpandImageView.setImageDrawable(icArrowDown);
                    mZzll.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    protected DrugInquiryPresenter createPresenter() {
        return new DrugInquiryPresenter(this);
    }

    @Override
    public void getDrugDetailComplete(DrugModel model) {
        setData(model);
    }

    @Override
    public String getBatchNo() {
        return mBatchNo;
    }

    /**
     * Fills the detail views from the model.
     */
    private void setData(DrugModel model) {
        mProductAddressTextView.setText(model.getProductAddress());
        mDurgNameTextView.setText(model.getName());
        mBathNoTextView.setText(model.getBatchNo());
        mPlantTimeTextView.setText(model.getPlantAge());
        // A harvest time that DateUtils cannot parse only prints the stack trace; that view keeps
        // whatever text it had, while the remaining fields are still filled.
        try {
            mHarvestTimeTextView.setText(DateUtils.getYearMonthDay(model.getHarvestTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Validity is shown with a year suffix, e.g. a validity of 3 becomes "3年".
        mValidityTextView.setText(model.getValidity() + "年");
        mEffectTextView.setText(model.getEffect());
        // Glide is asked to load only when the URL is non-empty; otherwise the image view keeps
        // whatever it already shows.
        if(!TextUtils.isEmpty(model.getCheckImgUrl())){
            Glide.with(this)
                    .load(model.getCheckImgUrl())
                    .into(mCheckImgImageView);
        }


    }


}
