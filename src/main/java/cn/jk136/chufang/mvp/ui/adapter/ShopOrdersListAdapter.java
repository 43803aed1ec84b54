/*
 * Binds each shop order to a list row: Glide loads the order image, or a watch placeholder when
 * the image string is empty. The row then shows title, fixed description, unit price, quantity, a
 * payment label and an order-status line, with the label and status texts coming from DataFilter
 * mapping the numeric pay type and status.
 */
package cn.jk136.chufang.mvp.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jk136.chufang.R;
import cn.jk136.chufang.mvp.bean.ShopOrdersListModel;
import cn.jk136.chufang.utils.DataFilter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ShopOrdersListAdapter extends BaseQuickAdapter<ShopOrdersListModel, BaseViewHolder> {
    private Context mContext;

    public ShopOrdersListAdapter(Context context, int layoutResId, List<ShopOrdersListModel> data) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopOrdersListModel item) {
        ImageView view = helper.getView(R.id.iv_image_url);

        if (TextUtils.isEmpty(item.getImages())) {
            Glide.with(mContext).load(R.drawable.ic_watch_def).into(view);
        } else {
            Glide.with(mContext).load(item.getImages()).into(view);
        }


        TextView tv_pay_type = helper.getView(R.id.tv_pay_type);

        // Pay type 2 hides the payment label and any other value shows it. Visibility is set both
        // ways because rows are recycled, while the label text below is still written in either
        // case.
        if (Integer.valueOf(item.getPayType()) == 2) {
            tv_pay_type.setVisibility(View.GONE);
        } else {
            tv_pay_type.setVisibility(View.VISIBLE);
        }

        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_description, "健康血压，触手可及")
                .setText(R.id.tv_price_now, String.valueOf("¥" + item.getWatchPrice()))
                .setText(R.id.tv_num, String.valueOf("X " + item.getWatchNum()))
                .setText(R.id.tv_pay_type, DataFilter.toPayType(mContext, Integer.valueOf(item.getPayType())))
                .setText(R.id.tv_state, "订单状态：" + DataFilter.toOrderState(Integer.valueOf(item.getOrderStatus())));
    }
}
