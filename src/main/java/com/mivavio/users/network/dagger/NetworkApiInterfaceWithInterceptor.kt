/*
 * Dagger qualifier, kept at runtime, marking the NetworkApiInterface instance wrapped with the
 * session interceptor.
 */
package com.mivavio.users.network.dagger

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented

@Qualifier
@MustBeDocumented
@kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
annotation class NetworkApiInterfaceWithInterceptor
