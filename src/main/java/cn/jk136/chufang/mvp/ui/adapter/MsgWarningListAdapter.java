/*
 * Binds warning messages to rows showing the push time, a split name and the message. The name's
 * first character goes in a round badge and the rest sits beside it. The message is split at a
 * fixed marker into up to two parts. The type passed in decides coloring: type "1" picks one of
 * four badge and name colors from the uid modulo 4, and any other type uses the orange pair for
 * every row.
 */
package cn.jk136.chufang.mvp.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jk136.chufang.R;
import cn.jk136.chufang.mvp.bean.MsgWarningModel;
import cn.jk136.chufang.view.CircleTextImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MsgWarningListAdapter extends BaseQuickAdapter<MsgWarningModel, BaseViewHolder> {

    private Context mContext;
    /**
     * Compared with equals on every bind, so it must be non-null.
     */
    private String type;

    public MsgWarningListAdapter(Context context, int layoutResId, List<MsgWarningModel> data,String type) {
        super(layoutResId, data);
        mContext = context;
        this.type=type;
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgWarningModel item) {
        // Index 1 is the name after its first character, so a one-character name gives an empty
        // string here.
        helper.setText(R.id.tv_msg_time, item.getCreatetime()) //推送时间
                .setText(R.id.tv_name_ming, splitName(item.getUsername())[1])//姓名
                .setText(R.id.tv_content, splitMsg(item.getMessage()).length > 0 ? splitMsg(item.getMessage())[0] : "");//预警信息
        TextView content_1 = helper.getView(R.id.tv_content_1);
        LinearLayout llDivider = helper.getView(R.id.ll_divider);
        // With no marker in the message, split returns the whole message as one element. Only the
        // first part is then shown, and the divider and the second line are hidden.
        if (splitMsg(item.getMessage()).length <= 1) {
            llDivider.setVisibility(View.GONE);
            content_1.setVisibility(View.GONE);
        } else {
            llDivider.setVisibility(View.VISIBLE);
            content_1.setVisibility(View.VISIBLE);
            content_1.setText(splitMsg(item.getMessage())[1]);
        }
        CircleTextImageView tvXing = helper.getView(R.id.tv_name_xing);
        tvXing.setText(splitName(item.getUsername())[0]);
        TextView tvMing = helper.getView(R.id.tv_name_ming);
        // The uid string is parsed to an int for the color choice, so it must hold a decimal
        // integer.
        int uid = Integer.valueOf(item.getUid());
        //设置不同的图标颜色
        if(type.equals("1")){
            // Four colors cycle by uid: uid 10 gives 10 % 4 = 2, the red badge and red name text.
            // A negative uid gives a negative remainder and matches none of these branches.
            if (uid % 4 == 0) {
                tvXing.setImageResource(R.drawable.shape_oval_gradient_orange_bg);
                tvMing.setTextColor(0xFFFCB940);
            } else if (uid % 4 == 1) {
                tvXing.setImageResource(R.drawable.shape_oval_gradient_green_bg);
                tvMing.setTextColor(0xFF31D8B4);
            } else if (uid % 4 == 2) {
                tvXing.setImageResource(R.drawable.shape_oval_gradient_red_bg);
                tvMing.setTextColor(0xFFF2676B);
            } else if (uid % 4 == 3) {
                tvXing.setImageResource(R.drawable.shape_oval_gradient_blue_bg);
                tvMing.setTextColor(0xFF36C6FA);
            }
        }else{
            tvXing.setImageResource(R.drawable.shape_oval_gradient_orange_bg);
            tvMing.setTextColor(0xFFFCB940);
        }
    }

    /**
     * Splits the name at its first character, so "abc" gives "a" and "bc". An empty or null name
     * gives a fixed two-character default pair.
     */
    private String[] splitName(String name) {
        String[] split = new String[2];
        if (!TextUtils.isEmpty(name)) {
            split[0] = name.substring(0, 1);
            split[1] = name.substring(1);
        } else {
            split[0] = "麦";
            split[1] = "咚";
        }
        return split;
    }

    /**
     * 分割信息
     */
    private String[] splitMsg(String msg) {
        // String.split treats the marker as a regular expression. Text after a second marker would
        // form a third part that is never shown.
        String[] split = msg.split("测量结果如下：");
        return split;
    }
}
