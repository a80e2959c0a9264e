/*
 * Wraps one shared Gson instance. parseObject does the guarded parse, and every list method
 * funnels through toList, which parses into an array class and copies the result into a mutable
 * ArrayList. fromJson chooses between the two by whether the class is an array type.
 */
package lib.common.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Gson解析. 空串或格式错误时对象返回null, 列表返回空列表.
 */
public class JsonUtils {

    /**
     * Gson instances are thread-safe, so one static instance serves all calls.
     */
    private static final Gson GSON = new Gson();

    /** 数组类型(如 Bean[].class)解析为List<Bean>, 其他类型解析为对象本身 */
    @SuppressWarnings("unchecked")
    public static <T> T fromJson(String json, Class<?> cls) {
        if (cls.isArray()) {
            // cls must be an array class; the caller's T must then be a List for the result to be
            // usable.
            return (T) toList(json, (Class<Object[]>) cls);
        }
        return (T) parseObject(json, cls);
    }

    public static <T> T parseObject(String json, Class<T> cls) {
        if (StringUtils.isEmpty(json)) {
            return null;
        }
        try {
            // Gson's JsonSyntaxException extends JsonParseException, so malformed text lands in
            // the catch; the text "null" parses to null.
            return GSON.fromJson(json, cls);
        } catch (JsonParseException e) {
            Logger.error("JsonUtils", "解析失败: " + e.getMessage());
            return null;
        }
    }

    public static <T> List<T> fromJsonList(String json, Class<T[]> cls) {
        return toList(json, cls);
    }

    public static <T> List<T> fromJsonArray(String json, Class<T[]> cls) {
        return toList(json, cls);
    }

    public static <T> List<T> parseArray(String json, Class<T[]> cls) {
        return toList(json, cls);
    }

    public static <T> List<T> parseList(String json, Class<T[]> cls) {
        return toList(json, cls);
    }

    public static String toJson(Object obj) {
        return GSON.toJson(obj);
    }

    private static <T> List<T> toList(String json, Class<T[]> cls) {
        T[] array = parseObject(json, cls);
        // An unparseable string and a JSON null both give an empty list, never null, and the copy
        // lets callers add or remove items.
        return array == null ? new ArrayList<T>() : new ArrayList<T>(Arrays.asList(array));
    }
}
