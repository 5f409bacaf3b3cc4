package com.priderio.music.base.api

import android.os.Parcel
import android.os.Parcelable
import com.priderio.music.base.app.app
import com.priderio.music.base.tools.unzip
import hj.tools.android.extension
import hj.tools.android.nameWithoutExtension
import java.io.File
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

data class MusicApiData(
    var code: Int?,
    var msg: String?,
    var rows: List<Music>?,
) : IApiData<List<MusicApiData.Music>> {
    override fun data(): List<Music>? {
        return rows
    }

    override fun isOk(): Boolean {
        return 200 == code
    }

    override fun msg(): String? {
        return msg
    }

    data class Music(
        var chinese: String?,
        var english: String?,
        var fileName: String?,
        var fileUrl: String?,
        var german: String?,
        var headphoneId: Int?,
        var id: Int?,
        var imgUrl: String?,
        var japanese: String?,
        var korean: String?,
        var musicId: Int?,
        var russian: String?,
        var traditional: String?,
    ) : Parcelable {

        /**
         * isPlay, headsetIndex and headsetStatus are not written to the parcel, so a Music rebuilt
         * from a parcel starts with these at their defaults.
         */
        var isPlay: Boolean = false

        // 所属耳机的索引
        var headsetIndex: Int? = null

        // 耳机的某个控制类型的参数
        var headsetStatus: Int? = null

        val musicName: String
            get() = getmusicName()

        // Picks the localized name for the default locale, falling back to English
        fun getmusicName(): String {
            val language: String = Locale.getDefault().toLanguageTag()

            println("====language====$language")

            return when {
                language.startsWith("zh") -> when {
                    language.lowercase().contains("hant") -> traditional
                    else -> chinese
                }
                language.startsWith("en") -> english
                language.startsWith("ja")->japanese
                language.startsWith("de")->german
                language.startsWith("ru") || language.startsWith("be")->russian
                language.startsWith("ko")->korean
                else -> english
            } ?: ""
        }

        /**
         * Must read fields in exactly the order writeToParcel writes them. For each nullable Int,
         * it reads a flag first and reads the value only when the flag is non-zero.
         */
        protected constructor(parcel: Parcel) : this(
            chinese = parcel.readString(),
            english = parcel.readString(),
            fileName = parcel.readString(),
            fileUrl = parcel.readString(),
            german = parcel.readString(),
            headphoneId = parcel.readInt().let { if (it == 0) null else parcel.readInt() },
            id = parcel.readInt().let { if (it == 0) null else parcel.readInt() },
            imgUrl = parcel.readString(),
            japanese = parcel.readString(),
            korean = parcel.readString(),
            musicId = parcel.readInt().let { if (it != 0) parcel.readInt() else null },
            russian = parcel.readString(),
            traditional = parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(chinese)
            parcel.writeString(english)
            parcel.writeString(fileName)
            parcel.writeString(fileUrl)
            parcel.writeString(german)
            // Nullable ints are written as a presence flag followed by the value
            if (headphoneId == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(headphoneId!!)
            }
            if (id == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(id!!)
            }
            parcel.writeString(imgUrl)
            parcel.writeString(japanese)
            parcel.writeString(korean)
            if (musicId == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(musicId!!)
            }
            parcel.writeString(russian)
            parcel.writeString(traditional)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Builds a path only through childIn, so a fileName that resolves outside unzip (for
         * example "../x.zip") gives null. The folder is created on demand, which means findFile
         * can create an empty folder.
         */
        private fun getUnzipDirName(): String? {
            return fileName?.nameWithoutExtension
        }

        private fun getUnzipDir(): File? {
            val nameWithoutExtension = fileName?.nameWithoutExtension
            val unzipDir =
                nameWithoutExtension?.let { childIn(File(app.getFileStreamPath("music"), "unzip"), it) }
            if (unzipDir?.exists() == false)
                unzipDir.mkdirs()
            return unzipDir
        }

        /**
         * Returns the child only when its canonical path lies strictly under base. Example: base
         * ".../music/mp3" with "a.mp3" is kept, while "../a.mp3" resolves to ".../music/a.mp3" and
         * gives null.
         */
        private fun childIn(base: File, name: String): File? {
            val child = File(base, name)
            val basePath = base.canonicalPath
            return if (child.canonicalPath.startsWith(basePath + File.separator)) child else null
        }

        /**
         * Chooses the source by the extension of fileName. For "song.zip", it returns the first
         * extracted file ending in ".mp3", and any other extension gives null.
         */
        suspend fun mp3(): String? {
            return when (fileName?.extension) {
                "mp3" -> downloadMp3IfNeed()?.absolutePath
                "zip" -> downloadZipAndUnzipIfNeed(".mp3")?.absolutePath
                else -> null
            }
        }

        suspend fun lSbc(): File? {
            return downloadZipAndUnzipIfNeed("L.sbc")
        }

        suspend fun rSbc(): File? {
            return downloadZipAndUnzipIfNeed("R.sbc")
        }

        /**
         * If the target file already exists, it is returned without a network call. Otherwise the
         * result is whatever downloadFile returns for the resolved URL.
         */
        private suspend fun downloadMp3IfNeed(): File? = withContext(Dispatchers.IO) {
            val localMp3 = fileName?.let { childIn(File(app.getFileStreamPath("music"), "mp3"), it) }
            if (localMp3 == null)
                return@withContext null
            if (localMp3.exists())
                return@withContext localMp3
            downloadFile(fileUrl?.appAbsoluteUrl() ?: return@withContext null, localMp3.absolutePath)
        }

        private suspend fun downloadZipAndUnzipIfNeed(suffix: String): File? =
            withContext(Dispatchers.IO) {
                // Checks the extraction folder first, so an earlier successful unzip skips the
                // download entirely.
                if (findFile(suffix) != null)
                    return@withContext findFile(suffix)
                val zip =
                    fileName?.let { childIn(File(app.getFileStreamPath("music"), "zip"), it) }
                val zipFile =
                    downloadFile(fileUrl?.appAbsoluteUrl() ?: return@withContext null,
                        zip?.absolutePath ?: return@withContext null)
                // runCatching swallows any extraction failure, including a null unzip folder. The
                // method then just returns whatever findFile finds, which is null if nothing
                // matching was extracted.
                zipFile?.runCatching {
                    val unzipDir = getUnzipDir()
                    unzip(unzipDir!!, true)
                }
                return@withContext findFile(suffix)
            }

        /**
         * Matches by the end of the name, so "L.sbc" also matches "trackL.sbc". The first match in
         * listFiles order wins, and that order is not guaranteed.
         */
        private fun findFile(suffix: String): File? {
            val unzipDir = getUnzipDir()
            unzipDir?.run {
                listFiles()?.forEach {
                    println("=====it.name=====apid302===$it")
                    if (it.name.endsWith(suffix))
                        return it
                }
                return null
            }
            return null
        }

        /**
         * Parcelable needs a static field named CREATOR, and naming the companion CREATOR provides
         * it.
         */
        companion object CREATOR : Parcelable.Creator<Music> {
            override fun createFromParcel(parcel: Parcel): Music {
                return Music(parcel)
            }

            override fun newArray(size: Int): Array<Music?> {
                return arrayOfNulls(size)
            }
        }
    }
}
