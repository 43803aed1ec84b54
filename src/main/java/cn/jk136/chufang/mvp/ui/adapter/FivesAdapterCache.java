/*
 * Binds locally stored measurement records to rows of time, heart rate, sbp, dbp and a status
 * badge. The status view keeps its original text colors in a tag. A recycled view that once showed
 * the "--" placeholder in a fixed grey can then get its normal color back when it shows a real
 * status. Badge colors follow two literal statuses first, then DataFilter's combined level.
 */
package cn.jk136.chufang.mvp.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import cn.jk136.chufang.R;
import cn.jk136.chufang.mvp.bean.MeasuringRecordBean;
import cn.jk136.chufang.utils.DataFilter;
import cn.jk136.chufang.utils.DateUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.ParseException;
import java.util.List;

/**
 * 测量记录
 */
public class FivesAdapterCache extends BaseQuickAdapter<MeasuringRecordBean, BaseViewHolder> {

    private Context mContext;

    public FivesAdapterCache(Context context, int layoutResId, List<MeasuringRecordBean> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MeasuringRecordBean item) {
        TextView time = helper.getView(R.id.time);
        TextView rate = helper.getView(R.id.rate);
        TextView sbp = helper.getView(R.id.sdp);
        TextView dbp = helper.getView(R.id.dbp);
        TextView status = helper.getView(R.id.status);
        // The tag is captured only on the first bind of each view, before any grey is applied, so
        // it holds the layout's own colors.
        if (status.getTag(R.id.status) == null) {
            status.setTag(R.id.status, status.getTextColors());
        }
        try {
            // The measure time is turned into a string and then reformatted by DateUtils, and a
            // null time shows "--". If reformatting throws ParseException, the stack trace is
            // printed and the time text is not set in this bind.
            if (item.getMeasureTime() != null) {
                time.setText(DateUtils.getYearMonthDayHHmm(DateUtils.dateToString(item.getMeasureTime())));
            } else {
                time.setText("--");
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        rate.setText(item.getHeartRate());
        sbp.setText(item.getSbp());
        dbp.setText(item.getDbp());
        status.setText(item.getStatus());

        // "--" marks a record without a status and gets no badge and a fixed grey text. Every
        // other value restores the saved colors first.
        if (!item.getStatus().equals("--")) {
            status.setTextColor((ColorStateList) status.getTag(R.id.status));
            //正常，偏低
            if (item.getStatus().equals("正常")) {
                setBackground(status, R.drawable.shape_round5_dark_green_bg);
            } else if (item.getStatus().equals("偏低")) {
                setBackground(status, R.drawable.shape_round5_blue_bg);
            } else {
                // Levels 3, 4 and 5 pick yellow, orange and red. Any other level, for example 2,
                // gives blue, the same badge as "偏低".
                int illLever = DataFilter.level(
                        DataFilter.sbpLevel(item.getSbp()),
                        DataFilter.dbpLevel(item.getDbp()),
                        DataFilter.heartLever(item.getHeartRate()));
                switch (illLever) {
                    case 3:
                        //背景黄色
                        setBackground(status, R.drawable.shape_round5_yellow_bg);
                        break;
                    case 4:
                        //背景橙色
                        setBackground(status, R.drawable.shape_round5_orange_bg);
                        break;
                    case 5:
                        //背景红色
                        setBackground(status, R.drawable.shape_round5_red_bg);
                        break;
                    default:
                        //蓝色
                        setBackground(status, R.drawable.shape_round5_blue_bg);
                        break;
                }
            }
        } else {
            // Clearing the background removes any badge left on the recycled view.
            status.setBackground(null);
            status.setTextColor(0xff525162);
        }
    }

    private void setBackground(View status, int color) {
        status.setBackgroundResource(color);
    }
}
