/*
 * Collapses the app's many navigation screen types into a smaller fixed set of analytics
 * categories. fromScreenType runs a when block from top to bottom. It compares the input by
 * equality against ScreenType objects from the ScreenTypeWithId, ScreenTypeWithNoId and
 * ScreenTypeWithNoNavigation groups, and it returns the category of the first matching branch.
 * Many screen types share one category, so the mapping cannot be reversed. Any screen type not
 * named in a branch falls through to TRENDING_SCREEN.
 */
package com.mivavio.users.analytics.screen_tracking.models

import com.mivavio.users.analytics.screen_tracking.ScreenType

/**
 * TrackingScreen sends these constant names as strings through toString, so renaming a constant
 * changes the value placed in its query map.
 */
enum class TrackingScreenType {
    TRENDING_SCREEN,
    TOP_LEVEL_CATEGORY_GROUP,
    TOP_LEVEL_CATEGORY,
    CATEGORY,
    SUB_CATEGORY,
    BROWSE_CATEGORIES,
    COLLECTION,
    STOREFRONT,
    OFFER,
    BRAND,
    CONTENT_PAGE,
    HASHTAG,
    INFLUENCER,

    ANNOUNCEMENTS,
    DOCS,
    FAQ_AND_HELP,
    PROFILE,

    PRODUCT,
    SEARCH,
    CART,
    LOGIN,
    WISH_LIST,
    CHECKOUT_SUCCESS,
    ORDER_DETAILS,
    CHECKOUT_DETAILS,
    ORDER_SUMMARIES,
    RECENTLY_VIEWED_PRODUCTS,
    CONTEST,
    PAY_LATER,
    CUSTOMER_CARE,
    CATEGORY_NODE;

    companion object {
        /**
         * No ScreenType is named in more than one branch. If one were added to a second branch,
         * the later entry would be ignored, because the earlier branch wins. For example,
         * ScreenTypeWithId.Product passes every category, checkout, order and search check above
         * it before it returns PRODUCT.
         */
        fun fromScreenType(screenType: ScreenType): TrackingScreenType = when {
            screenType == ScreenType.ScreenTypeWithId.TopLevelCategoryGroup -> {
                TOP_LEVEL_CATEGORY_GROUP
            }

            screenType == ScreenType.ScreenTypeWithId.TopLevelCategory -> {
                TOP_LEVEL_CATEGORY
            }

            screenType == ScreenType.ScreenTypeWithId.Category -> {
                CATEGORY
            }

            screenType == ScreenType.ScreenTypeWithId.SubCategory -> {
                SUB_CATEGORY
            }

            screenType == ScreenType.ScreenTypeWithId.Collection -> {
                COLLECTION
            }

            screenType == ScreenType.ScreenTypeWithId.Storefront -> {
                STOREFRONT
            }

            screenType == ScreenType.ScreenTypeWithId.Offer -> {
                OFFER
            }

            screenType == ScreenType.ScreenTypeWithId.Search -> {
                SEARCH
            }

            screenType == ScreenType.ScreenTypeWithId.Brand -> {
                BRAND
            }

            screenType == ScreenType.ScreenTypeWithId.OrderDetails -> {
                ORDER_DETAILS
            }

            // Both the status step and the details step of checkout report as CHECKOUT_DETAILS.
            // CheckoutStatus therefore gives CHECKOUT_DETAILS, not CHECKOUT_SUCCESS.
            screenType == ScreenType.ScreenTypeWithId.CheckoutStatus ||
                    screenType == ScreenType.ScreenTypeWithId.CheckoutDetails -> {
                CHECKOUT_DETAILS
            }

            // Order success is folded into CHECKOUT_SUCCESS, so tracking cannot tell the two
            // success screens apart.
            screenType == ScreenType.ScreenTypeWithNoNavigation.CheckoutSuccess ||
                    screenType == ScreenType.ScreenTypeWithNoNavigation.OrderSuccess -> {
                CHECKOUT_SUCCESS
            }

            screenType == ScreenType.ScreenTypeWithId.Product -> {
                PRODUCT
            }

            screenType == ScreenType.ScreenTypeWithNoId.OrderSummaries -> {
                ORDER_SUMMARIES
            }

            screenType == ScreenType.ScreenTypeWithNoId.Wishlist -> {
                WISH_LIST
            }

            screenType == ScreenType.ScreenTypeWithNoId.RecentlyViewedProducts -> {
                RECENTLY_VIEWED_PRODUCTS
            }

            screenType == ScreenType.ScreenTypeWithId.InfluencerScreen -> {
                INFLUENCER
            }

            // Every sign-in, sign-up and password-recovery step reports as LOGIN, whether it comes
            // from the ScreenTypeWithNoNavigation group or the ScreenTypeWithNoId group.
            screenType == ScreenType.ScreenTypeWithNoNavigation.UserSignIn ||
                    screenType == ScreenType.ScreenTypeWithNoId.ForgotPassword ||
                    screenType == ScreenType.ScreenTypeWithNoNavigation.ForgotPasswordLinkResent ||
                    screenType == ScreenType.ScreenTypeWithNoId.Login ||
                    screenType == ScreenType.ScreenTypeWithNoNavigation.FbSignUp ||
                    screenType == ScreenType.ScreenTypeWithNoNavigation.EmailLogin ||
                    screenType == ScreenType.ScreenTypeWithNoNavigation.EmailSignUp -> {
                LOGIN
            }

            screenType == ScreenType.ScreenTypeWithId.Hashtag -> {
                HASHTAG
            }

            screenType == ScreenType.ScreenTypeWithId.Content -> {
                CONTENT_PAGE
            }

            // Cart, card, bank-transfer, address, coupon and payment steps all count as CART, and
            // so does CheckoutFailure. A failed checkout therefore lands in CART, not in either
            // checkout category.
            screenType == ScreenType.ScreenTypeWithNoNavigation.CartReview ||
                    screenType == ScreenType.ScreenTypeWithNoNavigation.CartSummary ||
                    screenType == ScreenType.ScreenTypeWithNoNavigation.CardDetails ||
                    screenType == ScreenType.ScreenTypeWithNoNavigation.BankTransferOfflineEPay ||
                    screenType == ScreenType.ScreenTypeWithNoNavigation.Address ||
                    screenType == ScreenType.ScreenTypeWithNoId.Cart ||
                    screenType == ScreenType.ScreenTypeWithNoNavigation.CartCouponDialog ||
                    screenType == ScreenType.ScreenTypeWithNoNavigation.CartPayment ||
                    screenType == ScreenType.ScreenTypeWithNoNavigation.CheckoutFailure -> {
                CART
            }

            screenType == ScreenType.ScreenTypeWithId.Contest -> {
                CONTEST
            }

            // Cashback and Voucher report as PROFILE, alongside Profile itself.
            screenType == ScreenType.ScreenTypeWithNoId.Cashback ||
                    screenType == ScreenType.ScreenTypeWithNoId.Voucher ||
                    screenType == ScreenType.ScreenTypeWithNoId.Profile -> {
                PROFILE
            }

            // These utility, external-link, preview and Home types map to TRENDING_SCREEN by name.
            // The else branch gives the same value, so removing this branch would leave their
            // result unchanged. It only documents the choice.
            screenType == ScreenType.ScreenTypeWithNoNavigation.AppUpdate ||
                    screenType == ScreenType.ScreenTypeWithNoId.RegionLocale ||
                    screenType == ScreenType.ScreenTypeWithNoNavigation.NoLink ||
                    screenType == ScreenType.ScreenTypeWithNoId.AboutUs ||
                    screenType == ScreenType.ScreenTypeWithNoNavigation.AppFeedback ||
                    screenType == ScreenType.ScreenTypeWithNoId.AppRating ||
                    screenType == ScreenType.ScreenTypeWithId.LayoutPreview ||
                    screenType == ScreenType.ScreenTypeWithId.External ||
                    screenType == ScreenType.ScreenTypeWithId.ExternalBrowser ||
                    screenType == ScreenType.ScreenTypeWithId.UrlSlug ||
                    screenType == ScreenType.ScreenTypeWithId.Auctions ||
                    screenType == ScreenType.ScreenTypeWithNoId.Home -> {
                TRENDING_SCREEN
            }

            // PayLater is the only input that yields PAY_LATER.
            screenType == ScreenType.ScreenTypeWithNoId.PayLater -> PAY_LATER

            // The plain ContactUs screen and the path-carrying ContactUsWithPath variant both map
            // to CUSTOMER_CARE.
            screenType == ScreenType.ScreenTypeWithNoId.ContactUs ||
                    screenType == ScreenType.ScreenTypeWithId.ContactUsWithPath ->
                CUSTOMER_CARE
            // CategoryNode stays separate from CATEGORY and SUB_CATEGORY. Any input that reaches
            // past this branch, such as a ScreenType added later without a branch here, falls to
            // TRENDING_SCREEN.
            screenType == ScreenType.ScreenTypeWithId.CategoryNode -> {
                CATEGORY_NODE
            }

            else -> TRENDING_SCREEN
        }
    }
}
