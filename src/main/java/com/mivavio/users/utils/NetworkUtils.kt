package com.mivavio.users.utils

import android.content.Context
import android.os.StatFs
import java.io.File

object NetworkUtils {
    /**
     * Calculate max disk cache size dynamically
     */
    fun calculateDiskCacheSize(
        dir: File,
        minDiskCacheSize: Long,
        maxDiskCacheSize: Long
    ): Long {
        // Stays at the minimum if StatFs rejects the path.
        var size = minDiskCacheSize
        try {
            val statFs = StatFs(dir.absolutePath)
            // Total space, not free space; converting to Long first keeps the product from
            // overflowing Int. For example, 16 GiB / 50 is about 327 MiB before clamping.
            val available = statFs.blockCount.toLong() * statFs.blockSize
            // Target 2% of the total space.
            size = available / 50
        } catch (ignored: IllegalArgumentException) {
        }
        // Bound inside  min/max size for disk cache.
        return Math.max(
            Math.min(size, maxDiskCacheSize),
            minDiskCacheSize
        )
    }

    /**
     * Convert megabytes to bytes
     */
    fun mbToBytes(mbs: Long): Long {
        // For example, 10 gives 10485760.
        return mbs * 1024 * 1024
    }

    /**
     * Get the "app-cache" directory inside the cache directory, creating it if needed
     *
     * @param context - the context for which we need to create the directory
     */
    fun defaultCacheDir(context: Context): File {
        val cache = File(context.applicationContext.cacheDir, "app-cache")
        if (!cache.exists()) {
            // The mkdirs result is ignored, so the returned directory may not exist.
            cache.mkdirs()
        }

        return cache
    }
}
