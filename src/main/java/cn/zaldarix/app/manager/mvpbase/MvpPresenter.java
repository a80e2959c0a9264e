package cn.zaldarix.app.manager.mvpbase;

/**
 * A presenter of the MVP screens: start when its view shows, detach when the view goes away.
 */
public interface MvpPresenter {
    default void start() {
    }

    default void detach() {
    }
}
