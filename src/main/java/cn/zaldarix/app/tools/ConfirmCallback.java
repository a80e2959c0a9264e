package cn.zaldarix.app.tools;

/**
 * Listener of one TipDialog button; the dialog calls onConfirm() when that button is clicked.
 * Implementors override one of several names for the same click, each handing on to the next.
 */
public interface ConfirmCallback {

    default void onConfirm() {
        onClose();
    }

    default void onClose() {
        onDismiss();
    }

    default void onDismiss() {
        onResetPassword();
    }

    default void onResetPassword() {
        goHome();
    }

    default void goHome() {
        onClick();
    }

    default void onClick() {
        onAction();
    }

    default void onAction() {
    }
}
