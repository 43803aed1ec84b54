package cn.jk136.chufang.charts;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

/**
 * A LineDataSet that carries one arbitrary extra object. Drawing ignores it, and setExtra replaces
 * any previous value.
 */
public class MyLineDataSet extends LineDataSet {
    private Object data;

    /**
     * Creates a new DataSet object with the given values (entries) it represents. Also, a
     * label that describes the DataSet can be specified. The label can also be
     * null.
     *
     * @param yVals a list of Entry objects
     * @param label
     */
    public MyLineDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
    }

    public void setExtra(Object data) {
        this.data = data;
    }

    public Object getExtra() {
        return data;
    }
}
