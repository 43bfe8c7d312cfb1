/*
 * Shared marker that stands for no usable UTM parameters or source.
 */
package com.mivavio.users.session_tracking.data

object EmptyUtmParametersWithSource : UtmParametersWithSourceLike()
