/*
 * Downloads a file from a URL into the public Downloads directory with OkHttp and shows its
 * progress in a system notification. Errors appear as a toast that is also spoken through
 * TTSUtils, and progress, success or failure go to an optional callback. start() derives a key
 * from the URL and package name and fixes the target path. It then checks the static
 * downLoadStatusMap, so a download already running or finished under that key is not started
 * again. Progress throttling and the notification builder live in instance fields, so one instance
 * serves one download, and the Context must be an Activity because toasts are posted through
 * runOnUiThread.
 */
package cn.jk136.chufang.utils;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.util.ArrayMap;
import android.util.Log;
import android.widget.Toast;

import cn.jk136.chufang.R;
import cn.jk136.chufang.baidu_tts.TTSUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadManager {
    private Context mContext;
    private String notificationTitle;
    private String downloadApkUrl;
    private String downloadApkUrlMd5;
    /**
     * Set by setDestinationInExternalPublicDir; onResponse and updateNotifySuccess open a File
     * from it, so it must be set before the download thread starts.
     */
    private String storageApkPath = null;
    private String fileName;
    /**
     * Holds the last computed percentage. oldProgress holds the value last pushed to the
     * notification, and the gap between the two throttles updates.
     */
    private int progress;
    private NotificationManager notificationManager;
    private int oldProgress = 0;
    private Notification notification;
    private NotificationCompat.Builder builder;
    /**
     * Every instance posts under this same id, so concurrent downloads replace one another's
     * notification.
     */
    private int notificationId = 99;
    // 安卓 8.0 需要唯一的通道号，类似包名
    private String channelId = "report_download";
    // 安卓 8.0 通道名称
    private String channelName = "下载健康报告";
    private DownloadProgressCallBack downloadProgressCallBack;

    /**
     * Shared by all instances and written from OkHttp callback threads. Keys are the 16-character
     * strings from getUpperMD5Str16 and values are UpdateStatus codes; a missing key means the URL
     * was never started in this process.
     */
    public static ArrayMap<String, Integer> downLoadStatusMap = new ArrayMap<>();

    /**
     * UNINSTALL is recorded after a successful write and makes start() only toast instead of
     * downloading again; DOWNLOAD_ERROR allows a retry.
     */
    public interface UpdateStatus {
        int UN_DOWNLOAD = -1;
        int DOWNLOADING = 0;
        int DOWNLOAD_ERROR = 1;
        int UNINSTALL = 2;
    }

    /**
     * These methods are invoked on OkHttp's callback thread, not the main thread, so an
     * implementation must post any UI work back.
     */
    public interface DownloadProgressCallBack {
        void downloadProgress(int progress);

        void downloadSuccess();

        void downloadException(Exception exception);
    }

    /**
     * Without a callback the field stays null; every callback use below is null-checked.
     */
    public DownloadManager(Context context, String notificationTitle, String filename, String downloadApkUrl) {
        this(context, notificationTitle, filename, downloadApkUrl, null);
    }


    public DownloadManager(Context context, String notificationTitle, String filename, String downloadApkUrl, DownloadProgressCallBack callBack) {
        this.mContext = context;
        this.notificationTitle = notificationTitle;
        this.fileName = filename;
        this.downloadApkUrl = downloadApkUrl;
        this.downloadProgressCallBack = callBack;
    }

    /**
     * Hex-encodes the MD5 of the UTF-8 bytes, padding single-digit bytes with a leading 0 so the
     * string has 32 characters. It then uppercases the string and keeps characters 8 to 23, giving
     * 16 characters. A missing MD5 provider ends the process through System.exit.
     */
    private String getUpperMD5Str16(String str) {
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.reset();
            messageDigest.update(str.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            System.out.println("NoSuchAlgorithmException caught!");
            System.exit(-1);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        byte[] byteArray = messageDigest.digest();
        StringBuffer md5StrBuff = new StringBuffer();
        for (int i = 0; i < byteArray.length; i++) {
            if (Integer.toHexString(0xFF & byteArray[i]).length() == 1) {
                md5StrBuff.append("0").append(Integer.toHexString(0xFF & byteArray[i]));
            } else {
                md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
            }
        }
        return md5StrBuff.toString().toUpperCase().substring(8, 24);
    }

    public void start() {
        String applicationID = mContext.getPackageName();
        // Computed before the status lookup below and before the worker thread runs, since both
        // read downloadApkUrlMd5.
        downloadApkUrlMd5 = getUpperMD5Str16(downloadApkUrl + applicationID);
        Log.e("gggg", "downloadApkUrlMd5:" + downloadApkUrlMd5);
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).mkdir();
        // Must run before the worker thread starts because it fills storageApkPath; it throws
        // IllegalStateException if the directory cannot be created.
        setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        Integer downloadStatus = downLoadStatusMap.get(downloadApkUrlMd5);
        // A key never seen, marked not downloaded, or marked failed starts a new attempt.
        // initNotification comes first because the progress and result methods use builder and
        // notificationManager.
        if (downloadStatus == null || downloadStatus == UpdateStatus.UN_DOWNLOAD || downloadStatus == UpdateStatus.DOWNLOAD_ERROR) {
            initNotification();
            new Thread(mDownApkRunnable).start();
        } else if (downloadStatus == UpdateStatus.DOWNLOADING) {
            toast("正在下载,请稍候...");
        } else if (downloadStatus == UpdateStatus.UNINSTALL) {
            toast("已经下载");
        }
    }

    /**
     * The thread only records DOWNLOADING and enqueues the call. enqueue returns at once, and the
     * transfer runs on OkHttp's dispatcher thread, where the callbacks below are invoked.
     */
    private Runnable mDownApkRunnable = new Runnable() {
        @Override
        public void run() {
            downLoadStatusMap.put(downloadApkUrlMd5, UpdateStatus.DOWNLOADING);
            Log.e("downlaodmanage", "downloadApkUrl : " + downloadApkUrl);
            OkHttpClient okHttpClient = new OkHttpClient();
            // The Connection: Close header asks the server to close the connection after this
            // response instead of keeping it alive.
            Request request = new Request.Builder().addHeader("Connection", "Close").url(downloadApkUrl).build();
            Call call = okHttpClient.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                    downLoadStatusMap.put(downloadApkUrlMd5, UpdateStatus.DOWNLOAD_ERROR);
                    toastError(R.string.download_failed);
                    if (downloadProgressCallBack != null) {
                        downloadProgressCallBack.downloadException(e);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    InputStream is = null;
                    byte[] buf = new byte[2048];
                    int len = 0;
                    FileOutputStream fos = null;
                    try {
                        // A non-2xx status is turned into an IOException so it takes the catch
                        // path below and ends in the generic failure message.
                        if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                        File file = new File(storageApkPath);
                        is = response.body().byteStream();
                        long total = response.body().contentLength();
                        // contentLength is -1 when the server sends no length, and 512000 bytes is
                        // then assumed. A larger file passes 100% and stops reporting progress,
                        // while a smaller one finishes below 100.
                        if (total == -1){
                            total = 1000 * 512;
                        }
                        fos = new FileOutputStream(file);
                        int sum = 0;
                        while ((len = is.read(buf)) != -1) {
                            sum += len;
                            // Percentage of bytes read so far, truncated: 10240 of 204800 bytes
                            // gives 5.
                            progress = (int) (sum * 1.0f / total * 100);
                            // Values of 100 or more are never pushed; updateNotifySuccess shows
                            // completion instead.
                            if (progress < 100) {
                                // 进度比上次通知至少增加5时，更新通知并回调进度
                                if ((progress - oldProgress) >= 5) {
                                    updateNotify(progress);
                                    Log.e("downlaodmanage", "update progress : " + progress);
                                    if (downloadProgressCallBack != null) {
                                        downloadProgressCallBack.downloadProgress(progress);
                                    }
                                    // oldProgress advances only when an update is sent. With
                                    // progress going 3, 6, 9, 11, updates fire at 6 (6 - 0) and at
                                    // 11 (11 - 6).
                                    oldProgress = progress;
                                }
                            }
                            fos.write(buf, 0, len);
                        }
                        // Success handling waits until the whole body is written and flushed. It
                        // then posts the notification, records UNINSTALL, and finally calls the
                        // callback.
                        fos.flush();
                        updateNotifySuccess();
                        downLoadStatusMap.put(downloadApkUrlMd5, UpdateStatus.UNINSTALL);
                        if (downloadProgressCallBack != null) {
                            downloadProgressCallBack.downloadSuccess();
                        }
                        Log.e("downlaodmanage", "download success");
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("downlaodmanage", "download failed : " + e.getMessage());
                        downLoadStatusMap.put(downloadApkUrlMd5, UpdateStatus.DOWNLOAD_ERROR);
                        if (downloadProgressCallBack != null) {
                            downloadProgressCallBack.downloadException(e);
                        }
                        if (e instanceof FileNotFoundException) {
                            notifyError(getStringFrom(R.string.download_failure_file_not_found));
                            toastError(R.string.download_failure_file_not_found);
                        } else if (e instanceof ConnectException) {
                            notifyError(getStringFrom(R.string.download_failure_net_deny));
                            toastError(R.string.download_failure_net_deny);
                        } else if (e instanceof UnknownHostException) {
                            notifyError(getStringFrom(R.string.download_failure_net_deny));
                            toastError(R.string.download_failure_net_deny);
                        } else if (e instanceof UnknownServiceException) {
                            notifyError(getStringFrom(R.string.download_failure_net_deny));
                            toastError(R.string.download_failure_net_deny);
                        } else if (e.toString().contains("Permission denied")) {
                            notifyError(getStringFrom(R.string.download_failure_storage_permission_deny));
                            toastError(R.string.download_failure_storage_permission_deny);
                        } else {
                            notifyError(getStringFrom(R.string.download_failed));
                            toastError(R.string.download_failed);
                        }
                    } finally {
                        // Both streams are closed whatever the outcome, and errors from close are
                        // discarded.
                        if (is != null) {
                            try {
                                is.close();
                            } catch (IOException e) {
                            }
                        }
                        if (fos != null) {
                            try {
                                fos.close();
                            } catch (IOException e) {
                            }
                        }
                    }
                }
            });
        }
    };

    /**
     * Makes sure the public directory exists, creating it if needed. It throws
     * IllegalStateException if the directory is unavailable, is a file, or cannot be made.
     * storageApkPath is built from the fileName field, not subPath; start() passes fileName as
     * subPath, so the returned Uri and the stored path name the same file.
     */
    public Uri setDestinationInExternalPublicDir(String dirType, String subPath) {
        File file = Environment.getExternalStoragePublicDirectory(dirType);
        if (file == null) {
            throw new IllegalStateException("Failed to get external storage public directory");
        } else if (file.exists()) {
            if (!file.isDirectory()) {
                throw new IllegalStateException(file.getAbsolutePath() + " already exists and is not a directory");
            }
        } else if (!file.mkdirs()) {
            throw new IllegalStateException("Unable to create directory: " + file.getAbsolutePath());
        }
        if (subPath == null) {
            throw new NullPointerException("subPath cannot be null");
        } else {
            Uri mDestinationUri = Uri.withAppendedPath(Uri.fromFile(file), subPath);
            storageApkPath = new File(file, fileName).getPath();
            return mDestinationUri;
        }
    }

    @NonNull
    public String getStringFrom(@StringRes int id) {
        return mContext.getResources().getString(id);
    }

    /**
     * Casts mContext to Activity, so a non-Activity Context throws ClassCastException here. The
     * toast and speech are posted to the UI thread because callers run on OkHttp threads.
     */
    private void toastError(@StringRes final int id) {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mContext, getStringFrom(id), Toast.LENGTH_LONG).show();
                TTSUtils.getInstance(mContext).speak(getStringFrom(id));
            }
        });
    }

    /**
     * Same as toastError but takes a literal message; start() uses it to report an existing or
     * running download.
     */
    private void toast(final String msg) {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
                TTSUtils.getInstance(mContext).speak(msg);
            }
        });
    }

    /**
     * On Android 8.0 and later, a low-importance channel with private lock-screen visibility is
     * registered first. setChannelId then points the builder at that channel, replacing the value
     * passed to its constructor.
     */
    private void initNotification() {
        notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW);
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            notificationManager.createNotificationChannel(mChannel);
        }
        builder = new NotificationCompat.Builder(mContext, downloadApkUrl);
        builder.setContentTitle(notificationTitle + mContext.getResources().getString(R.string.download_tips_title))
                .setSmallIcon(R.drawable.ic_download)
                .setDefaults(4)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setAutoCancel(true)
                .setOngoing(false)
                .setContentText(mContext.getResources().getString(R.string.downloading_progress))
                .setChannelId(channelId);

    }

    /**
     * Replaces the title and text on the shared builder and clears ongoing so the user can dismiss
     * the error notification.
     */
    private void notifyError(String errorMsg) {
        builder.setContentTitle(notificationTitle + mContext.getResources().getString(R.string.download_tips_error_title));
        builder.setContentText(errorMsg);
        builder.setOngoing(false);
        notification = builder.build();
        notificationManager.notify(notificationId, notification);
    }

    private void updateNotify(int progress) {
        // Draws a determinate bar out of 100; ongoing keeps the user from swiping the notification
        // away while data is still arriving.
        builder.setProgress(100, progress, false);
        builder.setContentText(mContext.getResources().getString(R.string.downloading_progress) + " 「" + progress + "%」");
        builder.setOngoing(true);
        notification = builder.build();
        Log.e("GGGG", "updateNotify 下载  " + progress);

        notificationManager.notify(notificationId, notification);
    }

    /**
     * Cancels the progress notification and reposts it with no bar. If the saved file exists,
     * tapping the notification opens it.
     */
    private void updateNotifySuccess() {
        notificationManager.cancel(notificationId);
        builder.setContentTitle(notificationTitle + mContext.getResources().getString(R.string.download_success));
        builder.setContentText("点击查看");
        builder.setOngoing(false);
        builder.setProgress(0, 0, false);
        builder.setAutoCancel(true);
        Log.e("GGGG", "updateNotify 下载完成");
        File file = new File(storageApkPath);
        Intent openFileIntent = new Intent(Intent.ACTION_VIEW);
        openFileIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        openFileIntent.addCategory(Intent.CATEGORY_DEFAULT);
        if (file.exists()) {
            if (Build.VERSION.SDK_INT >= 24) {
                openFileIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri contentUri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", file);
                openFileIntent.setDataAndType(contentUri, FileUtil.getMimeType(storageApkPath));
            } else {
                openFileIntent.setDataAndType(Uri.fromFile(file), FileUtil.getMimeType(storageApkPath));
            }
            Intent.createChooser(openFileIntent, "打开文件");
            builder.setContentIntent(PendingIntent.getActivity(mContext, 0, openFileIntent, PendingIntent.FLAG_UPDATE_CURRENT));
        } else {
            Log.e("GGGG", "文件不存在");
        }
        notificationManager.cancel(notificationId);
        notification = builder.build();
        // Assigns the flags outright, so the posted notification carries only FLAG_AUTO_CANCEL and
        // is removed when tapped.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notificationManager.notify(notificationId, notification);
    }
}
