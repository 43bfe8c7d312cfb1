/*
 * Applies the current locale to an activity's override configuration, or returns a context
 * carrying it.
 */
package com.mivavio.mivavio_libs_android_common_client.services

import android.content.Context
import androidx.appcompat.app.AppCompatActivity

interface LocaleConfigurationManager {
    fun applyActivityOverrideConfigurationWithCurrentLocale(activity: AppCompatActivity)
    fun contextWithCurrentLocale(context: Context): Context
}
