/*
 * Holds a price as Gson-mapped JSON: an exact BigDecimal amount, a currency, an optional USD
 * amount and a conversion version.
 */
package com.mivavio.mivavio_libs_android_common_client.price_format

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

@Keep
data class ReferencedPrice(
        @SerializedName("amount")
        val amount: BigDecimal,
        @SerializedName("currency")
        val currency: String,
        @SerializedName("usdAmount")
        val usdAmount: Double?,
        @SerializedName("cv")
        val conversionVersion: Int = 1
): Serializable
