/*
 * Relationship picker adapter that keeps the selected rows as a list of positions. convert colours
 * each row from that list. switchSelectedState and clearSelectedState change the list and then
 * redraw every row. Any number of rows can be selected at once.
 */
package cn.jk136.chufang.mvp.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import cn.jk136.chufang.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注人关系选择
 */
public class ConcernedRelationshipAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context mContext;
    /**
     * Holds positions, not strings, so a selection refers to whatever item sits at that position,
     * even if the data changes.
     */
    private List<Integer> mSelectedItems = new ArrayList<>();

    public ConcernedRelationshipAdapter(Context context, int layoutResId, List<String> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView relationship = helper.getView(R.id.tv_relationship);
        relationship.setText(item);
        // This uses the layout position, so callers of switchSelectedState must count positions
        // the same way.
        boolean selected = isSelected(helper.getLayoutPosition());
        relationship.setSelected(selected);
        relationship.setBackgroundResource(selected ? R.drawable.shape_round7_orange_bg_normal : R.drawable.shape_round7_gray1_normal);
    }

    public boolean isSelected(int position) {
        return mSelectedItems.contains(position);
    }

    public List<Integer> getSelectedItems() {
        // Returns the live list, not a copy. A caller that changes it changes the selection
        // without a redraw.
        return mSelectedItems;
    }

    public void switchSelectedState(int position) {
        if (isSelected(position)) {
            // Integer.valueOf makes this call remove(Object). remove(int) would drop the entry at
            // that index, so for example removing index 3 from a two-entry list would throw.
            mSelectedItems.remove(Integer.valueOf(position));
        } else {
            mSelectedItems.add(position);
        }
        // notifyDataSetChanged reruns convert for the visible rows so each background matches the
        // new selection.
        notifyDataSetChanged();
    }

    public void clearSelectedState() {
        mSelectedItems.clear();
        notifyDataSetChanged();
    }
}
