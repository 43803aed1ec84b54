/*
 * Lists BleDevice entries, one row each in the caller's layout, with each device's name and
 * address shown in two text views.
 */
package cn.jk136.chufang.mvp.ui.adapter;

import cn.com.heaton.blelibrary.ble.model.BleDevice;
import cn.jk136.chufang.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 扫描到的手环列表：名称和mac地址
 */
public class ScanResultAdapter extends BaseQuickAdapter<BleDevice, BaseViewHolder> {

    public ScanResultAdapter(int layoutResId, List<BleDevice> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BleDevice item) {
        // setText returns the holder, so both views are filled in one chained call each time a row
        // is bound or reused.
        helper.setText(R.id.tv_device_name, item.getBleName())
                .setText(R.id.tv_device_mac, item.getBleAddress());
    }
}
