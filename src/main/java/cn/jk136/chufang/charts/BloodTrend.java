/*
 * Draws systolic and diastolic blood pressure readings as two lines on an MPAndroidChart
 * LineChart. Each public entry point stores the chart, warning values and context in fields, then
 * calls generateView. generateView styles the axes and adds dashed warning lines, then calls
 * generateData, which builds or refreshes the two data sets. The readings' list index serves as
 * the x value, so the axis formatter and the data entries agree on positions. The empty-data
 * variants pass an empty list and hide the x axis.
 */
package cn.jk136.chufang.charts;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.AppConfig;
import cn.jk136.chufang.mvp.bean.BloodWarningValueBean;
import cn.jk136.chufang.mvp.bean.HeartBloodModel;
import cn.jk136.chufang.mvp.bean.UserModel;
import cn.jk136.chufang.utils.ChartUtils;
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

public class BloodTrend {
    /**
     * These fields are written by each public method before generateView runs, because
     * generateView, generateData and the axis formatter read them rather than taking parameters.
     */
    private LineChart mChartView;

    private Context mContex;
    // "1" 时横轴显示时分，否则显示月日
    private String type = "1";
    private BloodWarningValueBean mBean = null;

    public BloodTrend() {
    }

    /**
     * Only this entry point changes type; the empty-data methods leave type as the last call set
     * it.
     */
    public void setLineChatViewDataForServer(LineChart lineChatView,
                                             String type,
                                             List<? extends HeartBloodModel> list,
                                             BloodWarningValueBean bean,
                                             Context context) {
        this.mChartView = lineChatView;
        this.type = type;
        this.mBean = bean;
        this.mContex = context;
        generateView(list, true);

    }

    /**
     * The day, week and month empty variants run the same steps: an empty list gives "--" labels
     * and one placeholder point per line, and showData false turns the x axis off.
     */
    public void setEmptyDataForDay(LineChart lineChatView,
                                   BloodWarningValueBean bean,
                                   Context context) {
        this.mChartView = lineChatView;
        this.mBean = bean;
        this.mContex = context;
        List<HeartBloodModel> list = new ArrayList<HeartBloodModel>();
        generateView(list, false);

    }

    public void setEmptyDataForWeek(LineChart lineChatView,
                                    BloodWarningValueBean bean,
                                    Context context) {
        this.mChartView = lineChatView;
        this.mBean = bean;
        this.mContex = context;
        List<HeartBloodModel> list = new ArrayList<HeartBloodModel>();
        generateView(list, false);

    }

    public void setEmptyDataForMonth(LineChart lineChatView,
                                     BloodWarningValueBean bean,
                                     Context context) {
        this.mChartView = lineChatView;
        this.mBean = bean;
        this.mContex = context;
        List<HeartBloodModel> list = new ArrayList<HeartBloodModel>();
        generateView(list, false);
    }

    /**
     * Scaling is allowed only along x, so users can stretch the time axis while the fixed 40 to
     * 220 value range stays put.
     */
    private void generateView(final List<? extends HeartBloodModel> list, boolean showData) {
        mChartView.setDrawGridBackground(false);
        mChartView.getDescription().setEnabled(false);
        mChartView.setTouchEnabled(true);
        mChartView.setDragEnabled(true);
        mChartView.setScaleXEnabled(true);
        mChartView.setScaleYEnabled(false);
        mChartView.setPinchZoom(false);

        XAxis xAxis = mChartView.getXAxis();
        xAxis.setEnabled(showData);
        xAxis.setDrawAxisLine(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        xAxis.setGridColor(mContex.getResources().getColor(R.color.color_translucent));
        // Axis minimum 0 with granularity 1 keeps ticks on whole indexes that match the entry x
        // values 0, 1, 2 and so on.
        xAxis.setAxisMinimum(0f);
        xAxis.setGranularity(1f);
        if (list != null && list.size() > 0) {
            // Measure times are copied into an array so the formatter can map an axis index back
            // to its reading's timestamp.
            final String[] xValues = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                xValues[i] = list.get(i).getMeasureTime();
            }
            xAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {

                    String xAxisValue = "--";
                    // Truncating the float gives the index; for 3 readings, a tick at 1.0 picks
                    // xValues[1], while -1 or 3 fall outside and show "--". Inside that range the
                    // modulo leaves the index unchanged.
                    int index = (int) value;
                    if (index >= 0 && index < xValues.length) {
                        if (type.equals("1")) {
                            int count = (int) value % xValues.length;
                            String tmp = xValues[count];
                            // Type "1" reformats a "yyyy-MM-dd HH:mm" timestamp to hour and
                            // minute; every other type reformats "yyyy-MM-dd" to month and day.
                            xAxisValue = DateUtils.getTimeLocalString("yyyy-MM-dd HH:mm", tmp, "HH:mm");

                        } else {
                            int count = (int) value % xValues.length;
                            String tmp = xValues[count];
                            xAxisValue = DateUtils.getTimeLocalString("yyyy-MM-dd", tmp, "MM-dd");
                        }

                    } else {
                        xAxisValue = "--";
                    }
                    return xAxisValue;
                }
            });
        } else {
            xAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    return "--";
                }
            });
        }
        xAxis.setTextColor(Color.GRAY);
        xAxis.setTextSize(12f);

        YAxis leftAxis = mChartView.getAxisLeft();

        // Old limit lines are removed first so that repeated calls on the same chart do not stack
        // warning lines.
        leftAxis.removeAllLimitLines();
        if (mBean != null) {

            if (!TextUtils.isEmpty(mBean.getGtSbp())) {
                // Server thresholds are strings; an empty one is skipped, and a non-numeric one
                // makes Float.parseFloat throw NumberFormatException.
                setSbpWarningLine(Float.parseFloat(mBean.getGtSbp()), leftAxis);
            }

            if (!TextUtils.isEmpty(mBean.getGtDbp())) {
                setDbpWarningLine(Float.parseFloat(mBean.getGtDbp()), leftAxis);
            }

        } else {
            // Without server thresholds, the lines come from the saved user's standard values plus
            // the AppConfig night offsets, for example a standard systolic of 120 plus an offset
            // gives the line at their sum. Both values must be present, or no line is drawn.
            UserModel userModel = (UserModel) SPUtils.getObject(mContex, "user");
            if (!TextUtils.isEmpty(userModel.getStandardSbp())
                    && !TextUtils.isEmpty(userModel.getStandardDbp())) {
                setSbpWarningLine((float) (Integer.parseInt(userModel.getStandardSbp()) + AppConfig.sbpAdd_night), leftAxis);
                setDbpWarningLine((float) (Integer.parseInt(userModel.getStandardDbp()) + AppConfig.dbpAdd_night), leftAxis);
            }
        }
        // The value range is fixed rather than scaled to the data, so warning lines and readings
        // from different calls share one scale.
        leftAxis.setAxisMaximum(220f);
        leftAxis.setAxisMinimum(40f);

        leftAxis.setDrawAxisLine(true);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setGridColor(mContex.getResources().getColor(R.color.color_gray));
        leftAxis.setDrawZeroLine(false);
        // Limit lines are drawn over the data lines, so a warning line stays visible where a
        // reading crosses it.
        leftAxis.setDrawLimitLinesBehindData(false);
        mChartView.getAxisRight().setEnabled(false);

        Legend l = mChartView.getLegend();
        l.setEnabled(false);

        generateData(list);
        // The chart animates along x for 2500 milliseconds after its data is set.
        mChartView.animateX(2500);
    }

    /**
     * The systolic line's label sits above it on the right; the diastolic line below puts its
     * label under it and uses a different colour.
     */
    private void setSbpWarningLine(Float sbp, YAxis leftAxis) {
        LimitLine ll1 = new LimitLine(sbp, "");
        ll1.setLineWidth(1f);
        ll1.enableDashedLine(10f, 10f, 0f);
        ll1.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        ll1.setTextSize(10f);
        ll1.setTextColor(mContex.getResources().getColor(R.color.color_gray));
        ll1.setLineColor(mContex.getResources().getColor(R.color.trend_warning));
        leftAxis.addLimitLine(ll1);
    }

    private void setDbpWarningLine(Float dbp, YAxis leftAxis) {

        LimitLine ll3 = new LimitLine(dbp, "");
        ll3.setLineWidth(1f);
        ll3.enableDashedLine(10f, 10f, 0f);
        ll3.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        ll3.setTextSize(10f);
        ll3.setTextColor(mContex.getResources().getColor(R.color.color_gray));
        ll3.setLineColor(mContex.getResources().getColor(R.color.color_red_midle2));
        leftAxis.addLimitLine(ll3);
    }

    private void generateData(List<? extends HeartBloodModel> list) {
        ArrayList<Entry> values1 = new ArrayList<Entry>();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // Each reading becomes an entry at its list index; a non-numeric sbp string makes
                // parseFloat throw.
                float val = Float.parseFloat(list.get(i).getSbp());
                values1.add(new Entry(i, val));
            }
        }
        // An empty list still yields one entry at (0, 0), so each data set always holds a point.
        if (values1.size() <= 0)
            values1.add(new Entry(0f, 0f));


        ArrayList<Entry> values2 = new ArrayList<Entry>();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                float val = Float.parseFloat(list.get(i).getDbp());
                values2.add(new Entry(i, val));
            }
        }
        if (values2.size() <= 0)
            values2.add(new Entry(0f, 0f));

        // When the chart already holds data, only the values of sets 0 and 1 are replaced and the
        // chart is notified, so the styling made on first build carries over. This assumes the
        // chart was first filled here with exactly those two sets.
        if (mChartView.getData() != null &&
                mChartView.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) mChartView.getData().getDataSetByIndex(0);
            set1.setValues(values1);
            LineDataSet set2 = (LineDataSet) mChartView.getData().getDataSetByIndex(1);
            set2.setValues(values2);
            mChartView.getData().notifyDataChanged();
            mChartView.notifyDataSetChanged();

        } else {

            // The first set is the systolic line, labelled 高压 and drawn in green; the second set
            // is the diastolic line, labelled 低压 and drawn in blue.
            LineDataSet set1 = new LineDataSet(values1, "高压");
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            set1.setDrawIcons(false);
            set1.setColor(ChartUtils.COLOR_GREEN);
            set1.setCircleColor(ChartUtils.COLOR_GREEN);
            set1.setLineWidth(2f);
            set1.setCircleRadius(4f);
            set1.setDrawCircleHole(true);
            set1.setCircleHoleRadius(2f);
            set1.setValueFormatter(new ValueFormatter());
            set1.setValueTextColor(mContex.getResources().getColor(R.color.color_gray));
            set1.setValueTextSize(12f);
            set1.setDrawFilled(true);
            // A fill alpha of 15 out of 255 keeps the area under each line faint.
            set1.setFillAlpha(15);
            set1.setHighlightEnabled(false);

            LineDataSet set2 = new LineDataSet(values2, "低压");
            set2.setAxisDependency(YAxis.AxisDependency.LEFT);
            set2.setDrawIcons(false);
            set2.setColor(ChartUtils.COLOR_BLUE);
            set2.setCircleColor(ChartUtils.COLOR_BLUE);
            set2.setLineWidth(2f);
            set2.setCircleRadius(4f);
            set2.setDrawCircleHole(true);
            set2.setCircleHoleRadius(2f);
            set2.setValueFormatter(new ValueFormatter());
            set2.setValueTextColor(mContex.getResources().getColor(R.color.color_gray));
            set2.setValueTextSize(12f);
            set2.setDrawFilled(true);
            set2.setFillAlpha(15);
            set2.setHighlightEnabled(false);

            // Gradient fill drawables need API 18 or higher; older devices fall back to plain
            // green and blue fills.
            if (Build.VERSION.SDK_INT >= 18) {
                // fill drawable only supported on api level 18 and above
                Drawable drawable = ContextCompat.getDrawable(mContex, R.drawable.fade_green);
                set1.setFillDrawable(drawable);

                Drawable drawable2 = ContextCompat.getDrawable(mContex, R.drawable.fade_blue);
                set2.setFillDrawable(drawable2);

            } else {
                set1.setFillColor(Color.GREEN);
                set2.setFillColor(Color.BLUE);
            }

            ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
            dataSets.add(set1); // add the datasets
            dataSets.add(set2); // add the datasets

            // create a data object with the datasets
            LineData data = new LineData(dataSets);
            // Setting new data on the chart is what triggers the redraw on first build; the update
            // path above relies on notifyDataSetChanged instead.
            mChartView.setData(data);
        }
    }

    /**
     * Formats the given float value to a value based on the LineChart's data.
     */
    private class ValueFormatter implements IValueFormatter {

        private DecimalFormat mFormat;

        public ValueFormatter() {
            // The pattern "###" prints whole numbers only, so a reading of 128.6 is shown as 129.
            mFormat = new DecimalFormat("###"); // use no decimals
        }

        @Override
        public String getFormattedValue(float value, Entry entry,
                                        int dataSetIndex,
                                        ViewPortHandler viewPortHandler) {
            return mFormat.format(value);
        }
    }
}
