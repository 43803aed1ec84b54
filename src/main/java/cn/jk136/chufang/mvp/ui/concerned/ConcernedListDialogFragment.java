/*
 * Shows an action menu for one followed person, with add-to-home, remove-from-home and delete
 * entries. newInstance stores the home-page flag in the fragment's arguments. onCreateDialog
 * inflates the menu, binds its three views, shows either the add entry or the remove entry
 * according to the flag, and wraps the view in an AlertDialog. Each tap goes to the
 * DialogItemOnClickListener set through setOnItemClickListener, and then the dialog is dismissed.
 */
package cn.jk136.chufang.mvp.ui.concerned;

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

public class ConcernedListDialogFragment extends DialogFragment {
    private static final String ARG_ISHOMEPAGE = "isHomePage";
    /**
     * Copied from the arguments in onCreateDialog; "0" selects the add entry.
     */
    private String mIsHomePage;
    @BindView(R.id.ll_add_homepage) View mAddHomePageView;
    @BindView(R.id.ll_remove_homepage) View mRemoveHomePageView;
    @BindView(R.id.ll_delete) View mDeleteView;
    /**
     * Kept only in this field, not in the arguments, so a fragment rebuilt by the system has no
     * listener until setOnItemClickListener is called again, and taps then only dismiss the
     * dialog.
     */
    private DialogItemOnClickListener itemOnClickListener;
    public static ConcernedListDialogFragment newInstance(String isHomePage) {
        Bundle args = new Bundle();
        args.putString(ARG_ISHOMEPAGE, isHomePage);
        ConcernedListDialogFragment fragment = new ConcernedListDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Precondition: the fragment was made through newInstance; otherwise there are no
        // arguments to read.
        mIsHomePage = getArguments().getString(ARG_ISHOMEPAGE);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialogfragment_myfollowlist, null);
        // Binding has to come before the visibility and listener calls below, because they use the
        // bound fields.
        ButterKnife.bind(this, view);
        // For example, "0" shows add and hides remove, while "1" or any other string shows remove
        // and hides add; this code never hides the delete entry.
        if (mIsHomePage.equals("0")) {
            mAddHomePageView.setVisibility(View.VISIBLE);
            mRemoveHomePageView.setVisibility(View.GONE);
        } else {
            mAddHomePageView.setVisibility(View.GONE);
            mRemoveHomePageView.setVisibility(View.VISIBLE);
        }
        mAddHomePageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener, when set, runs before the dialog is dismissed.
                if (itemOnClickListener != null) {
                    itemOnClickListener.onAddHomePage();
                }
                getDialog().dismiss();
            }
        });
        mRemoveHomePageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemOnClickListener != null) {
                    itemOnClickListener.onRemoveHomePage();
                }
                getDialog().dismiss();
            }
        });
        mDeleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemOnClickListener != null) {
                    itemOnClickListener.onDeleteHomePage();
                }
                getDialog().dismiss();
            }
        });
        return new AlertDialog.Builder(getActivity()).setView(view).create();
    }

    public void setOnItemClickListener(DialogItemOnClickListener itemOnClickListener) {
        this.itemOnClickListener = itemOnClickListener;
    }

    /**
     * Callback for the three menu entries; when a listener is set, one tap calls exactly one of
     * these methods.
     */
    public interface DialogItemOnClickListener {
        void onAddHomePage();
        void onRemoveHomePage();
        void onDeleteHomePage();
    }
}
