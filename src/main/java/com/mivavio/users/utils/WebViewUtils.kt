/*
 * Strips an optional leading locale-region segment from a web path and returns the rest with a
 * leading slash.
 */
package com.mivavio.users.utils

import com.mivavio.users.deep_link.Route

object WebViewUtils {

    fun getRelativePathFromPath(path: String): String {
        return if (path.isEmpty()) { StringUtils.emptyString() } else {
            val pathWithSlash = if (path.endsWith(Route.Routes.FORWARD_SLASH)) path else path + Route.Routes.FORWARD_SLASH
            // Optional leading locale(-region) segment, followed by the remaining path in group 3
            val rePattern = "(?:/((?:[a-z]{2})(?:|-[A-Z](?:[A-Z]|[a-z]{3})))(?:|-([a-z]{2}))/)?(?:/?(.+|))"
            // Example: "/en-us/help" gets a trailing slash, the regex consumes "/en-us/", and
            // group 3 is "help/". That becomes "/help/", then "/help" because a slash was added.
            // "/en/" leaves nothing, so an empty string is returned.
            val match = Regex(rePattern, RegexOption.IGNORE_CASE).matchEntire(pathWithSlash)
            if(match==null) StringUtils.emptyString() else {
                var relativePath = match.groupValues[3]
                if(relativePath.isNotEmpty()) {
                    if(!relativePath.startsWith(Route.Routes.FORWARD_SLASH)) relativePath = Route.Routes.FORWARD_SLASH + relativePath
                    if (pathWithSlash!=path) relativePath = relativePath.removeSuffix(Route.Routes.FORWARD_SLASH)
                } else {
                    relativePath = StringUtils.emptyString()
                }
                relativePath
            }
        }
    }
}
