/*
 * Offers the pin and collect actions for one news item in a dialog. newInstance stores the item's
 * collected and pinned flags as arguments. onCreateDialog reads them back, inflates and binds the
 * layout, and shows either pin or unpin and either collect or uncollect. Each choice is reported
 * to the DialogItemOnClickListener set by the caller before the dialog closes.
 */
package cn.jk136.chufang.mvp.ui.news;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jk136.chufang.R;

public class NewsListDialogFragment extends DialogFragment {
    /**
     * Argument keys written by newInstance and read in onCreateDialog.
     */
    private static final String ARG_ISCOLLECTION="isCollection";
    private static final String ARG_ISTOP="isTop";


    @BindView(R.id.ll_settop)
    LinearLayout mSetTopLinearLayout;
    @BindView(R.id.ll_cancle_settop)
    LinearLayout mCancleSetTopLinearLayout;
    @BindView(R.id.ll_collect)
    LinearLayout mCollectLinearLayout;
    @BindView(R.id.ll_cancle_collect)
    LinearLayout mCancleCollectLinearLayout;

    /**
     * Flags copied from the arguments; only the value 1 counts as set, and any other value is
     * shown as not set.
     */
    private int mIsCollect;
    private int mIsTop;

    private DialogItemOnClickListener itemOnClickListener;


    public static NewsListDialogFragment newInstance(int isCollection,int isTop){
        Bundle bundle=new Bundle();
        bundle.putInt(ARG_ISCOLLECTION,isCollection);
        bundle.putInt(ARG_ISTOP,isTop);
        NewsListDialogFragment dialogFragment=new NewsListDialogFragment();
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The arguments must exist, so the dialog has to be created through newInstance.
        mIsCollect=getArguments().getInt(ARG_ISCOLLECTION);
        mIsTop=getArguments().getInt(ARG_ISTOP);

        // The view is inflated with no parent because the AlertDialog supplies its container.
        View view= LayoutInflater.from(getActivity()).inflate(R.layout.dialogfragment_newslistdialog,null);

        // Binding must come before the visibility calls, since it fills the four layout fields
        // they use.
        ButterKnife.bind(this,view);

        // Exactly one of each pair is visible, for example isTop 1 with isCollection 0 shows unpin
        // and collect.
        if (mIsTop==1){
            mSetTopLinearLayout.setVisibility(View.GONE);
            mCancleSetTopLinearLayout.setVisibility(View.VISIBLE);
        }else {
            mSetTopLinearLayout.setVisibility(View.VISIBLE);
            mCancleSetTopLinearLayout.setVisibility(View.GONE);
        }
        if (mIsCollect==1){
            mCollectLinearLayout.setVisibility(View.GONE);
            mCancleCollectLinearLayout.setVisibility(View.VISIBLE);
        }else {
            mCollectLinearLayout.setVisibility(View.VISIBLE);
            mCancleCollectLinearLayout.setVisibility(View.GONE);
        }

        // Each option calls the listener, if one is set, and then dismisses. A recreated dialog has
        // no listener, so setItemOnClickListener should run before the dialog is shown.
        mSetTopLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemOnClickListener != null) itemOnClickListener.onTop();
                getDialog().dismiss();
            }
        });
        mCancleSetTopLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemOnClickListener != null) itemOnClickListener.onCancelTop();
                getDialog().dismiss();
            }
        });
        mCollectLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemOnClickListener != null) itemOnClickListener.onCollect();
                getDialog().dismiss();
            }
        });
        mCancleCollectLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemOnClickListener != null) itemOnClickListener.onCancelCollect();
                getDialog().dismiss();
            }
        });

        // The dialog holds only the inflated view, with no title or buttons, so the rows are its
        // only actions.
        return new AlertDialog
                .Builder(getActivity())
                .setView(view)
                .create();
    }

    /**
     * Replaces any earlier listener; the last one set receives the choice.
     */
    public void setItemOnClickListener(DialogItemOnClickListener itemOnClickListener) {
        this.itemOnClickListener = itemOnClickListener;
    }

    /**
     * One callback per option row, called just before the dialog is dismissed.
     */
    public interface DialogItemOnClickListener{
        void onTop();
        void onCancelTop();
        void onCollect();
        void onCancelCollect();
    }
}
