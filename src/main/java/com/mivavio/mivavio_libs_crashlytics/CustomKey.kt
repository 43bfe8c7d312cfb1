/*
 * Declares a marker annotation that the compiler discards, so it leaves nothing in bytecode.
 */
package com.mivavio.mivavio_libs_crashlytics

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class CustomKey
