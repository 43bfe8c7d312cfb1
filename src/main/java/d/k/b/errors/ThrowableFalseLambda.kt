/*
 * Supplies a Throwable predicate that rejects every error by always returning false.
 */
package d.k.b.errors

object ThrowableFalseLambda : (Throwable) -> Boolean {
    override fun invoke(throwable: Throwable): Boolean = false
}
