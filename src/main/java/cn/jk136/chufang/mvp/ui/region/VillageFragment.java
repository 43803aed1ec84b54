/*
 * Shows the villages of one town as a vertical list and reports the tapped village to the host
 * activity. The town id travels in the fragment arguments written by newInstance. onCreate reads
 * the id and, when it is non-empty, starts a request. A successful result is appended to
 * mVillageBeanList, the same list object the adapter was built with in initRecycler. onAttach
 * casts the host context to Callbacks, so the host must implement that interface, and onDetach
 * drops it again.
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
import cn.jk136.chufang.mvp.bean.area.adapter.VillageAdapter;
import cn.jk136.chufang.mvp.bean.area.bean.VillageBean;
import cn.jk136.chufang.mvp.bean.paramsbean.VillageParams;
import cn.jk136.chufang.net.apicallback.ApiCallback;
import cn.jk136.chufang.net.model.HttpResult;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class VillageFragment extends BaseFragment {

    /**
     * Bundle key under which newInstance stores the town id and onCreate reads it back.
     */
    private static final String ARG_TOWNID = "town_id";

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    private VillageAdapter mAdapter;
    /**
     * Host activity as set in onAttach; null again after onDetach.
     */
    private Callbacks mCallbacks;
    private String mTownId;
    /**
     * Backing list handed to the adapter, so the click handler can index it with the adapter
     * position; it must keep the same order as the rows shown.
     */
    private List<VillageBean> mVillageBeanList = new ArrayList<>();

    /**
     * onCreate calls getArguments() without a null check, so the fragment has to be created
     * through this factory or some other path that sets arguments.
     */
    public static VillageFragment newInstance(String townId) {
        Bundle args = new Bundle();
        args.putString(ARG_TOWNID, townId);

        VillageFragment fragment = new VillageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Implemented by the host activity, which gets the village the user tapped.
     */
    public interface Callbacks {
        void onVillageItemSelected(VillageBean bean);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement Callbacks.
        mCallbacks = (Callbacks) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mCallbacks = null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTownId = getArguments().getString(ARG_TOWNID);
        // A null or empty town id skips the request, and the list stays empty.
        if (!TextUtils.isEmpty(mTownId)) {
            getVillageByTownId(mTownId);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_village, container, false);
        // Binding has to come before initRecycler and setListener, since both use mRecyclerView.
        ButterKnife.bind(this, view);
        initRecycler();
        setListener();
        return view;
    }

    private void initRecycler() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is given mVillageBeanList itself, so entries later added to that list become
        // its rows.
        mAdapter = new VillageAdapter(R.layout.recyclerview_item_area, mVillageBeanList);
        mAdapter.openLoadAnimation();
        mRecyclerView.setAdapter(mAdapter);
    }

    private void setListener() {
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter shows mVillageBeanList in order, so the same index gives the tapped
                // village.
                VillageBean bean = mVillageBeanList.get(position);
                if (bean != null) {
                    mCallbacks.onVillageItemSelected(bean);
                }
            }
        });
    }

    private void getVillageByTownId(String townId) {
        VillageParams params = new VillageParams(townId);
        // The request goes through the base fragment's subscription helper, and the result arrives
        // in the callback below.
        addSubscription(apiStores.getVillage(params), new ApiCallback<HttpResult<List<VillageBean>>>() {
            @Override
            public void onSuccess(HttpResult<List<VillageBean>> model) {
                // Only code "0" counts as success; any other code leaves the list as it was.
                // addAll appends rather than replaces, so a first response with 5 villages gives 5
                // rows and a second one would give 10.
                if (model.code.equals("0")) {
                    mVillageBeanList.addAll(model.data);
                    // The list passed is the one the adapter already holds. Setting the adapter on
                    // the RecyclerView again rebuilds every row.
                    mAdapter.setNewData(mVillageBeanList);
                    mAdapter.openLoadAnimation();
                    mRecyclerView.setAdapter(mAdapter);
                }
            }

            // Failure and finish are both ignored, so an error leaves an empty list with no
            // message.
            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }
}
