/*
 * Marker type narrowing Property to the keys used in event property maps.
 */
package com.mivavio.mivavio_libs_android_common_client.analytics

interface EventProperty: Property
