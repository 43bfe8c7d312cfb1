/*
 * Serializable launch config holding the force-update response; @Keep retains it when code is
 * shrunk.
 */
package com.mivavio.users.launcher.models

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class AppLaunchConfigDTO(
    val forceUpdate: AppUpdateResponseDTO
) : Serializable
