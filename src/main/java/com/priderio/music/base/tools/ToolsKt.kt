/*
 * Top-level helpers shared across the app: byte and hex conversions, date-string and
 * epoch-millisecond conversions in the system time zone, file checksums and zip extraction,
 * opening a URL, centred custom toasts, and version-name comparison. The lazy singletons are
 * created on first use and then reused by every caller. The toast functions share state:
 * showSystemToast stores the toast it shows in canceltoast, which is what cancelSystemToast later
 * cancels. Toasts requested from another thread are re-posted to the main thread.
 */
@file:JvmName("ToolsKt")

package com.priderio.music.base.tools

import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Toast
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.priderio.music.base.api.urlTrackName
import com.priderio.music.base.app.app
import com.priderio.music.base.route.trackClickLink
import com.priderio.music.resource.databinding.ToastDefaultBinding
import hj.tools.android.appVersionName
import hj.tools.android.mainHandler
import hj.tools.android.newTaskIfNotActivity
import java.io.File
import java.io.IOException
import java.security.DigestInputStream
import java.time.LocalDate
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.zip.CRC32
import java.util.zip.ZipFile

/**
 * 取消之前的Toast
 */
var canceltoast: Toast? = null

/*媒体播放器*/
val mediaPlayer by lazy {
    MediaPlayer()
}
/*本地广播管理者*/
val localBroadcastManager by lazy {
    LocalBroadcastManager.getInstance(app)
}

/*主线程把需要执行的代码切到主线程执行*/
private val toastHandler by lazy {
    mainHandler()
}

fun isZhLanguage() = "zh" == Locale.getDefault().language
fun isJaLanguage() = "ja" == Locale.getDefault().language

/**
 * Reads the bytes as one unsigned big-endian hex number, so [0x01, 0x02] gives "0102" and then
 * 258. More than four bytes exceeds UInt and throws NumberFormatException. A value above
 * Int.MAX_VALUE wraps, so [0xFF, 0xFF, 0xFF, 0xFF] gives -1.
 */
fun ByteArray.toDecInt(): Int = toHexString().toUInt(16).toInt()

fun ByteArray.toHexString(separator: CharSequence = ""): String =
    joinToString(separator) { b -> b.toHexString() }

fun Byte.toHexString(): String {
    // The mask turns a negative byte into its unsigned value, so -1 prints as "FF" rather than a
    // sign-extended form.
    return String.format("%02X", 0xFF and toInt())
}

/**
 * Writes big-endian, so the first element holds the most significant byte; 258.toByteArray(2)
 * gives [0x01, 0x02]. A smaller size keeps only the low bytes.
 */
fun Int.toByteArray(size: Int = 4): ByteArray {
    val array = ByteArray(size)
    for ((index, bit) in (size - 1 downTo 0).withIndex()) {
        val chunk = 0xFF and this.shr(bit * 8)
        array[index] = chunk.toByte()
    }
    return array
}

/**
 * Same big-endian layout as the Int version; with the default size of 4 only the low 32 bits of
 * the Long are kept.
 */
fun Long.toByteArray(size: Int = 4): ByteArray {
    val array = ByteArray(size)
    for ((index, bit) in (size - 1 downTo 0).withIndex()) {
        val chunk = 0xFFL and this.shr(bit * 8)
        array[index] = chunk.toByte()
    }
    return array
}

/**
 * Parses two characters at a time from the string's encoded bytes, so it expects plain hex text of
 * even length. "0AFF" gives [10, -1]. An odd trailing character throws, because the two-character
 * slice runs past the end.
 */
fun String.hexToByteArray(): ByteArray {
    val bytes = this.toByteArray()
    val array = ByteArray(bytes.size / 2)
    var index = 0
    while (index < bytes.size) {
        array[index / 2] = String(bytes, index, 2).toInt(16).toByte()
        index += 2
    }
    return array
}

/**
 * 秒转为分:秒
 */
fun Int.secondToMMSS(): String {
    // Minutes are not folded into hours: 125 gives "02:05" and 3600 gives "60:00".
    return "${String.format("%02d", this / 60)}:${String.format("%02d", this % 60)}"
}

/**
 * @receiver String?
 * @param hour Int
 * @param minute Int
 * @param second Int
 * @param pattern String
 * @param onFailure Function1<Throwable, Long>
 * @return Long
 */
fun String?.dateStringToEpochMilli(
    hour: Int = 0,
    minute: Int = 0,
    second: Int = 0,
    pattern: String = "yyyy-MM-dd",
    onFailure: (Throwable) -> Long = { 0 }
): Long {
    // Parses only the date with the pattern and attaches the given time of day in the system zone.
    // A null receiver, text that does not match, or an invalid hour, minute or second all end in
    // onFailure, which returns 0 by default.
    return try {
        java.time.LocalDateTime.of(
            LocalDate.parse(this, java.time.format.DateTimeFormatter.ofPattern(pattern)),
            LocalTime.of(hour, minute, second)
        ).atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli()
    } catch (exception: Throwable) {
        onFailure(exception)
    }
}


/**
 * @receiver String?
 * @param pattern String
 * @param onFailure Function1<Throwable, Long>
 * @return Long
 */
fun String?.dateTimeStringToEpochMilli(
    pattern: String = "yyyy-MM-dd HH:mm:ss",
    onFailure: (Throwable) -> Long = { 0 }
): Long {
    // The whole date and time must match the pattern; the result is read in the system zone, and
    // any failure goes to onFailure.
    return try {
        java.time.LocalDateTime.parse(this, DateTimeFormatter.ofPattern(pattern))
            .atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli()
    } catch (exception: Throwable) {
        onFailure(exception)
    }
}


/**
 * @receiver Long
 * @return LocalDateTime
 */
fun Long.epochMilliToLocalDateTime(): java.time.LocalDateTime {
    // Inverse of the parsers above: the instant is converted using the same system default zone.
    return java.time.Instant.ofEpochMilli(this).atZone(java.time.ZoneId.systemDefault())
        .toLocalDateTime()
}

/**
 * 获取当前时间（秒）
 */
fun getLocalTimeNowSecond(): Int {
    // Returns only the seconds field of the current time, 0 to 59, not the seconds elapsed since
    // midnight.
    return LocalTime.now().second
}

/**
 * 获取文件的crc32的值
 * @receiver File
 * @param bufferSize Int
 * @return Long
 */
@Throws(IOException::class)
fun File.crc32(bufferSize: Int = DEFAULT_BUFFER_SIZE): Long {
    return inputStream().buffered().use { stream ->
        //计算CRC32校验和
        val byteArray = ByteArray(bufferSize)
        CRC32().let { crc ->
            var length = stream.read(byteArray)
            // read returns -1 at end of stream, so every partial chunk is added before the loop
            // stops; crc.value is the unsigned 32-bit checksum held in a Long.
            while (length >= 0) {
                crc.update(byteArray, 0, length)
                length = stream.read(byteArray)
            }
            crc.value
        }
    }
}

/*解压缩*/
@Throws(
    FileAlreadyExistsException::class,
    NoSuchFileException::class,
    IOException::class
)
/**
 * Checks the source first, then handles the target. With overwrite the whole existing target tree
 * is deleted before extraction; without it, an existing target is rejected.
 */
fun File.unzip(target: File, overwrite: Boolean = false, bufferSize: Int = DEFAULT_BUFFER_SIZE) {
    if (!exists()) {
        throw NoSuchFileException(file = this, reason = "The source file doesn't exist.")
    }
    if (target.exists()) {
        if (!overwrite) {
            throw FileAlreadyExistsException(
                file = this,
                other = target,
                reason = "The destination file already exists."
            )
        } else if (!target.deleteRecursively()) {
            throw FileAlreadyExistsException(
                this,
                target,
                "Tried to overwrite the destination, but failed to delete it."
            )
        }
    }
    ZipFile(this).use { zipFile ->
        zipFile.entries().let { enumeration ->
            while (enumeration.hasMoreElements()) {
                val entry = enumeration.nextElement()
                File(target, entry.name).apply {
                    logI("unzip", "-> $absolutePath")
                    // Entries inside __MACOSX folders are skipped and not written.
                    if (absolutePath.contains("__MACOSX")) return@apply
                    //跳过解压到目标目录之外的条目
                    if (!canonicalPath.startsWith(target.canonicalPath + File.separator)) return@apply
                    if (entry.isDirectory) mkdirs()
                    else {
                        // Parent folders are created for each file because an archive may list a
                        // file before, or without, its directory entry.
                        parentFile?.mkdirs()
                        createNewFile()
                        zipFile.getInputStream(entry).use { input ->
                            outputStream().use { output ->
                                input.copyTo(output, bufferSize)
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * 获取文件的MD5值
 * @receiver File
 * @return String?
 */
fun File.md5(bufferSize: Int = DEFAULT_BUFFER_SIZE): String? {
    // Reading the whole stream through the DigestInputStream feeds every byte into MD5. Padding to
    // 32 characters restores leading zeros that BigInteger drops. Any failure, such as a missing
    // file, returns null.
    return try {
        DigestInputStream(
            this.inputStream(),
            java.security.MessageDigest.getInstance("MD5")
        ).use { dis ->
            val buffer = ByteArray(bufferSize)
            while (dis.read(buffer) > 0);
            java.math.BigInteger(1, dis.messageDigest.digest()).toString(16)
                .padStart(32, '0').lowercase()
        }
    } catch (exception: Throwable) {
        null
    }
}

/**
 * Records the click through trackClickLink before opening the link. If any step throws, for
 * example because nothing can handle the intent, the expression yields null instead of Unit.
 */
fun Context.browsingWebsites(url: String?) = try {
    trackClickLink(url.urlTrackName())
    val uri = Uri.parse(url)
    startActivity(Intent(Intent.ACTION_VIEW, uri).newTaskIfNotActivity(this))
} catch (exception: Throwable) {
    null
}

fun logI(tag: String, msg: String) = Log.i(tag, msg)

/**
 * 取消当前弹出的系统Toast
 */
fun cancelSystemToast() {
    //当toast不为空的情况下，取消它
    canceltoast?.cancel()
}

@JvmOverloads
fun showSystemToast(text: CharSequence, duration: Int = Toast.LENGTH_SHORT) {
    // Off the main thread, the call re-posts itself to the main-thread handler and returns, so the
    // toast is always built and shown on the main thread.
    if (Looper.myLooper() != Looper.getMainLooper()) {
        toastHandler.post { showSystemToast(text, duration) }
        return
    }
    //创建一个新toast对象
    Toast.makeText(app, text, duration).apply {
        //设置toast的view
        view = ToastDefaultBinding.inflate(LayoutInflater.from(app)).apply {
            tvToastText.text = text
        }.root
        //设置toast的样式
        setGravity(Gravity.CENTER, 0, 0)
        show()
    }.also {
        //记录当前的toast，便于之后取消
        canceltoast = it
    }
}

@JvmOverloads
fun showSystemToast(resId: Int, duration: Int = Toast.LENGTH_SHORT) {
    // Resolves the resource text through app and delegates, so it also handles the thread switch.
    showSystemToast(app.getString(resId), duration)
}

/**
 * Compares numeric dot-separated segments from left to right, and the first differing segment
 * decides the result. Remote "1.2.10" against local "1.2.9" is true. "1.2.0" against "1.2" is
 * false, because extra zero segments are ignored. "1.2" against "1.2.1" is false. A non-numeric
 * segment throws inside the try, so the result falls through to false.
 */
@JvmOverloads
fun isUpdatableVersionName(remoteVersionName: String?, localVersionName: String? = app.appVersionName, ignoreVersionName: String? = null): Boolean {
    if (remoteVersionName.isNullOrBlank()) return false
    if (localVersionName.isNullOrBlank()) return false
    // A remote version equal to the ignored name never counts as an update.
    if (remoteVersionName == ignoreVersionName) return false
    if (remoteVersionName == localVersionName) return false
    try {
        val localNumbers = localVersionName.split("\\.".toRegex()).map { it.toInt() }
        val numbers = remoteVersionName.split("\\.".toRegex()).map { it.toInt() }
        for (index in numbers.indices) {
            if (index in localNumbers.indices) {
                if (numbers[index] == localNumbers[index]) {
                    continue
                } else if (numbers[index] > localNumbers[index]) { //当前版本不是最新版
                    return true
                } else { //当前是最新版或者数字超出
                    return false
                }
            } else {
                if (numbers[index] > 0) { //远程版本多出的非零位需要更新
                    return true
                } else { //多出的零位忽略
                    continue
                }
            }
        }
    } catch (exception: Throwable) {
        exception.printStackTrace()
    }
    return false
}
