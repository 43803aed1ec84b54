/*
 * Shows a dialog with one row that cancels an item's collected state; a tap calls the listener
 * given to setItemOnClickListener, if one was set, and then dismisses the dialog.
 */
package cn.jk136.chufang.mvp.ui.news;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jk136.chufang.R;

/**
 * Long-press menu of a collected news item: only "取消收藏".
 */
public class MyCollectionNewsDialogFragment extends DialogFragment {

    /**
     * Stays null until ButterKnife.bind runs in onCreateDialog.
     */
    @BindView(R.id.ll_cancle_collect)
    View mCancleCoolectView;

    /**
     * Set by the caller; while it is null a tap on the row only closes the dialog and reports
     * nothing.
     */
    private DialogItemOnClickListener itemOnClickListener;

    public static MyCollectionNewsDialogFragment getInstance() {
        return new MyCollectionNewsDialogFragment();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with no parent because the AlertDialog takes the view through setView instead.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialogfragment_my_collection_news, null);
        ButterKnife.bind(this, view);

        mCancleCoolectView.setOnClickListener(v -> {
            if (itemOnClickListener != null) itemOnClickListener.onCancelCollect();
            getDialog().dismiss();
        });

        return new AlertDialog
                .Builder(getActivity())
                .setView(view)
                .create();
    }

    public void setItemOnClickListener(DialogItemOnClickListener itemOnClickListener) {
        this.itemOnClickListener = itemOnClickListener;
    }

    public interface DialogItemOnClickListener {
        void onCancelCollect();
    }
}
