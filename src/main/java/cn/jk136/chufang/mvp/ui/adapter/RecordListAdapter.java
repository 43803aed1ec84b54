package cn.jk136.chufang.mvp.ui.adapter;

import cn.jk136.chufang.R;
import cn.jk136.chufang.mvp.bean.RecordBean;
import cn.jk136.chufang.utils.DateUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.ParseException;
import java.util.List;

/**
 * 就诊记录适配器类
 */
public class RecordListAdapter extends BaseQuickAdapter<RecordBean, BaseViewHolder> {

    public RecordListAdapter(int layoutResId, List<RecordBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordBean item) {
        // The three texts are set first; the time is set after it is parsed. If parsing throws,
        // the time text is cleared for this row.
        helper.setText(R.id.tv_doctor_name_organize, item.getDoctorName() + " " + item.getOrganize())
                .setText(R.id.finalSyndrome, "诊断结果参考：" + item.getFinalSyndrome())
                .setText(R.id.prescription, "开具处方：" + item.getPrescription());
        try {
            helper.setText(R.id.tv_time, DateUtils.getYearMonthDayHHmm(item.getTime()));
        } catch (ParseException e) {
            helper.setText(R.id.tv_time, "");
            e.printStackTrace();
        }
    }
}
