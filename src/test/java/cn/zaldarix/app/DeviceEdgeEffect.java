package cn.zaldarix.app;

import android.widget.EdgeEffect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric turns edge effects off, so an over-scroll never pulls one; on a device with
 * animations on it does, and the guide and help pagers end on that pull.
 */
@Implements(EdgeEffect.class)
public class DeviceEdgeEffect {

    @Implementation
    protected int getCurrentEdgeEffectBehavior() {
        return 0;// EdgeEffect.TYPE_GLOW
    }
}
