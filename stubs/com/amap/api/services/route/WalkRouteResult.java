// Part of the AMap search stand-in (not the maker's SDK): a walk route answer. Only named by the
// listener interface; this stand-in plans drive routes only, so none is ever made.
package com.amap.api.services.route;

public class WalkRouteResult {

	private WalkRouteResult() {
	}
}
