package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for AndroidVideoCache's HttpProxyCacheServer. No local proxy runs: a url not yet cached
 * is handed back as it is while a background download fills the cache, and a cached one is handed
 * back as its file's url. Listeners of a url hear the download's progress on the main thread.
 */
public class HttpProxyCacheServer {
    private static final String TAG = "HttpProxyCacheServer";
    private final File mCacheRoot;
    private final Map<String, List<CacheListener>> mListeners = new HashMap<>();
    private final Set<String> mDownloading = Collections.synchronizedSet(new HashSet<String>());
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public HttpProxyCacheServer(Context context) {
        mCacheRoot = new File(context.getCacheDir(), "video-cache");
    }

    public String getProxyUrl(String url) {
        File file = cacheFile(url);
        if (file.exists()) return Uri.fromFile(file).toString();
        startCaching(url);
        return url;
    }

    public boolean isCached(String url) {
        return cacheFile(url).exists();
    }

    /**
     * No null check here, unlike the library, which rejects a null listener or url.
     */
    public void registerCacheListener(CacheListener cacheListener, String url) {
        List<CacheListener> listeners = mListeners.get(url);
        if (listeners == null) mListeners.put(url, listeners = new ArrayList<>());
        listeners.add(cacheListener);
    }

    public void unregisterCacheListener(CacheListener cacheListener) {
        for (List<CacheListener> listeners : mListeners.values()) listeners.remove(cacheListener);
    }

    private File cacheFile(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
            // The name is the url's MD5 in hex with no extension, while the library's default name
            // generator appends the url's extension, so files the library cached are not found
            // here.
            return new File(mCacheRoot, String.format("%032x", new BigInteger(1, digest)));
        } catch (NoSuchAlgorithmException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void startCaching(final String url) {
        if (!mDownloading.add(url)) return;
        new Thread(() -> {
            File file = cacheFile(url);
            File temp = new File(file.getPath() + ".download");
            try {
                mCacheRoot.mkdirs();
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                long total = connection.getContentLength();
                long done = 0;
                int lastPercent = -1;
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        int percent = total > 0 ? (int) (done * 100 / total) : 0;
                        if (percent != lastPercent && percent < 100) notifyListeners(temp, url, lastPercent = percent);
                    }
                }
                if (temp.renameTo(file)) notifyListeners(file, url, 100);
            } catch (IOException e) {
                Log.w(TAG, "caching " + url + " failed", e);
                temp.delete();
            } finally {
                mDownloading.remove(url);
            }
        }).start();
    }

    private void notifyListeners(final File file, final String url, final int percents) {
        mMainHandler.post(() -> {
            List<CacheListener> listeners = mListeners.get(url);
            if (listeners == null) return;
            for (CacheListener listener : new ArrayList<>(listeners)) listener.onCacheAvailable(file, url, percents);
        });
    }
}
