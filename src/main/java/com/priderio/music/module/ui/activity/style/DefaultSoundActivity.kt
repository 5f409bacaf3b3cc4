/*
 * Shows a list of preset sound rows with a curve chart, sends a get-preset command over the shared
 * Bluetooth link when it opens, and sends a set-preset command when the user taps a row. Replies
 * come back through onDataReceived, which picks a branch by the byte at index 3 and reads its
 * value from the byte at index 9. Taps go through setDate, which turns the row index into a
 * two-character code, remaps it for some headset names, sends it and redraws the chart via
 * setAcousticsChart. curSoundPosition holds the highlighted row and is also read and rewritten by
 * DefaultSoundAdapter while binding. clickPosition carries a pending tap and is reset to -1 once
 * that tap is handled.
 */
package com.priderio.music.module.ui.activity.style

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.priderio.music.base.app.app
import com.priderio.music.base.base.BaseViewBindingActivity
import com.priderio.music.base.route.trackSetEqName
import com.priderio.music.base.test.*
import com.priderio.music.base.tools.cancelSystemToast
import com.priderio.music.base.tools.showSystemToast
import com.priderio.music.base.vm.appViewModel
import com.priderio.music.module.spp.BluetoothOrderConstents
import com.priderio.music.module.spp.BluetoothSPP
import com.priderio.music.module.ui.MyApplication
import com.priderio.music.module.ui.R
import com.priderio.music.module.ui.activity.utils.ControlUtils
import com.priderio.music.module.ui.databinding.ActivityDefaultSoundBinding
import hj.tools.android.newTaskIfNotActivity
import hj.tools.android.params
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The activity registers itself as the Bluetooth data listener, so replies to the commands it
 * sends are handled here while the screen is alive.
 */
class DefaultSoundActivity :
    BaseViewBindingActivity<ActivityDefaultSoundBinding>
        (ActivityDefaultSoundBinding::inflate, com.priderio.music.resource.R.string.presets_eqs), BluetoothSPP.OnDataReceivedListener {
    /**
     * Label of the preset last drawn by setAcousticsChart; it is copied to
     * MyApplication.tvStyleSound only when a set-preset reply reports success.
     */
    var tvStyleSound = ""
    /**
     * Index of the highlighted row, stays -1 until the first preset reply arrives;
     * DefaultSoundAdapter compares each row position against it.
     */
    var curSoundPosition = -1
    /**
     * Time of the last accepted tap; taps arriving sooner than ControlUtils.Toast_Time after it
     * are dropped.
     */
    private var lastClickTime: Long = 0
    /**
     * Row index of a tap not yet applied, or -1; setDate consumes it and resets it to -1, and a
     * binaural-info reply only acts while it is above -1.
     */
    var clickPosition: Int? = -1
    /**
     * Created on first access in onCreate, with the rows taken from custSoundData().
     */
    private val rvAdapter: DefaultSoundAdapter by lazy {
        DefaultSoundAdapter(
            this,
            R.layout.item_default_sound,
            custSoundData()
        )
            .apply {
                setOnItemClickListener { _, _, position ->
                    if (System.currentTimeMillis() - lastClickTime < ControlUtils.Toast_Time) return@setOnItemClickListener
                    lastClickTime = System.currentTimeMillis()
                    // A tap is applied only when both earbud battery levels are above zero; a
                    // missing headset value counts as 0, so the wear warning toast is shown
                    // instead.
                    if ((appViewModel.headset.value?.leftBattery ?: 0) > 0 && (appViewModel.headset.value?.rightBattery ?: 0) > 0) {
                        clickPosition = position
                        setDate()
                        val config = appViewModel.headsetConfig.value
                        // With a config that allows custom sound, tapping the last row also opens
                        // CustomSoundActivity, after setDate has already sent the code for that
                        // row.
                        if (config != null && config.isCustomSoundAble() && position == data.size - 1) {
                            val context: Context = this@DefaultSoundActivity
                            context.startActivity(
                                Intent(context, CustomSoundActivity::class.java).params()
                                    .newTaskIfNotActivity(context)
                            )
                        }
                    } else {
                        showSystemToast(this@DefaultSoundActivity.getString(com.priderio.music.resource.R.string.binauralwear))
                    }
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.rvDefaultSound.adapter = rvAdapter
        binding.topBarLayout.titleBarLayout.ivTitlePrev.setOnClickListener {
            // The toast is cancelled and the screen closes 300 ms later; the coroutine runs on the
            // lifecycle scope, so it is dropped if the activity is destroyed first.
            lifecycleScope?.launch {
                cancelSystemToast()
                delay(300)
                finish()
            }
        }
        // Asks for the current preset on open; the reply lands in onDataReceived once the listener
        // below is set.
        MyApplication.bt.send(
            BluetoothOrderConstents.getCmdByType(
                BluetoothOrderConstents.CMD_GET_PRESET_SOUND,
                ""
            )
        )
        MyApplication.bt.setOnDataReceivedListener(this)
    }

    override fun onDestroy() {
        // Clears the shared listener so later replies no longer reach this destroyed activity.
        MyApplication.bt.setOnDataReceivedListener(null)
        super.onDestroy()
    }

    /**
     * Expects a non-null array at least ten bytes long; replies with other command bytes are
     * ignored.
     */
    override fun onDataReceived(data: ByteArray?, message: String?) {
        if (data!![3] == BluetoothOrderConstents.CMD_GET_PRESET_SOUND) {
            // The old index is kept so both the old row and the new row get redrawn.
            val previous = curSoundPosition
            curSoundPosition = data[9].toInt()
            // A negative reported index sets clickPosition to 0, so a later binaural-info reply
            // with status 0 applies row 0 through setDate.
            if (curSoundPosition < 0) {
                clickPosition = 0
            }
            // For the twenty listed headset names, a reported index of 10 is shown as row 5;
            // setDate does the reverse when sending, turning row 5 into code "0A".
            if (appViewModel.headset.value?.name.equals("1MORE S51") ||
                appViewModel.headset.value?.name.equals("1MORE S70") ||
                appViewModel.headset.value?.name.equals("1MORE HQ20") ||
                appViewModel.headset.value?.name.equals("1MORE S20") ||
                appViewModel.headset.value?.name.equals("1MORE S52") ||
                appViewModel.headset.value?.name.equals("1MORE S22") ||
                appViewModel.headset.value?.name.equals("1MORE S25") ||
                appViewModel.headset.value?.name.equals("1MORE S20PRO") ||
                appViewModel.headset.value?.name.equals("1MORE S20Ultra") ||
                appViewModel.headset.value?.name.equals("1MORE S23") ||
                appViewModel.headset.value?.name.equals("1MORE AERO Ⅱ") ||
                appViewModel.headset.value?.name.equals("1MORE S21") ||
                appViewModel.headset.value?.name.equals("1MORE Q50") ||
                appViewModel.headset.value?.name.equals("1MORE HQ36") ||
                appViewModel.headset.value?.name.equals("1MORE S11") ||
                appViewModel.headset.value?.name.equals("1MORE S12") ||
                appViewModel.headset.value?.name.equals("1MORE S10AI") ||
                appViewModel.headset.value?.name.equals("1MORE S10S") ||
                appViewModel.headset.value?.name.equals("1MORE NANO") ||
                appViewModel.headset.value?.name.equals("1MORE Q21")
            ) {
                if (curSoundPosition == 10) {
                    curSoundPosition = 5
                }
            }
            // For five of those names, a reported index of 11 is shown as row 3; setDate sends row
            // 3 back as "0B" for only one of them.
            if (appViewModel.headset.value?.name.equals("1MORE NANO") ||
                appViewModel.headset.value?.name.equals("1MORE S20Ultra") ||
                appViewModel.headset.value?.name.equals("1MORE S23") ||
                appViewModel.headset.value?.name.equals("1MORE AERO Ⅱ") ||
                appViewModel.headset.value?.name.equals("1MORE S20PRO")
            ) {
                if (curSoundPosition == 11) {
                    curSoundPosition = 3
                }
            }
            // The chart is drawn before 12 is remapped, so setAcousticsChart still sees 12 and
            // uses the custom label.
            setAcousticsChart(curSoundPosition)
            // A reported index of 12 highlights the last row; with n rows, that is row n-1.
            if (curSoundPosition == 12) {
                curSoundPosition = rvAdapter.data.size - 1
            }
            rvAdapter.notifyItemChanged(previous)
            rvAdapter.notifyItemChanged(curSoundPosition)
        } else if (data[3] == BluetoothOrderConstents.CMD_SET_PRESET_SOUND) {
            // A status byte of 0 shows the wear warning; any other value reports success and saves
            // the label that setAcousticsChart set during setDate.
            if (data[9].toInt() == 0) {
                showSystemToast(getString(com.priderio.music.resource.R.string.binauralwear))
            } else {
                showSystemToast(getString(com.priderio.music.resource.R.string.settingsuccessful))
                MyApplication.tvStyleSound = tvStyleSound
            }
        } else if (data[3] == BluetoothOrderConstents.CMD_BINAURAL_INFO) {
            // A status byte of 0 counts as connected; the reply only matters while a tap is
            // pending, and it always clears that tap.
            val isConnect = data[9].toInt() == 0
            if (clickPosition!! > -1) {
                if (isConnect) {
                    setDate()
                } else {
                    showSystemToast(getString(com.priderio.music.resource.R.string.binauralwear))
                }
                clickPosition = -1
            }
        }
    }

    /**
     * 改变选中状态
     */
    private fun setDate() {
        // The tap is logged by name through trackName before curSoundPosition changes.
        trackSetEqName(trackName(clickPosition!!))
        val previous = curSoundPosition
        curSoundPosition = clickPosition!!
        rvAdapter.notifyItemChanged(previous)
        rvAdapter.notifyItemChanged(clickPosition!!)
        // The code sent is built from the row index: rows 0 to 9 become "00" to "09", row 10
        // becomes "0A", and any higher row becomes "0B"; for example, row 7 sends "07".
        var dateType = "0A"
        if (clickPosition!! < 10) {
            dateType = "0$clickPosition"
        } else if (clickPosition != null && clickPosition == 10) {
            dateType = "0A"
        } else {
            dateType = "0B"
        }
        // For the twenty listed names, row 5 is sent as "0A", the reverse of the 10-to-5 mapping
        // applied on receive.
        if (appViewModel.headset.value?.name.equals("1MORE S51") ||
            appViewModel.headset.value?.name.equals("1MORE S70") ||
            appViewModel.headset.value?.name.equals("1MORE HQ20") ||
            appViewModel.headset.value?.name.equals("1MORE S20") ||
            appViewModel.headset.value?.name.equals("1MORE S52") ||
            appViewModel.headset.value?.name.equals("1MORE S22") ||
            appViewModel.headset.value?.name.equals("1MORE S25") ||
            appViewModel.headset.value?.name.equals("1MORE S20PRO") ||
            appViewModel.headset.value?.name.equals("1MORE S20Ultra") ||
            appViewModel.headset.value?.name.equals("1MORE S23") ||
            appViewModel.headset.value?.name.equals("1MORE AERO Ⅱ") ||
            appViewModel.headset.value?.name.equals("1MORE S21") ||
            appViewModel.headset.value?.name.equals("1MORE Q50") ||
            appViewModel.headset.value?.name.equals("1MORE HQ36") ||
            appViewModel.headset.value?.name.equals("1MORE S11") ||
            appViewModel.headset.value?.name.equals("1MORE S12") ||
            appViewModel.headset.value?.name.equals("1MORE S10AI") ||
            appViewModel.headset.value?.name.equals("1MORE S10S") ||
            appViewModel.headset.value?.name.equals("1MORE NANO") ||
            appViewModel.headset.value?.name.equals("1MORE Q21")
        ) {
            if (clickPosition != null && clickPosition == 5) {
                dateType = "0A"
            }
        }
        // For only one headset name, row 3 is sent as "0B", the reverse of the 11-to-3 mapping in
        // onDataReceived.
        if (appViewModel.headset.value?.name.equals("1MORE NANO") && clickPosition != null && clickPosition == 3) {
            dateType = "0B"
        }
        MyApplication.bt.send(
            BluetoothOrderConstents.getCmdByType(
                BluetoothOrderConstents.CMD_SET_PRESET_SOUND,
                dateType
            )
        )
        // The chart is drawn from the row index, and then the pending tap is cleared so a later
        // binaural reply does not apply it again.
        setAcousticsChart(clickPosition!!)
        clickPosition = -1
    }

    /**
     * Turns a device or row index into a chart index, sets tvStyleSound and draws the matching
     * curve; for example, 10 on a listed headset becomes 5, which draws podcastData() with the
     * label custSoundData()[5].
     */
    private fun setAcousticsChart(position: Int) {
        var fitPosition = position
        if (appViewModel.headset.value?.name.equals("1MORE S51") ||
            appViewModel.headset.value?.name.equals("1MORE S70") ||
            appViewModel.headset.value?.name.equals("1MORE HQ20") ||
            appViewModel.headset.value?.name.equals("1MORE S20") ||
            appViewModel.headset.value?.name.equals("1MORE S52") ||
            appViewModel.headset.value?.name.equals("1MORE S22") ||
            appViewModel.headset.value?.name.equals("1MORE S25") ||
            appViewModel.headset.value?.name.equals("1MORE S20PRO") ||
            appViewModel.headset.value?.name.equals("1MORE S20Ultra") ||
            appViewModel.headset.value?.name.equals("1MORE S23") ||
            appViewModel.headset.value?.name.equals("1MORE AERO Ⅱ") ||
            appViewModel.headset.value?.name.equals("1MORE S21") ||
            appViewModel.headset.value?.name.equals("1MORE Q50") ||
            appViewModel.headset.value?.name.equals("1MORE HQ36") ||
            appViewModel.headset.value?.name.equals("1MORE S11") ||
            appViewModel.headset.value?.name.equals("1MORE S12") ||
            appViewModel.headset.value?.name.equals("1MORE S10AI") ||
            appViewModel.headset.value?.name.equals("1MORE S10S") ||
            appViewModel.headset.value?.name.equals("1MORE NANO") ||
            appViewModel.headset.value?.name.equals("1MORE Q21")
        ) {
            if (position == 10) {
                fitPosition = 5
            }
        }
        // The 11-to-3 remap here applies to one name only, while onDataReceived applies it to five
        // names before calling this method.
        if (appViewModel.headset.value?.name.equals("1MORE NANO") && fitPosition == 11) {
            fitPosition = 3
        }
        // Any index outside 0 to 11 falls back to 0, so 12 and -1 both draw the default curve.
        if (fitPosition > 11 || fitPosition < 0) fitPosition = 0
        // Index 12 gets the custom label while the chart shows curve 0; other labels are set only
        // when custSoundData() has that many entries.
        if (position == 12) {
            tvStyleSound = app.getString(com.priderio.music.resource.R.string.custom_eqs)
        } else if (custSoundData().size > fitPosition) tvStyleSound = custSoundData()[fitPosition]
        // Each index from 0 to 11 picks one data set, and the cast throws at run time if a
        // function returns something other than an ArrayList.
        when (fitPosition) {
            0 -> {
                binding.lcLineChart.updateTime(defaultData() as ArrayList<Int>)
            }

            1 -> {
                binding.lcLineChart.updateTime(reduceBassData() as ArrayList<Int>)
            }

            2 -> {
                binding.lcLineChart.updateTime(increaseBassData() as ArrayList<Int>)
            }

            3 -> {
                binding.lcLineChart.updateTime(acousticData() as ArrayList<Int>)
            }

            4 -> {
                binding.lcLineChart.updateTime(classicalData() as ArrayList<Int>)
            }

            5 -> {
                binding.lcLineChart.updateTime(podcastData() as ArrayList<Int>)
            }

            6 -> {
                binding.lcLineChart.updateTime(deepData() as ArrayList<Int>)
            }

            7 -> {
                binding.lcLineChart.updateTime(electronicData() as ArrayList<Int>)
            }

            8 -> {
                binding.lcLineChart.updateTime(hiphopData() as ArrayList<Int>)
            }

            9 -> {
                binding.lcLineChart.updateTime(lounge() as ArrayList<Int>)
            }

            10 -> {
                binding.lcLineChart.updateTime(pop() as ArrayList<Int>)
            }

            11 -> {
                binding.lcLineChart.updateTime(vocalBoosterData() as ArrayList<Int>)
            }
        }
    }

    /**
     * 数据埋点
     */
    private fun trackName(position: Int): String {
        // For the twenty listed names, row 5 is reported as 10, so a tap on it logs "pop" instead
        // of "podcast"; any index outside 0 to 11 logs the text "null".
        var fitType = position
        if (appViewModel.headset.value?.name.equals("1MORE S51") ||
            appViewModel.headset.value?.name.equals("1MORE S70") ||
            appViewModel.headset.value?.name.equals("1MORE HQ20") ||
            appViewModel.headset.value?.name.equals("1MORE S20") ||
            appViewModel.headset.value?.name.equals("1MORE S52") ||
            appViewModel.headset.value?.name.equals("1MORE S22") ||
            appViewModel.headset.value?.name.equals("1MORE S25") ||
            appViewModel.headset.value?.name.equals("1MORE S20PRO") ||
            appViewModel.headset.value?.name.equals("1MORE S20Ultra") ||
            appViewModel.headset.value?.name.equals("1MORE S23") ||
            appViewModel.headset.value?.name.equals("1MORE AERO Ⅱ") ||
            appViewModel.headset.value?.name.equals("1MORE S21") ||
            appViewModel.headset.value?.name.equals("1MORE Q50") ||
            appViewModel.headset.value?.name.equals("1MORE HQ36") ||
            appViewModel.headset.value?.name.equals("1MORE S11") ||
            appViewModel.headset.value?.name.equals("1MORE S12") ||
            appViewModel.headset.value?.name.equals("1MORE S10AI") ||
            appViewModel.headset.value?.name.equals("1MORE S10S") ||
            appViewModel.headset.value?.name.equals("1MORE NANO") ||
            appViewModel.headset.value?.name.equals("1MORE Q21")
        ) {
            if (fitType == 5) {
                fitType = 10
            }
        }
        return when (fitType) {
            0 -> "studio"

            1 -> "reduce_bass"

            2 -> "increase_base"

            3 -> "acoustic"

            4 -> "classical"

            5 -> "podcast"

            6 -> "deep"

            7 -> "electronic"

            8 -> "hip_hop"

            9 -> "lounge"

            10 -> "pop"

            11 -> "vocal_booster"

            else -> "null"
        }
    }
}
