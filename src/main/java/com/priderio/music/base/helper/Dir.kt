/*
 * Resolves the app's music and OTA folders inside its private file-stream directory; each getter
 * builds a new File on every read and creates no folder on disk.
 */
package com.priderio.music.base.helper

import com.priderio.music.base.app.app
import java.io.File

val musicRootDir: File
    get() {
        return app.getFileStreamPath("music")
    }

val musicMp3Dir: File
    get() {
        return File(musicRootDir, "mp3")
    }

val musicZipDir: File
    get() {
        return File(musicRootDir, "zip")
    }

val musicUnzipDir: File
    get() {
        return File(musicRootDir, "unzip")
    }

val otaRootDir: File
    get() {
        return app.getFileStreamPath("ota")
    }
