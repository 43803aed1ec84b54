/*
 * Binds news items to rows of title, abstract, source and creation time, plus a picture loaded
 * with Glide. An item without an image URL shows a default news drawable, so the view never keeps
 * a picture from a recycled row.
 */
package cn.jk136.chufang.mvp.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.jk136.chufang.R;
import cn.jk136.chufang.mvp.bean.NewsListModel;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 资讯列表适配器
 */
public class NewsListAdapter extends BaseQuickAdapter<NewsListModel, BaseViewHolder> {

    private Context mContext;

    public NewsListAdapter(Context context, int layoutResId, List<NewsListModel> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsListModel item) {
        ImageView imageView = helper.getView(R.id.iv_image_url);
        // An empty or null URL selects the bundled default; otherwise Glide fetches the URL into
        // the same view.
        if (TextUtils.isEmpty(item.getImgUrl())) {
            Glide.with(mContext).load(R.drawable.ic_def_news_item).into(imageView);
        } else {
            Glide.with(mContext).load(item.getImgUrl()).into(imageView);
        }
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_content, item.getAbstracter())
                .setText(R.id.tv_news_source, item.getInformationSource())
                .setText(R.id.tv_create_time, item.getCreateTime());

    }
}
