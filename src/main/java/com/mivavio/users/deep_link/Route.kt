package com.mivavio.users.deep_link

import com.mivavio.users.analytics.screen_tracking.ScreenType
import com.mivavio.users.analytics.screen_tracking.ScreenType.ScreenTypeWithId
import com.mivavio.users.analytics.screen_tracking.ScreenType.ScreenTypeWithNoId

private const val ID = Route.Routes.WILD_CARD_WITH_CAPTURE_GROUP

/**
 * Web routes (the path after the locale prefix) and the screen each opens. The regex matches the
 * whole path, ignoring case and one trailing slash; for screens with an id, capture group 1 is the
 * id. Router takes the first route that matches, and Home when none does.
 */
enum class Route(path: String, val screenType: ScreenType) {
    Home("", ScreenTypeWithNoId.Home),
    TopLevelCategoryGroup("/category-group/$ID", ScreenTypeWithId.TopLevelCategoryGroup),
    TopLevelCategory("/top-category/$ID", ScreenTypeWithId.TopLevelCategory),
    Category("/category/$ID", ScreenTypeWithId.Category),
    SubCategory("/sub-category/$ID", ScreenTypeWithId.SubCategory),
    CategoryNode("/c/$ID", ScreenTypeWithId.CategoryNode),
    Collection("/collection/$ID", ScreenTypeWithId.Collection),
    Storefront("/store/$ID", ScreenTypeWithId.Storefront),
    Offer("/offer/$ID", ScreenTypeWithId.Offer),
    Brand("/brand/$ID", ScreenTypeWithId.Brand),
    Content("/content/$ID", ScreenTypeWithId.Content),
    Hashtag("/hashtag/$ID", ScreenTypeWithId.Hashtag),
    InfluencerScreen("/influencer/$ID", ScreenTypeWithId.InfluencerScreen),
    Product("/p/$ID", ScreenTypeWithId.Product),
    Contest("/contest/$ID", ScreenTypeWithId.Contest),
    Auctions("/auctions/$ID", ScreenTypeWithId.Auctions),
    OrderSummaries("/orders", ScreenTypeWithNoId.OrderSummaries),
    OrderDetails("/orders/$ID", ScreenTypeWithId.OrderDetails),
    CheckoutStatus("/checkout/status/$ID", ScreenTypeWithId.CheckoutStatus),
    CheckoutDetails("/checkout/$ID", ScreenTypeWithId.CheckoutDetails),
    Search("/search", ScreenTypeWithId.Search),
    Wishlist("/wishlist", ScreenTypeWithNoId.Wishlist),
    RecentlyViewedProducts("/recently-viewed", ScreenTypeWithNoId.RecentlyViewedProducts),
    Cart("/cart", ScreenTypeWithNoId.Cart),
    Login("/login", ScreenTypeWithNoId.Login),
    ForgotPassword("/forgot-password", ScreenTypeWithNoId.ForgotPassword),
    Profile("/profile", ScreenTypeWithNoId.Profile),
    Cashback("/cashback", ScreenTypeWithNoId.Cashback),
    PayLater("/pay-later", ScreenTypeWithNoId.PayLater),
    Voucher("/vouchers", ScreenTypeWithNoId.Voucher),
    ContactUs("/contact-us", ScreenTypeWithNoId.ContactUs),
    ContactUsWithPath("/contact-us/$ID", ScreenTypeWithId.ContactUsWithPath),
    AboutUs("/about-us", ScreenTypeWithNoId.AboutUs),
    RegionLocale("/selectRegion", ScreenTypeWithNoId.RegionLocale);

    val regex = Regex("$path${Routes.FORWARD_SLASH}?", RegexOption.IGNORE_CASE)

    object Routes {
        const val FORWARD_SLASH = "/"
        // Lazy, so that the optional trailing slash after it is not taken into the id.
        const val WILD_CARD_WITH_CAPTURE_GROUP = "(.+?)"
    }
}
