/*
 * Persists text per key in a data_cache folder under the app cache dir. put writes the current
 * time, a newline, then the UTF-8 data; get splits that back into a CacheEntry; isValid then
 * judges its age. Read or write failures are logged and treated as no cache.
 */
package lib.common.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 文本缓存, 每个key一个文件, 存在应用的缓存目录下. 文件第一行是保存时间, 之后是数据.
 */
public class CacheStore {

    private final File dir;

    public CacheStore(Context context) {
        dir = new File(context.getCacheDir(), "data_cache");
    }

    /** 缓存存在且保存时间不超过maxMinutes分钟 */
    public static boolean isValid(CacheEntry entry, int maxMinutes) {
        // For example, 30 minutes allows an age of up to 1,800,000 ms; an entry stamped later than
        // now also passes, because the difference is negative.
        return entry != null
                && System.currentTimeMillis() - entry.savedTime <= maxMinutes * 60 * 1000L;
    }

    /** 没有缓存时返回null */
    public CacheEntry get(String key) {
        File file = fileOf(key);
        if (!file.exists()) {
            return null;
        }
        try {
            String text = StreamUtils.readToString(new FileInputStream(file));
            int newline = text.indexOf('\n');
            // The first line is the timestamp. A file without a newline makes substring(0, -1)
            // throw, and a non-numeric first line throws NumberFormatException; the catch below
            // treats both as a missing cache.
            return new CacheEntry(text.substring(newline + 1), Long.parseLong(text.substring(0, newline)));
        } catch (IOException | RuntimeException e) {
            Logger.error("CacheStore", "读取缓存失败: " + key);
            return null;
        }
    }

    public void put(String key, String data) {
        // A null value writes nothing, so any earlier file for this key stays.
        if (data == null) {
            return;
        }
        dir.mkdirs();
        OutputStream out = null;
        try {
            out = new FileOutputStream(fileOf(key));
            out.write((System.currentTimeMillis() + "\n" + data).getBytes("UTF-8"));
        } catch (IOException e) {
            Logger.error("CacheStore", "写入缓存失败: " + key);
        } finally {
            StreamUtils.close(out);
        }
    }

    private File fileOf(String key) {
        // The file name is the key's hash in hex plus its length, e.g. "ab" maps to "c21_2", so
        // keys need not be valid file names.
        return new File(dir, Integer.toHexString(key.hashCode()) + "_" + key.length());
    }
}
