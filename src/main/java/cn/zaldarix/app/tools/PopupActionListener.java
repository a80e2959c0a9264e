/*
 * Outcome callbacks for AvatarPicker's popup, called after the popup is dismissed.
 */
package cn.zaldarix.app.tools;

import android.view.View;

public interface PopupActionListener {

    public void  onPositiveClick(View v);
    public void onNegativeClick(View v);
    public void onCancel();
}
