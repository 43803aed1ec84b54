/*
 * Parses JSON into an instance of the given class with one shared Gson that is reused for every
 * call.
 */
package cn.jk136.chufang.utils;

import com.google.gson.Gson;

public class GsonUtil {

    private static final Gson gson = new Gson();

    /**
     * json 转对象
     */
    public static <T> T toBean(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }
}
