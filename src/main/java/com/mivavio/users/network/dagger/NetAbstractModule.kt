/*
 * Dagger bindings that expose concrete classes through shared interfaces, each as a singleton.
 * Three NetworkApiInterface bindings coexist and are kept apart by qualifiers: the regular and
 * mock implementations under names, and an unqualified default. The default delegates to the
 * instance NetModule wraps with the session interceptor. CookieInterceptor is published as a named
 * Interceptor.
 */
package com.mivavio.users.network.dagger

import com.mivavio.users.network.MockRegularNetworkApiInterface
import com.mivavio.users.network.NetworkApiInterface
import com.mivavio.users.network.RegularNetworkApiInterface
import com.mivavio.users.network.cookie.CookieInterceptor
import dagger.Binds
import dagger.Module
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.Interceptor

@Module
abstract class NetAbstractModule {

    @Binds
    @Singleton
    @Named("RegularNetworkApiInterface")
    abstract fun provideRegularNetworkApiInterface(
            regularNetworkApiInterface: RegularNetworkApiInterface
    ): NetworkApiInterface

    @Binds
    @Named("mockNetworkInterface")
    @Singleton
    abstract fun mockNetworkApiInterface(
            networkApiInterface: MockRegularNetworkApiInterface
    ): NetworkApiInterface

    /**
     * Unqualified NetworkApiInterface injections resolve here, so they receive the
     * interceptor-wrapped instance rather than the regular one directly.
     */
    @Binds
    @Singleton
    abstract fun defaultNetworkApiInterface(
            @NetworkApiInterfaceWithInterceptor networkApiInterface: NetworkApiInterface
    ): NetworkApiInterface

    @Binds
    @Named("cookieInterceptor")
    @Singleton
    abstract fun provideCookieInterceptor(cookieInterceptor: CookieInterceptor): Interceptor
}
