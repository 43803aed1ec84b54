/*
 * Shows a dialog listing professions that are fetched from the server, starting at the top level
 * with type "0". Tapping an item requests that item's children, using the item's id as the new
 * type. When the response code is "0", the list is replaced with the returned level. Any other
 * code is taken to mean the tapped item is final, so its code and name go to the hosting activity
 * through ChooseProfessionListener and the dialog closes.
 */
package cn.jk136.chufang.mvp.ui.login;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.BaseDialogFragment;
import cn.jk136.chufang.mvp.bean.ProfessionModel;
import cn.jk136.chufang.mvp.bean.paramsbean.UidTypeParams;
import cn.jk136.chufang.net.apicallback.ApiCallback;
import cn.jk136.chufang.net.model.HttpResult;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

/**
 * 选择职业
 */
public class ChooseProfessionDialogFragment extends BaseDialogFragment {

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    private ProfessionAdapter mAdapter;

    public interface ChooseProfessionListener {
        void onChooseProfessionResult(String jobCode, String jobName);
    }

    @Override
    public @NonNull
    Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        View view =getActivity().getLayoutInflater().inflate(R.layout.dialogfragment_choose_profession, null);
        // Binding has to happen before initAdapter, because initAdapter uses mRecyclerView.
        ButterKnife.bind(this,view);
        initAdapter();
        // The position 0 passed here is used only if the top-level request comes back with a code
        // other than "0".
        getProfessionInfo("0", 0);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes whatever level is currently shown, because each successful
                // response replaces the adapter's data.
                String typeId = mAdapter.getItem(position).getId();
                getProfessionInfo(typeId,position);
            }
        });
        return builder.setView(view).create();
    }

    /**
     * 设置职业选择回调
     * @param position 被选择的position
     */
    private void setResult(int position){
        // The hosting activity must implement ChooseProfessionListener, or this cast throws
        // ClassCastException.
        ChooseProfessionListener listener = (ChooseProfessionListener) mActivity;
        ProfessionModel model = mAdapter.getItem(position);
        listener.onChooseProfessionResult(model.getCode(), model.getName());
        this.dismiss();
    }

    /**
     * 获取职业信息，没有下级时把所选职业回传
     * @param type 职业类型id，顶级为"0"
     * @param position 被选择的position
     */
    private void getProfessionInfo(String type,final int position){
        UidTypeParams params = new UidTypeParams(type);
        addSubscription(apiStores.getProfessionsInfo(params), new ApiCallback<HttpResult<List<ProfessionModel>>>() {
            @Override
            public void onSuccess(HttpResult<List<ProfessionModel>> model) {
                // A code of "0" means a lower level exists. Any other code, not only an error,
                // ends the selection with the tapped item.
                if (model.code.equals("0")) {
                    mAdapter.setNewData(model.data);
                    mAdapter.notifyDataSetChanged();
                } else {
                    setResult(position);
                }
            }

            @Override
            public void onFailure(String msg) {
                // On failure the current list stays as it is, so the user can tap again.
                Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
            }
        });



    }

    /**
     * 初始化Adapter
     */
    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The list starts empty and is filled when the first response arrives.
        mAdapter = new ProfessionAdapter(R.layout.recyclerview_item_job, null);
        mAdapter.openLoadAnimation();   //开启动画效果
        mRecyclerView.setAdapter(mAdapter);
    }


    private class ProfessionAdapter extends BaseQuickAdapter<ProfessionModel, BaseViewHolder> {

        @SuppressWarnings("unchecked")
        public ProfessionAdapter(int layoutResId, List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ProfessionModel item) {
            helper.setText(R.id.tv_job_name, item.getName());
        }
    }
}
