/*
 * Downloads an APK through the system DownloadManager into the public Downloads folder under a
 * fixed name. It then polls the download's status once a second on a Timer thread, and on success
 * starts the package installer. The installer is started only when the file's package name and
 * signatures match the installed app. One shared instance from get() holds the application
 * context, and the update version and version bean are static fields. showUpdateDialogFragment
 * shows a reminder dialog whose update button starts download().
 */
package cn.jk136.chufang.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;

import cn.jk136.chufang.mvp.bean.AppVersionBean;
import cn.jk136.chufang.mvp.ui.setting.UpdateRemindDialogFragment;

import java.io.File;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

public class UpdateManage {
    /**
     * Created lazily by get(); the context passed on that first call is the one kept for the life
     * of the process.
     */
    private static UpdateManage sUpdateManage;
    private Context mContext;
    private DownloadManager mDownloadManager;
    /**
     * Static, so the value is shared even by instances made through the public constructor.
     */
    private static int updateVersion = 0;
    private static AppVersionBean versionBean;

    private DownloadManager.Request mRequest;
    /**
     * Download id returned by enqueue(); the polling task reads it to filter its query, and each
     * download() call overwrites it.
     */
    long id;
    TimerTask mTask;
    Timer mTimer;


    /**
     * Later calls ignore their context and return the existing instance.
     */
    public static UpdateManage get(Context context) {
        if (sUpdateManage == null) {
            sUpdateManage = new UpdateManage(context);
        }

        return sUpdateManage;
    }

    /**
     * Keeps the application context, so the long-lived instance does not hold on to an Activity.
     */
    public UpdateManage(Context context) {
        mContext = context.getApplicationContext();
    }


    public void download(String downloadUrl) {

        mDownloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        mRequest = new DownloadManager.Request(Uri.parse(downloadUrl));
        mRequest.setTitle("麦咚");
        mRequest.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        mRequest.setAllowedOverRoaming(false);//漫游网络下是否可以下载
        mRequest.setMimeType("application/vnd.android.package-archive");
        mRequest.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

        // mkdir creates only the last directory level; deleting an earlier maidong.apk lets the
        // new download take the fixed name that the polling task later installs from.
        File f = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        f.mkdir();
        new File(f, "maidong.apk").delete();
        mRequest.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "maidong.apk");

        // Built once; the id filter is applied on every poll.
        DownloadManager.Query query = new DownloadManager.Query();
        id = mDownloadManager.enqueue(mRequest);

        // Kept as a final local so the anonymous task can cancel the same timer it runs on.
        final Timer timer = new Timer();
        mTimer = timer;
        mTask = new TimerTask() {
            @Override
            public void run() {
                Cursor cursor = mDownloadManager.query(query.setFilterById(id));
                // The query is filtered by one id, so only the first row is checked; any status
                // other than successful leaves the timer polling.
                if (cursor != null && cursor.moveToFirst()) {
                    if (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) ==
                            DownloadManager.STATUS_SUCCESSFUL) {
                        install(mContext, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/maidong.apk");
                        // Both cancels are needed: cancel() stops this task and timer.cancel()
                        // ends the timer thread; otherwise install would be started again every
                        // second.
                        cancel();
                        timer.cancel();
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }
            }
        };
        // First run is immediate, then every 1000 ms, on the Timer's background thread.
        mTimer.schedule(mTask, 0, 1000);

    }


    private void install(Context context, String path) {

        File apkfile = new File(path);
        if (!apkfile.exists()) {
            return;
        }
        if (!matchesInstalledApp(context, apkfile)) {
            return;
        }
        // 通过Intent安装APK文件
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 24) {
            //provider authorities
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            String authority = (context.getPackageName() + ".fileprovider");
            Uri contentUri = FileProvider.getUriForFile(mContext, authority, apkfile);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");

        } else {
            intent.setDataAndType(Uri.fromFile(apkfile), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }

    /**
     * True only when the archive parses, has the app's own package name and a non-empty signature
     * array, and that array equals the installed one element by element in the same order. An
     * unreadable archive or NameNotFoundException gives false.
     */
    private boolean matchesInstalledApp(Context context, File apkfile) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkfile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archiveInfo == null || !context.getPackageName().equals(archiveInfo.packageName)) {
            return false;
        }
        try {
            PackageInfo installedInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return archiveInfo.signatures != null && archiveInfo.signatures.length > 0
                    && Arrays.equals(archiveInfo.signatures, installedInfo.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    /**
     * Writes the static field, so every instance sees the new value.
     */
    public void setUpdateVersion(int updateVersion) {
        UpdateManage.updateVersion = updateVersion;
    }

    public int getUpdateVersion() {
        return updateVersion;
    }

    public AppVersionBean getVersionBean() {
        return versionBean;
    }

    public void setVersionBean(AppVersionBean appVersionBean) {
        UpdateManage.versionBean = appVersionBean;
    }


    /**
     * The dialog is tagged "DialogUpdate"; cancelling does nothing, and updating calls download()
     * on the shared instance.
     */
    public void showUpdateDialogFragment(final FragmentActivity activity, final String downloadUrl, String releaseNote) {
        UpdateRemindDialogFragment dialogFragment = UpdateRemindDialogFragment.newInstance(releaseNote);
        dialogFragment.setOnItemClickListener(new UpdateRemindDialogFragment.DialogItemOnClickListener() {
            @Override
            public void onUpdate() {
                UpdateManage.get(activity).download(downloadUrl);
            }

            @Override
            public void onCancel() {

            }
        });
        dialogFragment.show(activity.getSupportFragmentManager(), "DialogUpdate");
    }
}
