/*
 * Pairs the two values only when both are non-null, else null.
 */
package com.mivavio.users.utils

fun <A, B> bothNonNull(a: A?, b: B?): Pair<A, B>? = if (a != null && b != null) {
    a to b
} else {
    null
}
