package cn.zaldarix.app.tools;

/**
 * Listener given to a TipDialog as a whole. It hears the confirm button (the right one, or the
 * only one) and the cancel button (the left one) after the dialog has closed. Implementors use
 * several names for each of the two, each handing on to the next.
 */
public interface DialogCallback {

    default void onConfirm() {
        onPositive();
    }

    default void onPositive() {
        onSecondAction();
    }

    default void onSecondAction() {
        onOpenSettings();
    }

    default void onOpenSettings() {
        b();
    }

    default void b() {
        onDismiss();
    }

    default void onDismiss() {
        onEnd();
    }

    default void onEnd() {
    }

    default void onCancel() {
        onNegative();
    }

    default void onNegative() {
        onFirstAction();
    }

    default void onFirstAction() {
        a();
    }

    default void a() {
        onStart();
    }

    default void onStart() {
    }
}
