/*
 * Runtime-permission helpers in which a request code is the index of a permission in the table.
 * requestPermission calls back at once if the permission is already granted, or else asks the
 * system using that index as the request code; the activity must then pass the system's answer to
 * requestPermissionsResult, which calls back only when that single permission was granted. A
 * denial produces no callback.
 */
package cn.jk136.chufang.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * 运行时权限，以请求码区分权限：
 * 请求码即下表的下标，如 6 定位（搜索蓝牙设备），8 写存储（缓存测量数据、下载更新）
 */
public class PermissionUtils {

    /**
     * Indices run from 0 to 8 in this order; reordering the table changes which permission every
     * caller's code stands for.
     */
    private static final String[] requestPermissions = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.GET_ACCOUNTS,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public interface PermissionGrant {
        void onPermissionGranted(int requestCode);
    }

    public static boolean isPermission(Activity activity, int requestCode) {
        // A code outside 0 to 8 throws ArrayIndexOutOfBoundsException here, whereas
        // requestPermissionsResult ignores such codes.
        return ContextCompat.checkSelfPermission(activity, requestPermissions[requestCode])
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 已有权限时直接回调，否则向系统申请，结果经 requestPermissionsResult 回调
     */
    public static void requestPermission(Activity activity, int requestCode, PermissionGrant permissionGrant) {
        if (isPermission(activity, requestCode)) {
            permissionGrant.onPermissionGranted(requestCode);
        } else {
            // Asks for exactly one permission, and the table index is passed back as the request
            // code.
            ActivityCompat.requestPermissions(activity, new String[]{requestPermissions[requestCode]}, requestCode);
        }
    }

    public static void requestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                int[] grantResults, PermissionGrant permissionGrant) {
        // Codes that are out of range, such as those from other requests made by the same
        // activity, are ignored.
        if (requestCode < 0 || requestCode >= requestPermissions.length) {
            return;
        }
        // An interrupted request comes back with empty results, and it gets no callback, as a
        // denial does.
        if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            permissionGrant.onPermissionGranted(requestCode);
        }
    }
}
