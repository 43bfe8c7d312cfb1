/*
 * Decodes base64 file data, which may carry a data-URL prefix, into a named file in the app's
 * external files directory and returns that file's path. It returns null when the directory is
 * unavailable or when the name resolves outside it. It also lists a fixed set of office, text, PDF
 * and zip MIME types.
 */
package com.mivavio.users.file_download

import android.content.Context
import android.util.Base64
import java.io.File
import java.io.FileOutputStream

object FileUtils {
  fun getFileFromEncodedString(context: Context, encodedFileData: String, fileName: String): String? {
    val dir = context.getExternalFilesDir(null) ?: return null
    val filePath = dir.absolutePath + File.separator + fileName
    val file = File(filePath)
    // Rejects names such as "../x" whose canonical path leaves the directory.
    if (!file.canonicalPath.startsWith(dir.canonicalPath + File.separator)) return null
    val dataPattern = "data:application/octet-stream;base64,".toRegex()
    val data = dataPattern.replaceFirst(encodedFileData, "")
    val base64File = Base64.decode(data, Base64.DEFAULT)
    FileOutputStream(file, false).use { fileOutputStream ->
      fileOutputStream.write(base64File)
      fileOutputStream.flush()
    }
    return filePath
  }

  val supportedFileMime: Array<String>
    get() = arrayOf("application/msword", "application/vnd.openxmlformats-officedocument.wordprocessingml.document", "application/vnd.ms-powerpoint", "application/vnd.openxmlformats-officedocument.presentationml.presentation", "application/vnd.ms-excel", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "text/plain", "application/pdf", "application/zip")
}
