/*
 * An EditText that shows drug search results in a PopupWindow list beneath itself. A TextWatcher
 * picks a minimum query length and asks the helper listener to fetch results. The results come
 * back through setPostData into initPopdata, which swaps the list and shows or hides the popup.
 * Clicking a row sets the text, stores the drug name and approval number, and raises finishMark.
 * That mark makes the text change caused by setText skip searching. The adapter reads mDataSet
 * directly, so replacing it and notifying must go together.
 */
package cn.jk136.chufang.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.jk136.chufang.R;
import cn.jk136.chufang.mvp.bean.DrugHBPBean;
import cn.jk136.chufang.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

//用于降压药物查询
public class MyAutoCompleteTextView extends EditText implements CallbackDtaListener {

    private Context mContext = null;
    private LayoutInflater mInflater = null;

    /**
     * Created lazily on the first results or qualifying text change.
     */
    private PopupWindowAutoComplete popwindow = null;
    private List<DrugHBPBean> mDataSet = null;

    /**
     * Minimum text length before searching. afterTextChanged raises it to 4 or 8 and never lowers
     * it, so only setSearchThreshold brings it back down.
     */
    private int beginSearchThreshold = 2;

    /**
     * One-shot flag set by a row click; whichever of afterTextChanged or initPopdata sees it next
     * clears it and skips its usual work.
     */
    private boolean finishMark = false;

    private AdapterView.OnItemSelectedListener mOnItemSelectedListener = null;
    private MyAutoCompleteTextViewHelperListener mHelpListener = null;

    private String drugApprovalNum = "";//药品批准文号
    /**
     * Holds the last selected name; afterTextChanged compares against it to detect hand edits.
     */
    private String drugName = "";//药品名称

    public MyAutoCompleteTextView(Context context) {
        this(context,null);
    }

    public MyAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyAutoCompleteTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context mContext){
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(this.mContext);
        this.mDataSet = new ArrayList<>();

        this.addTextChangedListener(new EditTextInputTextWatcher());
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener l){
        this.mOnItemSelectedListener = l;
    }

    public void setAutoCompleteTextViewHelpListener(MyAutoCompleteTextViewHelperListener l){
        this.mHelpListener = l;
    }

    public void setSearchThreshold(int begin){
        this.beginSearchThreshold = begin;
    }

    public boolean isFinishMark() {
        return finishMark;
    }

    public void setFinishMark(boolean finishMark) {
        this.finishMark = finishMark;
    }

    /**
     * Stores the data even when finishMark is set, but then leaves the popup untouched and only
     * clears the flag. For example, with threshold 4, the query "降压" (length 2) dismisses a
     * showing popup.
     */
    public void initPopdata(String str,List<DrugHBPBean> data){
        this.mDataSet = data;

        if (finishMark) {
            finishMark = !finishMark;
        } else {
            if (mHelpListener != null) {
                mHelpListener.resetMarkNum();
            }

            if (popwindow == null) {
                popwindow = new PopupWindowAutoComplete(this.mContext);
            }

            if (str.length() >= beginSearchThreshold) {
                // The adapter is refreshed whenever new data arrives.
                if (popwindow != null) {
                    // Needed after replacing mDataSet, because the adapter reads that field
                    // directly.
                    popwindow.notifyDataSetChanged();
                }

                // Shown only when there are results, and a showing popup is closed once results
                // come back empty.
                if (!popwindow.isShowing()) {
                    if (mDataSet.size() != 0) {
                        popwindow.showAsDropDown(this);
                    }
                } else {
                    if (mDataSet.size() == 0) {
                        popwindow.dismiss();
                    }
                }
            } else {
                if (popwindow.isShowing()) {
                    popwindow.dismiss();
                }
            }
        }
    }

    //重置光标
    public void setInputCursor() {
        this.setSelection(getText().toString().length());
    }

    //获取选中的国药准字
    public String getDrugApprovalNum() {
        Log.i("gggg","选择的国药准字 －－－－－－"+drugApprovalNum);
        return drugApprovalNum;
    }

    //获取选中的药名
    public String getDrugName() {
        Log.i("gggg","选择的药品 －－－－－－"+drugName);
        return drugName;
    }

    public void setDrugApprovalNum(String drugApprovalNum) {
        this.drugApprovalNum = drugApprovalNum;
    }

    public void setDrugName(String drugName) {
        this.drugName = drugName;
    }

    private class EditTextInputTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        /**
         * Runs after every edit, including the setText done by a row click.
         */
        @Override
        public void afterTextChanged(Editable editable) {
            //选择item结束
            if (finishMark) {
                // Skips the edit produced by selecting a row, so choosing a drug does not start a
                // new search.
                finishMark = !finishMark;
            } else {

                // Clearing the text forgets the selection. Any other edit while a selection is
                // held shows the toast and returns without searching, so the selected name stays
                // what getDrugName returns.
                if (TextUtils.isEmpty(editable.toString())) {
                    drugName = "";
                }else if (!drugName.equals(editable.toString())&&!TextUtils.isEmpty(drugName)){
                    Toast.makeText(mContext,"请注意：药品名称以选择的为准，直接修改名称无效",Toast.LENGTH_SHORT).show();
                    return;
                }

                if (mHelpListener != null) {
                    mHelpListener.resetMarkNum();
                }

                if (popwindow == null) {
                    popwindow = new PopupWindowAutoComplete(mContext);
                }
                // Below 2 characters nothing happens, and a showing popup is not dismissed here.
                if (editable.length() >= 2) {
                    // Text AppUtils.isChinese accepts needs 4 characters. Text whose part after
                    // the first character AppUtils.isNumeric accepts needs 8.
                    if (AppUtils.isChinese(editable.toString())){
                        beginSearchThreshold = 4;
                    }else {
                       if(AppUtils.isNumeric(editable.toString().substring(1))){
                           beginSearchThreshold = 8;
                       }
                    }

                    if (editable.length() >= beginSearchThreshold) {
                        if (mHelpListener != null) {
                            // Results arrive later through setPostData; the popup checks below
                            // still see the previous mDataSet.
                            mHelpListener.refreshPostData(editable.toString());
                        }

                        // Showing is left to initPopdata when results arrive; here a showing popup
                        // only closes if the old list is empty.
                        if (!popwindow.isShowing()) {
                            if (mDataSet.size() != 0) {
                            }
                        } else {
                            if (mDataSet.size() == 0) {
                                popwindow.dismiss();
                            }
                        }
                    } else {
                        if (popwindow.isShowing()) {
                            popwindow.dismiss();
                        }
                    }
                }
            }
        }
    }




    /**
     * 搜索下拉框
     */
    private class PopupWindowAutoComplete extends PopupWindow {

        private ListView listView = null;
        private AutoCompleteTextViewDropDownItemAdapter adapter = null;
        private CustomAutoCompleteTextViewItemOnClickListener mOnClickListener
                = new CustomAutoCompleteTextViewItemOnClickListener();

        public PopupWindowAutoComplete(Context context) {
            super(context);

            adapter = new AutoCompleteTextViewDropDownItemAdapter();

            View contentView = mInflater.inflate(R.layout.pop_drughbp_search_list, null);

            listView = contentView.findViewById(R.id.recyclerview_search_drug_list);
            listView.setDivider(null);
            listView.setAdapter(adapter);

            // The width is fixed at the edit text's width when the popup is created.
            this.setWidth(MyAutoCompleteTextView.this.getWidth());
            this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

            MyAutoCompleteTextView.this.setFocusableInTouchMode(true);

            this.setAnimationStyle(android.R.style.Animation_Dialog);
            this.setBackgroundDrawable(ContextCompat.getDrawable(context,R.drawable.ic_drughbp_search_bg));

            //非焦点，可点击
            this.setFocusable(false);
            this.setOutsideTouchable(false);

            this.setContentView(contentView);

        }


        @Override
        public void showAsDropDown(View anchor) {//在编辑框下显示对应的下拉框
            // Anchored directly under the view with zero offsets; update() applies the current
            // size settings.
            showAsDropDown(anchor,0,0);
            update();
        }

        public void notifyDataSetChanged() {
            adapter.notifyDataSetChanged();
        }

        //item点击事件
        private class CustomAutoCompleteTextViewItemOnClickListener implements OnClickListener {

            @Override
            public void onClick(View view) {

                if (popwindow != null) {
                    if (popwindow.isShowing()) {
                        popwindow.dismiss();
                    }
                }

                // Set before setText so the TextWatcher run it triggers skips the search.
                finishMark = true;
                TextView mTextView = (TextView) view.findViewById(R.id.drug_name);
                String content = mTextView.getText().toString();
                MyAutoCompleteTextView.this.setText(content);
                    // The approval number comes from the tag that getView put on the name view.
                    drugApprovalNum = (String) mTextView.getTag();
                    drugName = content.trim();
                    Log.i("gggg", "选择的药品 －－－－－－" + drugName+"---"+drugApprovalNum);
                setInputCursor();

                if (mOnItemSelectedListener != null) {
                    AutoCompleteTextViewDropDownItemHolder holder = (AutoCompleteTextViewDropDownItemHolder) view.getTag();
                    // Passes a null parent, the name view as the view, and the row position as
                    // both position and id.
                    mOnItemSelectedListener.onItemSelected(null, holder.name, holder.position, holder.position);
                }

            }

        }


        private final class AutoCompleteTextViewDropDownItemHolder {
            public int position;
            public TextView name;
            public TextView enterprise;
        }


        /**
         * Reads the outer mDataSet on each call, so it always reflects the latest list assigned by
         * initPopdata.
         */
        private class AutoCompleteTextViewDropDownItemAdapter extends BaseAdapter {

            @Override
            public int getCount() {
                return mDataSet.size();
            }

            @Override
            public Object getItem(int i) {
                return mDataSet.get(i);
            }

            @Override
            public long getItemId(int i) {
                return i;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {

                AutoCompleteTextViewDropDownItemHolder holder = null;

                if (convertView == null) {
                    holder = new AutoCompleteTextViewDropDownItemHolder();

                    convertView = mInflater.inflate(R.layout.recyclerview_item_drug_hdp, null);

                    holder.name = (TextView) convertView.findViewById(R.id.drug_name);
                    holder.enterprise = (TextView) convertView.findViewById(R.id.drug_enterprise);

                    convertView.setTag(holder);
                } else {
                    holder = (AutoCompleteTextViewDropDownItemHolder) convertView.getTag();
                }
                // 复用的item也要更新为当前位置
                holder.position = position;

                // One shared listener instance serves every row.
                convertView.setOnClickListener(mOnClickListener);

                holder.name.setText(mDataSet.get(position).getName());
                holder.enterprise.setText(mDataSet.get(position).getEnterprise());

                holder.name.setTag(mDataSet.get(position).getApprovalNum());

                return convertView;
            }
        }

    }

    //接收查询结果并刷新下拉列表
    @Override
    public void setPostData(String str, List data) {
        initPopdata(str,data);
    }

}
