/*
 * Lists the counties of one city and hands a tapped county to the host activity. newInstance
 * stores the city id in the arguments; onViewCreated reads it back, loads the matching counties
 * from AreaModelLab into mList and passes the same list to CountyAdapter with the shared area row
 * layout. The host is held from onAttach until onDetach.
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
import cn.jk136.chufang.mvp.bean.area.adapter.CountyAdapter;
import cn.jk136.chufang.mvp.bean.area.bean.CountyBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

/**
 * 列出一个市的全部区县（本地数据库），点击后回调宿主
 */
public class CountyFragment extends BaseFragment {

    /**
     * Read in onViewCreated, so the fragment must be created through newInstance.
     */
    private static final String ARG_CITYID = "city_id";

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    private Callbacks mCallbacks;
    private List<CountyBean> mList;

    public static CountyFragment newInstance(String cityId) {
        Bundle args = new Bundle();
        args.putString(ARG_CITYID, cityId);
        CountyFragment fragment = new CountyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 宿主Activity需实现此接口
     */
    public interface Callbacks {
        void onCountyItemSelected(CountyBean bean);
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
        // Inflated without attaching; the fragment manager adds it to the container.
        return inflater.inflate(R.layout.fragment_county, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mList = AreaModelLab.getInstance().getCountysByCityId(getArguments().getString(ARG_CITYID));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(new CountyAdapter(R.layout.recyclerview_item_area, mList));
        // Because the adapter shows mList itself, the click position maps straight onto mList,
        // e.g. position 2 is the third county loaded.
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                mCallbacks.onCountyItemSelected(mList.get(position));
            }
        });
    }
}
