/*
 * Builds the URL for an auction from its identifier, implemented by the app.
 */
package com.mivavio.mivavio_libs_android_common_client.services

interface AuctionUrlProvider {
    fun auctionUrl(auctionId: String): String
}
