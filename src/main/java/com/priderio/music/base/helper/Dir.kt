package com.priderio.music.base.helper

import com.priderio.music.base.app.app
import java.io.File

val musicRootDir: File
    get() {
        // These getters only build paths, recomputed on every read. They never create the
        // directory, so callers must mkdirs before writing.
        val musicDir = app.getFileStreamPath("music")
        return musicDir
    }

val musicMp3Dir: File
    get() {
        val mp3Dir = File(musicRootDir, "mp3")
        return mp3Dir
    }

val musicZipDir: File
    get() {
        val zipDir = File(musicRootDir, "zip")
        return zipDir
    }

val musicUnzipDir: File
    get() {
        val unzipDir = File(musicRootDir, "unzip")
        return unzipDir
    }

val otaRootDir: File
    get() {
        val otaRootDir = app.getFileStreamPath("ota")
        return otaRootDir
    }
