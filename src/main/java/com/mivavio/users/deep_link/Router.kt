/*
 * Turns an Android deep-link Uri into an analytics Screen, or null when the link has no navigation
 * target. toScreen first strips an optional leading locale/region segment from the URI path with
 * one regex. It then picks the first Route whose regex matches what remains, falling back to
 * Route.Home. The chosen route's ScreenType decides the result: some types give a ScreenWithNoId,
 * id-bearing types take their id from the route regex's first capture group, and unmatched paths
 * under the configured web URL become an ExternalBrowser screen.
 */
package com.mivavio.users.deep_link

import android.net.Uri
import android.util.Log
import com.mivavio.users.analytics.screen_tracking.Screen
import com.mivavio.users.analytics.screen_tracking.ScreenId
import com.mivavio.users.analytics.screen_tracking.ScreenType
import com.mivavio.users.analytics.screen_tracking.ScreenWithId
import com.mivavio.users.analytics.screen_tracking.ScreenWithNoId
import com.mivavio.users.config.EnvProperties
import com.mivavio.users.region_and_locale.Region
import com.mivavio.users.region_and_locale.RegionWithLocale
import com.mivavio.users.utils.StringUtils
import com.mivavio.mivavio_libs_android_common_client.localized_string.Locale
import javax.inject.Inject

/**
 * envProperties supplies the WEB_URL prefix that decides whether an otherwise unmatched link is
 * sent to the external browser.
 */
class Router @Inject constructor(val envProperties: EnvProperties) {
    companion object {
        const val TAG = "Router"
    }
    fun toScreen(uri: Uri): Screen? {
        val path = uri.path
        // A Uri with no path yields no screen at all, unlike an empty path, which falls through to
        // Route.Home.
        if (path == null) {
            Log.d(TAG, "Resolved Screen: null")
            return null
        }
        val localeAndRoutePath = if (path.isNotEmpty()) {
            // Appending a trailing slash lets the prefix group, which must end in '/', also match
            // a bare locale: '/en' becomes '/en/' and leaves an empty route path.
            val normalizedPath = if (path.endsWith(Route.Routes.FORWARD_SLASH)) path
            else path + Route.Routes.FORWARD_SLASH
            // optional "/<locale>[-<region>]/" prefix followed by the route path
            Regex(
                "(?:/((?:[a-z]{2})(?:|-[A-Z](?:[A-Z]|[a-z]{3})))(?:|-([a-z]{2}))/)?(?:/?(.+|))",
                RegexOption.IGNORE_CASE
            ).matchEntire(normalizedPath)?.groupValues?.let { groups ->
                var routePath = groups[3]
                // Group 3 is the path after the prefix. For example, '/en/products/abc' is
                // normalized to '/en/products/abc/' and gives 'products/abc/'. A leading slash is
                // restored so a non-empty route path starts with '/'.
                if (routePath.isNotEmpty()) {
                    if (!routePath.startsWith(Route.Routes.FORWARD_SLASH)) {
                        routePath = Route.Routes.FORWARD_SLASH + routePath
                    }
                    // Only the slash added during normalization is removed, so '/products/abc'
                    // ends as '/products/abc', while an input already ending in '/' keeps that
                    // slash for the Route regexes.
                    if (normalizedPath != path) {
                        routePath = routePath.removeSuffix(Route.Routes.FORWARD_SLASH)
                    }
                } else {
                    // An empty group 3, from path '/' or a bare locale prefix, becomes an empty
                    // route path rather than '/'.
                    routePath = StringUtils.emptyString()
                }
                // With IGNORE_CASE, any two-letter leading segment is captured as the locale
                // candidate. The pair is built only when both Locale.getLocale and
                // Region.fromString return non-null; otherwise the first element is null.
                val locale = Locale.getLocale(groups[1])
                val region = Region.fromString(groups[2])
                val regionWithLocale =
                    if (locale != null && region != null) RegionWithLocale.from(region, locale) else null
                Pair(regionWithLocale, routePath)
            }
        } else null
        val routePath = localeAndRoutePath?.second
        // Route.values() order matters because the first matching regex wins. No match, an empty
        // original path or a failed overall regex match all land on Route.Home.
        val route = routePath?.let { candidate ->
            Route.values().firstOrNull { it.regex.matches(candidate) }
        } ?: Route.Home
        val screenType = route.screenType
        var screen: Screen? = null
        when(screenType){
            is ScreenType.ScreenTypeWithNoId -> {
                if (screenType == ScreenType.ScreenTypeWithNoId.Home) {
                    // Home here also covers paths no Route matched. A route path longer than '/'
                    // on a URI starting with the WEB_URL property opens externally, with the full
                    // URI as its id; '/' or an empty path gives null.
                    if (routePath != null && routePath.length > 1 &&
                        uri.toString().startsWith(envProperties.getProperty(EnvProperties.WEB_URL))
                    ) {
                        screen = ScreenWithId(
                            screenType = ScreenType.ScreenTypeWithId.ExternalBrowser,
                            screenId = ScreenId(uri.toString())
                        )
                    }
                } else {
                    // Each listed type maps to a ScreenWithNoId of the same type; the remaining
                    // branches, including RegionLocale, leave screen null.
                    when (screenType) {
                        ScreenType.ScreenTypeWithNoId.OrderSummaries,
                        ScreenType.ScreenTypeWithNoId.Wishlist,
                        ScreenType.ScreenTypeWithNoId.RecentlyViewedProducts,
                        ScreenType.ScreenTypeWithNoId.Cart -> {
                            screen =
                                ScreenWithNoId(screenType = screenType)
                        }
                        ScreenType.ScreenTypeWithNoId.Login -> {
                            screen =
                                ScreenWithNoId(screenType = screenType)
                        }
                        ScreenType.ScreenTypeWithNoId.Cashback,
                        ScreenType.ScreenTypeWithNoId.PayLater,
                        ScreenType.ScreenTypeWithNoId.Voucher -> {
                            screen =
                                ScreenWithNoId(screenType = screenType)
                        }
                        ScreenType.ScreenTypeWithNoId.ContactUs,
                        ScreenType.ScreenTypeWithNoId.Profile -> {
                            screen =
                                ScreenWithNoId(screenType = screenType)
                        }
                        ScreenType.ScreenTypeWithNoNavigation.NoLink,
                        ScreenType.ScreenTypeWithNoId.AboutUs,
                        ScreenType.ScreenTypeWithNoId.Home,
                        ScreenType.ScreenTypeWithNoId.AppRating,
                        ScreenType.ScreenTypeWithNoId.ForgotPassword,
                        ScreenType.ScreenTypeWithNoNavigation.ForgotPasswordLinkResent -> {
                            //do nothing
                        }
                        ScreenType.ScreenTypeWithNoId.RegionLocale -> {

                        }
                    }
                }
            }
            is ScreenType.ScreenTypeWithId -> {
                when (screenType) {
                    ScreenType.ScreenTypeWithId.TopLevelCategoryGroup,
                    ScreenType.ScreenTypeWithId.TopLevelCategory,
                    ScreenType.ScreenTypeWithId.Category,
                    ScreenType.ScreenTypeWithId.SubCategory,
                    ScreenType.ScreenTypeWithId.Collection,
                    ScreenType.ScreenTypeWithId.Storefront,
                    ScreenType.ScreenTypeWithId.Offer,
                    ScreenType.ScreenTypeWithId.Brand,
                    ScreenType.ScreenTypeWithId.Content,
                    ScreenType.ScreenTypeWithId.Hashtag,
                    ScreenType.ScreenTypeWithId.InfluencerScreen,
                    ScreenType.ScreenTypeWithId.OrderDetails,
                    ScreenType.ScreenTypeWithId.CheckoutDetails,
                    ScreenType.ScreenTypeWithId.CheckoutStatus,
                    ScreenType.ScreenTypeWithId.Contest,
                    ScreenType.ScreenTypeWithId.Product,
                    ScreenType.ScreenTypeWithId.CategoryNode,
                    ScreenType.ScreenTypeWithId.Auctions,
                    ScreenType.ScreenTypeWithId.ContactUsWithPath -> {
                        // A non-Home route was chosen from a non-null routePath that this same
                        // regex already matched, so the id is simply capture group 1 of that
                        // regex.
                        screen = if (routePath != null)
                            route.regex.matchEntire(routePath)?.groupValues?.get(1)?.let { ScreenWithId(screenType = screenType, screenId = ScreenId(it)) }
                        else null
                    }
                    // Search carries an empty ScreenId; no search term is taken from the path or
                    // the query.
                    ScreenType.ScreenTypeWithId.Search -> {
                        screen = ScreenWithId(screenType = screenType, screenId = ScreenId(""))
                    }
                    ScreenType.ScreenTypeWithId.External -> {
                        //do nothing
                    }
                   // The whole URI string, scheme and query included, becomes the id for the
                   // external browser.
                   ScreenType.ScreenTypeWithId.ExternalBrowser -> {
                        screen = ScreenWithId(screenType = screenType, screenId = ScreenId(uri.toString()))
                    }
                    ScreenType.ScreenTypeWithId.LayoutPreview,
                    ScreenType.ScreenTypeWithId.UrlSlug -> {
                        //do nothing
                    }
                }
            }
            is ScreenType.ScreenTypeWithNoNavigation -> {
                // Screens of this kind are never deep-link targets: every listed type leaves
                // screen null.
                when(screenType){
                    ScreenType.ScreenTypeWithNoNavigation.AppUpdate,
                    ScreenType.ScreenTypeWithNoNavigation.AppFeedback,
                    ScreenType.ScreenTypeWithNoNavigation.Address,
                    ScreenType.ScreenTypeWithNoNavigation.CartReview,
                    ScreenType.ScreenTypeWithNoNavigation.CartPayment,
                    ScreenType.ScreenTypeWithNoNavigation.CartSummary,
                    ScreenType.ScreenTypeWithNoNavigation.CartCouponDialog,
                    ScreenType.ScreenTypeWithNoNavigation.CardDetails,
                    ScreenType.ScreenTypeWithNoNavigation.BankTransferOfflineEPay,
                    ScreenType.ScreenTypeWithNoNavigation.FbSignUp,
                    ScreenType.ScreenTypeWithNoNavigation.UserSignIn,
                    ScreenType.ScreenTypeWithNoNavigation.UserSignUp,
                    ScreenType.ScreenTypeWithNoNavigation.EmailLogin,
                    ScreenType.ScreenTypeWithNoNavigation.EmailSignUp,
                    ScreenType.ScreenTypeWithNoNavigation.CheckoutSuccess,
                    ScreenType.ScreenTypeWithNoNavigation.OrderSuccess,
                    ScreenType.ScreenTypeWithNoNavigation.NoLink,
                    ScreenType.ScreenTypeWithNoNavigation.CheckoutFailure,
                    ScreenType.ScreenTypeWithNoNavigation.ForgotPasswordLinkResent,
                    ScreenType.ScreenTypeWithNoNavigation.VisualSearch -> {
                        //do nothing
                    }
                }
            }
        }
        // Null means the caller has no screen to open for this link.
        return screen
    }
}
