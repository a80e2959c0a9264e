package cn.zaldarix.app.tools;

/**
 * Button listener for the cancel side of a TipDialog. The dialog's click (onConfirm) arrives here
 * as onCancel, then goes on through dismissLoading to the names of ConfirmCallback.
 */
public interface CancelCallback extends ConfirmCallback {

    @Override
    default void onConfirm() {
        onCancel();
    }

    default void onCancel() {
        dismissLoading();
    }

    default void dismissLoading() {
        onClose();
    }
}
