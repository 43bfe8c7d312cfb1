package com.mivavio.users.region_and_locale.region_locale_selection.api

import androidx.annotation.Keep

/**
 * Reply of /anonymous/setRegionAndLocale, read by Gson: {"status": "SUCCESS" | "FAILURE"}.
 */
@Keep
data class SetRegionAndLocaleResponse(val status: Status) {
    enum class Status { SUCCESS, FAILURE }
}
