// Stand-in for Firebase Dynamic Links (not served with the Kotlin properties the code uses): builds
// the long form of a dynamic link locally, <domainUriPrefix>/?link=<link>&apn=<package>&amv=<min>.
package com.google.firebase.dynamiclinks

import android.net.Uri

class DynamicLink(val uri: Uri) {

    class Builder {
        var link: Uri? = null
        var domainUriPrefix: String? = null
        private var androidParameters: AndroidParameters? = null

        fun setAndroidParameters(parameters: AndroidParameters): Builder {
            androidParameters = parameters
            return this
        }

        fun buildDynamicLink(): DynamicLink {
            // An unset domainUriPrefix gives a link starting "null/" here, while Firebase's
            // buildDynamicLink throws IllegalArgumentException instead.
            val uriBuilder = Uri.parse("$domainUriPrefix/").buildUpon()
                .appendQueryParameter("link", link.toString())
            androidParameters?.let {
                uriBuilder.appendQueryParameter("apn", it.packageName)
                    .appendQueryParameter("amv", it.minimumVersion.toString())
            }
            return DynamicLink(uriBuilder.build())
        }
    }

    class AndroidParameters(val packageName: String, val minimumVersion: Int) {

        class Builder(private val packageName: String) {
            var minimumVersion: Int = 0

            fun build() = AndroidParameters(packageName, minimumVersion)
        }
    }
}
