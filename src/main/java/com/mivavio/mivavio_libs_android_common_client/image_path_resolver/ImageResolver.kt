/*
 * Contract for resolving a ResourcePath to a string path and reading an optional aspect ratio for
 * a path, together with the string path segments and the width and height holder that go with it.
 */
package com.mivavio.mivavio_libs_android_common_client.image_path_resolver

interface ImageResolver {
    /**
     * Shared by ImageTag and ImageSizeComponent, so both expose a string component.
     */
    interface URLComponent {
        val component: String
    }

    /**
     * Most tags hold a segment that starts with a slash, but STICKER and NONE both hold an empty
     * string, so their components compare equal.
     */
    enum class ImageTag(override val component: String): URLComponent {
        LAYOUT_CATEGORY_IMAGE("/layout/categories"),
        PRODUCT_IMAGE("/products"),
        LAYOUT_CATEGORY_GROUP_IMAGE("/layout/category_groups"),
        STOREFRONT_IMAGES("/storefronts"),
        BANNER_IMAGES("/layout/banners/promotions"),
        VIDEO_POSTERS("/layout/video_posters"),
        VIDEOS("/layout/streaming"),
        ANNOTATION_INLINE_IMAGES("/layout/inline_images"),
        INFLUENCER("/layout/influencer"),
        SIZE_CHART("/size-chart"),
        STICKER(""),
        NONE("")
    }

    data class ImageDimension(val width: Int, val height: Int)

    fun aspectRatio(path: String): Float?

    fun resolvePath(resourcePath: ResourcePath): String
}
