/*
 * Receives a tapped row's view together with its list element.
 */
package cn.zaldarix.app.fragment.Base;

import android.view.View;

public interface ItemClickCallback<T> {
    void onItemClick(View view, T t);
}
