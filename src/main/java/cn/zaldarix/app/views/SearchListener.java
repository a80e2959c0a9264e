/*
 * Receives the trimmed search text; SearchView ignores the returned boolean.
 */
package cn.zaldarix.app.views;

/**
 * SearchView 提交搜索时回调
 */
public interface SearchListener {
    boolean onQuery(String query);
}
