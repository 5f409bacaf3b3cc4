/*
 * Sends a song's two SBC files, one per side, to a paired device over SPP and shows the progress.
 * onCreate sets up the back button, the failure event and the retry button, then calls updata,
 * which starts two coroutines. The first answers each cmdFrame request by reading the requested
 * slice of the current side's file and sending it. The second waits on cmdCompletion: after the
 * first completion it flips to the other side and sends a new start frame; after the second it
 * requests the music list and closes the screen. The master side named by cmdBinauralInfo goes
 * first, and isTransmission blocks leaving while packets are being sent.
 */
package com.priderio.music.module.ui.activity.music

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import com.jeremyliao.liveeventbus.LiveEventBus
import com.priderio.music.base.api.MusicApiData
import com.priderio.music.base.base.BaseViewBindingActivity
import com.priderio.music.base.tools.crc32
import com.priderio.music.base.tools.showSystemToast
import com.priderio.music.module.ui.cmd.cmdBinauralInfo
import com.priderio.music.module.ui.cmd.cmdCompletion
import com.priderio.music.module.ui.cmd.cmdFrame
import com.priderio.music.module.ui.cmd.sendSppCompletionFrame
import com.priderio.music.module.ui.cmd.sendSppGetMusicList
import com.priderio.music.module.ui.cmd.sendSppStartFrame
import com.priderio.music.module.ui.cmd.sendSppTransferFrame
import com.priderio.music.module.ui.databinding.ActivitySoothingMusicTransferBinding
import com.priderio.music.module.ui.vm.MusicSendViewModel
import com.priderio.music.resource.R

import hj.tools.jetpack.wrap.view.ContentLoadingProgressBar

import java.io.RandomAccessFile

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 *    desc   : Transmission
 */
class SoothingMusicTransferActivity : BaseViewBindingActivity<ActivitySoothingMusicTransferBinding>(
    ActivitySoothingMusicTransferBinding::inflate,
    R.string.transfer
) {

    private val vm by viewModels<MusicSendViewModel>()

    /**
     * Defaults to -1 when the extra is missing, which makes updata reject the transfer with a data
     * error.
     */
    private val index by lazy { intent.getIntExtra("EXTRA_KEY_INDEX", -1) }
    private val music by lazy { intent.getParcelableExtra<MusicApiData.Music>("EXTRA_KEY_DATA") }

    private var isTransmission = false
    /**
     * Filled from music in onCreate; a null value (no music or no id) also fails the checks in
     * updata.
     */
    private var songId: Int? = 0
    /**
     * Side being sent now: true sends the left file, false the right. The completion collector
     * flips it once.
     */
    var isLeft: Boolean? = true
    /**
     * False while the first side is sent. Once true, progress adds the first side's length, and
     * the next completion ends the transfer.
     */
    var isMasterCompleted: Boolean? = false
    /**
     * -1 never equals a computed percent, so the first frame always publishes a value to the view
     * model.
     */
    var transferredPercent: Int? = -1
    lateinit var ivTitlePrev: ImageView
    private var frameJob: Job? = null
    private var completionJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        songId = music?.musicId
        // Starts on the master side, falling back to the right side when the binaural info is
        // missing.
        isLeft = cmdBinauralInfo.value?.isLeftMaster ?: false
        isMasterCompleted = false
        transferredPercent = -1
        binding.topBarLayout.titleBarLayout.ivTitlePrev.setOnClickListener {
            if(isTransmission){
                showSystemToast(getString(com.priderio.music.resource.R.string.Transmittingdata))
            }else{
                onBackPressed()
            }
        }
        ivTitlePrev=binding.topBarLayout.titleBarLayout.ivTitlePrev
        // A value of 0 marks a failed transfer: the failure view is shown, leaving is allowed
        // again, and null is pushed into both flows, which both collectors skip.
        LiveEventBus.get("Transmission",Int::class.javaObjectType).observe(this, Observer {
            if(it==0){
                isTransmission=false
                ivTitlePrev.visibility=View.VISIBLE
                binding.transmission.visibility=View.GONE
                binding.transmissionfailure.visibility=View.VISIBLE
                transferredPercent = -1
                lifecycleScope.launch { cmdFrame.emit(null) }
                lifecycleScope.launch { cmdCompletion.emit(null) }
            }

        })

        binding.tvRetransmission.setOnClickListener {
            binding.transmission.visibility=View.VISIBLE
            binding.transmissionfailure.visibility=View.GONE
            updata(binding.tvPercent,binding.clpPercent)

        }

        updata(binding.tvPercent,binding.clpPercent)
    }

    fun updata(tvPercent:TextView,clpPercent: ContentLoadingProgressBar) {
        vm.transferredPercent
            .observe(this) {
                tvPercent.text = when {
                    it < 0 -> getString(R.string.transfer_x, 0)
                    it in 0..99 -> getString(R.string.transfer_x, it)
                    else -> getString(R.string.transfer_completed)
                }
                clpPercent.progress = it
            }

        // Cancelling the previous jobs lets a retry call updata again without leaving older frame
        // or completion collectors running.
        frameJob?.cancel()
        frameJob = lifecycleScope.launchWhenCreated {
            val lFile = music?.lSbc()
            val rFile = music?.rSbc()
            val llength = lFile?.length() ?: 0L
            val rlength = rFile?.length() ?: 0L
            // Length of the master side, added to the offset for progress once the master side has
            // finished.
            val length = if (cmdBinauralInfo.value?.isLeftMaster == true) llength else rlength
            val total = llength + rlength
            // Both files must exist and be non-empty, and both the index and the song id must be
            // valid, before anything is sent.
            if (index < 0 || songId == null ||
                lFile == null || rFile == null ||
                llength <= 0 || rlength <= 0
            ) {
                isTransmission=false
                ivTitlePrev.visibility=View.VISIBLE
                showSystemToast(
                    getString(R.string.Dataerror)
                )
                return@launchWhenCreated
            }
            val slength = if (isLeft as Boolean) llength else rlength
            println("===dd===="+slength)
            println("cmd songId:${songId} index:${index} length:$slength total:$total isLeft:${isLeft}")
            // Tells the device which song and side are coming and how many bytes to expect. The
            // device then asks for data through cmdFrame.
            sendSppStartFrame(songId!!, index, slength, isLeft!!)
            cmdFrame.collect {
                it?.also {
                    val len = if (isLeft as Boolean) llength else rlength
                    // once the master side is done, its length counts towards the overall progress
                    val completed =
                        if (isMasterCompleted as Boolean) length + it.dataOffset else it.dataOffset.toLong()
                    // Example: left 1000 bytes sent first, right 3000 bytes, total 4000. A left
                    // offset of 500 gives 12%. Later, a right offset of 1000 gives (1000 + 1000) *
                    // 100 / 4000 = 50%.
                    val percent = (completed * 100f / total).toInt()
                    if (transferredPercent == null || percent != transferredPercent) {
                        transferredPercent = percent
                        vm.transferredPercent.value=transferredPercent
                    }
                    // An offset equal to the side's length means the device holds the whole file,
                    // so only the CRC32 of that side's file is sent.
                    if (it.dataOffset.toLong() == len) {
                        sendSppCompletionFrame((if (!(isLeft as Boolean)) rFile else lFile).crc32())
                    } else {
                        // Requests that point outside the current file, or that would read past
                        // its end, are ignored without a reply.
                        if (it.dataOffset < 0 || it.dataOffset > len ||
                            it.nextPackageSize < 0 || it.nextPackageSize > len - it.dataOffset
                        ) return@also
                        isTransmission=true
                        ivTitlePrev.visibility=View.INVISIBLE
                        val file = if (!(isLeft as Boolean)) rFile else lFile
                        val data =
                            ByteArray(it.nextPackageSize)
                        // Reads nextPackageSize bytes starting at the requested offset into the
                        // packet buffer.
                        RandomAccessFile(file, "rwd").apply {
                            seek(it.dataOffset.toLong())
                            read(data)
                            close()
                        }
                        sendSppTransferFrame(it.nextPackageSize, data)
                    }
                }
            }
        }

        completionJob?.cancel()
        completionJob = lifecycleScope.launchWhenCreated {
            cmdCompletion.collect {
                println("cmd completion:$it isMasterCompleted：$isMasterCompleted")
                if (it == null) return@collect
                // The second completion ends the transfer. The music list is requested first, and
                // the 3-second pause comes before the activity closes.
                if (isMasterCompleted!!) {
                    sendSppGetMusicList()
                    delay(3000)
                    isTransmission=false
                    ivTitlePrev.visibility=View.VISIBLE
                    finish()
                } else {
                    // The first completion switches to the other side. Its lengths are read again
                    // so that a file missing at this point stops the transfer quietly.
                    isLeft = !isLeft!!
                    val lFile = music?.lSbc()
                    val rFile = music?.rSbc()
                    val llength = lFile?.length() ?: 0L
                    val rlength = rFile?.length() ?: 0L
                    val total = llength + rlength
                    if (index < 0 || songId == null ||
                        lFile == null || rFile == null ||
                        llength <= 0 || rlength <= 0
                    ) return@collect
                    val length = if (isLeft as Boolean) llength else rlength
                    println("cmd songId:${songId} index:${index} length:$length total:$total isLeft:${isLeft}")
                    // Set before the new start frame, so frames for the second side already count
                    // the first side's length toward progress.
                    isMasterCompleted = true
                    sendSppStartFrame(songId!!, index, length, isLeft!!)
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Pushes null into both flows; both collectors skip null, so no stale frame is acted on.
        lifecycleScope.launch { cmdFrame.emit(null) }
        lifecycleScope.launch { cmdCompletion.emit(null) }

    }

    /**
     * Any key, not only back, closes the screen when idle. During a transfer it only shows a
     * toast. Returning false leaves the event unconsumed.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if(isTransmission){
            showSystemToast(getString(com.priderio.music.resource.R.string.Transmittingdata))
        }else{
            finish()
        }
        return false
    }
}
