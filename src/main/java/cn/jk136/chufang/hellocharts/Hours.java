/*
 * Fills a hellocharts LineChartView with three polylines built from a LatestMeasuringModel list:
 * one each for Sbp, Dbp and heart rate, with every point at its list index. A public entry point
 * stores the view, and generaChatViewData then runs three steps in order. generateValues builds X
 * labels from each measure time and Y labels from 0 to 200. generateData builds the lines, axes
 * and styling and hands the data to the view. resetViewport then copies the view's maximum
 * viewport, so it runs after the data has been set.
 */
package cn.jk136.chufang.hellocharts;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;

import cn.jk136.chufang.R;
import cn.jk136.chufang.mvp.bean.LatestMeasuringModel;
import cn.jk136.chufang.utils.ChartUtils;
import cn.jk136.chufang.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

public class Hours {

    /**
     * One line per series; generateData maps index 0, 1 and 2 to Sbp, Dbp and heart rate, so any
     * higher count adds lines with no points.
     */
    private int numberOfLines = 3;
    private boolean pointsHaveDifferentColor = true;
    private boolean hasGradientToTransparent = false;

    /**
     * Set by each public entry point before any generation step, because every private method
     * reads it.
     */
    private LineChartView mChartView;
    private LineChartData data;

    /**
     * Reused across calls; generateValues clears both lists before refilling them, so labels from
     * an earlier data set never accumulate.
     */
    private List<AxisValue> mAxisXValues = new ArrayList<>();
    private List<AxisValue> mAxisYValues = new ArrayList<>();

    public Hours() {
    }

    public void setLineChatViewDataForServer(LineChartView chartView, List<LatestMeasuringModel> list) {

        this.mChartView = chartView;
        generaChatViewData(list, true);
    }

    /**
     * An empty list gives no points and no X labels; hasAxes false removes the bottom axis but
     * keeps the Y axis.
     */
    public void setLineChatViewEmptyData(LineChartView chartView) {

        this.mChartView = chartView;
        List<LatestMeasuringModel> list = new ArrayList<>();
        generaChatViewData(list, false);
    }


    private void generaChatViewData(List<LatestMeasuringModel> list, boolean hasAxes) {
        generateValues(list);
        generateData(list, hasAxes);
        // With automatic viewport calculation off, the library will not replace the fixed viewport
        // from resetViewport with one fitted to the data.
        mChartView.setViewportCalculationEnabled(false);
        mChartView.setZoomType(ZoomType.HORIZONTAL);
        resetViewport(list);
    }

    private void resetViewport(List<LatestMeasuringModel> list) {
        // Reset viewport height range to (40,200)
        final Viewport v = new Viewport(mChartView.getMaximumViewport());
        v.bottom = 40;
        v.top = 200;
        // With more than six points the maximum viewport spans every index. The visible window is
        // then the last seven indices, e.g. 10 points give left 3, right 9.
        if (list.size() > 6) {
            v.left = 0;
            v.right = list.size() - 1;
            mChartView.setMaximumViewport(v);
            v.left = list.size() - 7;
            v.right = list.size() - 1;
        } else {
            // With six or fewer points the window runs from 0 to size, one unit past the last
            // index: 4 points give 0 to 4, and an empty list gives 0 to 0.
            v.left = 0;
            v.right = list.size();
            mChartView.setMaximumViewport(v);
        }
        mChartView.setCurrentViewport(v);
    }

    /**
     * 生成X轴和Y轴数据
     */
    private void generateValues(List<LatestMeasuringModel> list) {
        mAxisXValues.clear();

        int mClockNumberLength = list.size();//得到要装饰时钟数据长度


        for (int lengthX = 0; lengthX < mClockNumberLength; lengthX++) {

            // Parses the measure time with the full date-time pattern and keeps only month, day,
            // hour and minute as the label placed at the point's index.
            String time = DateUtils.getTimeLocalString("yyyy-MM-dd HH:mm:ss", list.get(lengthX).getMeasureTime(), "MM-dd HH:mm");

            mAxisXValues.add(new AxisValue(lengthX).setLabel(time));
        }

        mAxisYValues.clear();

        // Eleven ticks from 0 to 200 in steps of 20; the viewport starts at 40, so the 0 and 20
        // ticks fall below the visible range.
        for (int lengthY = 0; lengthY < 11; lengthY++) {
            int value = lengthY * 20;

            mAxisYValues.add(new AxisValue(value).setLabel("" + value));
        }
    }

    private void generateData(List<LatestMeasuringModel> list, boolean hasAxes) {
        List<Line> lines = new ArrayList<Line>();
        for (int i = 0; i < numberOfLines; ++i) {
            List<PointValue> values = new ArrayList<PointValue>();
            for (int j = 0; j < list.size(); j++) {
                if (i == 0) {
                    // Each reading string must hold an integer; any other value makes
                    // Integer.parseInt throw, and the whole chart build stops.
                    values.add(new PointValue(j, Integer.parseInt(list.get(j).getSbp())));
                } else if (i == 1) {
                    values.add(new PointValue(j, Integer.parseInt(list.get(j).getDbp())));
                } else if (i == 2) {
                    values.add(new PointValue(j, Integer.parseInt(list.get(j).getHeartRate())));
                }

            }

            Line line = new Line(values);
            // Line i takes color i from ChartUtils.COLORS, so the palette needs at least
            // numberOfLines entries.
            line.setColor(ChartUtils.COLORS[i]);
            line.setShape(ValueShape.CIRCLE);
            line.setCubic(false);//曲线
            line.setStrokeWidth(2);
            line.setPointRadius(4);
            line.setHasLabels(true);
            line.setHasLines(true);
            line.setHasPoints(true);

            lines.add(line);
        }

        data = new LineChartData(lines);

        // 纵坐标轴字体大小，颜色，分割线
        Axis axisY = new Axis().setHasLines(true);
        axisY.setTextSize(7);
        axisY.setMaxLabelChars(8);
        axisY.setHasTiltedLabels(false);//Y轴坐标轴字体是斜的显示还是直的显示（true 是斜的显示）
        axisY.setTextColor(Color.GRAY);
        axisY.setValues(mAxisYValues);


        if (hasAxes) {//设置是否有数轴
            Axis axisX = new Axis().setHasLines(true);
            axisX.setTextSize(10);
            axisX.setMaxLabelChars(7);//max label length, for example 60
            axisX.setHasTiltedLabels(false);//X轴下面坐标轴字体是斜的显示还是直的显示（true 是斜的显示）
            axisX.setTextColor(Color.GRAY);  //设置字体颜色
            axisX.setHasLines(true);
            axisX.setValues(mAxisXValues);

            data.setAxisXBottom(axisX);  //x 轴在底部

            data.setAxisYLeft(axisY);  //Y轴设置在左边
        } else {
            data.setAxisXBottom(null);
            data.setAxisYLeft(axisY);
        }

        data.setValueLabelBackgroundEnabled(false);
        data.setValueLabelsTextColor(mChartView.getContext().getResources().getColor(R.color.color_green1));
        data.setValueLabelTextSize(8);
        data.setValueLabelTypeface(Typeface.MONOSPACE);
        data.setBaseValue(Float.NEGATIVE_INFINITY);//设置依附的基准线

        // Lets the chart scroll horizontally inside a scrolling parent and caps zoom at 8 times;
        // the HORIZONTAL zoom type is set afterwards by the caller.
        mChartView.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
        mChartView.setMaxZoom(8);

        // The data is set before resetViewport reads getMaximumViewport, so the copied viewport
        // belongs to this data set.
        mChartView.setLineChartData(data);
        mChartView.setVisibility(View.VISIBLE);

    }


}
