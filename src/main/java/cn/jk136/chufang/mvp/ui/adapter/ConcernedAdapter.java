/*
 * Binds each followed-person entry to a row showing the relationship label, the remark name and a
 * head image, then greys the row when the entry is flagged as an example. The head image comes
 * from the entry's URL, or from a default drawable chosen by sex when no URL is set. Example rows
 * then replace that image with a grey placeholder.
 */
package cn.jk136.chufang.mvp.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.MyApplication;
import cn.jk136.chufang.mvp.bean.ConcernedListModel;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 我的关注列表
 */
public class ConcernedAdapter extends BaseQuickAdapter<ConcernedListModel, BaseViewHolder> {

    /**
     * Context used for the Glide loads and for resolving text colors.
     */
    private Context mContext;

    public ConcernedAdapter(Context context, int layoutResId, List<ConcernedListModel> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ConcernedListModel item) {
        TextView relationship = helper.getView(R.id.relationship);
        TextView name = helper.getView(R.id.name);
        relationship.setText(item.getRelationship());
        name.setText(item.getRemarkName());
        //更换图标
        ImageView imageView = helper.getView(R.id.headImage);
        if (TextUtils.isEmpty(item.getHeadImg())) {
            // Only sex "2" picks the woman drawable; an empty value or any other value falls back
            // to the man drawable.
            if (!TextUtils.isEmpty(item.getSex()) && item.getSex().equals("2")) {
                Glide.with(mContext).load(R.drawable.ic_woman).into(imageView);
            } else {
                Glide.with(mContext).load(R.drawable.ic_man).into(imageView);
            }
        } else {
            Glide.with(mContext).load(item.getHeadImg()).into(imageView);
        }
        //根据返回的isExample 来判断是否为示例 true 为示例
        if (item.isExample()) { //灰色
            relationship.setBackgroundResource(R.drawable.shape_round7_gray1_normal);
            name.setTextColor(mContext.getResources().getColor(R.color.txt_color_gray));
            // This load targets the same view after the head-image load above, so for example rows
            // this later Glide request replaces the earlier one.
            Glide.with(MyApplication.getInstance()).load(R.drawable.ic_userhead_img_gray).into(imageView);
        } else {  //正常
            // Non-example rows set their background and text color explicitly because a recycled
            // view may still carry the grey styling from an example row.
            relationship.setBackgroundResource(R.drawable.shape_round7_orange_bg_normal);
            name.setTextColor(mContext.getResources().getColor(R.color.txt_color_black));
        }
    }
}
