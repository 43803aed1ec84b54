/*
 * Callback that passes a device name when the connection state is updated.
 */
package cn.jk136.chufang.mvp.ui.homepage;

public interface OnUpdateBleConnectStateListener {
    void onUpdateBleConnectState(String deviceName);
}
