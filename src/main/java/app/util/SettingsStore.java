/*
 * Reads and writes typed settings in the MMKV instance with id "shiwen", looked up again on every
 * call. putValue picks the encode overload from the value's runtime type. Each getter decodes one
 * type and returns the caller's default when the key is absent. MMKV must be initialized before
 * any of these calls.
 */
package app.util;

import com.tencent.mmkv.MMKV;

/**
 * 设置存储：基于 MMKV 的键值设置读写（字符串/数字/布尔/浮点）。
 */
public class SettingsStore {
    
    /**
     * 向MMKV中存储键值对
     */
    public static void putValue(String key, Object o) {
        // Only String, Integer, Boolean, Float, Long and Double values are stored; null or any
        // other type is ignored without error.
        if (o instanceof String) {
            MMKV.mmkvWithID("shiwen").encode(key, (String) o);
        } else if (o instanceof Integer) {
            MMKV.mmkvWithID("shiwen").encode(key, (int) o);
        } else if (o instanceof Boolean) {
            MMKV.mmkvWithID("shiwen").encode(key, (boolean) o);
        } else if (o instanceof Float) {
            MMKV.mmkvWithID("shiwen").encode(key, (float) o);
        } else if (o instanceof Long) {
            MMKV.mmkvWithID("shiwen").encode(key, (long) o);
        } else if (o instanceof Double) {
            MMKV.mmkvWithID("shiwen").encode(key, (double) o);
        }
    }

    /** {@link #putValue} for an int, under the name some screens use. */
    public static void putInt(String key, int value) {
        // The int autoboxes to Integer, so putValue takes the Integer branch.
        putValue(key, value);
    }

    /** {@link #putValue} for a String, under the name some screens use. */
    public static void putString(String key, String value) {
        putValue(key, value);
    }
    
    /**
     * 从MMKV中获取字符串值
     */
    public static String getString(String key, String defaultValue) {
        return MMKV.mmkvWithID("shiwen").decodeString(key, defaultValue);
    }
    
    /**
     * 从MMKV中获取整数值
     */
    public static int getInt(String key, int defaultValue) {
        return MMKV.mmkvWithID("shiwen").decodeInt(key, defaultValue);
    }
    
    /**
     * 从MMKV中获取布尔值
     */
    public static boolean getBoolean(String key, boolean defaultValue) {
        return MMKV.mmkvWithID("shiwen").decodeBool(key, defaultValue);
    }

    /**
     * 从MMKV中获取浮点数值
     */
    public static float getFloat(String key, float defaultValue) {
        return MMKV.mmkvWithID("shiwen").decodeFloat(key, defaultValue);
    }

    /**
     * 从MMKV中删除指定键的值
     */
    public static void removeValue(String key) {
        MMKV.mmkvWithID("shiwen").removeValueForKey(key);
    }
}
