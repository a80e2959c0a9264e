/*
 * Popup built on BasePopup with the given layout; bindViews looks up btn_lock_car through the
 * activity's findViewIn and wires it to LockCarClickListener, which closes the panel and locks the
 * car.
 */
package cn.zaldarix.app.activity.order;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;

import cn.zaldarix.app.tools.BasePopup;
import cn.zaldarix.zhidao.R;

class LockCarPopup extends BasePopup {

    final VehicleControlActivity2 activity;

    LockCarPopup(VehicleControlActivity2 activity,
                 Activity context, int layoutId, boolean cancel, Drawable background) {
        super(context, layoutId, cancel, background);
        this.activity = activity;
    }

    @Override
    protected void bindViews(View view) {
        // The cast requires the layout passed to the constructor to contain a Button with id
        // btn_lock_car.
        Button lockButton = (Button) activity.findViewIn(view, R.id.btn_lock_car);
        lockButton.setOnClickListener(new LockCarClickListener(this));
    }


}
