/*
 * Shows the list of type "0" and offers row actions: a tap opens the detail screen, and a long
 * press opens a dialog to set or clear the home page flag or to delete the row. The host activity
 * must implement onRefreshCallbacks and is told to refresh after each successful action. A long
 * press stores the row position and uuid, and for home page actions also the pending flag value.
 * The presenter's result callbacks read these fields to update only that row. Loading and
 * placeholder handling match the flow in ConcernedMeFragment.
 */
package cn.jk136.chufang.mvp.ui.concerned;

import android.content.Context;
import android.content.Intent;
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

public class IConcernedListFragment extends MvpFragment<ConcernedListPresenter> implements IConcernedListView {
    /**
     * Tag for the action dialog.
     */
    private final static String DIALOG_ITEM_LONG = "dialog.item.long";
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private String mDearUid;
    private View notDataView;
    private View errorView;
    private ConcernedListAdapter mAdapter;
    /**
     * Position of the row an action was started on, or -1 when no action is pending.
     */
    private int mPosition = -1;
    /**
     * Flag value ("1" or "0") that is written into the row once the home page request succeeds.
     */
    private String mPendingHomePage;
    /**
     * Host activity, set while the fragment is attached; it is null after onDetach.
     */
    private onRefreshCallbacks mOnRefreshCallbacks;

    public IConcernedListFragment() {

    }

    @Override
    public void onDetach() {
        super.onDetach();
        mOnRefreshCallbacks = null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host activity does not implement
        // onRefreshCallbacks.
        mOnRefreshCallbacks = (onRefreshCallbacks) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.layout_view_recyclerview, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Inflated unattached against the list's parent, so they can later serve as the adapter's
        // empty view.
        notDataView = inflater.inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        errorView = inflater.inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);
        setListener();
        initAdapter();
        loadData();
    }

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts with no data, so the loading or empty view shows first.
        mAdapter = new ConcernedListAdapter(getActivity(), R.layout.recyclerview_item_myfollowlist, null);
        mAdapter.openLoadAnimation();
        mRecyclerView.setAdapter(mAdapter);
    }

    public void loadData() {
        mAdapter.setEmptyView(R.layout.loadding_view, (ViewGroup) mRecyclerView.getParent());
        // The loading view shows for at least 300 ms before the request is sent; "0" is this
        // screen's list type. A screen closed within the delay loads nothing.
        new Handler().postDelayed(() -> {
            if (isAdded()) mvpPresenter.getConcernedList(getUid(), "0");
        }, 300);
    }


    private void setListener() {
        // Tapping either placeholder starts a new load.
        notDataView.setOnClickListener((v) -> loadData());
        errorView.setOnClickListener((v) -> loadData());
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                ConcernedListModel item = (ConcernedListModel) mAdapter.getItem(position);
                // The tapped row's model is passed to the detail screen's Intent.
                Intent intent = ConcernedDetailActivity.newIntent(getActivity(), item);

                startActivity(intent);
            }
        });

        mRecyclerView.addOnItemTouchListener(new OnItemLongClickListener() {
            @Override
            public void onSimpleItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                ConcernedListModel item = (ConcernedListModel) mAdapter.getItem(position);
                mPosition = position;
                mDearUid = item.getUuid();

                // The dialog gets the row's current home page flag, so it can offer to add it or
                // to remove it.
                ConcernedListDialogFragment dialogFragment = ConcernedListDialogFragment.newInstance(item.getIsHomePage());
                dialogFragment.setOnItemClickListener(new ConcernedListDialogFragment.DialogItemOnClickListener() {
                    @Override
                    public void onAddHomePage() {
                        // The new value is recorded and applied to the model only when the
                        // request succeeds.
                        mPendingHomePage = "1";
                        mvpPresenter.setConcernedHomePage(getUid(), getDearUid());
                    }

                    @Override
                    public void onRemoveHomePage() {
                        mPendingHomePage = "0";
                        mvpPresenter.cancelConcernedHomePage(getUid(), getDearUid());
                    }

                    @Override
                    public void onDeleteHomePage() {
                        // Deleting needs no pending value; the result handler removes the row at
                        // mPosition.
                        mvpPresenter.cancelAttentionConcerned(getUid(), getDearUid());
                    }
                });
                dialogFragment.show(getFragmentManager(), DIALOG_ITEM_LONG);
            }
        });


    }

    @Override
    protected ConcernedListPresenter createPresenter() {
        // The presenter keeps this fragment as its view and calls the IConcernedListView methods
        // below.
        return new ConcernedListPresenter(IConcernedListFragment.this);
    }

    @Override
    public void getConcernedListComplete(List<ConcernedListModel> list) {
        // Replaces the whole list and redraws it.
        mAdapter.setNewData(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void noDataConcernedList() {
        // With no rows, the empty placeholder is shown, and tapping it retries.
        mAdapter.setEmptyView(notDataView);
    }

    @Override
    public void getConcernedListError() {
        mAdapter.setEmptyView(errorView);
    }

    @Override
    public void modifyHomePageStatusComplete(String resultMsg, String resultCode) {
        toastShow(resultMsg, false);
        // Example: a long press on row 2 with flag "0", then "add", sets mPendingHomePage to "1".
        // On code "0", row 2's flag becomes "1", only that row is redrawn and the host is told to
        // refresh. On any other code, only the message shows and mPosition keeps its value.
        if (resultCode.equals("0")) {

            if (mPosition != -1) {
                mAdapter.getItem(mPosition).setIsHomePage(mPendingHomePage);
                mAdapter.notifyItemChanged(mPosition);
            }
            mPosition = -1;
            mOnRefreshCallbacks.onConcernedListRefresh(true);

        }
    }

    @Override
    public void cancelAttentionConcernedComplete(String resultMsg, String resultCode) {
        // Shows the server message. On code "0" removes the recorded row and shows the empty view
        // once the list is empty, then asks the host to refresh.
        toastShow(resultMsg, false);
        if (resultCode.equals("0")) {
            if (mPosition != -1) {
                mAdapter.remove(mPosition);
            }
            if (mAdapter.getData().size() == 0) {
                mAdapter.setEmptyView(notDataView);
            }
            mPosition = -1;
            // The host is asked to refresh only after a successful delete.
            mOnRefreshCallbacks.onConcernedListRefresh(true);
        }
    }

    @Override
    public void getDataFailure(String msg) {
        // Any failure shows the base class's network error text. The list and its placeholder stay
        // as they are.
        toastShow(textNetWorkError);
    }

    @Override
    public String getUid() {
        // The user id is read through SPUtils with "" as the default argument.
        return (String) SPUtils.get(getActivity(), "uid", "");
    }

    @Override
    public String getDearUid() {
        return mDearUid;
    }

    /**
     * Contract the host activity must implement; it receives true after each successful home page
     * change or delete.
     */
    public interface onRefreshCallbacks {
         void onConcernedListRefresh (boolean refresh);
    }
}
