/*
 * Wraps the AMap location client to take one high-accuracy fix and hand the caller a
 * "province-city-district" string. initLocation builds the client from the application context,
 * applies the options from getDefaultOption, attaches the inner listener and starts. The inner
 * listener passes only successful results on to the OnLocationListener set through
 * setLocationListener. That listener has to be set before the fix arrives, or the result is
 * dropped. destroyLocation stops and releases the client and may be called more than once.
 */
package cn.jk136.chufang.amap;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * 高德定位：定位一次，结果以"省-市-区"交给监听
 */
public class AMapLocationUtil {

    public interface OnLocationListener {
        void onLocationResult(String result);
    }

    /**
     * Null until initLocation and again after destroyLocation, whose null check makes a repeated
     * destroy do nothing.
     */
    private AMapLocationClient locationClient;
    private OnLocationListener mListener;

    /**
     * 初始化并启动定位
     */
    public void initLocation(Context context) {
        //初始化client
        locationClient = new AMapLocationClient(context.getApplicationContext());
        //设置定位参数
        locationClient.setLocationOption(getDefaultOption());
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
        locationClient.startLocation();
    }

    public void setLocationListener(OnLocationListener listener) {
        mListener = listener;
    }

    /**
     * 失败的定位不回调
     */
    private AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation loc) {
            // A null location, a non-zero error code or a missing listener is dropped without any
            // callback, so the caller never learns that the fix failed.
            if (loc != null && loc.getErrorCode() == 0 && mListener != null) {
                mListener.onLocationResult(loc.getProvince() + "-" + loc.getCity() + "-" + loc.getDistrict());
            }
        }
    };

    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        //高精度模式
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否返回地址信息
        mOption.setNeedAddress(true);
        //设置是否只定位一次
        mOption.setOnceLocation(true);
        //设置网络请求超时时间,单位毫秒
        mOption.setHttpTimeOut(30000);
        // One fix with address fields filled in is what lets the listener read province, city and
        // district.
        return mOption;
    }

    /**
     * 停止定位并销毁client
     */
    public void destroyLocation() {
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
    }
}
