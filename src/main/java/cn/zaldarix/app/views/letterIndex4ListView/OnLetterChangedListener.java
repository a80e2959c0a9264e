package cn.zaldarix.app.views.letterIndex4ListView;

import cn.zaldarix.app.views.LetterChangeListener;

/**
 * 字母索引条的字母改变回调
 */
public interface OnLetterChangedListener extends LetterChangeListener {
}
