/*
 * Shows a fixed connection-help FAQ as an accordion list in which each of eight question titles
 * expands to one answer paragraph. onCreate fills parentList with the titles and dataset with
 * title-to-answer lists, then hands both collections to the inner adapter, which reads them by
 * reference. The order of titles in parentList sets the group order, and the map supplies each
 * group's children. Expanding one group collapses every other group, and the back button just
 * finishes the screen.
 */
package cn.jk136.chufang.mvp.ui.wristband;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @title 连接帮助
 */
public class BindWristbandHelpActivity extends BaseActivity {

    @BindView(R.id.tvTopTitle)
    TextView mTopTitleTextView;
    @BindView(R.id.btnBack)
    Button mBackButton;
    @BindView(R.id.listview)
    ExpandableListView mListView;

    private MyExpandableListViewAdapter mAdapter;
    /**
     * Keyed by the exact title string; two equal titles would share one entry and make
     * getGroupCount smaller than parentList's size.
     */
    private Map<String, List<String>> dataset = new HashMap<>();
    /**
     * Group order comes from this list; each entry needs a matching key in dataset, because the
     * adapter looks up every row through it.
     */
    private List<String> parentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bindwrist_help_list);
        // Uses mTopTitleTextView right after setContentView, so the bound view must already be in
        // place by this point.
        mTopTitleTextView.setText("连接说明");

        // Data is filled before the adapter is created and attached, so the list already reports
        // its eight groups when setAdapter first queries it.
        initData();
        initAdapter();
        setLister();
    }

    private void initAdapter(){
        mAdapter = new MyExpandableListViewAdapter(this, parentList, dataset);
        mListView.setAdapter(mAdapter);
        // Drops the built-in group indicator because each group row draws its own arrow image; the
        // group and child dividers are removed as well.
        mListView.setGroupIndicator(null);
        mListView.setDivider(null);
        mListView.setChildDivider(null);
        // Accordion behaviour: expanding group 2, for example, collapses groups 0, 1 and 3 through
        // 7, so at most one answer is open at a time.
        mListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override public void onGroupExpand(int groupPosition) {
                for (int i = 0; i < mAdapter.getGroupCount(); i++) {
                    if (groupPosition != i) {
                        mListView.collapseGroup(i);
                    }
                }
            }
        });
    }

    private void setLister(){
        mBackButton.setOnClickListener(v -> finish());
    }

    /**
     * Every question gets exactly one answer paragraph, so each child list has size 1.
     */
    private void initData(){
        //parent
        parentList.add("1、什么是蓝牙？");
        parentList.add("2、如何连接手环与手机？");
        parentList.add("3、如何打开手机蓝牙功能？");
        parentList.add("4、如何确认手环连接成功？");
        parentList.add("5、蓝牙搜索找不到对应IMEI编号？");
        parentList.add("6、打开定位后依旧无法正常搜索对应IMEI编号？");
        parentList.add("7、以上方式无法解决如何处理？");
        parentList.add("8、蓝牙无法重连？");

        //children
        List<String> childrenList1 = new ArrayList<>();
        childrenList1.add("\"蓝牙\"（Bluetooth）是一种低功率短距离的无线连接技术标准的代称，它的传输距离大概在10米左右。");

        List<String> childrenList2 = new ArrayList<>();
        childrenList2.add("初次连接手环与手机，通过扫描包装盒底部二维码或搜索手环蓝牙信号IMEI编码可实现手环与手机绑定操作。");

        List<String> childrenList3 = new ArrayList<>();
        childrenList3.add("苹果（IOS）手机通过上滑手机底部菜单，可找到蓝牙开关；安卓（Android）手机通过下滑手机顶部菜单，可找到蓝牙开关；通用操作进入手机系统后，打开图标“设置”－“蓝牙”即可。");

        List<String> childrenList4 = new ArrayList<>();
        childrenList4.add("进入麦咚APP首页后，检查左上方蓝牙连接状态是否有文字显示“连接成功”，也可以通过双击手环屏幕观察首页主界面的蓝牙标志是否正常。");

        List<String> childrenList5 = new ArrayList<>();
        childrenList5.add("部分安卓手机，无法找到对应的IMEI编号，需要打开手机定位功能（部分安卓操作系统使用低功耗蓝牙需要打开定位功能），通过下滑手机顶部菜单或进去“设置”可打开定位功能。");

        List<String> childrenList6 = new ArrayList<>();
        childrenList6.add("解锁手机后进入手机系统，打开“设置”图标进入蓝牙并开启，找到对应的IMEI编号手环，手动点击对应编号进行系统配对后，重新执行绑定操作即可。");

        List<String> childrenList7 = new ArrayList<>();
        childrenList7.add("首先需要确保手机系统版本Android在4.4以上，IOS在8.0以上，并支持蓝牙4.0，如通过以上方式均不发解决蓝牙配对问题，android系统中需手动打开“设置”－“更多应用”或者“应用管理”－“蓝牙共享”，清除缓存数据（注：非删除蓝牙列表中的配对，需要清除的是“蓝牙缓存”）。");

        List<String> childrenList8 = new ArrayList<>();
        childrenList8.add("进入麦咚APP主界面后，点击左上角蓝牙标志，可实现蓝牙重新连接操作。");

        // Titles are mapped to answers by position, so parentList.get(i) must pair with the i-th
        // children list built above.
        dataset.put(parentList.get(0),childrenList1);
        dataset.put(parentList.get(1),childrenList2);
        dataset.put(parentList.get(2),childrenList3);
        dataset.put(parentList.get(3),childrenList4);
        dataset.put(parentList.get(4),childrenList5);
        dataset.put(parentList.get(5),childrenList6);
        dataset.put(parentList.get(6),childrenList7);
        dataset.put(parentList.get(7),childrenList8);
    }

    /**
     * @Depiction 二级列表的适配器
     */
    private class MyExpandableListViewAdapter extends BaseExpandableListAdapter {
        private Context mContext;
        private List<String> parentList;
        private Map<String, List<String>> dataset;

        /**
         * Keeps the activity's own list and map rather than copies, so changes to them show up in
         * the list the next time it redraws.
         */
        public MyExpandableListViewAdapter(Context context, List<String> parentList, Map<String, List<String>> dataset) {
            this.mContext = context;
            this.parentList = parentList;
            this.dataset = dataset;
        }

        @Override
        public Object getChild(int parentPos, int childPos) {
            // Resolves the position to a title, then the title to its answer list; with one answer
            // per title, only childPos 0 is valid here.
            return dataset.get(parentList.get(parentPos)).get(childPos);
        }

        @Override
        public int getGroupCount() {
            // Counts map entries, not titles; the two agree only while every title is unique and
            // present in dataset, eight on this screen.
            return dataset.size();
        }

        @Override
        public int getChildrenCount(int parentPos) {
            return dataset.get(parentList.get(parentPos)).size();
        }

        @Override
        public Object getGroup(int parentPos) {
            // Returns the answer list for the title rather than the title text itself.
            return dataset.get(parentList.get(parentPos));
        }

        @Override
        public long getGroupId(int parentPos) {
            // IDs are plain positions, and hasStableIds reports false, so the list does not rely
            // on them to track rows when the data changes.
            return parentPos;
        }

        @Override
        public long getChildId(int parentPos, int childPos) {
            return childPos;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // View-holder pattern: a new row is inflated and its views are cached in the tag once,
            // and recycled rows reuse that holder. Both arrow and title are reset on every call
            // because a recycled row may still show another group's state.
            GroupHolder holder;
            if (convertView == null) {
                holder = new GroupHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.expandlist_item_bindwrist_help_group, null);
                holder.groupName = (TextView) convertView.findViewById(R.id.tv_title);
                holder.arrow = (ImageView) convertView.findViewById(R.id.iv_arrow);
                convertView.setTag(holder);
            } else {
                holder = (GroupHolder) convertView.getTag();
            }
            // Up arrow for the open group, grey down arrow for closed ones.
            if (isExpanded) {
                holder.arrow.setBackgroundResource(R.drawable.ic_arrow_up);
            } else {
                holder.arrow.setBackgroundResource(R.drawable.ic_arrow_down_gray);
            }
            holder.groupName.setText(parentList.get(groupPosition));
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                                 ViewGroup parent) {
            ChildHolder holder;
            if (convertView == null) {
                holder = new ChildHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.expandlist_item_bindwrist_help_child, null);
                holder.content = (TextView) convertView.findViewById(R.id.tv_content);
                convertView.setTag(holder);
            } else {
                holder = (ChildHolder) convertView.getTag();
            }
            // Uses the same holder reuse as group rows; the text is always rewritten because a
            // recycled row keeps its old answer.
            holder.content.setText(dataset.get(parentList.get(groupPosition)).get(childPosition));
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Answers are read-only text, so child rows take no selection or click events.
            return false;
        }

        class GroupHolder {
            public TextView groupName;
            public ImageView arrow;
        }

        class ChildHolder {
            public TextView content;
        }
    }

}
