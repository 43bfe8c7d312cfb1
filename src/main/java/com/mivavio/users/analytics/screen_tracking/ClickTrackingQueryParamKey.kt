/*
 * Defines twelve singleton click-tracking query keys, each wrapping a fixed query string. The
 * companion offers a reverse lookup, but it covers only a subset of them.
 */
package com.mivavio.users.analytics.screen_tracking

sealed class ClickTrackingQueryParamKey(queryKey: String) : QueryParamKey(queryKey) {

	companion object {
		/**
		 * Only the screen type, screen id and layout item order keys are listed, so fromString
		 * resolves none of the other nine objects.
		 */
		val values: List<ClickTrackingQueryParamKey> by lazy {
			listOf(
				ScreenTypeQueryParamKey,
				ScreenIdQueryParamKey,
				LayoutItemOrderQueryParamKey
			)
		}

		/**
		 * Comparison ignores case, so "ZL_A_ST" returns ScreenTypeQueryParamKey. An unlisted key
		 * such as "zl_a_pos" returns null.
		 */
		fun fromString(queryKey: String): ClickTrackingQueryParamKey? {
			return values.find { it.queryKey.equals(queryKey, true) }
		}
	}

	object PositionOffsetQueryParamKey : ClickTrackingQueryParamKey("zl_a_po")

	object PositionQueryParamKey : ClickTrackingQueryParamKey("zl_a_pos")

	object ContextResourceIdQueryParamKey : ClickTrackingQueryParamKey("zl_a_cr_id")

	object ContextTypeQueryParamKey : ClickTrackingQueryParamKey("zl_a_ct")

	object SourceQueryParamKey : ClickTrackingQueryParamKey("zl_a_s")

	object PreviousPageIdQueryParamKey : ClickTrackingQueryParamKey("zl_a_pp_id")

	object ScreenTypeQueryParamKey : ClickTrackingQueryParamKey("zl_a_st")

	object ScreenIdQueryParamKey : ClickTrackingQueryParamKey("zl_a_si")

	object LayoutItemOrderQueryParamKey : ClickTrackingQueryParamKey("zl_a_o")

	object PageIdQueryParamKey : ClickTrackingQueryParamKey("zl_page_id")

	object OverlayIdQueryParamKey : ClickTrackingQueryParamKey("zl_o_id")

	object TrackingDataQueryParamKey : ClickTrackingQueryParamKey("zl_a_td")

}
