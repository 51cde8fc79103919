// Stand-in for the Baidu map SDK, written for this project (no real rendering).
package com.baidu.mapapi.search.core;

/** Base of search results; error tells whether the search succeeded. */
public class SearchResult {
    public enum ERRORNO { NO_ERROR, RESULT_NOT_FOUND }

    public ERRORNO error = ERRORNO.NO_ERROR;
}
