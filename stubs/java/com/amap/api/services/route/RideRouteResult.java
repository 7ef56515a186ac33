// Stand-in for the AMap search SDK (com.amap.api:search) class com.amap.api.services.route.RideRouteResult:
// the answer of a ride route search. The app only receives it in OnRouteSearchListener and never
// asks for such routes, so it carries nothing.
package com.amap.api.services.route;

public class RideRouteResult {
}
