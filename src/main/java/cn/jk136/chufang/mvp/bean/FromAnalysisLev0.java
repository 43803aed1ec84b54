/*
 * Top-level row for an expandable multi-type list in BaseRecyclerViewAdapterHelper. It holds a
 * time label and a list of FromAnalysisLev1 children.
 */
package cn.jk136.chufang.mvp.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Description : 第一层级
 *
 */

public class FromAnalysisLev0 extends AbstractExpandableItem<FromAnalysisLev1> implements MultiItemEntity {

    private String time;
    private List<FromAnalysisLev1> datas;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * datas is a plain field, separate from the sub-item list inherited from
     * AbstractExpandableItem. Calling setDatas alone does not give the adapter anything to expand.
     */
    public List<FromAnalysisLev1> getDatas() {
        return datas;
    }

    public void setDatas(List<FromAnalysisLev1> datas) {
        this.datas = datas;
    }

    /**
     * Both item type and level are fixed at 0, so the adapter treats every instance as a
     * first-level row.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
