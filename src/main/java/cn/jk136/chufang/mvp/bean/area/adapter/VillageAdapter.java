/*
 * Renders VillageBean items in a RecyclerView through BaseQuickAdapter, one village name per row.
 */
package cn.jk136.chufang.mvp.bean.area.adapter;

import cn.jk136.chufang.R;
import cn.jk136.chufang.mvp.bean.area.bean.VillageBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 村Adapter
 */
public class VillageAdapter extends BaseQuickAdapter<VillageBean, BaseViewHolder> {
    public VillageAdapter(int layoutResId, List<VillageBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VillageBean item) {
        // The layout id handed to the constructor must include a tv_area_name view, because each
        // row's villageName is set on it.
        helper.setText(R.id.tv_area_name, item.getVillageName());
    }
}
