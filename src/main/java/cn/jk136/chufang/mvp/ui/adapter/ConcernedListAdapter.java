/*
 * Binds each followed-person entry to a row with name, sex and age, the signed doctor's name and
 * phone, a head image and a home-page marker. The sex label comes from DataFilter.getSex and is
 * joined to the age with a bullet and the year suffix. For example, age 30 ends the text with
 * "•30岁". The head image follows the same URL-or-sex-default rule as ConcernedAdapter.
 */
package cn.jk136.chufang.mvp.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jk136.chufang.R;
import cn.jk136.chufang.mvp.bean.ConcernedListModel;
import cn.jk136.chufang.utils.DataFilter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ConcernedListAdapter extends BaseQuickAdapter<ConcernedListModel, BaseViewHolder> {

    /**
     * Context used for the Glide requests.
     */
    private Context mContext;

    public ConcernedListAdapter(Context context, int layoutResId, List<ConcernedListModel> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ConcernedListModel item) {
        //姓名
        helper.setText(R.id.tv_name, item.getUserName())
                .setText(R.id.tv_sex_age, DataFilter.getSex(item.getSex()) + "•" + item.getAge() + "岁");
        //签约医生信息
        TextView doctorNameTextView = helper.getView(R.id.tv_doctor_name_phone);
        // The doctor line is filled only when a doctor name is present and cleared otherwise. The
        // phone follows the name after one space.
        if (!TextUtils.isEmpty(item.getDoctorName())) {
            doctorNameTextView.setText("签约医生：" + item.getDoctorName() + " " + item.getDoctorPhone());
        } else {
            doctorNameTextView.setText("");
        }
        //更换头像
        ImageView userHeadimageView = helper.getView(R.id.iv_user_head_img);
        if (TextUtils.isEmpty(item.getHeadImg())) {
            // Only sex "2" selects the woman drawable; any other value, or an empty one, shows the
            // man drawable.
            if (!TextUtils.isEmpty(item.getSex()) && item.getSex().equals("2")) {
                Glide.with(mContext).load(R.drawable.ic_woman).into(userHeadimageView);
            } else {
                Glide.with(mContext).load(R.drawable.ic_man).into(userHeadimageView);
            }
        } else {
            Glide.with(mContext).load(item.getHeadImg()).into(userHeadimageView);
        }

        //是否设为首页
        ImageView imageView = helper.getView(R.id.iv_ishome);
        // Only the exact string "1" shows the marker. Every other value hides it with GONE, so it
        // takes no space in the row.
        if (item.getIsHomePage().equals("1")) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }
}
