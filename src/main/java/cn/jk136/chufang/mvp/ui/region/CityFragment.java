/*
 * Lists the cities of one province and hands a tapped city to the host activity. newInstance puts
 * the province id in the arguments, and onViewCreated reads it back, loads the matching cities
 * from AreaModelLab into mList and gives that same list to the adapter. The host is held from
 * onAttach until onDetach.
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
import cn.jk136.chufang.mvp.bean.area.bean.CityBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

/**
 * 列出一个省的全部城市（本地数据库），点击后回调宿主
 */
public class CityFragment extends BaseFragment {

    /**
     * Read in onViewCreated, so the fragment must be built through newInstance for the arguments
     * to exist.
     */
    private static final String ARG_PROVINCEID = "province_id";

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    private Callbacks mCallbacks;
    private List<CityBean> mList;

    public static CityFragment newInstance(String provinceId) {
        Bundle args = new Bundle();
        args.putString(ARG_PROVINCEID, provinceId);
        CityFragment fragment = new CityFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 宿主Activity需实现此接口
     */
    public interface Callbacks {
        void onCityItemSelected(CityBean bean);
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
        // Reuses the county list layout, which only needs the recyclerview id bound above.
        return inflater.inflate(R.layout.fragment_county, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter shows this exact list, so a click position indexes mList directly, e.g.
        // position 0 is the first city returned.
        mList = AreaModelLab.getInstance().getCitysByProviceId(getArguments().getString(ARG_PROVINCEID));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(new CityAdapter(mList));
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                mCallbacks.onCityItemSelected(mList.get(position));
            }
        });
    }

    /**
     * Binds each CityBean into the shared area row, showing only its city name.
     */
    private static class CityAdapter extends BaseQuickAdapter<CityBean, BaseViewHolder> {
        CityAdapter(List<CityBean> data) {
            super(R.layout.recyclerview_item_area, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CityBean item) {
            helper.setText(R.id.tv_area_name, item.getCityName());
        }
    }
}
