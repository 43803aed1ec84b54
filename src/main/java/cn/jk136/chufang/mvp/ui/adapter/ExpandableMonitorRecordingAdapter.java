/*
 * Shows measurement records as a two-level list: date header rows and detail rows with time, heart
 * rate, sbp, dbp and a status badge. Each item's view type selects both the layout registered in
 * the constructor and the branch in convert, which casts the item to MonitorLv0 or MonitorLv1. The
 * badge color comes from the status text when it is "正常" or "偏低", and otherwise from DataFilter's
 * combined level of the three readings.
 */
package cn.jk136.chufang.mvp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.jk136.chufang.R;
import cn.jk136.chufang.mvp.bean.MonitorLv0;
import cn.jk136.chufang.mvp.bean.MonitorLv1;
import cn.jk136.chufang.utils.DataFilter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class ExpandableMonitorRecordingAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * View types for header and detail rows. They must match what each item reports as its type,
     * because convert casts by the holder's type.
     */
    public static final int TYPE_LEVEL_0 = 0;  //日期
    public static final int TYPE_LEVEL_1 = 1;  //数据详情
    private Context mContext;

    public ExpandableMonitorRecordingAdapter(Context context, List<MultiItemEntity> data) {
        super(data);
        mContext = context;
        // These pairs map each view type to the layout inflated for it.
        addItemType(TYPE_LEVEL_0, R.layout.recyclerview_item_fromanalysis_lev0);
        addItemType(TYPE_LEVEL_1, R.layout.recyclerview_item_fromanalysis_lev1);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Switching on the holder's view type keeps each cast matched to the layout that holds
        // these view ids.
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                MonitorLv0 monitorLv0 = (MonitorLv0) item;
                helper.setText(R.id.tv_time, monitorLv0.getDate());
                break;

            case TYPE_LEVEL_1:
                MonitorLv1 monitorLv1 = (MonitorLv1) item;
                helper.getView(R.id.ll_bg);
                TextView time = helper.getView(R.id.tv_time);
                TextView rate = helper.getView(R.id.tv_rate);
                TextView sbp = helper.getView(R.id.tv_ssy);
                TextView dbp = helper.getView(R.id.tv_szy);
                TextView status = helper.getView(R.id.tv_status);

                //正常，偏低
                if (((MonitorLv1) item).getStatus().equals("正常")) {
                    // The two literal statuses map straight to a badge. Any other text falls
                    // through to the level computed from the readings.
                    setBackground(status, R.drawable.shape_round5_dark_green_bg);
                } else if (((MonitorLv1) item).getStatus().equals("偏低")) {
                    setBackground(status, R.drawable.shape_round5_blue_bg);
                } else {
                    // DataFilter combines the sbp, dbp and heart-rate levels into one int. Only 3,
                    // 4 and 5 get yellow, orange and red; any other result, for example 1, falls
                    // to blue.
                    int illLever = DataFilter.level(
                            DataFilter.sbpLevel(monitorLv1.getSbp()),
                            DataFilter.dbpLevel(monitorLv1.getDbp()),
                            DataFilter.heartLever(monitorLv1.getHeartRate()));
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
                // The texts are set after the badge color. The status text shown is the raw status
                // string, whichever branch picked the color.
                time.setText(monitorLv1.getTime());
                rate.setText(monitorLv1.getHeartRate());
                sbp.setText(monitorLv1.getSbp());
                dbp.setText(monitorLv1.getDbp());
                status.setText(monitorLv1.getStatus());

                break;
        }
    }

    private void setBackgroundColor(View bg, View status, int colorBG, int colorStatus) {
        bg.setBackgroundResource(colorBG);
        status.setBackgroundResource(colorStatus);
    }

    /**
     * The int is a drawable resource id set as the background, whatever the parameter name says.
     */
    private void setBackground(View status, int color) {
        status.setBackgroundResource(color);
    }
}
