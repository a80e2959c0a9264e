/*
 * Source of WheelView's items: count, text for an index, and a default index.
 */
package cn.zaldarix.app.tools;

public interface WheelAdapter {
    int getItemCount();

    String getItem(int index);

    int getDefaultIndex();
}
