/*
 * Applies the app's stored locale and region to activities and contexts. Both entry points read
 * LocaleManager and RegionManager, and each returns without changes when either value is missing.
 * Otherwise the two are combined into a java.util.Locale and passed through createConfiguration.
 * That function starts from the context's current configuration and sets the locale and layout
 * direction on it.
 */
package d.k.b.locale

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.mivavio.users.region_and_locale.LocaleManager
import com.mivavio.users.region_and_locale.Region
import com.mivavio.users.region_and_locale.RegionManager
import com.mivavio.mivavio_libs_android_common_client.services.LocaleConfigurationManager
import java.util.Locale

object LocaleConfigurator : LocaleConfigurationManager {
    /**
     * Android rejects applyOverrideConfiguration once the activity's resources have been used, so
     * this must run early in the activity's lifecycle.
     */
    override fun applyActivityOverrideConfigurationWithCurrentLocale(activity: AppCompatActivity) {
        val appLocale = LocaleManager.getLocale(activity)
        val region = RegionManager.getRegion(activity)

        if (appLocale == null || region == null) return

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Unlike contextWithCurrentLocale, this path leaves the JVM default locale unchanged.
            val locale = appLocale.toJavaUtilLocale(region.shortForm)
            val overrideConfiguration =
                createConfiguration(
                    activity,
                    locale
                )

            activity.applyOverrideConfiguration(overrideConfiguration)
        }
    }

    override fun contextWithCurrentLocale(context: Context): Context {
        val appLocale = LocaleManager.getLocale(context)
        val region = RegionManager.getRegion(context)

        if (appLocale == null || region == null) return context

        // From API 24 a new, configured context is returned. Below that, the shared Resources are
        // updated in place and the same context is returned.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context.createConfigurationContext(
                createConfiguration(
                    context,
                    appLocale.toPlatformLocale(region)
                )
            )
        } else {
            val config = createConfiguration(
                context,
                appLocale.toPlatformLocale(region)
            )
            val resources = context.resources
            resources.updateConfiguration(config, resources.displayMetrics)
            context
        }
    }

    /**
     * Besides converting, this sets the result as the JVM-wide default Locale, which affects
     * formatting across the whole process.
     */
    fun com.mivavio.mivavio_libs_android_common_client.localized_string.Locale.toPlatformLocale(region: Region): Locale {
        return this
            .toJavaUtilLocale(region.shortForm)
            .apply {
                Locale.setDefault(this)
            }
    }

    fun createConfiguration(context: Context, locale: Locale): Configuration =
        try {
            // Falls back to a blank Configuration when resources are null or reading them throws
            // NullPointerException.
            context.resources?.configuration ?: Configuration()
        } catch (ex: NullPointerException) {
            Log.e("ConfigurationManager", ex.message, ex)
            // Fall back to an empty configuration when the resources cannot be read.
            Configuration()
        }.applyLocale(locale)

    /**
     * Changes the receiver and returns it. Layout direction follows the locale, so right-to-left
     * languages flip the layout.
     */
    private fun Configuration.applyLocale(locale: Locale): Configuration =
        apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                setLocale(locale)
            } else {
                this.locale = locale
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                this.setLayoutDirection(locale)
            }
        }
}
