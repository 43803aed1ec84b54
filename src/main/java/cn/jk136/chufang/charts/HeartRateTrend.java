/*
 * Draws a single heart-rate line on a LineChart. Points are placed at their list index, and index
 * labels map back to measurement times. One of the public entry points stores the chart, the
 * warning-value bean and the context, then calls generateView. generateView sets up the axes, adds
 * dashed limit lines from the bean's heart-rate thresholds on a fixed 30 to 150 scale, and calls
 * generateData. On the first call generateData creates and styles the data set. On later calls it
 * only swaps in the new values.
 */
package cn.jk136.chufang.charts;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import cn.jk136.chufang.R;
import cn.jk136.chufang.mvp.bean.BloodWarningValueBean;
import cn.jk136.chufang.mvp.bean.HeartBloodModel;
import cn.jk136.chufang.utils.ChartUtils;
import cn.jk136.chufang.utils.DateUtils;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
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

/**
 * 心率
 */

public class HeartRateTrend {
    private LineChart mChartView;
    /**
     * When "1", the x labels show HH:mm; any other value gives MM-dd labels. The empty-data
     * methods leave it unchanged.
     */
    private String type = "1";
    private Context mContex;
    /**
     * Holds the warning thresholds. A null bean means no limit lines are drawn.
     */
    private BloodWarningValueBean mBean = null;
    public void setLineChatViewDataForServer(LineChart mChartView, String type, List<? extends HeartBloodModel> value, BloodWarningValueBean bean, Context context) {
        this.mChartView = mChartView;
        this.type = type;
        mBean = bean;
        mContex = context;
        generateView(value,true);
    }

    /**
     * setEmptyDataForDay, setEmptyDataForWeek and setEmptyDataForMonth run identical steps. Each
     * passes an empty list and hides the x axis, so the chart shows one placeholder point.
     */
    public void setEmptyDataForDay(LineChart mChartView, BloodWarningValueBean bean, Context context) {
        this.mChartView = mChartView;
        mBean = bean;
        mContex = context;
        List<HeartBloodModel> list = new ArrayList<>();
        generateView(list,false);
    }

    public void setEmptyDataForWeek(LineChart mChartView, BloodWarningValueBean bean, Context context) {
        this.mChartView = mChartView;
        mBean = bean;
        mContex = context;
        List<HeartBloodModel> list = new ArrayList<>();
        generateView(list,false);
    }

    public void setEmptyDataForMonth(LineChart mChartView, BloodWarningValueBean bean, Context context) {
        this.mChartView = mChartView;
        mBean = bean;
        mContex = context;
        List<HeartBloodModel> list = new ArrayList<>();
        generateView(list,false);
    }

    private void generateView(List<? extends HeartBloodModel> list,boolean isHasXAxis){
        mChartView.setDrawGridBackground(false);
        // no description text
        mChartView.getDescription().setEnabled(false);

        // enable touch gestures
        mChartView.setTouchEnabled(true);
        // enable scaling and dragging
        mChartView.setDragEnabled(true);
        mChartView.setScaleXEnabled(true);
        mChartView.setScaleYEnabled(false);
        mChartView.setPinchZoom(false);
        //X轴
        XAxis xAxis = mChartView.getXAxis();
        xAxis.setEnabled(isHasXAxis);
        xAxis.setDrawAxisLine(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        xAxis.setGridColor(mContex.getResources().getColor(R.color.color_translucent));
        // The minimum is 0 because the first entry sits at x = 0 in generateData.
        xAxis.setAxisMinimum(0f);
        xAxis.setGranularity(1f);
        if(list!=null&&list.size()>0){
            // Slot i holds the time string of the entry plotted at x = i, so a label lookup is a
            // plain array index.
            final String[] xValues = new String[list.size()];
            for(int i=0;i<list.size();i++){
                xValues[i] = list.get(i).getMeasureTime();
            }
            xAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    //处理时间
                    int index  = (int)value;
                    String xAxisValue = "--";
                    if(index>=0&&index<xValues.length){
                        if(type.equals("1")){
                            String xIndex = xValues[(int)(value)%xValues.length];
                            // The stored time must match the input pattern given here. Day mode
                            // expects "yyyy-MM-dd HH:mm" and prints the time of day; other modes
                            // expect "yyyy-MM-dd" and print month and day.
                            xAxisValue = DateUtils.getTimeLocalString("yyyy-MM-dd HH:mm",xIndex,"HH:mm");
                        }else{
                            String xIndex = xValues[(int)(value)%xValues.length];
                            xAxisValue = DateUtils.getTimeLocalString("yyyy-MM-dd",xIndex,"MM-dd");
                        }
                    }
                    return xAxisValue;
                }
            });
        } else {
            // With no data every label is "--", which also replaces any formatter left over from
            // an earlier call.
            xAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    return "--";
                }
            });
        }
        xAxis.setTextColor(Color.GRAY);
        xAxis.setTextSize(12);
        //Y轴
        YAxis leftAxis = mChartView.getAxisLeft();
        // Clearing first stops limit lines from piling up when the same chart is populated again.
        leftAxis.removeAllLimitLines();
        if(mBean!=null){
            // A null or empty threshold string skips its line. A non-numeric threshold makes
            // Float.parseFloat throw.
            if(!TextUtils.isEmpty(mBean.getGtHeartRate())){
                LimitLine ll1 = new LimitLine(Float.parseFloat(mBean.getGtHeartRate()),"");
                ll1.setLineWidth(1f);
                ll1.enableDashedLine(10f, 10f, 0f);
                // This label sits above the right end of its line, and the second line's label
                // sits below its own line.
                ll1.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
                ll1.setTextSize(10f);
                ll1.setTextColor(mContex.getResources().getColor(R.color.color_gray));
                ll1.setLineColor(mContex.getResources().getColor(R.color.trend_warning));
                leftAxis.addLimitLine(ll1);
            }
            if(!TextUtils.isEmpty(mBean.getLtHeartRate())){
                LimitLine ll2 = new LimitLine(Float.parseFloat(mBean.getLtHeartRate()),"");
                ll2.setLineWidth(1f);
                ll2.enableDashedLine(10f, 10f, 0f);
                ll2.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
                ll2.setTextSize(10f);
                ll2.setTextColor(mContex.getResources().getColor(R.color.color_gray));
                ll2.setLineColor(mContex.getResources().getColor(R.color.trend_warning));
                leftAxis.addLimitLine(ll2);
            }
        }
        // The range is fixed and does not follow the data. The empty-data placeholder at y = 0 and
        // any reading outside 30 to 150 fall outside the visible range.
        leftAxis.setAxisMaximum(150f);
        leftAxis.setAxisMinimum(30f);
        leftAxis.setDrawAxisLine(true);
        leftAxis.enableGridDashedLine(10, 10, 0);
        leftAxis.setGridColor(mContex.getResources().getColor(R.color.color_gray));
        leftAxis.setDrawZeroLine(false);
        // Limit lines are drawn over the data line rather than behind it.
        leftAxis.setDrawLimitLinesBehindData(false);
        mChartView.getAxisRight().setEnabled(false);
        generateData(list);
        mChartView.animateX(2500);
        // The single set needs no legend, so the legend is switched off after the data is in
        // place.
        mChartView.getLegend().setEnabled(false);
    }

    private void generateData(List<? extends HeartBloodModel> list) {

        ArrayList<Entry> values = new ArrayList<Entry>();
        if(list!=null&&list.size()>0){
            for (int i = 0; i < list.size(); i++) {
                // x is the list position, not a time value; the axis formatter turns it back into
                // the time label. A non-numeric heart rate makes parseFloat throw.
                float val = Float.parseFloat(list.get(i).getHeartRate());
                values.add(new Entry(i, val));
            }
        }
        // The placeholder keeps the data set non-empty when the list is null or empty.
        if(values.size()<=0){
            values.add(new Entry(0f, 0f));
        }
        LineDataSet set1;

        // When the chart already holds data, set 0 keeps the styling from its first creation and
        // only its values are replaced.
        if (mChartView.getData() != null &&
                mChartView.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet) mChartView.getData().getDataSetByIndex(0);
            set1.setValues(values);
            // The data is notified first, which recalculates its min and max. The chart is
            // notified second, which recomputes its axes and offsets from those values.
            mChartView.getData().notifyDataChanged();
            mChartView.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            set1 = new LineDataSet(values, "心率");

            set1.setDrawIcons(false);

            // draw solid lines
            set1.setColor(ChartUtils.COLOR_ORANGE);
            set1.setCircleColor(ChartUtils.COLOR_ORANGE);
            set1.setLineWidth(2f);
            set1.setCircleRadius(4f);

            set1.setDrawCircleHole(true);
            set1.setCircleHoleRadius(2f);

            set1.setValueFormatter(new ValueFormatter());
            set1.setValueTextColor(mContex.getResources().getColor(R.color.color_gray));
            set1.setValueTextSize(12f);

            // set the filled area
            set1.setDrawFilled(true);
            // The fill sits below the line at low opacity.
            set1.setFillAlpha(15);
            set1.setHighlightEnabled(false);
            // Drawable fills need API level 18; older devices get a flat orange fill instead.
            if (Build.VERSION.SDK_INT >= 18) {
                // drawables only supported on api level 18 and above
                Drawable drawable = ContextCompat.getDrawable(mContex, R.drawable.fade_orange);
                set1.setFillDrawable(drawable);
            } else {
                set1.setFillColor(mContex.getResources().getColor(R.color.color_orange));
            }
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the datasets
            // create a data object with the datasets
            LineData data = new LineData(dataSets);
            // set data
            mChartView.setData(data);
        }
    }

    /**
     * Value drawing is not turned off on this set, so each point's value is printed with no
     * decimals. For example, 72.0 prints as "72".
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
}
