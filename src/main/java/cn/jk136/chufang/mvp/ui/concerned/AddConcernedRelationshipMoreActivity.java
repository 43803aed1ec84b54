/*
 * Presents a list of relationship labels and hands the tapped label back to the screen that
 * started this one for a result. Each label is a TextView bound by resource id. setListener gives
 * each label a click handler that reads the view's current text and passes it to returnResult.
 * returnResult puts that text in an Intent under EXTRA_RELATIONS, sets RESULT_OK and closes the
 * activity. The back button closes without setting a result. Every bound field must be filled
 * before setListener runs, because it dereferences each one.
 */
package cn.jk136.chufang.mvp.ui.concerned;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.BaseActivity;
import cn.jk136.chufang.mvp.ui.adapter.ConcernedRelationshipMoreAdapter;

public class AddConcernedRelationshipMoreActivity extends BaseActivity {

    /**
     * Intent extra key for the chosen label string; a caller reading the result in
     * onActivityResult must use this same key.
     */
    public static final String EXTRA_RELATIONS = "extra_relations";
    private ConcernedRelationshipMoreAdapter mAdapter;
    /**
     * Filled by the matching _ViewBinding class from the layout by resource id. Each field below
     * is non-null only between binding and unbind, and a missing id makes binding fail instead of
     * leaving a field null.
     */
    @BindView(R.id.btnBack)
    Button mBackButton;
    @BindView(R.id.tvTopTitle)
    TextView mTopTitleTextView;
    /**
     * The strings sent back are the views' displayed text, so what the caller receives comes from
     * the layout, not from these field names; renaming a field changes nothing the caller sees.
     */
    @BindView(R.id.airen)
    TextView mAirenTextView;
    @BindView(R.id.nver)
    TextView mNverTextView;
    @BindView(R.id.erzi)
    TextView mErziTextView;
    @BindView(R.id.sunzi)
    TextView mSunziTextView;
    @BindView(R.id.sunnv)
    TextView mSunnvTextView;
    @BindView(R.id.waisun)
    TextView mWaisunTextView;
    @BindView(R.id.waisunnv)
    TextView mWaisunnvTextView;
    @BindView(R.id.yuefu)
    TextView mYuefuTextView;
    @BindView(R.id.gg)
    TextView mGgTextView;
    @BindView(R.id.pp)
    TextView mPpTextView;
    @BindView(R.id.yuemu)
    TextView mYuemuTextView;
    @BindView(R.id.nvxu)
    TextView mNvxuTextView;
    @BindView(R.id.erxifu)
    TextView mErxifuTextView;
    @BindView(R.id.jiejie)
    TextView mJiejieTextView;
    @BindView(R.id.meimei)
    TextView mMeimeiTextView;
    @BindView(R.id.gege)
    TextView mGegeTextView;
    @BindView(R.id.didi)
    TextView mDidiTextView;
    @BindView(R.id.shushu)
    TextView mShushuTextView;
    @BindView(R.id.gugu)
    TextView mGuguTextView;
    @BindView(R.id.zhizi)
    TextView mZhiziTextView;
    @BindView(R.id.zhinv)
    TextView mZhinvTextView;
    @BindView(R.id.jiujiu)
    TextView mJiujiuTextView;
    @BindView(R.id.jiuma)
    TextView mJiumaTextView;
    @BindView(R.id.waisheng)
    TextView mWaishengTextView;
    @BindView(R.id.waishengnv)
    TextView mWaishengnvTextView;
    @BindView(R.id.gandie)
    TextView mGandieTextView;
    @BindView(R.id.ganma)
    TextView mGanmaTextView;
    @BindView(R.id.gannver)
    TextView mGannverTextView;
    @BindView(R.id.ganerzi)
    TextView mGanerziTextView;
    @BindView(R.id.jiaren)
    TextView mJiarenTextView;
    @BindView(R.id.nanpy)
    TextView mNanpyTextView;
    @BindView(R.id.nvpy)
    TextView mNvpyTextView;
    @BindView(R.id.py)
    TextView mPyTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain every id bound above. The title and listener setup below
        // dereference the bound fields, so they must come after this call.
        setContentView(R.layout.activity_add_concerned_relationship_more);
        // The title is set here in code and replaces any text the layout gives tvTopTitle.
        mTopTitleTextView.setText("选择关系");
        setListener();
    }

    /**
     * Gives each view one click handler. Every label handler follows the same pattern: it calls
     * getText() when clicked rather than capturing a string now, so text changed after setup is
     * what gets returned.
     */
    private void setListener() {
        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes without calling setResult, so the caller receives RESULT_CANCELED and
                // null data unless a result was set earlier.
                finish();
            }
        });
        mAirenTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: if this view shows the text X, tapping it delivers RESULT_OK with an
                // Intent whose EXTRA_RELATIONS extra is the string X.
                returnResult(mAirenTextView.getText().toString());
            }
        });
        mNverTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnResult(mNverTextView.getText().toString());
            }
        });
        mErziTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnResult(mErziTextView.getText().toString());
            }
        });
        mSunziTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnResult(mSunziTextView.getText().toString());
            }
        });
        mSunnvTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnResult(mSunnvTextView.getText().toString());
            }
        });
        mWaisunTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnResult(mWaisunTextView.getText().toString());
            }
        });
        mWaisunnvTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnResult(mWaisunnvTextView.getText().toString());
            }
        });
        mYuefuTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnResult(mYuefuTextView.getText().toString());
            }
        });
        mGgTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnResult(mGgTextView.getText().toString());
            }
        });
        mPpTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnResult(mPpTextView.getText().toString());
            }
        });
        mYuemuTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnResult(mYuemuTextView.getText().toString());
            }
        });
        mNvxuTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnResult(mNvxuTextView.getText().toString());
            }
        });
        mErxifuTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnResult(mErxifuTextView.getText().toString());
            }
        });
        mJiejieTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnResult(mJiejieTextView.getText().toString());
            }
        });
        mMeimeiTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnResult(mMeimeiTextView.getText().toString());
            }
        });
        mGegeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnResult(mGegeTextView.getText().toString());
            }
        });
        mDidiTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnResult(mDidiTextView.getText().toString());
            }
        });
        mShushuTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnResult(mShushuTextView.getText().toString());
            }
        });
        mGuguTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnResult(mGuguTextView.getText().toString());
            }
        });
        mZhiziTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnResult(mZhiziTextView.getText().toString());
            }
        });
        mZhinvTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnResult(mZhinvTextView.getText().toString());
            }
        });
        mJiujiuTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnResult(mJiujiuTextView.getText().toString());
            }
        });
        mJiumaTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnResult(mJiumaTextView.getText().toString());
            }
        });
        mWaishengTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnResult(mWaishengTextView.getText().toString());
            }
        });
        mWaishengnvTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnResult(mWaishengnvTextView.getText().toString());
            }
        });
        mGandieTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnResult(mGandieTextView.getText().toString());
            }
        });
        mGanmaTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnResult(mGanmaTextView.getText().toString());
            }
        });
        mGannverTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnResult(mGannverTextView.getText().toString());
            }
        });
        mGanerziTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnResult(mGanerziTextView.getText().toString());
            }
        });
        // Handlers from here to the end follow the same pattern as the ones above; only the source
        // view differs.
        mJiarenTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnResult(mJiarenTextView.getText().toString());
            }
        });
        mNanpyTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnResult(mNanpyTextView.getText().toString());
            }
        });
        mNvpyTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnResult(mNvpyTextView.getText().toString());
            }
        });
        // Last label. A new option needs a @BindView field, a matching id in the layout, a handler
        // here, and matching lines in both the constructor and unbind of the binding class.
        mPyTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnResult(mPyTextView.getText().toString());
            }
        });
    }

    /**
     * Common exit for every label tap. relations is the tapped view's text and is passed on
     * unchecked; it is empty if the layout leaves that view blank.
     */
    private void returnResult(String relations) {
        Intent data = new Intent();
        data.putExtra(EXTRA_RELATIONS, relations);
        // setResult must come before finish so the result is delivered to the caller's
        // onActivityResult.
        setResult(Activity.RESULT_OK, data);
        // Closing right away means each launch of this screen returns at most one choice.
        finish();
    }
}
