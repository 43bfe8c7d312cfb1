/*
 * Pairs encoded file data with its file name; @Keep guards against shrinking.
 */
package com.mivavio.users.fragments

import androidx.annotation.Keep

@Keep
data class FileDownloadResponse(val fileData: String, val fileName: String)
