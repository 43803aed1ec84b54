/*
 * Binds a list of CountyBean rows to a RecyclerView through BaseQuickAdapter, showing each
 * county's name.
 */
package cn.jk136.chufang.mvp.bean.area.adapter;

import cn.jk136.chufang.R;
import cn.jk136.chufang.mvp.bean.area.bean.CountyBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 县Adapter
 */
public class CountyAdapter extends BaseQuickAdapter<CountyBean, BaseViewHolder> {
    public CountyAdapter(int layoutResId, List<CountyBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CountyBean item) {
        // The layout passed as layoutResId must contain a TextView with id tv_area_name, since
        // setText looks up that view in every row.
        helper.setText(R.id.tv_area_name, item.getCountyName());
    }
}
