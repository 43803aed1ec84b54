/*
 * Builds a multi-line comparison chart on a MyLineChart: one line per DrugTakeCompare group,
 * plotted from that group's measurements. One of the two public entry points stores the chart,
 * context and reading type, then calls generateView. generateView styles the axes and legend, then
 * calls generateData, which builds one styled data set per group, attaches a marker and redraws.
 * The empty path produces a chart with no data sets and a hidden x axis.
 */
package cn.jk136.chufang.charts;

import android.content.Context;
import android.graphics.Color;

import cn.jk136.chufang.R;
import cn.jk136.chufang.mvp.bean.DrugTakeCompare;
import cn.jk136.chufang.mvp.bean.DrugTakeRecordGroup;
import cn.jk136.chufang.mvp.bean.LatestMeasuringModel;
import cn.jk136.chufang.utils.ChartUtils;
import cn.jk136.chufang.utils.DateUtils;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 方剂比较
 */

public class CompareTrend {
    /**
     * Only the two public entry points assign mChartView and mContex. generateView and
     * generateData use them without checks, so calling the public generateData before either entry
     * point throws NullPointerException.
     */
    private MyLineChart mChartView;
    /**
     * Selects the reading used as the y value: 1 uses getSbp, 2 uses getDbp and 3 uses
     * getHeartRate. setEmptyDataForDay leaves it as the last call set it.
     */
    private int selectType = 1;
    private Context mContex;

    public void setLineChatViewDataForServer(MyLineChart mChartView, List<DrugTakeCompare> data, int selectType, Context context) {
        this.mChartView = mChartView;
        this.selectType = selectType;
        this.mContex = context;
        generateView(data, true);
    }

    /**
     * With an empty list generateData adds no data sets, and the x axis is hidden. No new x
     * formatter is installed, so any formatter from an earlier call stays on the axis.
     */
    public void setEmptyDataForDay(MyLineChart mChartView, Context context) {
        this.mChartView = mChartView;
        this.mContex = context;
        List<DrugTakeCompare> data = new ArrayList<>();
        generateView(data, false);
    }

    private void generateView(List<DrugTakeCompare> list, boolean isHasXAxis) {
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

        mChartView.setDrawGridBackground(false);
        mChartView.setHighlightPerDragEnabled(true);
        //X轴
        XAxis xAxis = mChartView.getXAxis();
        xAxis.setEnabled(isHasXAxis);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(true);
        xAxis.enableGridDashedLine(10, 10, 0);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        xAxis.setGridColor(mContex.getResources().getColor(R.color.color_gray));
        // A granularity of 1 keeps adjacent axis labels at least one x unit apart when the user
        // zooms in horizontally.
        xAxis.setGranularity(1f);
        xAxis.setAvoidFirstLastClipping(false);
        if(list!=null&&list.size()>0){
            xAxis.setValueFormatter(new IAxisValueFormatter() {
                private final SimpleDateFormat mFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.ENGLISH);
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    //处理时间
                    String xAxisValue = DateUtils.floatToDateTime(value);
                    return xAxisValue;
                }
            });
        }
        xAxis.setTextColor(Color.GRAY);
        xAxis.setTextSize(12);
        //Y轴
        YAxis leftAxis = mChartView.getAxisLeft();
        // Without these resets, limit lines and fixed bounds set earlier on this chart object
        // would carry over. The axis then scales to the data, with space of 20 percent of the
        // range above the top value and 10 percent below the bottom value.
        leftAxis.removeAllLimitLines();
        leftAxis.resetAxisMaximum();
        leftAxis.setSpaceTop(20f);
        leftAxis.resetAxisMinimum();
        leftAxis.setSpaceBottom(10f);
        leftAxis.setDrawAxisLine(true);
        leftAxis.enableGridDashedLine(10, 10, 0);
        leftAxis.setGridColor(mContex.getResources().getColor(R.color.color_gray));
        leftAxis.setDrawZeroLine(false);
        leftAxis.setDrawLimitLinesBehindData(true);

        Legend le = mChartView.getLegend();
        le.setFormSize(14f);
        le.setForm(Legend.LegendForm.CIRCLE);
        le.setTextSize(14f);
        le.setStackSpace(10f);
        // The later setForm call takes effect, so legend entries show a line shape.
        le.setForm(Legend.LegendForm.LINE);
        le.setFormToTextSpace(10f);
        le.setWordWrapEnabled(true);
        le.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        le.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        le.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        le.setDrawInside(false);
        mChartView.getAxisRight().setEnabled(false);
        generateData(list,selectType);
        // The animation is started after generateData has set the new data, so it sweeps in the
        // fresh lines over 2500 ms.
        mChartView.animateX(2500);
    }

    /**
     * Each group becomes one MyLineDataSet, and all of them go into a single LineData. The list
     * must be non-null, because this method calls size() without checking. selectType here shadows
     * the field. The marker receives this parameter while the formatting uses the same value.
     */
    public void generateData(List<DrugTakeCompare> list,int selectType) {
        ArrayList<ILineDataSet> sets = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            List<LatestMeasuringModel> mList = list.get(i).getMeasuringList();
            List<DrugTakeRecordGroup> drugList = list.get(i).getDrugTakeRecordList();
            ArrayList<Entry> values = new ArrayList<>();
            // A group with no measurements still gets one point at (0, 0), so it keeps its own
            // line and legend entry.
            if(mList!=null&&mList.size()>0){
                for (int j = 0; j < mList.size(); j++) {
                    float x = DateUtils.dateTimeToFloat(mList.get(j).getMeasureTime());
                    float y = 0f;
                    // 1: systolic, 2: diastolic, 3: heart rate
                    switch (selectType){
                        case 1:
                            y = Float.parseFloat(mList.get(j).getSbp());
                            break;
                        case 2:
                            y = Float.parseFloat(mList.get(j).getDbp());
                            break;
                        case 3:
                            y = Float.parseFloat(mList.get(j).getHeartRate());
                            break;
                    }
                    // The full measurement object is stored as the entry's data next to its x and
                    // y.
                    Entry entry = new Entry(x, y,mList.get(j));
                    values.add(entry);
                }
            }else{
                values.add(new Entry(0, 0));
            }
            // The group's getDatetime value becomes the legend label. The group's drug-take
            // records travel with the set through setExtra.
            MyLineDataSet d = new MyLineDataSet(values,list.get(i).getDatetime());
            d.setExtra(drugList);
            d.setAxisDependency(YAxis.AxisDependency.LEFT);
            d.setDrawIcons(false);

            //顏色
            d.setColor(ChartUtils.COLORS[i % ChartUtils.COLORS.length]);
            d.setCircleColor(ChartUtils.COLORS[i % ChartUtils.COLORS.length]);
            d.setLineWidth(2f);
            d.setCircleRadius(3f);
            // Point values are not drawn, so the ValueFormatter set below only matters if value
            // drawing is switched on.
            d.setDrawValues(false);

            d.setDrawCircleHole(true);
            d.setCircleHoleRadius(3f);

            d.setValueFormatter(new ValueFormatter());
            d.setValueTextColor(mContex.getResources().getColor(R.color.color_gray));
            d.setValueTextSize(12f);

            d.setDrawFilled(false);
            d.setHighlightEnabled(true);
            d.setHighLightColor(Color.rgb(244, 117, 117));
            d.enableDashedHighlightLine(10f,5f,0f);
            sets.add(d);

        }

        // create a data object with the data sets
        LineData data = new LineData(sets);

        // set data
        mChartView.setData(data);
        // A new marker is built on each call, so it receives the current selectType.
        XYMarkerView mv = new XYMarkerView(mContex,selectType);
        mv.setChartView(mChartView); // For bounds control
        mChartView.setMarker(mv); // Set the marker to the chart
        mChartView.invalidate();
    }
    /**
     * The pattern "###" prints no fraction digits and uses DecimalFormat's default half-even
     * rounding. For example, 72.5 gives "72" and 73.5 gives "74".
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
