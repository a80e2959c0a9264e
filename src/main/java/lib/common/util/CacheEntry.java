/*
 * Holds one cached text value together with the epoch-millisecond time it was saved.
 */
package lib.common.util;

/**
 * 一条缓存: 数据和保存时间(毫秒)
 */
public class CacheEntry {

    public final String data;
    public final long savedTime;

    public CacheEntry(String data, long savedTime) {
        this.data = data;
        this.savedTime = savedTime;
    }
}
