/*
 * Interceptor on the OkHttp chain that only touches requests whose URL begins with the configured
 * base URL: for those it asks the cookie provider for a cookie built for that request and attaches
 * it as a header before passing the request on. Every other request goes through unchanged.
 */
package com.mivavio.users.network.cookie

import com.mivavio.users.config.EnvProperties
import com.mivavio.mivavio_libs_android_common_client.cookie.CookieProvider
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.Response

@Singleton
class CookieInterceptor @Inject constructor(private val cookieProvider: CookieProvider,
                                            private val envProperties: EnvProperties) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val url = request.url().toString()
        if (url.startsWith(envProperties.getProperty(EnvProperties.BASE_URL))) {
            val cookie = cookieProvider.getCookie(request)
            // OkHttp requests are immutable, so a rebuilt copy replaces the local variable;
            // addHeader appends, so a Cookie header already present is kept alongside this one.
            request = request.newBuilder().addHeader(CookieBuilder.COOKIE, cookie.cookie).build()
        }
        return chain.proceed(request)
    }
}
