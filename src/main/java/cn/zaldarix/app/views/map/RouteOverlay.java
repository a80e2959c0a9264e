package cn.zaldarix.app.views.map;

import com.baidu.mapapi.map.BaiduMap;

/**
 * 步行路线覆盖物, 与 views.overlay.RouteOverlay 相同(它是 PayAfterMapActivity.carAdapter 的类型)
 */
public class RouteOverlay extends cn.zaldarix.app.views.overlay.RouteOverlay {

    public RouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }
}
