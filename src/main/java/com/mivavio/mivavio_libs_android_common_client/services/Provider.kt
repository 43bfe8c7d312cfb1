/*
 * Generic factory interface; AppDependencyProvider.Factory calls get once to create its cached
 * instance.
 */
package com.mivavio.mivavio_libs_android_common_client.services

interface Provider<T> {
    fun get(): T
}
