/*
 * Holds UTM parameters together with a known source. apply builds one from raw strings, or returns
 * the empty marker when the input is unusable.
 */
package com.mivavio.users.session_tracking.data

import com.mivavio.users.session_tracking.data.api.models.UTMParameters

data class UtmParametersWithSource(
    val utmParameters: UTMParameters,
    val source: UtmParametersSource
) : UtmParametersWithSourceLike() {

    companion object {
        fun apply(
            utmSource: String?,
            utmCampaign: String?,
            utmMedium: String?,
            utmContent: String?,
            utmTerm: String?,
            source: String
        ): UtmParametersWithSourceLike {
            // The parameters object is built first and is kept only if the check below passes.
            return UTMParameters(utmSource, utmCampaign, utmMedium, utmContent, utmTerm)
                .takeIf {
                    // At least one field must be non-null and non-empty; five null or "" values
                    // give EmptyUtmParametersWithSource.
                    !utmSource.isNullOrEmpty() ||
                            !utmCampaign.isNullOrEmpty() ||
                            !utmMedium.isNullOrEmpty() ||
                            !utmContent.isNullOrEmpty() ||
                            !utmTerm.isNullOrEmpty()
                }
                ?.let { utmParameters ->
                    UtmParametersSource.fromString(source)
                        ?.let { UtmParametersWithSource(utmParameters, it) }
                        ?: EmptyUtmParametersWithSource
                }
                ?: EmptyUtmParametersWithSource
        }
    }

}
