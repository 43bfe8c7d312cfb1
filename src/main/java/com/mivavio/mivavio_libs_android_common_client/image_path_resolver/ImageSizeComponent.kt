/*
 * Closed set of named image sizes, each carrying a string component. The grid and product variants
 * also carry a fixed pixel width and height. Equality and hashing use only the component string,
 * so two variants from different branches count as equal when their strings match.
 */
package com.mivavio.mivavio_libs_android_common_client.image_path_resolver

@Suppress("EqualsOrHashCode")
sealed class ImageSizeComponent(
  override val component: String
) : ImageResolver.URLComponent {

  object MediumImageSizeComponent : ImageSizeComponent("medium")
  object SmallImageSizeComponent : ImageSizeComponent("small")

  sealed class GenericGridImageSizeComponent(
    component: String,
    val width: Int,
    val height: Int
  ) : ImageSizeComponent(component) {
    object StorefrontElementImage:
      GenericGridImageSizeComponent(component = "storefront", width = 400, height = 200)
  }

  sealed class ProductImageSizeComponent(
    component: String,
    val width: Int,
    val height: Int
  ) : ImageSizeComponent(component) {
    /**
     * These three sizes keep one shape: 857/1200, 408/571 and 328/459 each give a width-to-height
     * ratio of about 0.71.
     */
    object LargeProductImage: ProductImageSizeComponent(component = "large", width = 857, height = 1200)
    object MediumProductImage: ProductImageSizeComponent(component = "mid" , width = 408, height = 571)
    object SmallProductImage: ProductImageSizeComponent(component = "small" , width = 328, height = 459)
  }

  /**
   * SmallImageSizeComponent and SmallProductImage both use "small", so they are equal and hash
   * alike; as keys in a map or set they collapse into one entry.
   */
  override fun equals(other: Any?): Boolean {
    return other is ImageSizeComponent && other.component == this.component
  }

  override fun hashCode(): Int {
    return this.component.hashCode()
  }
}
