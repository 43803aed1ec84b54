/*
 * Binds each string in the list to R.id.tv_content of its row, exactly as given. The code matches
 * the other three health report adapters and differs only in the class it declares.
 */
package cn.jk136.chufang.mvp.ui.adapter;

import cn.jk136.chufang.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 健康报告夜间收缩压适配器类，每项为一个小时的读数
 */
public class HealthReportSbpNightAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public HealthReportSbpNightAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_content, item);
    }
}
