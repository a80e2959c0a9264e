/*
 * Immutable event whose single flag tells whether the avatar was uploaded.
 */
package cn.zaldarix.app.bean;

/**
 * EventBus: 头像已上传, 个人中心刷新头像
 */
public class ShowNewHeadEvent {

    public final boolean uploaded;

    public ShowNewHeadEvent(boolean uploaded) {
        this.uploaded = uploaded;
    }
}
