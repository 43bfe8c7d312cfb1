/*
 * Offers three display lengths, each holding its integer value in duraton.
 */
package com.mivavio.mivavio_libs_android_common_client.notification

enum class InAppNotificationDuration(val duraton: Int) {
    LENGTH_SHORT(2000),
    LENGTH_MEDIUM(3000),
    LENGTH_LONG(5000)
}
