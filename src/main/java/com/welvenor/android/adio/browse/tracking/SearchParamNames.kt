/*
 * Holds the query and page parameter names as shared string constants.
 */
package com.welvenor.android.adio.browse.tracking

object SearchParamNames {
    val QUERY_PARAM: String = "query"
    val PAGE_PARAM: String = "page"
}
