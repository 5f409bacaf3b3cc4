package com.priderio.music.account

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import org.robolectric.Robolectric
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/**
 * Stand-in for the system media store (authority "media"), which Robolectric lacks: each picture is a JPEG file
 * in the cache folder, found by the "_data" column as the real one offers it. The camera and the gallery of the
 * tests put their pictures here.
 */
class MediaStoreStandIn : ContentProvider() {
    private var inserted = 0L

    private fun file(uri: Uri) = File(context!!.cacheDir, "media-${uri.lastPathSegment}.jpg")

    override fun onCreate() = true

    override fun insert(uri: Uri, values: ContentValues?): Uri = ContentUris.withAppendedId(uri, ++inserted)

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
        (projection ?: arrayOf(MediaStore.MediaColumns.DATA)).let { columns ->
            MatrixCursor(columns).apply {
                addRow(columns.map { if (it == MediaStore.MediaColumns.DATA) file(uri).path else if (it == MediaStore.MediaColumns.MIME_TYPE) "image/jpeg" else 1L })
            }
        }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode))

    override fun getType(uri: Uri) = "image/jpeg"

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0

    companion object {
        fun install() {
            Robolectric.setupContentProvider(MediaStoreStandIn::class.java, MediaStore.AUTHORITY)
        }

        /** Puts a small photo where [uri] points, as a camera app does with its output address. */
        fun photo(context: Context, uri: Uri): Uri {
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)!!.use {
                it.moveToFirst()
                ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", File(it.getString(0)))
            }
            return uri
        }

        /** A new photo in the gallery. */
        fun photo(context: Context): Uri =
            photo(context, context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues())!!)
    }
}
