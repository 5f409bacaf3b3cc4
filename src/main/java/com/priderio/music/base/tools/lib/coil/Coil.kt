/*
 * Builds an image loader that can decode animated images and registers it as Coil's global loader.
 * Call it once before images load through Coil.
 */
package com.priderio.music.base.tools.lib.coil

import android.content.Context
import android.os.Build
import coil.Coil
import coil.ComponentRegistry
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder

fun initCoil(context: Context) {
    val imageLoader = ImageLoader.Builder(context)
        .components(
            ComponentRegistry.Builder()
                .add(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) ImageDecoderDecoder.Factory() else GifDecoder.Factory())
                .build()
        )
        .build()
    Coil.setImageLoader(imageLoader)
}
