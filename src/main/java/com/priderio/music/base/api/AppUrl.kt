/*
 * Resolves relative paths against the app host and supplies language-dependent web page URLs,
 * which urlTrackName maps back to tracking names.
 */
package com.priderio.music.base.api

import com.priderio.music.base.app.getAppHost
import com.priderio.music.base.tools.isJaLanguage
import com.priderio.music.base.tools.isZhLanguage

//记录项目地址
private val baseAppUrl: String
    get() = getAppHost().toString()

/**
 * Strings starting with http, including https, pass through unchanged; "/a" becomes host + "/a"
 * and "a" also becomes host + "/a", so one slash joins them unless the host already ends with one.
 */
fun String.appAbsoluteUrl(): String {
    if (startsWith("http")) {
        return this
    } else {
        if (startsWith("/")) {
            return baseAppUrl + this
        }
        return "$baseAppUrl/" + this
    }
}


inline val h5UrlMusicFestival: String
    get() {
        val isZh = isZhLanguage()
        return "https://events.vendor.example/activity/MusicFestival.do"
    }

inline val h5UrlFaq: String
    get() {
        val isZh = isZhLanguage()
        return "https://m.vendor.example/share/index.html"
    }

inline val h5UrlContactUs: String
    get() {
        val isZh = isZhLanguage()
        // Chinese-language users get the CN chat configuration, and all other languages get the
        // international one.
        return if (isZh)
            "https://www.echatsoft.com/visitor/pc/chat.html?companyId=YOUR_CN_COMPANY_ID&echatTag=zh&metaData=xx"
        else
            "https://www.echatsoft.com/visitor/pc/chat.html?companyId=YOUR_INTL_COMPANY_ID&echatTag=app&lan=xx"

    }

inline val h5UrlOfficialWebsite: String
    get() {
        val isZh = isZhLanguage()
        return if (isZh) {
            "https://www.vendor.example/index.html"
        } else {
            // Non-Chinese users get the Japanese site when the language is Japanese, otherwise the
            // US site.
            if (isJaLanguage())
                "https://jp.vendor.example"
            else "https://us.vendor.example/index.html"
        }
    }

//用户协议
inline val h5UrlUserAgreement: String
    get() {
        val isZh = isZhLanguage()
        return if (isZh) {
            "https://static.vendor-cdn.example/user_Agreement_Z.html"
        } else {
            "http://app2.vendor.example/static/user_agreement_2019_12_0.html"
        }
    }

//用户隐私
inline val h5UrlUserPrivacy: String
    get() {
        val isZh = isZhLanguage()
        return if (isZh) {
            "https://static.vendor-cdn.example/Privacy_Z.html"
        } else {
            "https://static.vendor-cdn.example/Privacy_E.html"
        }
    }


/**
 * 网页追踪
 */
inline fun String?.urlTrackName(): String? {
    // Matches by exact string equality against each getter's current value, so a URL matches only
    // the variant for the current language; e.g. the Chinese privacy page returns null while the
    // device language is English.
    return when (this) {
        h5UrlMusicFestival -> "music_festival"
        h5UrlOfficialWebsite -> "official_website"
        h5UrlUserAgreement -> "user_agreement"
        h5UrlUserPrivacy -> "privacy_agreement"
        h5UrlFaq -> "faq"
        h5UrlContactUs -> {
            if (isZhLanguage()) "contact_us" else "contact_us_oversea"
        }
        else -> null
    }
}
