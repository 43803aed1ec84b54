/*
 * File helpers: MIME lookup by extension, reading an asset as UTF-8 text, and recursive deletion
 * of a directory's contents. deleteFiles is shared by cleanVideoCacheDir and the cache clearing in
 * DataCleanManager, and it stops at the first failed delete by throwing.
 */
package cn.jk136.chufang.utils;

import android.content.Context;
import android.webkit.MimeTypeMap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil {

    /**
     * 按文件扩展名取 MIME 类型
     */
    public static String getMimeType(String filePath) {
        String ext = MimeTypeMap.getFileExtensionFromUrl(filePath);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase());
        return type == null ? "*/*" : type;
    }

    /**
     * 读取 assets 中的 json 文件
     */
    public static String readAssestjson(Context context, String fileName) {
        // The whole asset is read in 8 KB chunks, and try-with-resources closes the stream on
        // every path.
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            // "" also stands for any I/O error, such as a missing asset, so callers cannot tell a
            // failure from an empty file.
            return "";
        }
    }

    /**
     * 清除视频缓存目录（HttpProxyCacheServer 的缓存）
     */
    public static void cleanVideoCacheDir(Context context) throws IOException {
        deleteFiles(new File(context.getCacheDir(), "video-cache"));
    }

    /**
     * 删除目录下的所有文件（保留目录本身）
     */
    public static void deleteFiles(File dir) throws IOException {
        // listFiles gives null when dir is missing or is not a directory, and then nothing is
        // deleted.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Recursing first empties a subdirectory so that its own delete below can succeed.
                deleteFiles(file);
            }
            if (!file.delete()) {
                // The first failure stops the loop; files already deleted stay deleted.
                throw new IOException("删除失败：" + file.getAbsolutePath());
            }
        }
    }
}
