/*
 * Downloads a URL to a local path on the IO dispatcher, streaming the body in 1 KB chunks and
 * reporting whole-percent progress through optional suspend callbacks; the File is returned
 * whether the download succeeded or failed.
 */
package com.priderio.music.base.api

import com.priderio.music.base.tools.logI
import java.io.File
import java.io.FileOutputStream
import kotlin.io.use
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private val Tag = "okhttp.OkHttpClient"

suspend fun downloadFile(
    downloadUrl: String, savePath: String,
    onProgress: (suspend (Int) -> Unit)? = null,
    onSucceed: (suspend (File) -> Unit)? = null,
    onFailure: (suspend (Throwable) -> Unit)? = null
): File {
    return withContext(Dispatchers.IO) {
        logI(Tag, "downloadUrl:$downloadUrl savePath:$savePath")
        val file = File(savePath)
        try {
            // Any existing file is removed first, so a finished download never appends to old
            // content.
            if (file.exists()) file.delete()
            file.parentFile?.mkdirs()
            val data = ByteArray(1024)
            var total = 0L
            var progress = 0
            var count: Int
            val rBody = api.downloadFile(downloadUrl)
            val contentLength = rBody.contentLength()
            rBody.byteStream().use { inputStream ->
                FileOutputStream(file).use { outputStream ->
                    while (inputStream.read(data).also { count = it } != -1) {
                        outputStream.write(data, 0, count)
                        total += count.toLong()
                        // Progress is an integer percent, e.g. 512 of 2048 bytes gives 25, and
                        // onProgress fires only when that value rises.
                        val floor = (total * 100 / contentLength).toInt()
                        if (floor > progress) {
                            progress = floor
                            logI(Tag, "onDownloadProgress:$progress")
                            onProgress?.invoke(progress)
                        }
                    }
                    outputStream.flush()
                }
            }
            onSucceed?.invoke(file)
        } catch (throwable: Throwable) {
            logI(Tag, "onDownloadFailure:${throwable.message}")
            onFailure?.invoke(throwable)
        }
        // Callers get this File on both the success and failure paths.
        file
    }
}
