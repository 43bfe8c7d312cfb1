/*
 * Closed root of requests, so the use case's when covers every kind.
 */
package com.mivavio.users.region_and_locale.region_locale_selection.api

sealed class SetRegionAndLocaleRequest
