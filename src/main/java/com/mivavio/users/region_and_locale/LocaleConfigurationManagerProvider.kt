package com.mivavio.users.region_and_locale

import com.mivavio.mivavio_libs_android_common_client.services.LocaleConfigurationManager
import d.k.b.locale.LocaleConfigurator

object LocaleConfigurationManagerProvider {
    /**
     * Single place that hands out the LocaleConfigurationManager, backed by
     * the LocaleConfigurator object.
     */
    fun get(): LocaleConfigurationManager {
        return LocaleConfigurator
    }
}
