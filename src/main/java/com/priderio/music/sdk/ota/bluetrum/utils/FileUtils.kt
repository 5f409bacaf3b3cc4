package com.priderio.music.sdk.ota.bluetrum.utils

import java.io.File

object FileUtils {
    /** The file's bytes, or null when it cannot be read. */
    fun readFile(path: String): ByteArray? = runCatching { File(path).readBytes() }.getOrNull()
}
