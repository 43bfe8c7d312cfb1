package com.mivavio.users.utils

import com.mivavio.users.deep_link.Route

object WebViewUtils {

    fun getRelativePathFromPath(path: String): String {
        return if (path.isEmpty()) { StringUtils.emptyString() } else {
            // The trailing slash lets a bare locale segment such as "/en" match.
            val mPath = if (path.endsWith(Route.Routes.FORWARD_SLASH)) path else path + Route.Routes.FORWARD_SLASH
            // Optional leading locale(-region) segment, followed by the remaining path in group 3
            val rePattern = "(?:/((?:[a-z]{2})(?:|-[A-Z](?:[A-Z]|[a-z]{3})))(?:|-([a-z]{2}))/)?(?:/?(.+|))"
            val regex = Regex(rePattern, RegexOption.IGNORE_CASE).matchEntire(mPath)
            if(regex==null) StringUtils.emptyString() else {
                var r = regex.groupValues[3]
                if(r.isNotEmpty()) {
                    if(!r.startsWith(Route.Routes.FORWARD_SLASH)) r = Route.Routes.FORWARD_SLASH + r
                    // Only a slash added above is removed: "/en/shop" gives "/shop", "/en/shop/"
                    // gives "/shop/".
                    if (mPath!=path) r = r.removeSuffix(Route.Routes.FORWARD_SLASH)
                } else {
                    r = StringUtils.emptyString()
                }
                r
            }
        }
    }
}
