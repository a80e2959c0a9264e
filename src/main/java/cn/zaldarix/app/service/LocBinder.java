/*
 * A Binder that holds, in a package-private field, the LocService it was created with.
 */
package cn.zaldarix.app.service;

import android.os.Binder;

public class LocBinder extends Binder {
    final LocService service;

    public LocBinder(LocService service) {
        this.service = service;
    }
}
