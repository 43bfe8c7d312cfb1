/*
 * Defines a closed set of singleton keys, each carrying the name of a query-string parameter, and
 * all Serializable. Equality and hashing look only at the queryKey string, so any two keys with
 * the same name count as the same key. getValues returns a fixed list of keys that is built on its
 * first call.
 */
package com.mivavio.users.analytics.screen_tracking

import java.io.Serializable

sealed class QueryParamKey constructor(val queryKey: String) : Serializable {

    /**
     * Java deserialization of an object creates a new instance, so comparing by queryKey keeps
     * such a copy equal to its singleton.
     */
    override fun equals(other: Any?): Boolean {
        return other is QueryParamKey && other.queryKey == queryKey
    }

    /**
     * Hashing on queryKey matches equals, so equal keys land in the same bucket of a HashMap or
     * HashSet.
     */
    override fun hashCode(): Int {
        return queryKey.hashCode()
    }

    object ScreenTypeQueryParamKey : QueryParamKey("screen_type")

    object ScreenIdQueryParamKey : QueryParamKey("screen_id")

    object SearchQueryParamKey : QueryParamKey("query")
    object SortOrderQueryParamKey : QueryParamKey("sort_order")
    object SellerSKUIdQueryParamKey : QueryParamKey("sellerSKUId")
    object OffsetQueryParamKey : QueryParamKey("offset")
    object ProductOffsetQueryParamKey : QueryParamKey("after")
    object ContestOffsetQueryParamKey : QueryParamKey("postBefore")
    object ContestIdQueryParamKey : QueryParamKey("contestId")
    object ColorQueryParamKey : QueryParamKey("color")
    object AddToCartParamKey : QueryParamKey("add_to_cart")
    object SafeDeepLink: QueryParamKey("safe_deep_link")
    object ProductId: QueryParamKey("product_id")
    object SubCategoryId: QueryParamKey("sub_category_id")
    object ClientEventsKey : QueryParamKey("events")

    companion object {

        /**
         * Kotlin's lazy builds the list once, synchronized by default, and every later getValues
         * call returns that same list.
         */
        private val valuesLazy = lazy {
            listOf(
                    SearchQueryParamKey,
                    SortOrderQueryParamKey,
                    SellerSKUIdQueryParamKey,
                    OffsetQueryParamKey,
                    ScreenIdQueryParamKey,
                    ScreenTypeQueryParamKey,
                    ColorQueryParamKey,
                    AddToCartParamKey,
                    SafeDeepLink,
                    ProductId,
                    SubCategoryId,
                    ClientEventsKey
            )
        }

        fun getValues(): List<QueryParamKey> {
            return valuesLazy.value
        }
    }

}
