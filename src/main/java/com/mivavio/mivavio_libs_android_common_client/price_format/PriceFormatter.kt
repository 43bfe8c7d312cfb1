package com.mivavio.mivavio_libs_android_common_client.price_format

interface PriceFormatter {

    enum class CurrencyOrder {
        PREFIX,
        SUFFIX
    }

    /**
     * CNY and JPY share the same symbol, so a symbol alone cannot tell them apart; compare code
     * instead.
     */
    enum class Currency(val symbol: String, val code: String) {
        IDR("RP", "IDR"),
        THB("฿", "THB"),
        PHP("₱", "PHP"),
        CNY("Ұ", "CNY"),
        JPY("Ұ", "JPY"),
        MMK("Ks", "MMK"),
        AUD("$", "AUD")
    }

    /**
     * A function that returns which order the currency would be displayed in.
     * @param currency : the ISO Currency Code / Symbol of a particular Currency
     * @return CurrencyOrder : an enum providing the info where the currency symbol
     * should be placed on an amount.
     */
    fun currencyOrder(currency: String): CurrencyOrder

    /**
     * Returns Number rather than BigDecimal, so callers should not assume a concrete numeric type.
     */
    fun amountWithDecimalFormatting(
            referencedPrice: ReferencedPrice, truncatePrice: Boolean = false
    ): Number

    fun formattedPrice(
            referencedPrice: ReferencedPrice, withCurrency: Boolean = true, truncate: Boolean = false
    ): String

    /**
     * Same as formattedPrice with truncate forced to true; withCurrency still defaults to true.
     */
    fun truncatedPrice(referencedPrice: ReferencedPrice, withCurrency: Boolean = true) =
            formattedPrice(referencedPrice, withCurrency, true)

    /**
     * A function that returns the symbol of a currency that is to be displayed in the UI.
     * @param currency : the ISO Currency Code / Symbol of a particular Currency
     * @return String : a string that represents the symbol that's to be displayed
     */
    fun currencySymbol(currency: String): String

}
