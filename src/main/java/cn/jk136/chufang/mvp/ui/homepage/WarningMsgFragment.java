/*
 * Presents a list of warning readings one at a time in a dialog, reads each message aloud through
 * text-to-speech and shows its position as a coloured count such as 1/3. A single index walks the
 * list, and the next button advances it and relabels itself on the last item. Pressing next past
 * the end, or pressing cancel, stops speech, empties the list, resets the index and closes the
 * dialog.
 */
package cn.jk136.chufang.mvp.ui.homepage;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jk136.chufang.R;
import cn.jk136.chufang.baidu_tts.TTSUtils;
import cn.jk136.chufang.mvp.bean.paramsbean.UidTimeParams;

import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;

/**
 * @description: 预警消息弹框
 */
public class WarningMsgFragment extends DialogFragment {

    @BindView(R.id.tv_msg_time)
    TextView tvTime;
    @BindView(R.id.tv_msg_index)
    TextView tvIndex;
    @BindView(R.id.tv_msg_content)
    TextView tvContent;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.btn_cancle)
    Button btnCancel;

    private int index = 0;

    /**
     * Packs the list into the fragment's arguments under "warningMsg", the key that onCreateDialog
     * reads back.
     */
    public WarningMsgFragment newInstance(ArrayList<UidTimeParams> params) {
        WarningMsgFragment f = new WarningMsgFragment();
        // 把 params 作为参数传进去
        Bundle args = new Bundle();
        args.putParcelableArrayList("warningMsg", params);
        f.setArguments(args);

        return f;
    }


    @Override
    public
    @NonNull
    Dialog onCreateDialog(final Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialogfragment_homepage_warning_msg, null);
        ButterKnife.bind(this, view);
        builder.setView(view);

        // The list must hold at least one entry, because the first item is shown before any click.
        ArrayList<UidTimeParams> warningMsg = getArguments().getParcelableArrayList("warningMsg");
        setContent(warningMsg, index);
        if (index == warningMsg.size() - 1) {
            btnNext.setText("完成");
        }
        // Trace for three items: item 0 is shown first. Clicks move to 1, then to 2, where the
        // label becomes 完成. The third click makes index 3, which is past the end, so the dialog
        // closes.
        RxView.clicks(btnNext).subscribe(aVoid -> {
            index++;
            if (index <= warningMsg.size() - 1) {
                setContent(warningMsg, index);
            }
            if (index == warningMsg.size() - 1) {
                btnNext.setText("完成");
            }
            if (index > warningMsg.size() - 1) {
                index = 0;
                TTSUtils.getInstance(getContext()).stop();
                warningMsg.clear();
                dismissAllowingStateLoss();
            }
        });

        // Cancel closes the dialog at any point, with the same cleanup as finishing the list.
        RxView.clicks(btnCancel).subscribe(aVoid -> {
            index = 0;
            TTSUtils.getInstance(getContext()).stop();
            warningMsg.clear();
            dismissAllowingStateLoss();
        });
        return builder.create();
    }


    private void setContent(ArrayList<UidTimeParams> warningMsg, int index) {
        tvTime.setText(warningMsg.get(index).getTime());
        // Android N added the flags argument to Html.fromHtml, and 0 keeps the legacy parsing.
        // Older releases use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvIndex.setText(Html.fromHtml(
                    "<font color=\"#32CDFF\">" + (index + 1) + "</font>/" + warningMsg.size(), 0));
        } else {
            tvIndex.setText(Html.fromHtml(
                    "<font color=\"#32CDFF\">" + (index + 1) + "</font>/" + warningMsg.size()));
        }


        // For example, sbp 150, dbp 95 and rate 80 read as 血压：150/95mmHg，心率：80次/分, followed by the
        // type text.
        String msg = "血压：" + warningMsg.get(index).getSbp() + "/" + warningMsg.get(index).getDbp()
                + "mmHg，心率："
                + warningMsg.get(index).getHeartRate() + "次/分，其中"
                + warningMsg.get(index).getTypeMsg() + "超出预警值，请注意！";
        //进行语音提示
        TTSUtils.getInstance(getContext()).speak(msg);
        tvContent.setText(msg);
    }
}
