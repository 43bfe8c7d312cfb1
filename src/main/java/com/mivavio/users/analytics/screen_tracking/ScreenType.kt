/*
 * Defines a closed set of screen kinds used for screen tracking, each a singleton object named by
 * a fixed string. The kinds fall into three sealed groups: screens that take an id (these also
 * implement HasIdResolver), screens without an id, and screens with no navigation. The marker
 * interfaces IsLayoutScreen, HasInfiniteProductScroll and HasInfiniteScroll tag subsets of them.
 * Each group keeps a lazily built list of its members, the outer companion joins the three lists,
 * and fromString searches the joined list to turn a string back into an object.
 */
package com.mivavio.users.analytics.screen_tracking

import java.io.Serializable

/**
 * asString is the name each object carries; toString, equals, hashCode and fromString all work
 * from it.
 */
sealed class ScreenType(val asString: String) : Serializable {

    /**
     * Being final, no subtype can change this, so string templates and logging always print the
     * name, e.g. Cart prints as CART.
     */
    final override fun toString() = asString

    override fun equals(other: Any?): Boolean {
        // Any non-ScreenType gives false, and two ScreenType values are equal whenever their
        // strings match. Java deserialization of an object makes a new instance, and a
        // deserialized copy of Cart still equals Cart because the check compares strings, not
        // identity.
        return if (other == null || other !is ScreenType) false
        else asString == other.asString
    }

    /**
     * Equal strings give equal hashes, which keeps this consistent with equals; Int overflow from
     * the multiply wraps and does not throw.
     */
    override fun hashCode() = asString.hashCode() * 37

    /**
     * Members of this group implement HasIdResolver; the ones that are layout screens also carry
     * scroll markers.
     */
    sealed class ScreenTypeWithId(asString: String) : ScreenType(asString), HasIdResolver {

        object TopLevelCategoryGroup : ScreenTypeWithId("TOP_LEVEL_CATEGORY_GROUP"),
            IsLayoutScreen, HasInfiniteProductScroll

        object TopLevelCategory : ScreenTypeWithId("TOP_LEVEL_CATEGORY"),
            IsLayoutScreen, HasInfiniteProductScroll

        object Category : ScreenTypeWithId("CATEGORY"),
            IsLayoutScreen, HasInfiniteProductScroll

        object SubCategory : ScreenTypeWithId("SUB_CATEGORY"),
            IsLayoutScreen, HasInfiniteProductScroll

        object Collection : ScreenTypeWithId("COLLECTION"),
            IsLayoutScreen, HasInfiniteProductScroll

        object Storefront : ScreenTypeWithId("STOREFRONT"),
            IsLayoutScreen, HasInfiniteProductScroll

        object Offer : ScreenTypeWithId("OFFER"),
            IsLayoutScreen, HasInfiniteProductScroll

        object Brand : ScreenTypeWithId("BRAND"),
            IsLayoutScreen, HasInfiniteProductScroll

        /**
         * The object name and the string differ here, so fromString needs CONTENT_PAGE, not
         * CONTENT.
         */
        object Content : ScreenTypeWithId("CONTENT_PAGE"),
            IsLayoutScreen, HasInfiniteProductScroll

        object Hashtag : ScreenTypeWithId("HASHTAG"),
            IsLayoutScreen, HasInfiniteProductScroll

        object InfluencerScreen : ScreenTypeWithId("INFLUENCER"),
            IsLayoutScreen, HasInfiniteProductScroll

        /**
         * OrderDetails through ExternalBrowser carry no marker interfaces, so type checks on
         * IsLayoutScreen or the scroll markers skip them.
         */
        object OrderDetails : ScreenTypeWithId("ORDER_DETAILS")

        object ContactUsWithPath : ScreenTypeWithId("CONTACT_US_WITH_PATH")

        object CheckoutDetails : ScreenTypeWithId("CHECKOUT_DETAILS")

        object CheckoutStatus : ScreenTypeWithId("CHECKOUT_STATUS")

        object Product : ScreenTypeWithId("PRODUCT")

        object External : ScreenTypeWithId("EXTERNAL")

        object ExternalBrowser : ScreenTypeWithId("EXTERNAL_BROWSER")

        object Search : ScreenTypeWithId("SEARCH"),
            IsLayoutScreen, HasInfiniteProductScroll

        /**
         * UrlSlug is a layout screen but has neither scroll marker.
         */
        object UrlSlug : ScreenTypeWithId("URL_SLUG"),
            IsLayoutScreen

        /**
         * Contest and Auctions use HasInfiniteScroll instead of HasInfiniteProductScroll, so
         * checks for the product variant do not match them.
         */
        object Contest : ScreenTypeWithId("CONTEST"),
            IsLayoutScreen, HasInfiniteScroll

        object Auctions : ScreenTypeWithId("AUCTIONS"),
            IsLayoutScreen, HasInfiniteScroll

        object LayoutPreview : ScreenTypeWithId("LAYOUT_PREVIEW_KEY"), IsLayoutScreen

        object CategoryNode : ScreenTypeWithId("CATEGORY_NODE"),
            IsLayoutScreen, HasInfiniteProductScroll

        companion object {
            /**
             * This list is filled by hand. A new object that is left out here is missing from
             * ScreenType.values, and fromString maps its string to NoLink. The list is built on
             * first read, not while the class is initialized, and its order differs from the order
             * of the declarations.
             */
            val value: List<ScreenTypeWithId> by lazy {
                listOf<ScreenTypeWithId>(
                    TopLevelCategoryGroup,
                    TopLevelCategory,
                    Category,
                    SubCategory,
                    Collection,
                    Storefront,
                    Offer,
                    Brand,
                    Content,
                    Hashtag,
                    InfluencerScreen,
                    OrderDetails,
                    CheckoutDetails,
                    CheckoutStatus,
                    Product,
                    External,
                    ExternalBrowser,
                    Search,
                    UrlSlug,
                    Contest,
                    Auctions,
                    LayoutPreview,
                    CategoryNode,
                    ContactUsWithPath)
            }
        }
    }

    /**
     * Only Home in this group is a layout screen, and no member implements HasIdResolver.
     */
    sealed class ScreenTypeWithNoId(asString: String) : ScreenType(asString) {

        object Home : ScreenTypeWithNoId("TRENDING_SCREEN"), IsLayoutScreen
        object OrderSummaries : ScreenTypeWithNoId("ORDER_SUMMARIES")
        object Wishlist : ScreenTypeWithNoId("WISH_LIST")
        object RecentlyViewedProducts : ScreenTypeWithNoId("RECENTLY_VIEWED_PRODUCTS")
        object Cart : ScreenTypeWithNoId("CART")
        object Login : ScreenTypeWithNoId("LOGIN")
        object AboutUs : ScreenTypeWithNoId("ABOUT_US")
        object Profile : ScreenTypeWithNoId("PROFILE")
        object PayLater : ScreenTypeWithNoId("PAY_LATER")
        object AppRating : ScreenTypeWithNoId("APP_RATING")
        object ContactUs : ScreenTypeWithNoId("CUSTOMER_CARE")
        object ForgotPassword : ScreenTypeWithNoId("FORGOT_PASSWORD")
        object RegionLocale : ScreenTypeWithNoId("REGION_LOCALE")
        object Cashback : ScreenTypeWithNoId("CASHBACK")
        object Voucher : ScreenTypeWithNoId("VOUCHER")

        companion object {
            /**
             * The same hand-kept rule applies: any object left out of this list cannot be found by
             * fromString.
             */
            val value: List<ScreenTypeWithNoId> by lazy {
                listOf<ScreenTypeWithNoId>(
                    Home,
                    OrderSummaries,
                    Wishlist,
                    RecentlyViewedProducts,
                    Cart,
                    Login,
                    AboutUs,
                    Profile,
                    PayLater,
                    AppRating,
                    ContactUs,
                    ForgotPassword,
                    RegionLocale,
                    Cashback,
                    Voucher)
            }
        }
    }

    /**
     * VisualSearch is the only layout screen in this group. NoLink is also the value fromString
     * returns when a name is unknown.
     */
    sealed class ScreenTypeWithNoNavigation(asString: String) : ScreenType(asString) {

        object NoLink : ScreenTypeWithNoNavigation("NO_LINK")
        object AppUpdate : ScreenTypeWithNoNavigation("APP_UPDATE")
        object AppFeedback : ScreenTypeWithNoNavigation("APP_FEEDBACK")
        object Address : ScreenTypeWithNoNavigation("ADDRESS")
        object CartReview : ScreenTypeWithNoNavigation("CART_REVIEW")
        object CartPayment : ScreenTypeWithNoNavigation("CART_PAYMENT")
        object CartSummary : ScreenTypeWithNoNavigation("CART_SUMMARY")
        object CartCouponDialog : ScreenTypeWithNoNavigation("CART_COUPON_DIALOG")
        object CardDetails : ScreenTypeWithNoNavigation("CARD_DETAILS")
        object BankTransferOfflineEPay : ScreenTypeWithNoNavigation("BANK_TRANSFER_OFFLINE_EPAY")
        object FbSignUp : ScreenTypeWithNoNavigation("FB_SIGN_UP")
        object UserSignIn : ScreenTypeWithNoNavigation("USER_SIGN_IN")
        object UserSignUp : ScreenTypeWithNoNavigation("USER_SIGN_UP")
        object EmailLogin : ScreenTypeWithNoNavigation("EMAIL_LOGIN")
        object EmailSignUp : ScreenTypeWithNoNavigation("EMAIL_SIGN_UP")
        object CheckoutSuccess : ScreenTypeWithNoNavigation("CHECKOUT_SUCCESS")
        /**
         * The string is mixed case. Because fromString ignores case, ORDER_SUCCESS still finds
         * this object, but toString gives back Order_SUCCESS.
         */
        object OrderSuccess : ScreenTypeWithNoNavigation("Order_SUCCESS")
        object CheckoutFailure : ScreenTypeWithNoNavigation("CHECKOUT_FAILURE")
        object ForgotPasswordLinkResent : ScreenTypeWithNoNavigation("FORGOT_PASSWORD_LINK_RESENT")
        object VisualSearch : ScreenTypeWithNoNavigation("VISUAL_SEARCH"), IsLayoutScreen

        companion object {
            /**
             * The same hand-kept rule applies: any object left out of this list cannot be found by
             * fromString.
             */
            val value: List<ScreenTypeWithNoNavigation> by lazy {
                listOf<ScreenTypeWithNoNavigation>(
                    NoLink,
                    AppUpdate,
                    AppFeedback,
                    Address,
                    CartReview,
                    CartPayment,
                    CartSummary,
                    CartCouponDialog,
                    CardDetails,
                    BankTransferOfflineEPay,
                    FbSignUp,
                    UserSignIn,
                    UserSignUp,
                    EmailLogin,
                    EmailSignUp,
                    CheckoutSuccess,
                    OrderSuccess,
                    CheckoutFailure,
                    ForgotPasswordLinkResent,
                    VisualSearch)
            }
        }
    }

    companion object {

        /**
         * Reading values forces all three group lists. The result holds 24 with-id, then 15 no-id,
         * then 20 no-navigation entries, 59 in all. No two strings match even when case is
         * ignored, so the order never changes which object a lookup returns. fromString scans this
         * list in order: "cart" matches Cart after checking the 24 with-id entries and five no-id
         * ones, while an unknown name checks all 59 and gives NoLink.
         */
        val values: List<ScreenType> by lazy {
            ScreenTypeWithId.value +
                    ScreenTypeWithNoId.value +
                    ScreenTypeWithNoNavigation.value
        }

        // Case-insensitive lookup; unknown names fall back to NoLink
        fun fromString(screenType: String): ScreenType =
                values.firstOrNull { it.asString.equals(screenType, true) }
                        ?: ScreenTypeWithNoNavigation.NoLink
    }
}
