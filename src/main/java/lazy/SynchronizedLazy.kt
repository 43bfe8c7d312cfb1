@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package lazy

import java.io.Serializable
import kotlin.InitializedLazyImpl
import kotlin.Lazy
import kotlin.UNINITIALIZED_VALUE

/**
 * A thread-safe [Lazy] whose value is computed once by [initializer] while holding a lock.
 *
 * [lock] is the object synchronized on; the lazy itself is used when it is null.
 */
class SynchronizedLazy<T>(initializer: () -> T, lock: Any? = null) :
    Lazy<T>, Serializable {
    @JvmField
    var initializer: (() -> T)? = initializer
    @JvmField
    @Volatile
    var _value: Any? = UNINITIALIZED_VALUE
    /**
     * With a shared lock, any other code synchronizing on it also blocks initialization.
     */
    @JvmField
    val lock: Any = lock ?: this

    override val value: T
        get() {
            // Fast path: once set, the volatile value is read without locking.
            val _v1 = _value

            if (_v1 !== UNINITIALIZED_VALUE) {
                @Suppress("UNCHECKED_CAST")
                return _v1 as T
            }

            return synchronized(lock) {
                // Re-read under the lock because another thread may have initialized it meanwhile.
                val _v2 = _value
                if (_v2 !== UNINITIALIZED_VALUE) {
                    @Suppress("UNCHECKED_CAST") (_v2 as T)
                } else {
                    // If the initializer throws, the value stays uninitialized and the next access
                    // retries.
                    val typedValue = initializer!!()
                    _value = typedValue
                    // Drops the initializer so anything it captured can be collected.
                    initializer = null
                    typedValue
                }
            }
        }

    override fun isInitialized(): Boolean = _value !== UNINITIALIZED_VALUE

    override fun toString(): String =
        if (isInitialized()) value.toString() else "Lazy value not initialized yet."

    /**
     * Serializes as an already-initialized lazy, forcing initialization first.
     */
    private fun writeReplace(): Any = InitializedLazyImpl(value)
}
