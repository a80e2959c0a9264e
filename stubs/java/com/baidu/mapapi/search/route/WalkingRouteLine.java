// Stand-in for the Baidu search SDK's WalkingRouteLine: a walk as a straight line from its starting to its terminal node.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteNode;

public class WalkingRouteLine {
    private final RouteNode starting;
    private final RouteNode terminal;

    WalkingRouteLine(RouteNode starting, RouteNode terminal) {
        this.starting = starting;
        this.terminal = terminal;
    }

    public RouteNode getStarting() {
        return starting;
    }

    public RouteNode getTerminal() {
        return terminal;
    }
}
