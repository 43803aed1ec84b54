/*
 * Sets up the step tab's circular progress bar: arc geometry, gradient, dial ticks, text sizes and
 * fonts, and then an animation up to full progress. Every size is given in dp and multiplied by
 * the screen density, so onViewCreated reads the density and loads the asset font before it calls
 * initStepAnim. The four bound text views are not written in this class.
 */
package cn.jk136.chufang.mvp.ui.homepage;

import android.animation.Animator;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import butterknife.BindView;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.BaseFragment;
import cn.jk136.chufang.utils.TypeFaceOuter;
import cn.jk136.chufang.view.CircleProgressBar;

/**
 * 首页--计步数取值加载
 */
public class HomepageStepFragment extends BaseFragment {
    @BindView(R.id.tv_distance)
    TextView mSbpTextView;
    @BindView(R.id.tv_kcal)
    TextView mDbpTextView;
    @BindView(R.id.tv_isComplete)
    TextView mRateTextView;
    @BindView(R.id.tv_step_count)
    TextView tv_step_count;
    @BindView(R.id.circle_progressbar)
    CircleProgressBar cpbDemo;

    /**
     * Pixels per dp; it stays zero until onViewCreated sets it, and every size in initStepAnim
     * would then be zero.
     */
    private float density;
    /**
     * Loaded from the app's assets and used for the bar's outer text.
     */
    private Typeface typeface;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_homepage_step, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Example: at density 2.0 the 15 dp ring width becomes 30 px and the 100 dp radius becomes
        // 200 px.
        density = getResources().getDisplayMetrics().density;
        typeface = TypeFaceOuter.get(mActivity.getAssets(), "fonts/korea_typeface.ttf");
        initStepAnim();
    }

    /**
     * Shows the value text at 50 dp and animates from 0 up to the bar's current progress.
     */
    private void startAnim() {
        cpbDemo.setShowProgressValue(true);
        cpbDemo.setProgressValueTextSize(50 * density);
        cpbDemo.animationToProgress(0, cpbDemo.getProgress());
    }

    /**
     * Switches the value text to the smaller 25 dp size and the default font.
     */
    private void comple() {
        cpbDemo.setProgressValueTextSize(25 * density);
        cpbDemo.setTypeface(Typeface.DEFAULT);
    }

    private void initStepAnim() {
        // A max of 100 together with animationToProgress(100) below means the bar animates to
        // completely full.
        cpbDemo.setMax(100);
        cpbDemo.setGradientPoint(true);
        cpbDemo.setProgressMode(CircleProgressBar.ProgressMode.PROGRESS);
        cpbDemo.setRadius(100 * density);
        cpbDemo.setGravity(Gravity.CENTER);
        cpbDemo.setScaleType(1);
        // The arc starts at 135 and spans 270; the loading angles below use the same values, so
        // the loading sweep follows the same arc.
        cpbDemo.setStartAngle(135);
        cpbDemo.setSweepAngle(270);

        cpbDemo.setBackgroundColor(-3026221);
        cpbDemo.setBackgroundSize(15 * density);
        cpbDemo.setProgressSize(15 * density);
        cpbDemo.setGradientLoadingPointSize(10 * density);//渐变点半径

        cpbDemo.animationToProgress(100);
        // Four colors pair with the four positions on the next line; the first and last colors are
        // equal, so both ends of the gradient share one color.
        cpbDemo.setGradientColors(-1000840, -1851263, -14107480, -1000840);
        cpbDemo.setGradientPositions(0.0f, 0.3f, 0.6f, 1.0f);

        cpbDemo.setShowProgressValue(false);//是否显示进度值
        cpbDemo.setProgressValueTextColor(-13388315);//进度值文字的颜色
        cpbDemo.setProgressValueTextSize(50 * density);//进度值文字的字号


        cpbDemo.setProgressDuration(90000);
        cpbDemo.setLoadingStartAngle(135);
        cpbDemo.setLoadingSweepAngle(270);
        cpbDemo.setLoadingRepeatMode(1);//动画进入的模式

        cpbDemo.setProgressInterpolator(new LinearInterpolator());
        cpbDemo.setDialColor(-10367507);
        cpbDemo.setDialGap(10 * density);//拉开外环的距离
        cpbDemo.setDialAngle(4.5f);//调整中环的角度
        cpbDemo.setDialHeight(12 * density);//点的高度
        cpbDemo.setDialWidth(3 * density);//点的宽度
        cpbDemo.setDialSpecialUnit(60);
        // Special ticks and their value text use the same color as the ordinary dial ticks.
        cpbDemo.setDialSpecialColor(-10367507);
        cpbDemo.setShowSpecialDialValue(true);//是否显示大刻度的数值
        cpbDemo.setSpecialDialValueTextSize(10 * density);//刻度的字号
        cpbDemo.setSpecialDialValueTextColor(-10367507);//刻度的颜色
        cpbDemo.setDialSpecialHeight(12 * density);// 细长点的高度
        cpbDemo.setDialSpecialWidth(3 * density); //细长点的宽度
        cpbDemo.setSpecialDialValueGap(2 * density);//设置大刻度与细点的距离
        cpbDemo.setDialGravity(Gravity.BOTTOM);//外环类型

        // The outer text uses the asset font, while the inner text uses the system default font.
        cpbDemo.setOutTypeface(typeface);
        cpbDemo.setTypeface(Typeface.DEFAULT);

        cpbDemo.setTopText("dd");
        cpbDemo.setBottomText("时间");
        // The end callback is empty, so nothing else happens when the animation finishes.
        cpbDemo.setAnimatorListener(new CircleProgressBar.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animator) {

            }
        });
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onResume() {
        super.onResume();
    }


}
