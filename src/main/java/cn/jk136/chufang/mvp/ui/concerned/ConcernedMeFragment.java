/*
 * Shows the users in list type "1" in a RecyclerView and lets the user remove one of them after a
 * long press. After the view exists, onViewCreated inflates the empty and error placeholders,
 * wires the listeners, builds the adapter and starts the first load. The presenter reports back
 * through the IConcernedListView callbacks, which either fill the adapter or swap the placeholder
 * it shows while it has no rows. The long press stores the row's position and uuid in fields, so
 * the later removal callback knows which row to drop.
 */
package cn.jk136.chufang.mvp.ui.concerned;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.jk136.chufang.R;
import cn.jk136.chufang.mvp.base.MvpFragment;
import cn.jk136.chufang.mvp.bean.ConcernedListModel;
import cn.jk136.chufang.mvp.presenter.ConcernedListPresenter;
import cn.jk136.chufang.mvp.ui.adapter.ConcernedListAdapter;
import cn.jk136.chufang.mvp.view.IConcernedListView;
import cn.jk136.chufang.utils.SPUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;

import java.util.List;

public class ConcernedMeFragment extends MvpFragment<ConcernedListPresenter> implements IConcernedListView {
    /**
     * Tag under which the removal dialog is shown through the fragment manager.
     */
    private final static String DIALOG_ITEM_LONG = "dialog.item.long";
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Uuid of the most recently long-pressed row; getDearUid hands it to the presenter for the
     * removal request.
     */
    private String mDearUid;
    private View notDataView;
    private View errorView;
    private ConcernedListAdapter mAdapter;
    /**
     * Adapter position of the row picked for removal, or -1 when none is pending; a successful
     * removal resets it to -1.
     */
    private int mPosition = -1;

    public ConcernedMeFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout must contain the view with id recyclerView, which the bound
        // mRecyclerView field refers to.
        return inflater.inflate(R.layout.layout_view_recyclerview, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Both placeholders are inflated against the list's parent so they get its layout
        // parameters, but they are not attached; the adapter attaches whichever one is set as its
        // empty view.
        notDataView = inflater.inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        errorView = inflater.inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);
        // The placeholders must exist before setListener gives them click handlers, and the
        // adapter must exist before loadData sets its loading view.
        setListener();
        initAdapter();
        loadData();
    }

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Built with no data, so the adapter shows its empty view until the presenter delivers a
        // list.
        mAdapter = new ConcernedListAdapter(getActivity(), R.layout.recyclerview_item_myfollowlist, null);
        mAdapter.openLoadAnimation();
        mRecyclerView.setAdapter(mAdapter);
    }

    public void loadData() {
        // While the request runs, the loading layout is the adapter's empty view. A list result or
        // one of the failure callbacks replaces it.
        mAdapter.setEmptyView(R.layout.loadding_view, (ViewGroup) mRecyclerView.getParent());
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // "1" is the list type sent for this screen; IConcernedListFragment sends "0" to
                // the same presenter. A screen closed within the delay loads nothing.
                if (isAdded()) mvpPresenter.getConcernedList(getUid(), "1");
            }
        }, 300);
    }

    private void setListener() {
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty or error placeholder reloads the list, which first shows the
                // loading view again.
                loadData();
            }
        });
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        // Short taps on rows are caught but do nothing on this screen.
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        mRecyclerView.addOnItemTouchListener(new OnItemLongClickListener() {
            @Override
            public void onSimpleItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is stored along with the uuid because the removal result arrives
                // later, in cancelAttentionConcernedComplete.
                ConcernedListModel item = (ConcernedListModel) mAdapter.getItem(position);
                mPosition = position;
                mDearUid = item.getUuid();
                RemoveConcernedMeDialogFragment dialogFragment = new RemoveConcernedMeDialogFragment();
                dialogFragment.setOnItemClickListener(new RemoveConcernedMeDialogFragment.DialogItemOnClickListener() {
                    @Override
                    public void onRemove() {
                        mvpPresenter.cancelAttentionConcerned(getDearUid(), getUid());
                    }
                });
                dialogFragment.show(getFragmentManager(), DIALOG_ITEM_LONG);
            }
        });

    }

    @Override
    protected ConcernedListPresenter createPresenter() {
        return new ConcernedListPresenter(this);
    }

    @Override
    public void getConcernedListComplete(List<ConcernedListModel> list) {
        // setNewData replaces the whole list rather than appending to it.
        mAdapter.setNewData(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void noDataConcernedList() {
        mAdapter.setEmptyView(notDataView);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getConcernedListError() {
        mAdapter.setEmptyView(errorView);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Left empty because this screen has no home page action.
     */
    @Override
    public void modifyHomePageStatusComplete(String resultMsg, String resultCode) {

    }

    @Override
    public void cancelAttentionConcernedComplete(String resultMsg, String resultCode) {
        // The server message is always shown. Only code "0" changes the list: for example, with 1
        // row and mPosition 0, that row is removed, the size becomes 0 and the empty placeholder
        // is shown.
        toastShow(resultMsg, false);
        if (resultCode.equals("0")) {
            if (mPosition != -1) {
                mAdapter.remove(mPosition);
            }
            if (mAdapter.getData().size() == 0) {
                mAdapter.setEmptyView(notDataView);
            }
            mPosition = -1;
        }
    }

    @Override
    public String getDearUid() {
        return mDearUid;
    }

    @Override
    public void getDataFailure(String msg) {
        // A failed request shows the error placeholder, which can be tapped to retry, and no
        // toast.
        mAdapter.setEmptyView(errorView);
    }

    @Override
    public String getUid() {
        // The user id is read through SPUtils with "" as the default argument; the cast expects a
        // String back.
        return (String) SPUtils.get(getActivity(), "uid", "");
    }
}
