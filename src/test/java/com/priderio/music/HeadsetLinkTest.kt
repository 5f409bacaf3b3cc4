package com.priderio.music

import com.priderio.music.PairedHeadset.waitUntil
import com.priderio.music.module.ui.cmd.cmdEarReturn
import com.priderio.music.module.ui.cmd.cmdListenMode
import com.priderio.music.module.ui.cmd.cmdMaxSoundLimit
import com.priderio.music.module.ui.uitls.SPUtil
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/** The SPP transport cuts the received byte stream into whole frames, however it arrives. */
@RunWith(FreshProcessRunner::class)
class HeadsetLinkTest {

    @Test
    fun cutsTheReceivedStreamIntoWholeFrames() {
        SPUtil.getInstance().put(RuntimeEnvironment.getApplication(), "localdeviceaddress", "[\"${PairedHeadset.ADDRESS}\"]")
        StartTest.start()
        PairedHeadset.comeInRange()
        val listenMode = frame(0x5F, 7)
        val earReturn = frame(0x91, 1)
        val limit = frame(0x95, 2)
        PairedHeadset.peer = { _, toApp ->
            Runnable {
                toApp.write(listenMode + earReturn) // two frames in one piece
                toApp.flush()
                toApp.write(limit.copyOf(5)) // one frame in two pieces
                toApp.flush()
                Thread.sleep(50)
                toApp.write(limit.copyOfRange(5, limit.size))
                toApp.flush()
            }
        }
        assertTrue(waitUntil { cmdListenMode.value == 7.toByte() && cmdEarReturn.value == 1.toByte() && cmdMaxSoundLimit.value == 2.toByte() })
    }

    /** A headset-to-app frame of one command with a one-byte payload. */
    private fun frame(command: Int, value: Int): ByteArray {
        val frame = byteArrayOf(0x01, 0x00, 0x00, command.toByte(), 0x00, 0x01, 0x00, 0x00, 0, value.toByte())
        frame[8] = (0 until 8).fold(0) { x, i -> x xor frame[i].toInt() }.toByte()
        return frame
    }
}
