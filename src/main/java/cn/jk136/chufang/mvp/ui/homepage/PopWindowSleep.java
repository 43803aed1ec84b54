/*
 * Shows a small drop-down popup holding two buttons that share the caller's click listener. The
 * constructor builds and sizes the window once. showPopupWindow then opens or closes it against an
 * anchor view, and losing focus or a touch outside also closes it.
 */
package cn.jk136.chufang.mvp.ui.homepage;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import cn.jk136.chufang.R;
import cn.jk136.chufang.utils.AppUtils;

public class PopWindowSleep extends PopupWindow {
    private View mainView;
    private Button btnBleConnect;
    private Button btnSleepWrist;

    public PopWindowSleep(Activity context, View.OnClickListener onClickListener) {
        super(context);
        mainView = LayoutInflater.from(context).inflate(R.layout.popwindow_sleep_wrist, null);
        btnBleConnect = mainView.findViewById(R.id.btn_ble_connect);
        btnSleepWrist = mainView.findViewById(R.id.btn_sleep_wrist);
        // With a null listener the buttons do nothing on click, but the popup still shows.
        if (onClickListener != null) {
            btnBleConnect.setOnClickListener(onClickListener);
            btnSleepWrist.setOnClickListener(onClickListener);
        }
        setContentView(mainView);
        // Fixed width of 150 dp, turned into pixels for this screen; the height follows the
        // layout's content.
        setWidth(AppUtils.dip2px(context, 150));
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        getContentView().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            // 失去焦点时关闭popWindow
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    dismiss();
                }
            }
        });
        update();
        setAnimationStyle(R.style.popwindowAnimation);
        // A colour of 0x000000 has alpha zero, so the popup's background is fully transparent.
        setBackgroundDrawable(new ColorDrawable(0x000000));
    }

    /**
     * 显示popupWindow
     */
    public void showPopupWindow(View view) {
        // 判断是否需要打开
        if (!this.isShowing()) {
            // Opens below the anchor, shifted 7 pixels to the right.
            showAsDropDown(view, 7, 0);
        } else {
            this.dismiss();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (isShowing()) {
            dismiss();
        }
    }
}
