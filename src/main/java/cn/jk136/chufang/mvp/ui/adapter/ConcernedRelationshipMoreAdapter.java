/*
 * Shows a list of strings, one per row of a layout the caller picks. Each string is written
 * unchanged into that row's R.id.tv_relationship text view, with no formatting or click handling
 * here.
 */
package cn.jk136.chufang.mvp.ui.adapter;

import cn.jk136.chufang.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 更多关系
 */
public class ConcernedRelationshipMoreAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ConcernedRelationshipMoreAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_relationship, item);
    }
}
