/*
 * Draws a popup marker for a highlighted chart entry. The entry's attached LatestMeasuringModel
 * supplies the time line, and the entry's y value is shown under a label chosen by selectType.
 * refreshContent records the highlighted data set index, which picks the text color from
 * ChartUtils.COLORS, and draw later reuses that index for the outline. getOffsetForDrawingAtPoint
 * and draw apply the same placement rules, so the white bubble, its arrow and the inflated layout
 * all line up on the highlighted point.
 */
package cn.jk136.chufang.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.widget.TextView;

import cn.jk136.chufang.R;
import cn.jk136.chufang.mvp.bean.LatestMeasuringModel;
import cn.jk136.chufang.utils.ChartUtils;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.text.DecimalFormat;

public class XYMarkerView extends MarkerView {
    private TextView tv_x, tv_y;
    private int index;
    /**
     * Starts at -1 so the first refresh with data always triggers a chart repaint.
     */
    private int oldIndex = -1;
    /**
     * Values other than 1, 2 or 3 leave the value text unchanged.
     */
    private int selectType=1;//1高压，2低压，3心率
    /**
     * Gap between the point and the bubble, also used as the arrow's base width.
     */
    public static final int ARROW_SIZE = 40;
    private static final float CIRCLE_OFFSET = 10;
    private static final float STOKE_WIDTH = 5;

    /**
     * Constructor. Sets up the MarkerView with a custom layout resource.
     *
     * @param context
     * @param selectType
     */
    public XYMarkerView(Context context, int selectType) {
        super(context, R.layout.custom_marker_view);
        this.selectType = selectType;
        tv_x = (TextView) findViewById(R.id.tv_x);
        tv_y = (TextView) findViewById(R.id.tv_y);
    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        super.refreshContent(e, highlight);
        // Entries without attached data keep the previous texts and color index. Otherwise the
        // data must be a LatestMeasuringModel or the cast throws.
        if (e.getData() != null) {
            index = highlight.getDataSetIndex();
            tv_x.setText(((LatestMeasuringModel)e.getData()).getMeasureTime());// x轴坐标
            switch (selectType) {
                case 1:
                    tv_y.setText("高压：" + yformatValue(e.getY()));
                    break;
                case 2:
                    tv_y.setText("低压：" + yformatValue(e.getY()));
                    break;
                case 3:
                    tv_y.setText("心率：" + yformatValue(e.getY()));
                    break;
                default:
                    break;
            }
            // The data set index wraps around the palette, so set 0 and set COLORS.length get the
            // same color.
            tv_x.setTextColor(ChartUtils.COLORS[index % ChartUtils.COLORS.length]);
            tv_y.setTextColor(ChartUtils.COLORS[index % ChartUtils.COLORS.length]);
            // Repaints the chart only when the highlighted data set changes, not on every refresh.
            if (oldIndex != index) {
                getChartView().invalidate();
                oldIndex = index;
            }
        }
    }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        MPPointF offset = getOffset();
        Chart chart = getChartView();
        float width = getWidth();
        float height = getHeight();
        // With too little room above the point, the bubble sits below it. For example, with height
        // 100, posY 120 (120 <= 140) gives offset.y 40. posY 200 gives -100 - 40 - 5 = -145,
        // placing the bubble above the point.
        if (posY <= height + ARROW_SIZE) {
            offset.y = ARROW_SIZE;
        } else {
            offset.y = -height - ARROW_SIZE - STOKE_WIDTH;
        }

        // With chart width 1000 and marker width 200: posX 900 puts the bubble's right edge on the
        // point (-200), posX 500 centers it (-100), and posX 80 puts its left edge on the point
        // (0).
        if (posX > chart.getWidth() - width) {
            offset.x = -width;
        } else {
            offset.x = 0;
            if (posX > width / 2)
                offset.x = -width / 2;
        }
        return offset;
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        // The stroke color follows the same index set in refreshContent.
        Paint paint = new Paint();
        paint.setStrokeWidth(STOKE_WIDTH);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(ChartUtils.COLORS[index % ChartUtils.COLORS.length]);
        Paint wpaint = new Paint();
        wpaint.setStyle(Paint.Style.FILL);
        wpaint.setColor(Color.WHITE);
        Chart chart = getChartView();
        float width = getWidth();
        float height = getHeight();

        // The outline is built at the origin and shifted by the same offset used to place the
        // layout, so the two match.
        MPPointF offset = getOffsetForDrawingAtPoint(posX, posY);
        int saveId = canvas.save();
        Path mPath = new Path();
        // Below-point bubble: the arrow rises 30 from the top edge, so after offset.y 40 its tip
        // sits 10 below the point. In each branch the tip's x lands on posX once offset.x is
        // applied.
        if (posY <= height + ARROW_SIZE) {
            mPath = new Path();
            mPath.moveTo(0, 0);
            if (posX > chart.getWidth() - width) {
                mPath.lineTo(width - ARROW_SIZE, 0);
                mPath.lineTo(width, -30);
                mPath.lineTo(width, 0);
            } else if (posX > width / 2) {
                mPath.lineTo(width / 2 - ARROW_SIZE / 2, 0);
                mPath.lineTo(width / 2, -30);
                mPath.lineTo(width / 2 + ARROW_SIZE / 2, 0);
            } else {
                mPath.lineTo(0, -30);
                mPath.lineTo(0 + ARROW_SIZE, 0);
            }
            mPath.lineTo(0 + width, 0);
            mPath.lineTo(0 + width, 0 + height);
            mPath.lineTo(0, 0 + height);
            mPath.lineTo(0, 0);
            mPath.offset(offset.x + posX, offset.y + posY);

        } else {
            // Above-point bubble: the arrow tip is at height + 30 locally, which with offset.y of
            // -height - 45 puts it 15 above the point.
            mPath = new Path();
            mPath.moveTo(0, 0);
            mPath.lineTo(0 + width, 0);
            mPath.lineTo(0 + width, 0 + height);
            if (posX > chart.getWidth() - width) {
                mPath.lineTo(width, 0 + ARROW_SIZE + height - CIRCLE_OFFSET);
                mPath.lineTo(width - ARROW_SIZE, 0 + height);
                mPath.lineTo(0, 0 + height);
            } else if (posX > width / 2) {
                mPath.lineTo(width / 2 + ARROW_SIZE / 2, 0 + height);
                mPath.lineTo(width / 2, 0 + ARROW_SIZE + height - CIRCLE_OFFSET);
                mPath.lineTo(width / 2 - ARROW_SIZE / 2, 0 + height);
                mPath.lineTo(0, 0 + height);
            } else {
                mPath.lineTo(0 + ARROW_SIZE, 0 + height);
                mPath.lineTo(0, 0 + ARROW_SIZE + height - CIRCLE_OFFSET);
                mPath.lineTo(0, 0 + height);
            }
            mPath.lineTo(0, 0);
            mPath.offset(offset.x + posX, offset.y + posY);
        }
        // The path is filled white first and then stroked, so the colored border stays visible
        // over the fill.
        canvas.drawPath(mPath, wpaint);
        canvas.drawPath(mPath, paint);

        // Translating lets the view draw its layout at the bubble's position. restoreToCount then
        // undoes the translation so later chart drawing is not shifted.
        canvas.translate(offset.x + posX, offset.y + posY);
        draw(canvas);
        canvas.restoreToCount(saveId);
    }

    /**
     * Uses the same whole-number format as the chart's value labels, e.g. 72.4 shows as "72".
     */
    private String yformatValue(float value) {
        DecimalFormat mFormat = new DecimalFormat("###");
        return mFormat.format(value);
    }
}
