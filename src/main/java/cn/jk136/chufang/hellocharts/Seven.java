/*
 * Draws a fixed, non-interactive line chart of HeartBloodModel entries. It has one line each for
 * Sbp, Dbp and heart rate, with points at the entry's list index and labels taken from the measure
 * time as given. Either public entry point stores the view and then runs generateValues,
 * generateData and resetViewport in that order; all three read the stored view. Readings equal to
 * "0" are left out of their line. setLineChatViewDataEmpty relies on this to build dated
 * placeholder entries that show labels but no points.
 */
package cn.jk136.chufang.hellocharts;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;

import cn.jk136.chufang.R;
import cn.jk136.chufang.mvp.bean.HeartBloodModel;
import cn.jk136.chufang.utils.ChartUtils;
import cn.jk136.chufang.utils.DateUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

public class Seven {
    /**
     * One line per series; index 0, 1 and 2 map to Sbp, Dbp and heart rate in generateData, so a
     * higher count only adds empty lines.
     */
    private int numberOfLines = 3;

    private boolean pointsHaveDifferentColor = true;
    private boolean hasGradientToTransparent = false;

    private LineChartView mChartView;
    private LineChartData data;

    private List<AxisValue> mAxisXValues = new ArrayList<>();
    private List<AxisValue> mAxisYValues = new ArrayList<>();

    public Seven() {
    }

    public void setLineChatViewDataForServer(LineChartView chartView, List<HeartBloodModel> heartBloodModelList) {
        this.mChartView = chartView;


        generaChatViewData(heartBloodModelList, true);
    }

    /**
     * Entries are added with i = 6 first, so the entry for i = 0 ends at index 6; every reading is
     * "0" and so draws no point.
     */
    public void setLineChatViewDataEmpty(LineChartView chartView) {
        this.mChartView = chartView;
        List<HeartBloodModel> heartBloodModelList = new ArrayList<>();
        for (int i = 6; i >= 0; i--) {
            Date beginDate = DateUtils.getTimesMorning(i);
            try {
                // If the date fails to parse, the error is logged and that day is skipped, which
                // leaves fewer than seven entries and moves later ones down one index.
                heartBloodModelList.add(new HeartBloodModel("0", "0", "0", DateUtils.getYearMonthDay(DateUtils.dateToString(beginDate))));
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }

        generaChatViewData(heartBloodModelList, true);
    }

    private void generaChatViewData(List<HeartBloodModel> heartBloodModelList, boolean hasAxes) {
        generateValues(heartBloodModelList);

        generateData(heartBloodModelList, hasAxes);

        // Turning off automatic viewport calculation keeps the library from replacing the fixed
        // viewport set next with one fitted to the data.
        mChartView.setViewportCalculationEnabled(false);


        resetViewport(heartBloodModelList);
    }

    private void resetViewport(List<HeartBloodModel> heartBloodModelList) {
        // Reset viewport height range to (40,180)
        final Viewport v = new Viewport(mChartView.getMaximumViewport());
        v.bottom = 40;
        v.top = 180;
        // The window spans exactly the first to last index with no margin: seven entries give 0 to
        // 6, one entry gives 0 to 0, and an empty list gives 0 to -1.
        v.left = 0;
        v.right = heartBloodModelList.size() - 1;
        mChartView.setMaximumViewport(v);
        mChartView.setCurrentViewport(v);
    }

    /**
     * 生成X轴和Y轴数据
     */
    private void generateValues(List<HeartBloodModel> heartBloodModelList) {
        mAxisXValues.clear();

        int mClockNumberLength = heartBloodModelList.size();//得到要装饰时钟数据长度


        for (int lengthX = 0; lengthX < mClockNumberLength; lengthX++) {

            // The measure time is shown unchanged, so its format comes straight from the model.
            String time = heartBloodModelList.get(lengthX).getMeasureTime();

            mAxisXValues.add(new AxisValue(lengthX).setLabel(time));
        }

        mAxisYValues.clear();

        // Ten ticks from 0 to 180 in steps of 20, which matches the viewport top; the 0 and 20
        // ticks lie below its bottom of 40.
        for (int lengthY = 0; lengthY < 10; lengthY++) {
            int value = lengthY * 20;

            mAxisYValues.add(new AxisValue(value).setLabel("" + value));
        }
    }

    private void generateData(List<HeartBloodModel> heartBloodModelList, boolean hasAxes) {
        List<Line> lines = new ArrayList<Line>();
        for (int i = 0; i < numberOfLines; ++i) {
            List<PointValue> values = new ArrayList<PointValue>();
            for (int j = 0; j < heartBloodModelList.size(); j++) {
                if (i == 0) {
                    // A "0" counts as no reading, so its point is skipped, while later points keep
                    // index j and stay under their own label; a non-numeric value still makes
                    // Integer.parseInt throw.
                    if (!heartBloodModelList.get(j).getSbp().equals("0")) {
                        values.add(new PointValue(j, Integer.parseInt(heartBloodModelList.get(j).getSbp())));
                    }
                } else if (i == 1) {
                    if (!heartBloodModelList.get(j).getDbp().equals("0")) {
                        values.add(new PointValue(j, Integer.parseInt(heartBloodModelList.get(j).getDbp())));
                    }

                } else if (i == 2) {
                    if (!heartBloodModelList.get(j).getHeartRate().equals("0")) {
                        values.add(new PointValue(j, Integer.parseInt(heartBloodModelList.get(j).getHeartRate())));
                    }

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
        axisY.setHasTiltedLabels(false);     //Y轴坐标轴字体是斜的显示还是直的显示（true 是斜的显示）
        axisY.setTextColor(Color.GRAY);
        axisY.setValues(mAxisYValues);


        if (hasAxes) {//设置是否有数轴
            Axis axisX = new Axis().setHasLines(true);
            axisX.setTextSize(7);
            axisX.setMaxLabelChars(7);//max label length, for example 60
            axisX.setHasTiltedLabels(false);//X轴下面坐标轴字体是斜的显示还是直的显示（true 是斜的显示）
            axisX.setTextColor(Color.GRAY);  //设置字体颜色
            axisX.setHasLines(true);    // 分割线
            axisX.setValues(mAxisXValues);

            data.setAxisXBottom(axisX);  //x 轴在底部

            data.setAxisYLeft(axisY);  //Y轴设置在左边
        } else {
            data.setAxisXBottom(null);
            data.setAxisYLeft(axisY);
        }

        data.setValueLabelBackgroundEnabled(false);
        data.setValueLabelsTextColor(mChartView.getResources().getColor(R.color.color_green1));
        data.setValueLabelTextSize(8);
        data.setValueLabelTypeface(Typeface.MONOSPACE);
        data.setBaseValue(Float.NEGATIVE_INFINITY);

        // With zoom and touch interaction off, the full-range viewport from resetViewport is the
        // only view the user gets.
        mChartView.setZoomEnabled(false);
        mChartView.setInteractive(false);

        mChartView.setLineChartData(data);
        mChartView.setVisibility(View.VISIBLE);
    }
}
