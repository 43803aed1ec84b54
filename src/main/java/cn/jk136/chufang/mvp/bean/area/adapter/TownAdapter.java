/*
 * Binds TownBean items to a RecyclerView via BaseQuickAdapter, displaying each town's name.
 */
package cn.jk136.chufang.mvp.bean.area.adapter;

import cn.jk136.chufang.R;
import cn.jk136.chufang.mvp.bean.area.bean.TownBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 镇Adapter
 */
public class TownAdapter extends BaseQuickAdapter<TownBean, BaseViewHolder> {
    public TownAdapter(int layoutResId, List<TownBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TownBean item) {
        // Requires the supplied item layout to hold a TextView with id tv_area_name, which
        // receives townName for every row.
        helper.setText(R.id.tv_area_name, item.getTownName());
    }
}
