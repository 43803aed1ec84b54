/*
 * Lists every province and hands a tapped province to the host activity. onViewCreated first has
 * AreaModelLab prepare its area data, then reads all provinces into mList and gives that same list
 * to ProviceAdapter, so click positions index mList directly. It takes no arguments, unlike the
 * city and county lists, and holds the host from onAttach until onDetach.
 */
package cn.jk136.chufang.mvp.ui.region;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.BaseFragment;
import cn.jk136.chufang.mvp.bean.area.AreaModelLab;
import cn.jk136.chufang.mvp.bean.area.adapter.ProviceAdapter;
import cn.jk136.chufang.mvp.bean.area.bean.ProviceBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

/**
 * 列出全部省份（本地数据库），点击后回调宿主
 */
public class ProvinceFragment extends BaseFragment {

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    private Callbacks mCallbacks;
    private List<ProviceBean> mList;

    /**
     * Needs no arguments because the province list is not filtered.
     */
    public static ProvinceFragment newInstance() {
        return new ProvinceFragment();
    }

    /**
     * 宿主Activity需实现此接口
     */
    public interface Callbacks {
        void onProvinceItemSelected(ProviceBean bean);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException when the host activity does not implement Callbacks.
        mCallbacks = (Callbacks) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mCallbacks = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_county, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 首次进入时由 assets 中的省市县数据建库
        AreaModelLab.getInstance().initAreaData(getActivity());
        // Read after initAreaData, so the province query runs once the data setup call has
        // finished.
        mList = AreaModelLab.getInstance().getAllProvice();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(new ProviceAdapter(R.layout.recyclerview_item_area, mList));
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position 0 selects the first province in mList, the same list the adapter draws.
                mCallbacks.onProvinceItemSelected(mList.get(position));
            }
        });
    }
}
