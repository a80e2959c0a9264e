package cn.zaldarix.app.tools;

/**
 * Button listener of a tip dialog with custom content (see TipDialog.setCustomContent).
 */
public interface TipDialogListener extends ConfirmCallback {
}
