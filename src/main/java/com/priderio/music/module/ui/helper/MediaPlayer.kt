/*
 * Plays a track on the shared player and restarts it on every completion so that it loops; a
 * synchronous failure shows a toast instead.
 */
package com.priderio.music.module.ui.helper

import android.media.MediaPlayer

import com.priderio.music.base.api.MusicApiData
import com.priderio.music.base.app.app
import com.priderio.music.base.tools.mediaPlayer
import com.priderio.music.base.tools.showSystemToast
import com.priderio.music.resource.R

/**
 * The result is the player on success or the toast call's result on failure, hence the type Any.
 */
suspend fun play(music: MusicApiData.Music): Any =
    try {
        mediaPlayer.apply {
            // reset returns the player to the idle state so setDataSource may be called again.
            reset()
            setDataSource(music.mp3())
            setOnPreparedListener {
                it.start()
            }
            setOnCompletionListener {
                // Restarting on completion replays the same track endlessly.
                it.start()
            }
            prepareAsync()
        }
    } catch (e: Throwable) {
        showSystemToast(app.getString(R.string.Play_failure))
    }
