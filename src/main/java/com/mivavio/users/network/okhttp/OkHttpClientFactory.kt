/*
 * Builds the OkHttpClient from environment properties: read and connect timeouts in seconds, the
 * network logging level, the injected logging and cookie interceptors, and the response cache. On
 * devices below Lollipop it also tries to install a TLS 1.2 socket factory built on the platform's
 * default trust manager. If that TLS setup fails, the failure is logged and reported as a handled
 * SettingTlsVersionException, and the client is still built with its default socket factory.
 * create sets the level on the injected HttpLoggingInterceptor itself, so every client holding
 * that same instance sees the latest setting.
 */
package com.mivavio.users.network.okhttp

import android.os.Build
import android.util.Log
import com.mivavio.users.config.EnvProperties
import com.mivavio.users.network.NetworkApiInterface
import com.mivavio.mivavio_libs_crashlytics.CrashReportingManager
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.TlsVersion
import okhttp3.logging.HttpLoggingInterceptor
import java.security.KeyStore
import java.util.Arrays
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class OkHttpClientFactory @Inject constructor(
    private val envProperties: EnvProperties,
    private val httpLoggingInterceptor: HttpLoggingInterceptor,
    @Named("cookieInterceptor") private val cookieInterceptor: Interceptor,
    private val okHttpCache: Cache,
    private val crashReportingManager: CrashReportingManager
) {

    companion object {
        const val TAG = "OkHttpClientFactory"

        /**
         * Returns the platform's default [X509TrustManager].
         */
        private fun getDefaultTrustManager(): X509TrustManager {
            val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            // A null KeyStore makes the factory use the system's default trusted CA certificates.
            trustManagerFactory.init(null as KeyStore?)
            val trustManagers = trustManagerFactory.trustManagers
            // Throws IllegalStateException unless there is exactly one manager and it is an
            // X509TrustManager, because sslSocketFactory needs an X509TrustManager to go with the
            // factory.
            check(!(trustManagers.size != 1 || trustManagers[0] !is X509TrustManager)) {
                "Unexpected default trust managers:" +
                        Arrays.toString(trustManagers)
            }
            return trustManagers[0] as X509TrustManager
        }
    }

    fun create(): OkHttpClient {
        // These values are force-unwrapped below, so a null from getProperty throws a
        // NullPointerException. The timeouts are taken as numbers of seconds.
        val networkReadTimeout = envProperties.getProperty(NetworkApiInterface.NETWORK_READ_TIMEOUT, NetworkApiInterface.DEFAULT_TIMEOUT_VALUE)
        val networkConnectTimeout = envProperties.getProperty(NetworkApiInterface.NETWORK_CONNECT_TIMEOUT, NetworkApiInterface.DEFAULT_TIMEOUT_VALUE)
        val networkLoggingEnabled = envProperties.getProperty(NetworkApiInterface.NETWORK_LOGGING_ENABLED, false)

        // logs when networkLoggingEnabled is true, else do not log
        httpLoggingInterceptor.level = if (networkLoggingEnabled!!) {
            // Logs requests and responses including headers and body.
            HttpLoggingInterceptor.Level.BODY
        } else {
            // No logs. This is the default.
            HttpLoggingInterceptor.Level.NONE
        }

        // The logging interceptor is added before the cookie interceptor, so it runs first. At
        // BODY level it therefore logs each request before the cookie interceptor changes it.
        val okHttpClientBuilder: OkHttpClient.Builder = OkHttpClient.Builder()
            .readTimeout(networkReadTimeout!!.toLong(), TimeUnit.SECONDS)
            .connectTimeout(networkConnectTimeout!!.toLong(), TimeUnit.SECONDS)
            .addInterceptor(httpLoggingInterceptor)
            .addInterceptor(cookieInterceptor)
            .cache(okHttpCache)

        val tlsVersion = TlsVersion.TLS_1_2
        // Only pre-Lollipop devices get the custom factory; newer versions keep OkHttp's default
        // socket factory.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Enable TLS 1.2 on pre-Lollipop devices
            try {
                val trustManager = getDefaultTrustManager()
                val context = SSLContext.getInstance("TLS")
                // The context gets no key managers, the default trust manager and the default
                // source of randomness. The same trustManager is then handed to sslSocketFactory,
                // so the factory and the builder agree.
                context.init(null, arrayOf<TrustManager>(trustManager), null)
                // With tlsVersion fixed at TLS_1_2, this picks Tls12SocketFactory. Any other
                // version would throw MissingSslSocketFactoryException and end up in the catch
                // below.
                val socketFactory = when (tlsVersion) {
                    TlsVersion.TLS_1_2 -> Tls12SocketFactory(context.socketFactory)
                    else -> throw MissingSslSocketFactoryException()
                }
                okHttpClientBuilder.sslSocketFactory(socketFactory, trustManager)
            } catch (e: Exception) {
                // Catching here keeps create from failing: the builder keeps its default socket
                // factory and a client is still returned.
                Log.e(TAG, "Error while setting tlsVersion: $tlsVersion", e)

                crashReportingManager.handledException(
                    SettingTlsVersionException(
                        e.message,
                        e
                    )
                )
            }
        }

        return okHttpClientBuilder.build()
    }


}
