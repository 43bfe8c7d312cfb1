/*
 * Serializable update response in which the JSON key message fills description and only status is
 * non-null.
 */
package com.mivavio.users.launcher.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
class AppUpdateResponseDTO(
    val status: String,
    val title: String?,
    @SerializedName("message")
    val description: String?,
    val optionalDialogProbability: Double?
) : Serializable
