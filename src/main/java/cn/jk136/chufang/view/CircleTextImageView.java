/*
 * Draws the text over whatever image the ImageView shows, in white and centred both ways, at 45%
 * of the shorter side, e.g. size 45 on a 100 px square.
 */
package cn.jk136.chufang.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * A round image (e.g. a coloured oval) with a short text, such as a surname, drawn in its centre.
 */
public class CircleTextImageView extends AppCompatImageView {
    private String mText;
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleTextImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setText(String text) {
        mText = text;
        invalidate();
    }

    public String getText() {
        return mText;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mText == null || mText.length() == 0) {
            return;
        }
        mTextPaint.setTextSize(Math.min(getWidth(), getHeight()) * 0.45f);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Ascent is negative and descent positive, so subtracting their mean moves the baseline
        // down to centre the glyphs: with ascent -40 and descent 10 on a 100 px height, the
        // baseline is 50 + 15 = 65.
        float baseline = getHeight() / 2f - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(mText, getWidth() / 2f, baseline, mTextPaint);
    }
}
