/*
 * Binds measurement records from the server, whose time is already a string, to rows of time,
 * heart rate, sbp, dbp and a status badge. The time view shows "--" when the time is "--", empty
 * or unparseable. The status view's original text colors are saved in a tag on the first bind and
 * restored for each real status. The "--" status gets no background and a fixed grey text.
 */
package cn.jk136.chufang.mvp.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.jk136.chufang.R;
import cn.jk136.chufang.mvp.bean.LatestMeasuringModel;
import cn.jk136.chufang.utils.DataFilter;
import cn.jk136.chufang.utils.DateUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.ParseException;
import java.util.List;

/**
 * 测量记录
 * 服务器端
 */
public class FivesAdapterServer extends BaseQuickAdapter<LatestMeasuringModel, BaseViewHolder> {

    private Context mContext;

    public FivesAdapterServer(Context context, int layoutResId, List<LatestMeasuringModel> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LatestMeasuringModel item) {
        TextView time = helper.getView(R.id.time);
        TextView rate = helper.getView(R.id.rate);
        TextView sbp = helper.getView(R.id.sdp);
        TextView dbp = helper.getView(R.id.dbp);
        TextView status = helper.getView(R.id.status);

        String measureTime = item.getMeasureTime();
        // "--" is compared first and then emptiness; both cases show the placeholder without
        // calling the formatter.
        if (measureTime.equals("--") || TextUtils.isEmpty(measureTime)) {
            time.setText("--");
        } else {
            // The server time is already a string and goes straight to the formatter. If parsing
            // fails, the time view shows "--".
            try {
                time.setText(DateUtils.getYearMonthDayHHmm(item.getMeasureTime()));
            } catch (ParseException e) {
                e.printStackTrace();
                time.setText("--");
            }
        }
        rate.setText(item.getHeartRate());
        sbp.setText(item.getSbp());
        dbp.setText(item.getDbp());
        status.setText(item.getStatus());
        // The tag is saved after setText but before any setTextColor in this bind. Because setText
        // leaves the text colors alone, the first bind still captures the layout's own colors.
        if (status.getTag(R.id.status) == null) {
            status.setTag(R.id.status, status.getTextColors());
        }
        if (!item.getStatus().equals("--")) {
            // Restoring the saved colors here undoes the grey left on this recycled view by an
            // earlier "--" row.
            status.setTextColor((ColorStateList) status.getTag(R.id.status));
            //正常，偏低
            if (item.getStatus().equals("正常")) {
                // "正常" and "偏低" map directly to green and blue. Any other status is colored from
                // the readings.
                setBackground(status, R.drawable.shape_round5_dark_green_bg);
            } else if (item.getStatus().equals("偏低")) {
                setBackground(status, R.drawable.shape_round5_blue_bg);
            } else {
                // A level of 3, 4 or 5 gives yellow, orange or red. Anything else, such as 0 or 6,
                // gives blue.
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
            // Removes any badge a recycled view may still show from a previous row.
            status.setBackground(null);
            status.setTextColor(0xff525162);
        }
    }

    private void setBackground(View status, int color) {
        status.setBackgroundResource(color);
    }
}
