/*
 * Returns one shared Typeface per asset path, creating it from assets on the first request and
 * reusing it afterwards.
 */
package cn.jk136.chufang.utils;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * assets 中的字体，每个路径只加载一次
 */
public class TypeFaceOuter {

    private static final Map<String, Typeface> cache = new HashMap<>();

    /**
     * synchronized guards the HashMap, so concurrent callers never create or store two instances
     * for one path.
     */
    public static synchronized Typeface get(AssetManager assets, String path) {
        Typeface typeface = cache.get(path);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(assets, path);
            cache.put(path, typeface);
        }
        return typeface;
    }
}
