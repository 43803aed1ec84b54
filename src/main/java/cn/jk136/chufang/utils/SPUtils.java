/*
 * Stores and reads app settings in one private SharedPreferences file, choosing the typed putter
 * or getter from the runtime type of the value or of the default. Whole objects are saved through
 * Gson as the string "class name:JSON". getObject loads the class by that name to rebuild them, so
 * the two are used as a pair.
 */
package cn.jk136.chufang.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * SharedPreferences 工具类，按值的类型存取
 */
public class SPUtils {

    public static final String FILE_NAME = "share_data";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 保存数据，按 object 的实际类型存储
     */
    public static void put(Context context, String key, Object object) {
        // apply updates the in-memory copy at once and writes to disk in the background.
        SharedPreferences.Editor editor = sp(context).edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Any other type, Double included, is stored as its string form: 1.5 becomes "1.5" and
            // null becomes "null".
            editor.putString(key, String.valueOf(object));
        }
        editor.apply();
    }

    /**
     * 读取数据，返回值的类型与默认值相同
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = sp(context);
        // Reading a key that was saved as a different type than the default's makes
        // SharedPreferences throw ClassCastException.
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // A default of any other type is cast to String here, so it must be a String or null.
        return sp.getString(key, (String) defaultObject);
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }

    /**
     * 保存对象：存为"类名:json"，getObject 据此还原
     */
    public static void putObject(Context context, String key, Object object) {
        // Null removes the key, so a later getObject returns null.
        if (object == null) {
            remove(context, key);
            return;
        }
        sp(context).edit().putString(key, object.getClass().getName() + ":" + new Gson().toJson(object)).apply();
    }

    /**
     * 读取对象，没有保存时返回null
     */
    public static Object getObject(Context context, String key) {
        String value = sp(context).getString(key, null);
        if (value == null || value.indexOf(':') < 0) {
            return null;
        }
        // Splits at the first colon, because class names hold none while the JSON part may hold
        // many.
        int i = value.indexOf(':');
        try {
            return new Gson().fromJson(value.substring(i + 1), Class.forName(value.substring(0, i)));
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
