/*
 * Carries the message of a non-IO failure that the use case reports.
 */
package com.mivavio.users.region_and_locale.region_locale_selection.use_case

class SetRegionAndLocaleUseCaseException(message: String?): RuntimeException(message)
