/*
 * Top-level row for an expandable list. Its item type is taken from the adapter's TYPE_LEVEL_0
 * constant and getLevel reports level 0, so the adapter can pick the row layout and expansion
 * depth. It carries a date label and its own MonitorLv1 list.
 */
package cn.jk136.chufang.mvp.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import cn.jk136.chufang.mvp.ui.adapter.ExpandableMonitorRecordingAdapter;

import java.util.List;

public class MonitorLv0 extends AbstractExpandableItem<MonitorLv1> implements MultiItemEntity {

    private String date;

    private List<MonitorLv1> mLv1List;

    /**
     * The list is only stored in mLv1List and is not handed to the base class as sub-items.
     */
    public MonitorLv0(String date, List<MonitorLv1> mLv1List) {
        this.date = date;
        this.mLv1List = mLv1List;
    }

    @Override
    public int getItemType() {
        return ExpandableMonitorRecordingAdapter.TYPE_LEVEL_0;
    }

    @Override
    public int getLevel() {
        return 0;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<MonitorLv1> getLv1List() {
        return mLv1List;
    }

    public void setLv1List(List<MonitorLv1> mLv1List) {
        this.mLv1List = mLv1List;
    }
}
