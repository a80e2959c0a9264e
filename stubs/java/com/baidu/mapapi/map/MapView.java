// Stand-in for the Baidu map SDK's MapView: a plain FrameLayout holding one BaiduMap, its zoom buttons and the shown info window; taps and drags go to the map.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ZoomControls;

/**
 * In this stub onResume and onPause do nothing, and each touch sequence yields exactly one tap or
 * one pan, decided on release by the touch slop; the real MapView pauses and resumes its map
 * rendering with the activity and also handles pinch zoom and other multi-touch gestures.
 */
public class MapView extends FrameLayout {
    private final BaiduMap map;
    private final ZoomControls zoomControls;
    private float downX;
    private float downY;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        BitmapDescriptorFactory.context = context.getApplicationContext();
        map = new BaiduMap(this);
        zoomControls = new ZoomControls(context);
        zoomControls.setOnZoomInClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                map.animateMapStatus(MapStatusUpdateFactory.zoomIn());
            }
        });
        zoomControls.setOnZoomOutClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                map.animateMapStatus(MapStatusUpdateFactory.zoomOut());
            }
        });
        addView(zoomControls, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END));
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showZoomControls(boolean show) {
        zoomControls.setVisibility(show ? VISIBLE : GONE);
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.destroy();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(dx) <= slop && Math.abs(dy) <= slop) {
                    map.tap(event.getX(), event.getY());
                } else {
                    map.pan(dx, dy);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
