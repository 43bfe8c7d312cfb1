/*
 * Dagger providers for the networking stack, each scoped as a singleton. The OkHttp client comes
 * from OkHttpClientFactory. Retrofit is built on that client with the environment's base URL, the
 * shared Gson converter and an RxJava2 call adapter, and RetrofitInterface is generated from it.
 * The regular NetworkApiInterface, looked up by name, is wrapped with the session interceptor and
 * published under the NetworkApiInterfaceWithInterceptor qualifier. A disk cache is sized between
 * lower and upper limits read from the environment.
 */
package com.mivavio.users.network.dagger

import android.content.Context
import com.google.gson.Gson
import com.mivavio.users.config.EnvProperties
import com.mivavio.users.network.NetworkApiInterface
import com.mivavio.users.network.RetrofitInterface
import com.mivavio.users.network.interceptors.SessionInterceptor
import com.mivavio.users.network.okhttp.OkHttpClientFactory
import com.mivavio.users.services.GsonProvider
import com.mivavio.users.utils.NetworkUtils
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
class NetModule {

    @Provides
    @Singleton
    internal fun provideHttpLoggingInterceptor(): HttpLoggingInterceptor {
        // Left at OkHttp's default level, which logs nothing until a level is set.
        return HttpLoggingInterceptor()
    }

    @Provides
    @Singleton
    internal fun provideOkHttpCache(context: Context, envProperties: EnvProperties): Cache {
        // The limits default to 5 MB and 50 MB when the property is absent; the !! throws if
        // getProperty still returns null.
        val minDiskCacheSizeInMb = envProperties.getProperty("min_disk_cache_size_in_mb", 5)!!
		val minDiskCacheSizeBytes = NetworkUtils.mbToBytes(minDiskCacheSizeInMb.toLong())
        val maxDiskCacheSizeInMb = envProperties.getProperty("max_disk_cache_size_in_mb", 50)!!
        val maxDiskCacheSizeBytes = NetworkUtils.mbToBytes(maxDiskCacheSizeInMb.toLong())
		val cacheDir = NetworkUtils.defaultCacheDir(context)
		// NetworkUtils picks the actual size within the two byte bounds for the default cache
		// directory.
		val cacheSize = NetworkUtils.calculateDiskCacheSize(cacheDir, minDiskCacheSizeBytes, maxDiskCacheSizeBytes)
		return Cache(cacheDir, cacheSize)
    }

    @Provides
    @Singleton
    internal fun provideOkHttpClient(okHttpClientFactory: OkHttpClientFactory): OkHttpClient {
        return okHttpClientFactory.create()
    }

    @Provides
    @Singleton
    internal fun provideRetrofit(envProperties: EnvProperties, okHttpClient: OkHttpClient, gson: Gson): Retrofit {
        // Retrofit requires a base URL; the same property decides which requests CookieInterceptor
        // adds a cookie to.
        return Retrofit.Builder()
                .baseUrl(envProperties.getProperty(EnvProperties.BASE_URL))
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
    }

    @Provides
    @Singleton
    internal fun provideRetrofitInterface(retrofit: Retrofit): RetrofitInterface {
        return retrofit.create(RetrofitInterface::class.java)
    }

    @Provides
    @Singleton
    fun provideGson(): Gson {
        // Reuses the Gson instance held by GsonProvider, so Retrofit and other holders of that
        // provider share one parser.
        return GsonProvider.getInstance().gson
    }

    @Provides
    @Singleton
    @NetworkApiInterfaceWithInterceptor
    fun provideNetworkApiInterfaceWithInterceptor(@Named("RegularNetworkApiInterface") networkApiInterface: NetworkApiInterface,
    sessionInterceptor: SessionInterceptor): NetworkApiInterface {
        // The fully qualified name is needed because the qualifier annotation in this package has
        // the same simple name as the wrapper class.
        return com.mivavio.users.network.NetworkApiInterfaceWithInterceptor(networkApiInterface, sessionInterceptor)
    }

    companion object
}
