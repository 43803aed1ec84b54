package cn.jk136.chufang.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import cn.jk136.chufang.mvp.bean.DeliverStepModel;

/**
 * The steps of a delivery or repair, one text row each, newest first, with a dot and a line down
 * the left side. The current ("PROCESSING") step is highlighted.
 */
public class MyVerticalStepView extends LinearLayout {
    private static final int COLOR_CURRENT = 0xff61cded;
    private static final int COLOR_DONE = 0xff999999;
    private List<DeliverStepModel> mDatas;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;

    public MyVerticalStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setWillNotDraw(false);
        mDensity = getResources().getDisplayMetrics().density;
    }

    public void setmDatas(List<DeliverStepModel> datas) {
        mDatas = datas;
        removeAllViews();
        if (datas == null) {
            return;
        }
        for (DeliverStepModel step : datas) {
            TextView row = new TextView(getContext());
            row.setText(step.getName());
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            row.setTextColor("PROCESSING".equals(step.getCurrentState()) ? COLOR_CURRENT : COLOR_DONE);
            row.setPadding((int) (28 * mDensity), (int) (8 * mDensity), 0, (int) (8 * mDensity));
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * The dots are drawn from each step's state at draw time, so a state changed after
     * setmDatas shows on the next draw.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mDatas == null) {
            return;
        }
        float x = 12 * mDensity;
        int count = Math.min(getChildCount(), mDatas.size());
        mPaint.setStrokeWidth(mDensity);
        for (int i = 0; i < count; i++) {
            View row = getChildAt(i);
            float y = (row.getTop() + row.getBottom()) / 2f;
            if (i + 1 < count) {
                View next = getChildAt(i + 1);
                mPaint.setColor(COLOR_DONE);
                canvas.drawLine(x, y, x, (next.getTop() + next.getBottom()) / 2f, mPaint);
            }
            boolean current = "PROCESSING".equals(mDatas.get(i).getCurrentState());
            mPaint.setColor(current ? COLOR_CURRENT : COLOR_DONE);
            canvas.drawCircle(x, y, (current ? 6 : 4) * mDensity, mPaint);
        }
    }
}
