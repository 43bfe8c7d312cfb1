/*
 * Maps UTM campaign query parameters to enum constants whose property string serves as the
 * analytics key.
 */
package com.mivavio.users.analytics.screen_tracking

import com.mivavio.mivavio_libs_android_common_client.analytics.EventProperty

enum class CampaignParameter(val property: String) : EventProperty {
	UTM_SOURCE("utmSource"),
	UTM_CAMPAIGN("utmCampaign"),
	UTM_MEDIUM("utmMedium"),
	UTM_CONTENT("utmContent"),
	UTM_TERM("utmTerm");

	override fun property(): String = property

	companion object {
		fun extractUtmParameters(queryMap: Map<String, String>): HashMap<CampaignParameter, String> {
			val hashMap = hashMapOf<CampaignParameter, String>()
			// Unknown keys and empty values are dropped. When two raw keys resolve to one
			// parameter, the later one in iteration order wins.
			for ((key, value) in queryMap) {
				val campaignParameter = getCampaignParameter(key)
				if (campaignParameter != null && value.isNotEmpty()) {
					hashMap[campaignParameter] = value
				}
			}
			return hashMap
		}

		fun getCampaignParameter(param: String): CampaignParameter? {
			// Matching ignores case against the constant name or the property, so "utm_source",
			// "UTM_SOURCE" and "utmsource" all return UTM_SOURCE.
			return values().find { it.name.equals(param, true) || it.property.equals(param, true) }
		}
	}
}
