package cn.zaldarix.app.manager.mvpbase;

/**
 * A view of the MVP screens; the presenter registers itself through setPresenter.
 */
public interface MvpView<P extends MvpPresenter> {
    void setPresenter(P presenter);
}
