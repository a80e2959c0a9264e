// Stand-in for the Baidu map SDK's OverlayOptions: the options an overlay is created from.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay createOverlay();
}
