/*
 * Heading callback; LocationWatcher calls it with the new azimuth in degrees.
 */
package cn.zaldarix.app.tools;

/**
 * 手机朝向(相对正北的角度, 0~360)改变时回调
 */
public interface DirectionListener {
    void onDirectionChanged(float v);
}
