/*
 * Receives the one-letter string that a SideBar touch has just moved onto.
 */
package cn.zaldarix.app.views;

/**
 * SideBar 触摸到的字母改变时回调
 */
public interface LetterChangeListener {
    void onLetterChanged(String s);
}
