/*
 * Models each kind of remote resource as a typed path that carries a fixed image tag. Callers pass
 * one ResourcePath value, and the subtype, not the caller, chooses the tag and, for some kinds, a
 * size component and an image version. Every leaf is a data class that wraps only the path string,
 * and the tag and optional capabilities come from overrides in the class body. Consumers can check
 * for the HasImageSizeComponent and HasImageVersion interfaces to decide which extra parts apply,
 * because only some subtypes implement them.
 */
package com.mivavio.mivavio_libs_android_common_client.image_path_resolver

import java.io.Serializable

/**
 * A sealed class ResourcePath that holds the path of a particular resource and the
 * corresponding image tag for the path.
 *
 * [ProductImagePath] is a sealed class that holds its subclasses,
 * [ProductImagePath.LargeProductImagePath], [ProductImagePath.MediumProductImagePath] and
 * [ProductImagePath.SmallProductImagePath]
 */
sealed class ResourcePath : Serializable {

    /**
     * Raw path as the caller gives it; no subtype here validates or rewrites it.
     */
    abstract val path: String
    /**
     * Each leaf sets this in its class body rather than its constructor, so data-class equals,
     * hashCode, copy and toString use only path. Data-class equality also checks the concrete
     * class, so two different subtypes with the same path are never equal.
     */
    abstract val imageTag: ImageResolver.ImageTag

    data class StorefrontImagePath(override val path: String) : ResourcePath() {
        override val imageTag: ImageResolver.ImageTag = ImageResolver.ImageTag.STOREFRONT_IMAGES
    }

    /**
     * The three product sizes share the PRODUCT_IMAGE tag and differ only in their product size
     * component; all of them report version v1.
     */
    sealed class ProductImagePath(override val path: String) :
        ResourcePath(),
        HasImageSizeComponent,
        HasImageVersion {

        override val imageTag: ImageResolver.ImageTag = ImageResolver.ImageTag.PRODUCT_IMAGE

        data class LargeProductImagePath(override val path: String) : ProductImagePath(path) {
            override fun imageVersion(): HasImageVersion.ImageVersion = HasImageVersion.ImageVersion.v1

            override fun imageSizeComponent(): ImageSizeComponent.ProductImageSizeComponent =
                ImageSizeComponent.ProductImageSizeComponent.LargeProductImage
        }

        data class MediumProductImagePath(override val path: String) : ProductImagePath(path) {
            override fun imageVersion(): HasImageVersion.ImageVersion = HasImageVersion.ImageVersion.v1

            override fun imageSizeComponent(): ImageSizeComponent.ProductImageSizeComponent =
                ImageSizeComponent.ProductImageSizeComponent.MediumProductImage
        }

        data class SmallProductImagePath(override val path: String) : ProductImagePath(path) {
            override fun imageVersion(): HasImageVersion.ImageVersion = HasImageVersion.ImageVersion.v1

            override fun imageSizeComponent(): ImageSizeComponent.ProductImageSizeComponent =
                ImageSizeComponent.ProductImageSizeComponent.SmallProductImage
        }
    }

    /**
     * Banner, video poster and annotation inline images all return the generic medium size
     * component and implement no version.
     */
    data class BannerImagePath(override val path: String) : ResourcePath(), HasImageSizeComponent {
        override val imageTag: ImageResolver.ImageTag = ImageResolver.ImageTag.BANNER_IMAGES

        override fun imageSizeComponent(): ImageSizeComponent = ImageSizeComponent.MediumImageSizeComponent
    }

    /**
     * The only subtype that reports v2, and the only one that pairs a version with a generic
     * (small) size instead of a product-specific size.
     */
    data class CategoryImagePath(override val path: String) :
        ResourcePath(),
        HasImageSizeComponent,
        HasImageVersion {
        override val imageTag: ImageResolver.ImageTag = ImageResolver.ImageTag.LAYOUT_CATEGORY_IMAGE

        override fun imageSizeComponent(): ImageSizeComponent = ImageSizeComponent.SmallImageSizeComponent

        override fun imageVersion(): HasImageVersion.ImageVersion = HasImageVersion.ImageVersion.v2
    }

    /**
     * This subtype and every one after it implement neither interface, so they carry only a path
     * and a tag.
     */
    data class LayoutCategoryGroupImagePath(override val path: String) : ResourcePath() {
        override val imageTag: ImageResolver.ImageTag =
            ImageResolver.ImageTag.LAYOUT_CATEGORY_GROUP_IMAGE
    }

    data class VideoPosterImagePath(override val path: String) : ResourcePath(), HasImageSizeComponent {
        override val imageTag: ImageResolver.ImageTag = ImageResolver.ImageTag.VIDEO_POSTERS

        override fun imageSizeComponent(): ImageSizeComponent = ImageSizeComponent.MediumImageSizeComponent
    }

    data class AnnotationInlineImagePath(override val path: String) :
        ResourcePath(),
        HasImageSizeComponent {
        override val imageTag: ImageResolver.ImageTag = ImageResolver.ImageTag.ANNOTATION_INLINE_IMAGES

        override fun imageSizeComponent(): ImageSizeComponent = ImageSizeComponent.MediumImageSizeComponent
    }

    data class InfluencerImagePath(override val path: String) : ResourcePath() {
        override val imageTag: ImageResolver.ImageTag = ImageResolver.ImageTag.INFLUENCER
    }

    data class VideoPath(override val path: String) : ResourcePath() {
        override val imageTag: ImageResolver.ImageTag = ImageResolver.ImageTag.VIDEOS
    }

    data class SizeChartPath(override val path: String) : ResourcePath() {
        override val imageTag: ImageResolver.ImageTag = ImageResolver.ImageTag.SIZE_CHART
    }

    /**
     * The only subtype tagged NONE; every other subtype names a specific tag.
     */
    data class AnnotationUrlSpanPath(override val path: String) : ResourcePath() {
        override val imageTag: ImageResolver.ImageTag = ImageResolver.ImageTag.NONE
    }

    data class StickerPath(override val path: String) : ResourcePath() {
        override val imageTag: ImageResolver.ImageTag = ImageResolver.ImageTag.STICKER
    }
}
