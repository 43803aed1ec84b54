/*
 * Binds each shop item to a list row for BaseQuickAdapter: the item's image string is loaded with
 * Glide, or a bundled placeholder drawable when that string is null or empty, and the row's title,
 * fixed description and price text are filled in.
 */
package cn.jk136.chufang.mvp.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.jk136.chufang.R;
import cn.jk136.chufang.mvp.bean.ShopListModel;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ShopListAdapter extends BaseQuickAdapter<ShopListModel, BaseViewHolder> {
    private Context mContext;

    public ShopListAdapter(Context context, int layoutResId, List<ShopListModel> data) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopListModel item) {
        ImageView view = helper.getView(R.id.iv_image_url);

        if (TextUtils.isEmpty(item.getImages())) {
            Glide.with(mContext).load(R.drawable.ic_def_image_none).into(view);
        } else {
            Glide.with(mContext).load(item.getImages()).into(view);
        }


        // The price colour is reapplied on every bind because rows are recycled.
        helper.setTextColor(R.id.tv_price_now, mContext.getResources().getColor(R.color.shop_price_now_color));

        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_description, "健康血压、触手可及")
                .setText(R.id.tv_price_now, String.valueOf("¥" + item.getPrice()));
    }
}
