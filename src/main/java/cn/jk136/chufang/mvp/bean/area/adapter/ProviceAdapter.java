/*
 * Shows ProviceBean rows in a RecyclerView through BaseQuickAdapter, one province name per row.
 */
package cn.jk136.chufang.mvp.bean.area.adapter;

import cn.jk136.chufang.R;
import cn.jk136.chufang.mvp.bean.area.bean.ProviceBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 省份Adapter
 */
public class ProviceAdapter extends BaseQuickAdapter<ProviceBean, BaseViewHolder> {
    public ProviceAdapter(int layoutResId, List<ProviceBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProviceBean item) {
        // The row layout given to the constructor needs a view with id tv_area_name; the province
        // name is written into it for each item.
        helper.setText(R.id.tv_area_name, item.getProviceName());
    }
}
