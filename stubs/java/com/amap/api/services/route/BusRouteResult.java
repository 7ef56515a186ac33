// Stand-in for the AMap search SDK (com.amap.api:search) class com.amap.api.services.route.BusRouteResult:
// the answer of a bus route search. The app only receives it in OnRouteSearchListener and never
// asks for such routes, so it carries nothing.
package com.amap.api.services.route;

public class BusRouteResult {
}
