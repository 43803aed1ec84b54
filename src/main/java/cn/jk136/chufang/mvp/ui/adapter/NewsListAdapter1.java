/*
 * A plain RecyclerView adapter for news items. It inflates one item layout, looks up that layout's
 * views once per holder, and on each bind fills the title, content, source, creation time and
 * picture from the list item at that position. The list passed in is stored as given, so the item
 * count and the bound data follow whatever that list holds. Changes to the list still need the
 * usual notify calls before the rows are redrawn.
 */
package cn.jk136.chufang.mvp.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jk136.chufang.R;
import cn.jk136.chufang.mvp.bean.NewsListModel;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 资讯列表适配器
 * RecyclerView
 */
public class NewsListAdapter1 extends RecyclerView.Adapter<NewsListAdapter1.RecyclerViewHolder> {

    private List<NewsListModel> mNewsListModels;
    /**
     * Created once from the context in the constructor and reused for every holder.
     */
    private LayoutInflater mInflater;
    private Context mContext;

    public NewsListAdapter1(Context context, List<NewsListModel> newsListModels) {
        mContext = context;
        mNewsListModels = newsListModels;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the item use the parent's layout params
        // while RecyclerView attaches the view itself.
        return new RecyclerViewHolder(mInflater.inflate(R.layout.recyclerview_item_newlist, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // The position comes from RecyclerView and stays within the size reported by getItemCount.
        NewsListModel newsListModel = mNewsListModels.get(position);
        holder.titleTextView.setText(newsListModel.getTitle());
        // Binds getContent, where NewsListAdapter binds getAbstracter to the same view id.
        holder.contentTextView.setText(newsListModel.getContent());
        holder.newsSourceTextView.setText(newsListModel.getInformationSource());
        holder.createTimeTextView.setText(newsListModel.getCreateTime());
        // Glide loads only when a URL is present. With no URL, a null load clears the ImageView and its pending request.
        if (!TextUtils.isEmpty(newsListModel.getImgUrl())) {
            Glide.with(mContext).load(newsListModel.getImgUrl()).into(holder.imgImageView);
        } else {
            Glide.with(mContext).load((String) null).into(holder.imgImageView);
        }
    }

    @Override
    public int getItemCount() {
        // Reads the list size on every call, so an empty list shows no rows.
        return mNewsListModels.size();
    }

    /**
     * Keeps the looked-up child views so binds don't search the view tree again.
     */
    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        View mItemView;
        TextView titleTextView;
        TextView contentTextView;
        TextView newsSourceTextView;
        TextView createTimeTextView;
        ImageView imgImageView;
        public RecyclerViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            titleTextView = (TextView) mItemView.findViewById(R.id.tv_title);
            contentTextView = (TextView) mItemView.findViewById(R.id.tv_content);
            newsSourceTextView = (TextView) mItemView.findViewById(R.id.tv_news_source);
            createTimeTextView = (TextView) mItemView.findViewById(R.id.tv_create_time);
            imgImageView = (ImageView) mItemView.findViewById(R.id.iv_image_url);
        }
    }
}
