/*
 * Unit checks of shared helpers. They cover the synchronized lazy under two threads, text, version
 * and query helpers, web URL building with relative paths, and the retry-with-backoff operator,
 * whose delays run on the main looper's clock.
 */
package com.mivavio.users.utils

import android.net.Uri
import android.os.Looper
import com.mivavio.mivavio_libs_android_common_client.localized_string.Locale
import com.mivavio.users.AppTestBase
import com.mivavio.users.config.EnvProperties
import com.mivavio.users.deep_link.UriUtil.toQueryMap
import com.mivavio.users.region_and_locale.Region
import com.mivavio.users.services.version_update.VersionComparator.versionCompare
import com.mivavio.users.utils.StringUtils.toSingleLine
import d.c.a.utils.TextUtils2
import lazy.SynchronizedLazy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import rx.functions.Func0
import java.io.IOException
import java.net.SocketTimeoutException
import java.time.Duration
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

class UtilsTest : AppTestBase() {

    @Test
    fun synchronizedLazyComputesOnceWhileAnotherThreadWaits() {
        val calls = AtomicInteger()
        var fromOther: Any? = null
        lateinit var other: Thread
        // The initializer starts the second thread and spins until it is BLOCKED, that is, waiting
        // on the lock this computation holds; the 5-second check fails the test instead of letting
        // it hang.
        val lazy = SynchronizedLazy({
            calls.incrementAndGet()
            other.start()
            val end = System.currentTimeMillis() + 5000
            while (other.state != Thread.State.BLOCKED) {
                check(System.currentTimeMillis() < end)
                Thread.yield()
            }
            Any()
        })
        // other is assigned before lazy.value runs, so the initializer can start it.
        other = Thread { fromOther = lazy.value }
        val value = lazy.value
        other.join(5000)
        // Both threads get the same object, and calls shows the initializer ran once.
        assertSame(value, fromOther)
        assertSame(value, lazy.value)
        assertEquals(1, calls.get())
    }

    @Test
    fun textHelpers() {
        // Segments compare as numbers (10 > 9, 9 < 10), and a missing trailing segment counts as
        // lower, so 1.2 is below 1.2.0.
        assertEquals(listOf(1, -1, 0, -1),
            listOf(versionCompare("1.2.10", "1.2.9"), versionCompare("1.2", "1.2.0"), versionCompare("2.0", "2.0"), versionCompare("1.9", "1.10")))
        // Inner runs of spaces collapse to one; join skips nulls; split trims parts and drops
        // blank ones.
        assertEquals("a b", StringUtils.getTrimmedString("  a   b "))
        assertEquals("a,b", StringUtils.join(listOf("a", null, "b"), ','))
        assertEquals(listOf("a", "b"), StringUtils.split(" a,b,, ", ','))
        assertEquals("a b", "a\n\tb".toSingleLine())
        assertEquals("aGk=", StringUtils.getBase64EncodedString("hi"))
        // Repeated keys keep the last value, so a is 4; flag, with no '=', and b=2=3, with two,
        // are dropped; no query gives an empty map.
        assertEquals(mapOf("a" to "4"), Uri.parse("https://x.com/p?a=1&flag&b=2=3&a=4").toQueryMap())
        assertEquals(emptyMap<String, String>(), Uri.parse("https://x.com/p").toQueryMap())
        assertEquals("id=7", TextUtils2.newBuilder("id=").append(7).toString())
    }

    @Test
    fun webUrlsAndRelativePaths() {
        val builder = WebUrlBuilder(EnvProperties(RuntimeEnvironment.getApplication()))
        // Locale en with region B2B_IND gives the /en-in prefix before the path and query; th with
        // B2B_WWW gives /th with no region part.
        assertEquals("https://www.mivavio.com/en-in/p/1?q=x", builder.setLocale(Locale.en).setRegion(Region.B2B_IND)
            .setRelativePath("p/1").setQueryParams(mapOf("q" to "x")).build())
        assertEquals("https://www.mivavio.com/th", WebUrlBuilder(EnvProperties(RuntimeEnvironment.getApplication()))
            .setLocale(Locale.th).setRegion(Region.B2B_WWW).build())
        // The leading locale segment, with or without a region, is cut and a trailing slash kept;
        // a path without one is unchanged, and a bare locale gives the empty string.
        assertEquals(listOf("/shop", "/p/1/", "", "/shop/x", ""),
            listOf("/en-sg/shop", "/zh-Hans-sg/p/1/", "/en", "/shop/x", "").map { WebViewUtils.getRelativePathFromPath(it) })
    }

    @Test
    fun retryWithBackoffRetriesNetworkErrorsAfterGrowingDelays() {
        val looper = shadowOf(Looper.getMainLooper())
        var attempts = 0
        val observer = ObservableUtil.createWithTryCatch(Func0<String> { attempts++; throw IOException("offline") })
            .retryWhen(ObservableUtil.retryWithExponentialBackoff(2, 10, TimeUnit.MILLISECONDS)).test()
        // The first attempt runs on subscription, before any time passes.
        assertEquals(1, attempts)
        // Pairs of milliseconds to advance and attempts expected: retry 1 at 10 ms, retry 2 100 ms
        // later (at 110 ms), and no third retry a second after that, since the limit is 2.
        listOf(9L to 1, 1L to 2, 99L to 2, 1L to 3, 1000L to 3).forEach { (ms, expected) ->
            looper.idleFor(Duration.ofMillis(ms))
            assertEquals(expected, attempts)
        }
        // After the last retry the IOException reaches the subscriber.
        observer.assertError(IOException::class.java)

        var timeouts = 0
        // A SocketTimeoutException is not retried: it errors after one attempt with no time
        // advanced.
        ObservableUtil.createWithTryCatch(Func0<String> { timeouts++; throw SocketTimeoutException() })
            .retryWhen(ObservableUtil.retryWithExponentialBackoff(2, 10, TimeUnit.MILLISECONDS)).test()
            .assertError(SocketTimeoutException::class.java)
        assertEquals(1, timeouts)
    }
}
