/*
 * Opens product detail from a FragmentActivity using a ProductDetailSwatch's product, colour tag
 * and SKU.
 */
package com.mivavio.mivavio_libs_android_common_client.services

import androidx.fragment.app.FragmentActivity

interface ProductDetailNavigator {
    fun navigateToProductDetail(fragmentActivity: FragmentActivity, productDetailSwatch: ProductDetailSwatch)
}
