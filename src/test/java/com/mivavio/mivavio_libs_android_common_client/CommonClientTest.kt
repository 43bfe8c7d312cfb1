/*
 * Tests the common client's Locale and Region enums, plus the localized string resolver taken from
 * a freshly built Dagger component. The resolver test first sets the Thai locale through
 * LocaleManager, so every lookup runs against that current locale.
 */
package com.mivavio.mivavio_libs_android_common_client

import com.mivavio.mivavio_libs_android_common_client.localized_string.Locale
import com.mivavio.mivavio_libs_android_common_client.localized_string.LocalizedStringDTO
import com.mivavio.mivavio_libs_android_common_client.region.FlagResolver
import com.mivavio.mivavio_libs_android_common_client.region.Region
import com.mivavio.users.AppTestBase
import com.mivavio.users.dagger.AppInjector
import com.mivavio.users.dagger.DaggerAppComponent
import com.mivavio.users.region_and_locale.LocaleManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class CommonClientTest : AppTestBase() {

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun localesParseAndMapToJavaAndResources() {
        // Parsing ignores case, and a code with no Locale entry gives null.
        assertEquals(Locale.zhHans, Locale.getLocale("ZH-hans"))
        assertNull(Locale.getLocale("fr"))
        assertEquals(java.util.Locale("th", "TH"), Locale.th.toJavaUtilLocale("TH"))
        // Android resource folders use "in" for Indonesian, not "id".
        assertEquals("in", Locale.id.resourceIdentifier)
        assertEquals("Bahasa", app.getString(Locale.id.language))
    }

    @Test
    fun regionFlagsAndNames() {
        assertEquals(Region.THA, Region.fromString("tha"))
        assertEquals("Singapore", Region.SGP.getDisplayString(app))
        // With no resolver and a seller in the user's own region, no flag is shown.
        assertNull(Region.resolveFlag("THA", Region.THA, null))
        assertEquals(R.drawable.region_aus_small, Region.resolveFlag("AUS", Region.THA, FlagResolver.SELLER_REGION))
        assertEquals(R.drawable.ic_region_abroad, Region.resolveFlag("AUS", Region.THA, FlagResolver.ABROAD))
        // An unknown region code falls back to the abroad icon.
        assertEquals(R.drawable.ic_region_abroad, Region.resolveFlag("MARS", Region.THA, null))
        assertEquals(FlagResolver.ABROAD, FlagResolver.fromString("abroad"))
        // An empty string gives SELLER_REGION.
        assertEquals(FlagResolver.SELLER_REGION, FlagResolver.fromString(""))
        assertEquals("KR", Region.KOR.shortForm())
        assertEquals("IN", Region.IND.shortForm())
    }

    @Test
    fun localizedStringFollowsCurrentLocaleWithFallbacks() {
        val resolver = (AppInjector.initializeComponent(app) as DaggerAppComponent).localizedStringResolverServiceImplProvider.get()
        LocaleManager.setLocale(app, Locale.th)
        assertEquals("สวัสดี", resolver.getLocalizedString(LocalizedStringDTO("en", "hi", mapOf("en" to "Hello", "th" to "สวัสดี"))))
        // A blank value for the current locale does not count, so the entry for the default
        // locale, "en", is used.
        assertEquals("Hello", resolver.getLocalizedString(LocalizedStringDTO("en", "hi", mapOf("th" to "", "en" to "Hello"))))
        // The empty key comes first in insertion order but must not be taken. With no "th" entry,
        // the default "id" supplies the value.
        assertEquals("Halo", resolver.getLocalizedString(LocalizedStringDTO("id", "hi", linkedMapOf("" to "x", "id" to "Halo"))))
        // With no default locale, no key and no values, the result is an empty string.
        assertEquals("", resolver.getLocalizedString(LocalizedStringDTO(null, null, emptyMap())))
    }
}
