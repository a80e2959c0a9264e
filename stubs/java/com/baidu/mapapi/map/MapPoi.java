// Stand-in for the Baidu map SDK's MapPoi: a labelled map place; the stand-in map has none to tap, so it carries nothing.
package com.baidu.mapapi.map;

public class MapPoi {
}
