/*
 * Configures an MPAndroidChart LineChart to plot systolic pressure, diastolic pressure and heart
 * rate from a list of HeartBloodModel readings, one point per reading at x = list index, with
 * dashed warning lines on the left axis. Both public entry points store the chart, warning bean
 * and context in fields and then call generateView. generateView styles the axes, adds limit lines
 * and hands the list to generateData, which builds the three data sets or refills them. The fields
 * must be set before generateView runs because every helper reads colors through mContex. A chart
 * that already holds data is refilled in place rather than restyled.
 */
package cn.jk136.chufang.charts;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.AppConfig;
import cn.jk136.chufang.mvp.bean.BloodWarningValueBean;
import cn.jk136.chufang.mvp.bean.HeartBloodModel;
import cn.jk136.chufang.mvp.bean.UserModel;
import cn.jk136.chufang.utils.DateUtils;
import cn.jk136.chufang.utils.SPUtils;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class HrBloodTrend {
    private LineChart mChartView;
    private Context mContex;
    /**
     * When null, warning lines come from the stored user's standard pressures instead of the
     * bean's thresholds.
     */
    private BloodWarningValueBean mBean = null;

    /**
     * 管理端填充数据
     *
     * @param mChartView
     * @param models
     */
    public void setLineChatViewDataForServer(LineChart mChartView, List<? extends HeartBloodModel> models, BloodWarningValueBean bean, Context context) {
        // Shows the x axis with time labels (showText true); each model's sbp, dbp and heartRate
        // strings must parse as floats or generateData throws.
        this.mChartView = mChartView;
        this.mBean = bean;
        this.mContex = context;
        generateView(models, true);
    }

    public void setEmptyData(LineChart mChartView, BloodWarningValueBean bean, Context context) {
        this.mChartView = mChartView;
        this.mBean = bean;
        this.mContex = context;
        List<HeartBloodModel> models = new ArrayList<>();
        // Passing an empty list makes each series a single (0, 0) point, and false hides the x
        // axis.
        generateView(models, false);
    }

    /**
     * Point labels are rounded to whole numbers with no grouping, e.g. 128.6 is shown as "129".
     */
    private class ValueFormatter implements IValueFormatter {

        private DecimalFormat mFormat;

        public ValueFormatter() {
            mFormat = new DecimalFormat("###");
        }

        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            return mFormat.format(value);
        }
    }

    /**
     * Limit lines and the axis range are set before generateData fills the chart, and the
     * animation is started only after the data is in place.
     */
    private void generateView(final List<? extends HeartBloodModel> models, boolean showText) {
        mChartView.setDrawGridBackground(false);// 不显示网格
        mChartView.getDescription().setEnabled(false); // 不设置描述
        mChartView.setTouchEnabled(true); // 设置是否可以触摸
        mChartView.setDragEnabled(true);// 是否可以拖拽
        mChartView.setScaleXEnabled(true);
        mChartView.setScaleYEnabled(false);
        mChartView.setPinchZoom(false);// 缩放
        // x轴
        XAxis xAxis = mChartView.getXAxis();
        // showText false disables the x axis, so neither its line nor its labels are drawn.
        xAxis.setEnabled(showText);
        xAxis.setDrawAxisLine(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);// 设置x轴位置
        xAxis.enableGridDashedLine(10f, 10f, 0f);// 设置分割线为虚线形式,设置x轴线与网格线同为虚线形式
        xAxis.setGridColor(mContex.getResources().getColor(R.color.color_translucent));
        // Starting at 0 matches the index of the first entry.
        xAxis.setAxisMinimum(0);
        xAxis.setGranularity(1f);//设置最小间隔，防止当放大时，出现重复标签
        // With an empty list a formatter with blank labels replaces any formatter installed by an
        // earlier call on the same chart.
        if (models != null && models.size() > 0) {
            // The formatter captures models, so labels keep mapping x positions to that list until
            // a later call installs a new formatter.
            xAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    // The x value is truncated to an int and taken modulo the list size, so with 5
                    // readings a label at x = 6 shows the time of reading 1. Each stored time is
                    // parsed with the pattern yyyy-MM-dd HH:mm:ss and reformatted to month-day
                    // hour:minute.
                    String time = models.get(((int) value) % models.size()).getMeasureTime();
                    return DateUtils.getTimeLocalString("yyyy-MM-dd HH:mm:ss", time, "MM-dd HH:mm");
                }
            });
        } else {
            xAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    return "";
                }
            });
        }
        xAxis.setTextColor(Color.GRAY);
        xAxis.setTextSize(12);
        // 纵坐标
        YAxis leftAxis = mChartView.getAxisLeft();
        leftAxis.removeAllLimitLines(); // reset all limit lines to avoid overlapping lines
        // A bean supplies three optional thresholds. Any threshold whose string is null or empty
        // is skipped, and a non-numeric string makes Float.parseFloat throw.
        if (mBean != null) {
            if (!TextUtils.isEmpty(mBean.getGtSbp())) {
                setSbpWarningLine(Float.parseFloat(mBean.getGtSbp()), leftAxis);
            }
            if (!TextUtils.isEmpty(mBean.getGtDbp())) {
                setDbpWarningLine(Float.parseFloat(mBean.getGtDbp()), leftAxis);
            }
            // The heart-rate line shares the left axis with the pressures and uses the same
            // trend_warning color as the systolic line, with its label anchored bottom-right.
            if (!TextUtils.isEmpty(mBean.getGtHeartRate())) {
                LimitLine ll3 = new LimitLine(Float.parseFloat(mBean.getGtHeartRate()), "");
                ll3.setLineWidth(1f);
                ll3.enableDashedLine(10f, 10f, 0f);
                ll3.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
                ll3.setTextSize(10f);
                ll3.setTextColor(mContex.getResources().getColor(R.color.color_gray));
                ll3.setLineColor(mContex.getResources().getColor(R.color.trend_warning));
                leftAxis.addLimitLine(ll3);
            }
        } else {
            // Without a bean, the lines are derived from the user object stored under the key
            // "user"; both standard values must be present or neither line is drawn.
            UserModel user = (UserModel) SPUtils.getObject(mContex, "user");
            if (!TextUtils.isEmpty(user.getStandardSbp()) && !TextUtils.isEmpty(user.getStandardDbp())) {
                // Each standard value is parsed as an integer and the matching AppConfig night
                // offset is added, so a standard of "120" becomes 120 plus sbpAdd_night before the
                // cast to float.
                setSbpWarningLine((float) (Integer.parseInt(user.getStandardSbp()) + AppConfig.sbpAdd_night), leftAxis);
                setDbpWarningLine((float) (Integer.parseInt(user.getStandardDbp()) + AppConfig.dbpAdd_night), leftAxis);
            }
        }

        // The left range is fixed at 30 to 220 for all three series, so the (0, 0) placeholder
        // used for an empty list lies below the visible range.
        leftAxis.setAxisMaximum(220);
        leftAxis.setAxisMinimum(30);
        leftAxis.setDrawAxisLine(true);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);//设置网格线为虚线样式
        leftAxis.setGridColor(mContex.getResources().getColor(R.color.color_gray));
        leftAxis.setDrawZeroLine(false);
        // false draws the limit lines on top of the data lines.
        leftAxis.setDrawLimitLinesBehindData(false);
        // 右边的y轴不显示
        mChartView.getAxisRight().setEnabled(false);
        // generateData runs after the axes are configured and before the animation is started.
        generateData(models);
        // Animates along the x direction over 2500 milliseconds.
        mChartView.animateX(2500);
        Legend l = mChartView.getLegend();
        l.setEnabled(false);
    }

    /**
     * Systolic threshold line: dashed, width 1, colored trend_warning, with an empty label
     * anchored top-right; it is added alongside any lines already on the axis.
     */
    private void setSbpWarningLine(Float max, YAxis leftAxis) {
        LimitLine ll1 = new LimitLine(max, "");
        ll1.setLineWidth(1f);
        ll1.enableDashedLine(10f, 10f, 0f);
        ll1.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        ll1.setTextSize(10f);
        ll1.setTextColor(mContex.getResources().getColor(R.color.color_gray));
        ll1.setLineColor(mContex.getResources().getColor(R.color.trend_warning));
        leftAxis.addLimitLine(ll1);
    }

    /**
     * Diastolic threshold line, differing from the systolic one only in label position
     * (bottom-right) and color (color_red_midle2).
     */
    private void setDbpWarningLine(Float min, YAxis leftAxis) {
        LimitLine ll3 = new LimitLine(min, "");
        ll3.setLineWidth(1f);
        ll3.enableDashedLine(10f, 10f, 0f);
        ll3.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        ll3.setTextSize(10f);
        ll3.setTextColor(mContex.getResources().getColor(R.color.color_gray));
        ll3.setLineColor(mContex.getResources().getColor(R.color.color_red_midle2));
        leftAxis.addLimitLine(ll3);
    }

    /**
     * Builds three parallel entry lists from the same readings, with x being the reading's index.
     * When the list is null or empty, each list gets a single (0, 0) entry so the chart still has
     * data.
     */
    private void generateData(final List<? extends HeartBloodModel> measureList) {
        // 高压
        ArrayList<Entry> values1 = new ArrayList<>();
        if (measureList != null && measureList.size() > 0) {
            for (int i = 0; i < measureList.size(); i++) {
                float value = Float.parseFloat(measureList.get(i).getSbp());
                values1.add(new Entry(i, value));
            }
        } else {
            values1.add(new Entry(0, 0));
        }

        // 低压
        ArrayList<Entry> values2 = new ArrayList<>();
        if (measureList != null && measureList.size() > 0) {
            for (int i = 0; i < measureList.size(); i++) {
                float value = Float.parseFloat(measureList.get(i).getDbp());
                values2.add(new Entry(i, value));
            }
        } else {
            values2.add(new Entry(0, 0));
        }

        // 心率
        ArrayList<Entry> values3 = new ArrayList<>();
        if (measureList != null && measureList.size() > 0) {
            for (int i = 0; i < measureList.size(); i++) {
                float value = Float.parseFloat(measureList.get(i).getHeartRate());
                values3.add(new Entry(i, value));
            }
        } else {
            values3.add(new Entry(0, 0));
        }

        LineDataSet set1, set2, set3;
        // Reuse path: assumes the chart's data sets at indexes 0, 1 and 2 are the systolic,
        // diastolic and heart-rate sets created by the else branch on an earlier call, and swaps
        // only their values so their styling is kept.
        if (mChartView.getData() != null && mChartView.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet) mChartView.getData().getDataSetByIndex(0);
            set1.setValues(values1);

            set2 = (LineDataSet) mChartView.getData().getDataSetByIndex(1);
            set2.setValues(values2);

            set3 = (LineDataSet) mChartView.getData().getDataSetByIndex(2);
            set3.setValues(values3);

            // Both notifications are needed: the data object recalculates its min and max, and the
            // chart then recalculates its axes and viewport from them.
            mChartView.getData().notifyDataChanged();
            mChartView.notifyDataSetChanged(); // let the chart know it's data changed
        } else {
            // First call on this chart: creates the three styled sets, and their order in dataSets
            // fixes the indexes the reuse path depends on.
            set1 = new LineDataSet(values1, "高压");
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            set1.setDrawIcons(false);
            set1.setColor(mContex.getResources().getColor(R.color.trend_green));
            set1.setCircleColor(mContex.getResources().getColor(R.color.trend_green));
            set1.setLineWidth(2f);
            set1.setCircleRadius(4f);
            set1.setDrawCircleHole(true);
            set1.setCircleHoleRadius(2f);
            set1.setValueFormatter(new ValueFormatter());
            set1.setValueTextColor(mContex.getResources().getColor(R.color.color_gray));
            set1.setValueTextSize(12f);
            set1.setDrawFilled(false);
            // With highlighting off, taps do not select points on these sets.
            set1.setHighlightEnabled(false);

            set2 = new LineDataSet(values2, "低压");
            set2.setAxisDependency(YAxis.AxisDependency.LEFT);
            set2.setDrawIcons(false);
            set2.setColor(mContex.getResources().getColor(R.color.trend_blue));
            set2.setCircleColor(mContex.getResources().getColor(R.color.trend_blue));
            set2.setLineWidth(2f);
            set2.setCircleRadius(4f);
            set2.setDrawCircleHole(true);
            set2.setCircleHoleRadius(2f);
            set2.setValueFormatter(new ValueFormatter());
            set2.setValueTextColor(mContex.getResources().getColor(R.color.color_gray));
            set2.setValueTextSize(12f);
            set2.setDrawFilled(false);
            set2.setHighlightEnabled(false);

            set3 = new LineDataSet(values3, "心率");
            set3.setAxisDependency(YAxis.AxisDependency.LEFT);
            set3.setDrawIcons(false);
            set3.setColor(mContex.getResources().getColor(R.color.trend_orange));
            set3.setCircleColor(mContex.getResources().getColor(R.color.trend_orange));
            set3.setLineWidth(2f);
            set3.setCircleRadius(4f);
            set3.setDrawCircleHole(true);
            set3.setCircleHoleRadius(2f);
            set3.setValueFormatter(new ValueFormatter());
            set3.setValueTextColor(mContex.getResources().getColor(R.color.color_gray));
            set3.setValueTextSize(12f);
            set3.setDrawFilled(false);
            set3.setHighlightEnabled(false);

            // create a data object with the data sets
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            dataSets.add(set2);
            dataSets.add(set3);
            LineData data = new LineData(dataSets);
            // set data
            mChartView.setData(data);
        }
    }

}
