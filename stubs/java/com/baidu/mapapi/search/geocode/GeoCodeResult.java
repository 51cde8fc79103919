// Stand-in for the Baidu map SDK, written for this project (no real rendering).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

/** Result of a forward geocode (never produced by this stand-in). */
public class GeoCodeResult extends SearchResult {
}
