// Part of the AMap search stand-in (not the maker's SDK): the detail of one place. Only named by the
// listener interface; this stand-in does no detail searches, so none is ever made.
package com.amap.api.services.poisearch;

public class PoiItemDetail {

	private PoiItemDetail() {
	}
}
