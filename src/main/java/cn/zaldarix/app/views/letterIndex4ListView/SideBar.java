/*
 * Reuses the base SideBar's A to Z drawing and touch handling unchanged; both constructors pass
 * straight through.
 */
package cn.zaldarix.app.views.letterIndex4ListView;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 城市列表右侧的 A-Z 字母索引条, 监听器为 OnLetterChangedListener
 */
public class SideBar extends cn.zaldarix.app.views.SideBar {

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
