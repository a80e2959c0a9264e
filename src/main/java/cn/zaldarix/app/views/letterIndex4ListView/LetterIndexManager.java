/*
 * Holds one eagerly created shared instance, reachable only through getInstance; it has no other
 * fields or behaviour.
 */
package cn.zaldarix.app.views.letterIndex4ListView;

/**
 * 字母索引的单例管理类
 */
public class LetterIndexManager {
    private static final LetterIndexManager INSTANCE = new LetterIndexManager();

    private LetterIndexManager() {
    }

    public static LetterIndexManager getInstance() {
        return INSTANCE;
    }
}
