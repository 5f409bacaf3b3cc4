/*
 * Wraps a server reply listing OTA firmware and exposes it through IApiData, where only code 200
 * counts as success. Each Ota row picks its description text from the device locale and maps its
 * firmware URL to a file path under the app's ota directory.
 */
package com.priderio.music.base.api

import android.annotation.SuppressLint
import com.priderio.music.base.app.app
import java.io.File
import java.util.Locale

data class OtaApiData(
    var code: Int?,
    var msg: String?,
    var rows: kotlin.collections.List<OtaApiData.Ota?>?
) : IApiData<kotlin.collections.List<OtaApiData.Ota?>> {
    data class Ota(
        var chinese: String?,
        var createBy: Any?,
        var createTime: Any?,
        var english: String?,
        var firmwareUrl: String?,
        var german: String?,
        var headphoneId: Int?,
        var headphoneModel: String?,
        var headphoneName: String?,
        var id: Int?,
        var japanese: String?,
        var korean: String?,
        var remark: String?,
        var russian: String?,
        var traditional: String?,
        var updateBy: Any?,
        var updateTime: Any?,
        var upgrade: Int?,
        var versionNo: String?
    ) {
        /**
         * Recomputed on every read, so it follows locale changes made while the object lives.
         */
        val des: String
            get() {
                return getdes()
            }

        // Description in the device language, English when the language has none of its own
        @SuppressLint("DefaultLocale")
        fun getdes(): String {
            var des = english
            val tag = Locale.getDefault().toLanguageTag()
            // Only languages outside these branches get English; a matched language whose field is
            // null yields null here.
            des = if (tag.startsWith("zh")) { 
                // Lowercasing lets the script subtag Hant match, so zh-Hant-TW gives traditional
                // while zh-CN gives chinese.
                if (tag.lowercase(Locale.getDefault()).contains("hant")) { 
                    traditional
                } else { 
                    chinese
                }
            } else if (tag.startsWith("en")) { 
                english
            } else if (tag.startsWith("ja")) { 
                japanese
            } else if (tag.startsWith("de")) { 
                german
            }  else if (tag.startsWith("ru") || tag.startsWith("be")) { 
                russian
            } else if (tag.startsWith("ko")) { 
                korean
            } else {
                english
            }
            return des.toString()
        }

        val otaFile: File?
            get() {
                val fileName = getFileName()
                return if (fileName != null) {
                    // Only builds a path inside the ota entry of the app's files directory;
                    // nothing is created or downloaded here.
                    app.getFileStreamPath("ota").let {
                        File(it, fileName);
                    }
                } else {
                    null
                }
            }

        /**
         * For a URL like a/fw/v2.bin this gives v2.bin; a URL with no slash or ending in a slash
         * gives blank, hence null.
         */
        private fun getFileName(): String? = firmwareUrl?.substringAfterLast("/", "")?.takeIf { it.isNotBlank() }

    }

    override fun data(): List<Ota?>? {
        return this.rows
    }

    override fun msg(): String? {
        return this.msg
    }

    override fun isOk(): Boolean {
        code?.apply {
            // True only when code equals 200; a null code skips this block and returns false.
            return 200.compareTo(this) == 0
        }
        return false
    }
}
