/*
 * Holds the string keys naming the computation, IO and main schedulers.
 */
package com.mivavio.users.utils

object SchedulerConstants {

    const val COMPUTATION_THREAD = "computationThread"
    const val IO_THREAD = "ioThread"
    const val MAIN_THREAD = "mainThread"
}
