/*
 * Sealed parent of a real UTM result and the empty marker, so a when over it has just those two
 * cases.
 */
package com.mivavio.users.session_tracking.data

sealed class UtmParametersWithSourceLike
