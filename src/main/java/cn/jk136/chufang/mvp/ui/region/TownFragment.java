/*
 * Lists the towns of one county and reports the tapped town to the host activity. The county id
 * travels in the fragment arguments; onCreate sends a town request for it, and a successful reply
 * is appended to the list that the adapter renders. A row tap looks up the TownBean at that
 * position and passes it to the host through Callbacks. The host must implement Callbacks or
 * onAttach fails.
 */
package cn.jk136.chufang.mvp.ui.region;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.BaseFragment;
import cn.jk136.chufang.mvp.bean.area.adapter.TownAdapter;
import cn.jk136.chufang.mvp.bean.area.bean.TownBean;
import cn.jk136.chufang.mvp.bean.paramsbean.TownParams;
import cn.jk136.chufang.net.apicallback.ApiCallback;
import cn.jk136.chufang.net.model.HttpResult;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class TownFragment extends BaseFragment {

    private static final String ARG_COUNTYID = "county_id";
    private String mCountyId;
    private Callbacks mCallbacks;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    private TownAdapter mAdapter;
    private List<TownBean> mTownBeanList = new ArrayList<>();

    /**
     * Use this factory rather than the constructor: onCreate reads the county id from these
     * arguments and would fail if no Bundle were set.
     */
    public static TownFragment newInstance(String countyId) {
        Bundle args = new Bundle();
        args.putString(ARG_COUNTYID, countyId);

        TownFragment fragment = new TownFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 宿主Activity需实现此接口
     */
    public interface Callbacks {
        void onTownItemSelected(TownBean townBean);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException when the host does not implement Callbacks.
        mCallbacks = (Callbacks) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference on detach means the fragment holds no host after it leaves the
        // activity.
        mCallbacks = null;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The id is read once here. A null or empty id skips the request, leaving the list empty.
        mCountyId = getArguments().getString(ARG_COUNTYID);
        Logger.d(mCountyId);
        if (!TextUtils.isEmpty(mCountyId)) {
            getTownByCountyId(mCountyId);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout reused from the county screen must contain the recyclerview id that is bound
        // below.
        View view = inflater.inflate(R.layout.fragment_county, container, false);
        ButterKnife.bind(this, view);
        initRecycler();
        setListener();
        return view;
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecycler() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is given mTownBeanList itself, which is the list the click handler indexes
        // into.
        mAdapter = new TownAdapter(R.layout.recyclerview_item_area, mTownBeanList);
        mAdapter.openLoadAnimation();
        mRecyclerView.setAdapter(mAdapter);

    }


    private void setListener() {
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped position is used directly as an index into mTownBeanList.
                TownBean bean = mTownBeanList.get(position);
                if (bean != null) {
                    mCallbacks.onTownItemSelected(bean);
                }
            }
        });
    }

    private void getTownByCountyId(String countyId) {
        TownParams bean = new TownParams(countyId);
        addSubscription(apiStores.getTown(bean), new ApiCallback<HttpResult<List<TownBean>>>() {
            @Override
            public void onSuccess(HttpResult<List<TownBean>> model) {
                // Only code "0" fills the list. Any other code leaves it unchanged, with no
                // message.
                if (model.code.equals("0")) {
                    // Appends rather than replaces. Since the request is sent once from onCreate,
                    // each created fragment adds the reply only once.
                    mTownBeanList.addAll(model.data);
                    mAdapter.setNewData(mTownBeanList);
                    mAdapter.openLoadAnimation();
                    // The adapter is set again after the data arrives, so the list is redrawn with
                    // the load animation.
                    mRecyclerView.setAdapter(mAdapter);
                }
            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }
}
