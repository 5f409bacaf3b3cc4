/*
 * Drives a ten-band equalizer screen. It keeps up to three named custom presets per connected
 * headset address in HeadsetKV and sends their band levels over the app-wide Bluetooth SPP link.
 * At creation it picks a per-headset table of band parameters, labels and a level offset, then
 * queries the headset's current EQ; the reply in onDataReceived either seeds a first preset or
 * restores the selected one. Slider moves update the shown curve and the stored preset at
 * curPosition, slider releases send a single-band set command, and reset sends all ten bands at
 * once. The adapter click handler and the new-preset dialog handler both keep curPosition, list
 * and the stored isSelect flags in step.
 */
package com.priderio.music.module.ui.activity.style

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.findFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.priderio.music.base.base.BaseViewBindingActivity
import com.priderio.music.base.ext.clickNoRepeat
import com.priderio.music.base.ext.i
import com.priderio.music.base.kv.CustomSoundItem
import com.priderio.music.base.kv.HeadsetKV
import com.priderio.music.base.route.trackSetCustomizedEQ
import com.priderio.music.base.test.testGainData
import com.priderio.music.base.tools.showSystemToast
import com.priderio.music.base.vm.appViewModel
import com.priderio.music.module.spp.BluetoothOrderConstents
import com.priderio.music.module.spp.BluetoothSPP
import com.priderio.music.module.ui.MyApplication
import com.priderio.music.module.ui.NewSoundDialogFragmentFactory
import com.priderio.music.module.ui.R
import com.priderio.music.module.ui.activity.utils.CalTextLength
import com.priderio.music.module.ui.customui.EqualizerProgressBar
import com.priderio.music.module.ui.databinding.ActivityCustomSoundBinding
import com.priderio.music.module.ui.databinding.DialogNewSoundBinding
import com.priderio.music.module.ui.dialog.NewSoundDialogFragment
import hj.tools.android.newTaskIfNotActivity
import hj.tools.android.params
import java.util.Locale
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// 自定义音效页面
class CustomSoundActivity :
    BaseViewBindingActivity<ActivityCustomSoundBinding>(
        ActivityCustomSoundBinding::inflate,
        com.priderio.music.resource.R.string.custom_eqs
    ),
    BluetoothSPP.OnDataReceivedListener, EqualizerProgressBar.OnEqualizerProgressBarListener {
    /**
     * 记录的每个滑动条对应的值
     */
    private var pdArray = arrayOf("0045", "011A", "02AA", "04D2", "07DD", "0C23", "1221", "1A8A", "2657", "36E5")
    /**
     * Starts false, so the adapter's convert re-applies the selected preset through reset. The
     * first item click sets it true and nothing in this class sets it back, so later rebinds only
     * recolor rows.
     */
    var isItemClick = false
    /**
     * Offset added to every level before hex encoding and subtracted when decoding the headset's
     * reply. A level of 60 becomes 60*5+900 = 1200 here, or 1500 once onCreate switches the offset
     * to 1200 for the listed headset names.
     */
    private var gaintBValue = 900

    /**
     * Handles the confirm button of each new-preset dialog, passed in directly and through the
     * fragment factory. Checks run in order: the three-preset cap, a blank name, the length limit
     * and a duplicate name. Any failure shows a toast and returns before updateGains, so nothing
     * new is stored. On success it appends a selected preset with testGainData levels, selects it,
     * pushes those levels through reset and closes the dialog.
     */
    private var onDialogBinding: (dialogBinding: DialogNewSoundBinding) -> Unit = { dialogBinding ->
        dialogBinding.tvPositive.setOnClickListener {
            trackSetCustomizedEQ("add")
            //增加自定义音乐需要输入名称的
            val customSounds = HeadsetKV.address(MyApplication.conectedAddress).gains
            // Three stored presets is the cap; the same count hides the add button here and in
            // onCreate and getEqValue.
            if (customSounds != null && customSounds.size == 3) {
                showSystemToast(getString(com.priderio.music.resource.R.string.three_sets_of_presets))
                return@setOnClickListener
            }
            val inputText = dialogBinding.etName.text.toString()
            if (inputText.isBlank()) {
                showSystemToast(getString(com.priderio.music.resource.R.string.default_name_cannot_be_empty))
                return@setOnClickListener
            }
            if (CalTextLength.handleText(inputText) > 20) {
                // 名称长度上限为20
                showSystemToast(getString(com.priderio.music.resource.R.string.name_length))
                return@setOnClickListener
            }
            //根据提供数据，先保存到本地
            val list = HeadsetKV.address(MyApplication.conectedAddress).gains ?: mutableListOf()
            // Every existing item is deselected during the scan, so the preset appended below ends
            // up the only one with isSelect true.
            var hasSame = false
            list?.run {
                forEach {
                    if (it.isSelect) {
                        it.isSelect = false
                    }
                    //这里需要进行名称的判断
                    System.out.println("=====it.name=====cus68===" + it)
                    // Names must be unique because the adapter's item click finds the chosen
                    // preset by name, not by position.
                    if (it.name == inputText) {
                        hasSame = true
                    }
                }
            }
            if (hasSame) {
                showSystemToast(getString(com.priderio.music.resource.R.string.Name_already_duplicated))
                return@setOnClickListener
            }

            // testGainData supplies the starting levels both for a new preset and for the
            // title-bar reset button.
            val gain = testGainData()
            val musicItem = CustomSoundItem(inputText, gain, true)
            list?.add(musicItem)
            HeadsetKV.address(MyApplication.conectedAddress).updateGains(list)
            adapter.setList(list)
            // 添加了一个之后，list需要重置为默认的list
            this@CustomSoundActivity.list = testGainData()
            //添加完之后，我们就要选中这个音乐
            curPosition = (HeadsetKV.address(MyApplication.conectedAddress).gains?.size ?: 0) - 1
            //刷新界面
            reset(testGainData())
            // The fragment is looked up from its own view rather than through the dialog field, so
            // this also works for an instance that the fragment manager recreated through the
            // factory.
            dialogBinding.root.findFragment<NewSoundDialogFragment>().dismissAllowingStateLoss()

            // Hides the add button once the third preset exists, matching the cap check at the top
            // of the handler.
            if (HeadsetKV.address(MyApplication.conectedAddress).gains != null &&
                HeadsetKV.address(MyApplication.conectedAddress).gains!!.size == 3
            ) {
                binding.ivAdd.visibility = View.GONE
            } else {
                binding.ivAdd.visibility = View.VISIBLE

            }

        }
    }
    /**
     * Created on the first tap of the add button and shown through supportFragmentManager.
     */
    private val dialog by lazy {
        NewSoundDialogFragment(onDialogBinding)
    }

    /**
     * Installed as the fragment manager's factory in onCreate, so a NewSoundDialogFragment
     * restored after recreation gets the same confirm handler.
     */
    private val factory = NewSoundDialogFragmentFactory(onDialogBinding)

    // 当前显示的音符数据
    private var list: MutableList<Int> = testGainData()

    // 标记现在选中的音乐
    var curPosition: Int = -1

    /**
     * Click lock for preset selection. An item click sets it and a coroutine clears it two seconds
     * later, and clicks in between are ignored.
     */
    private var loading: Boolean = false

    /**
     * Lists the stored presets. convert colors the selected row and records its position in
     * curPosition, and the click listener switches the selection, persists it and sends the new
     * levels.
     */
    private val adapter by lazy {
        object : BaseQuickAdapter<CustomSoundItem, BaseViewHolder>(R.layout.item_custom_sound) {
            override fun convert(holder: BaseViewHolder, item: CustomSoundItem) {
                if (item.isSelect) {
                    // Binding a selected row is what sets curPosition after setList (for example
                    // from onResume), even before any click.
                    curPosition = holder.layoutPosition
                    holder.setBackgroundResource(
                        R.id.tvCustomSound,
                        R.drawable.shape_gradient_oval_fc3b1f_to_fda193
                    )
                    holder.setTextColor(R.id.tvCustomSound, 0xFFFFFFFF.toInt())
                    // Before the first item click, binding the selected preset also applies its
                    // levels to the curve, the store and the headset. After that click, the click
                    // handler does this itself.
                    if (!isItemClick) {
                        reset(item.gain)

                        MyApplication.tvStyleSound = getString(com.priderio.music.resource.R.string.custom_eqs)
                    }
                } else {
                    holder.setBackgroundResource(R.id.tvCustomSound, R.drawable.shape_gradient_oval_e3e3e3)
                    holder.setTextColor(R.id.tvCustomSound, 0xFF000000.toInt())
                }
                holder.setText(R.id.tvCustomSound, item.name)
                // Keeps list pointing at the stored gains of the current preset, so slider edits
                // in updateTime start from them. This relies on the stored gains being non-null
                // whenever curPosition is set.
                if (curPosition != -1) {
                    val gains = HeadsetKV.address(MyApplication.conectedAddress).gains

                    list = gains!![curPosition].gain
                }


            }
        }.apply {
            setOnItemClickListener { _, _, position ->
                Log.e("loading ", "" + loading)

                // While loading is true the click is dropped, so a burst of taps cannot send
                // several full-EQ commands.
                if (!loading) {
                    curPosition = position
                    loading = true
                    isItemClick = true
                    //item选中，点击之后，发送请求
                    //点击之后，对应的音符选中,反选之前的
                    //遍历所有的音符，找到之前被选中的音符，更改其值为false
                    val gains = HeadsetKV.address(MyApplication.conectedAddress).gains

                    ("点击之后获取的 数据：：：：" + gains).i("eq_debug")

                    gains?.run {
                        for (i in this) {
                            // The matched preset becomes selected and list takes its gains; every
                            // other preset is cleared.
                            if (i.name == data[position].name) {
                                //选中当前的
                                i.isSelect = true
                                list = data[position].gain
                            } else {
                                i.isSelect = false
                            }
                        }
                    }

                    // Persisting the selection and resetting the adapter list first lets convert
                    // redraw the new selection before the levels are sent.
                    HeadsetKV.address(MyApplication.conectedAddress).updateGains(gains)
                    setList(gains)
                    // Sends all ten levels of the clicked preset; curPosition was set to position
                    // above, so reset writes them into that item.
                    reset(data[position].gain)
                    MyApplication.tvStyleSound = getString(com.priderio.music.resource.R.string.custom_eqs)

                    showSystemToast(getString(com.priderio.music.resource.R.string.settingsuccessful));

                    // GlobalScope is not tied to this activity, so the unlock still runs if the
                    // screen closes within the two seconds.
                    GlobalScope.launch {
                        delay(2000)
                        //两秒后解锁
                        loading = false
                        System.out.println("两秒后执行的操作");
                    }

                }
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A FragmentFactory must be installed before super.onCreate, because that call may restore
        // fragments such as the new-preset dialog and needs the factory to build them.
        supportFragmentManager.fragmentFactory = factory
        super.onCreate(savedInstanceState)
        Log.d("HeadsetName", "当前耳机名称: " + appViewModel.headset.value!!.name)

        // These checks run one after another, and each match overwrites pdArray, the band labels
        // and gaintBValue. A name matched by both the first and the third check therefore ends
        // with the third check's values. Unmatched names keep the field defaults and the offset of
        // 900.
        if (appViewModel.headset.value!!.name == "1MORE HQ51" ||
            appViewModel.headset.value!!.name == "1MORE SonoFlow QC30"
        ) {
            pdArray = arrayOf("0044", "011A", "02AA", "04D2", "07DD", "0C08", "12C0", "1A8A", "2657", "33B4")

            binding.pd0.text = "68"
            binding.pd5.text = "3.0k"
            binding.pd6.text = "4.8k"
            binding.pd9.text = "13.2k"
            gaintBValue = 1200

        }
        if (appViewModel.headset.value!!.name == "1MORE HQ31" ||
            appViewModel.headset.value!!.name == "1MORE SonoFlow S"
        ) {
            pdArray = arrayOf("0044", "0120", "02AA", "0640", "07D0", "0DE8", "12C0", "1C18", "2454", "33B4")
            binding.pd0.text = "68"
            binding.pd1.text = "288"
            binding.pd2.text = "682"
            binding.pd3.text = "1.6k"
            binding.pd4.text = "2k"
            binding.pd5.text = "3.5k"
            binding.pd6.text = "4.8k"
            binding.pd7.text = "7.4k"
            binding.pd8.text = "9.3k"
            binding.pd9.text = "13.2k"
            gaintBValue = 1200

        }
        if (appViewModel.headset.value!!.name == "1MORE SonoFlow QC30") {
            pdArray = arrayOf("0044", "0120", "02AA", "0640", "07D0", "0DE8", "12C0", "1CE8", "245C", "33B4")

            binding.pd0.text = "68"
            binding.pd1.text = "288"
            binding.pd2.text = "682"
            binding.pd3.text = "1.6k"
            binding.pd4.text = "2k"
            binding.pd5.text = "3.56k"
            binding.pd6.text = "4.8k"
            binding.pd7.text = "7.4k"
            binding.pd8.text = "9.3k"
            binding.pd9.text = "13.236k"
            gaintBValue = 1200

        }
        // The last three checks form one if/else chain, so at most one of them applies.
        if (appViewModel.headset.value!!.name == "1MORE NANO") {
            pdArray = arrayOf("0055", "0069", "00E1", "013B", "0690", "09C4", "0F3C", "1A90", "2710", "36B0")

            binding.pd0.text = "85"
            binding.pd1.text = "105"
            binding.pd2.text = "225"
            binding.pd3.text = "315"
            binding.pd4.text = "1.68k"
            binding.pd5.text = "2.5k"
            binding.pd6.text = "3.9k"
            binding.pd7.text = "6.8k"
            binding.pd8.text = "10k"
            binding.pd9.text = "14k"
            gaintBValue = 1200

        } else
        //1MORE HQ60 HQ36
            if (appViewModel.headset.value!!.name == "1MORE HQ60") {


                // 判断当前传进来的名字，如果是HQ60
                pdArray = arrayOf("0044", "00E1", "02AA", "04D2", "07DD", "0C08", "12C0", "1A8A", "2657", "348F")

                binding.pd0.text = "68"
                binding.pd1.text = "225"
                binding.pd2.text = "682"
                binding.pd3.text = "1.2k"
                binding.pd4.text = "2k"
                binding.pd5.text = "3.1k"
                binding.pd6.text = "4.8k"
                binding.pd7.text = "6.8k"
                binding.pd8.text = "10k"
                binding.pd9.text = "14k"
                gaintBValue = 1200

            } else if (appViewModel.headset.value!!.name == "1MORE HQ36") {
                pdArray = arrayOf("004A", "00C8", "0320", "04B0", "07D0", "0C80", "12C0", "1A2C", "2AF8", "34BC")

                binding.pd0.text = "74"
                binding.pd1.text = "200"
                binding.pd2.text = "800"
                binding.pd3.text = "1.2k"
                binding.pd4.text = "2k"
                binding.pd5.text = "3.2k"
                binding.pd6.text = "4.8k"
                binding.pd7.text = "6.7k"
                binding.pd8.text = "11k"
                binding.pd9.text = "13.5k"
                gaintBValue = 1200
            }


        initTitlebar()
        setViewListener()

        // Starts the curve from the default levels; the headset's real levels arrive later in
        // onDataReceived.
        list = testGainData()
        binding.sbl.updateTime(list)


        initClick()

        binding.rvCustomSound.adapter = adapter

        if (HeadsetKV.address(MyApplication.conectedAddress).gains != null &&
            HeadsetKV.address(MyApplication.conectedAddress).gains!!.size == 3
        ) {
            binding.ivAdd.visibility = View.GONE
        } else {
            binding.ivAdd.visibility = View.VISIBLE

        }

        // Registers this activity on the shared Bluetooth object so the reply to getEqValue's
        // query reaches onDataReceived; onDestroy removes it again.
        MyApplication.bt.setOnDataReceivedListener(this)

        // Sent last, after the adapter and the listener are in place, so the reply can be handled
        // as soon as it arrives.
        getEqValue()


    }

    /**
     * Wires the manage and add buttons through clickNoRepeat.
     */
    private fun initClick() {
        binding.tvManage.clickNoRepeat {
            startActivity(
                Intent(this@CustomSoundActivity, CustomSoundManageActivity::class.java)
                    .params()
                    .newTaskIfNotActivity(this@CustomSoundActivity)
            )

            ("当前的耳机mGain数据是：：：：：" + HeadsetKV.address(MyApplication.conectedAddress).gains).i("eq_debug")
        }
        binding.ivAdd.clickNoRepeat {
            dialog.show(supportFragmentManager, null)
        }
    }

    /**
     * Shows the title bar's second action as a reset button.
     */
    private fun initTitlebar() {
        with(binding.topBarLayout.titleBarLayout.tvTitleNext) {
            visibility = View.VISIBLE
            text = getString(com.priderio.music.resource.R.string.reset)
            // Puts list and the current preset back to testGainData and sends those levels. Like
            // reset itself, this needs a stored preset at curPosition.
            setOnClickListener {
                //一键重置的过程
                list = testGainData()
                reset(testGainData())
            }
        }
    }

    /**
     * Routes the bars' move and release callbacks to onValueChang and onValueChanged, which tell
     * the bands apart by view id.
     */
    private fun setViewListener() {
        binding.progressbar1.setOnEqualizerProgressBarListener(this)
        binding.progressbar1.setOnEqualizerProgressBarListener(this)
        binding.progressbar2.setOnEqualizerProgressBarListener(this)
        binding.progressbar3.setOnEqualizerProgressBarListener(this)
        binding.progressbar4.setOnEqualizerProgressBarListener(this)
        binding.progressbar5.setOnEqualizerProgressBarListener(this)
        binding.progressbar6.setOnEqualizerProgressBarListener(this)
        binding.progressbar7.setOnEqualizerProgressBarListener(this)
        binding.progressbar8.setOnEqualizerProgressBarListener(this)
        binding.progressbar9.setOnEqualizerProgressBarListener(this)
        binding.progressbar10.setOnEqualizerProgressBarListener(this)
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Queries the headset's current EQ. The payload is the ten four-digit groups of the initial
     * pdArray table joined together, or of the table used for the one specially handled headset
     * name. The reply is handled in onDataReceived. The method also refreshes the add button for
     * the three-preset cap.
     */
    private fun getEqValue() {
        if (appViewModel.headset.value!!.name == "1MORE HQ36") {
            MyApplication.bt.send(
                BluetoothOrderConstents.getCmdByType(
                    BluetoothOrderConstents.CMD_GET_EARPHONE_EQ,
                    "004A00C8032004B007D00C8012C01A2C2AF834BC"
                )
            )

        } else {
            MyApplication.bt.send(
                BluetoothOrderConstents.getCmdByType(
                    BluetoothOrderConstents.CMD_GET_EARPHONE_EQ,
                    "0045011A02AA04D207DD0C2312211A8A265736E5"
                )
            )


        }

        if (HeadsetKV.address(MyApplication.conectedAddress).gains != null &&
            HeadsetKV.address(MyApplication.conectedAddress).gains!!.size == 3
        ) {
            binding.ivAdd.visibility = View.GONE
        } else {
            binding.ivAdd.visibility = View.VISIBLE

        }

    }


    /**
     * @param index
     * 更新了音符，同时更新保存在本地的数据
     */
    private fun updateTime(index: Int, value: Float) {


        Log.i("更新音符", value.toString())
        try {
            // Out-of-range band indexes are ignored; list holds ten entries.
            if (list.size > index && index >= 0) {
                list[index] = value.toInt()
                binding.sbl.updateTime(list)
                when {
                    HeadsetKV.address(MyApplication.conectedAddress).gains != null -> {
                        //我选中的 才更新
                        if (HeadsetKV.address(MyApplication.conectedAddress).gains!!.size > curPosition) {
                            //更改
                            if (HeadsetKV.address(MyApplication.conectedAddress).gains!![curPosition].gain.size > index) {
                                // Only the preset at curPosition is edited, and only if it has an
                                // entry for this band. With curPosition at -1 the indexing throws,
                                // and the catch below only logs it.
                                HeadsetKV.address(MyApplication.conectedAddress).gains!![curPosition].gain[index] =
                                    value.toInt()
                                // Each read of gains is a fresh copy, so the edit above is lost: store
                                // list, the shown gains of this preset, which holds it.
                                HeadsetKV.address(MyApplication.conectedAddress).updateGainItem(
                                    curPosition,
                                    list
                                )
                            }


                        }

                    }
                }

            }
        } catch (e: Exception) {
            e.message?.let { Log.e("更新音符", it, e) }
        }
    }

    /**
     * Handles the headset's EQ reply. Byte 3 holds the command type, and only CMD_GET_EARPHONE_EQ
     * is processed. The levels are decoded into list, and what happens next depends on whether
     * presets are already stored for this address. A null data array makes the !! throw.
     */
    override fun onDataReceived(data: ByteArray?, message: String?) {
        if (data!![3].toInt() == BluetoothOrderConstents.CMD_GET_EARPHONE_EQ) {


            // Each band takes seven bytes starting at byte 10, with its level in the first two;
            // band 2, for example, reads bytes 24 and 25. This matches the fourteen-hex-digit band
            // segments that reset builds when a level encodes to four digits.
            for (i in 0 until 10) {
                val highByte = data[10 + i * 7];
                val lowByte = data[11 + i * 7];
                val hex = byteToHex(highByte) + byteToHex(lowByte)
                val num = hex.toIntOrNull(16) ?: error("Invalid hex: $hex")
                Log.i("EqHex", "onDataReceived: " + hex)
                Log.i("EqHex", "onDataReceived:idx1 " + highByte.toInt())
                Log.i("EqHex", "onDataReceived: idx2" + lowByte.toInt())
                //把指令转换为十进制的值
                val bandGain = (num - gaintBValue) / 5
                list[i] = bandGain

            }
            ("当前的耳机音符数据是：：：：：" + list).i("eq_debug")

            // 获取耳机返回的数据时，耳机输出的这些音符其实是很接近的，
            // 所以这里需要对这几个相近的数据进行一次转换
            val adjustedList = ArrayList<Int>()
            list.forEach {
                // Folds near values into 60, so 57, 58, 59 and 60 all become 60; the 59 from a raw
                // 1196 turns into 60.
                if (it in 57..60) {
                    adjustedList.add(60)
                } else {
                    adjustedList.add(it)
                }


            }
            ("当前的耳机音符数据是：：：：：" + adjustedList).i("eq_debug")

            val gains = HeadsetKV.address(MyApplication.conectedAddress).gains
            // With no stored presets, the received curve is shown first. Then list is set to all
            // 60 and stored as a single selected preset named from the Custom string plus "1".
            if (gains == null || gains.size == 0) {

                binding.sbl.updateTime(list)

                //没有数据初始化的时候，就需要更新一条数据
                //将音符的值都变为60
                var list: MutableList<CustomSoundItem> = mutableListOf()
                for (i in 0 until 10) {
                    this.list[i] = 60
                }
                list.add(
                    CustomSoundItem(
                        getString(com.priderio.music.resource.R.string.Custom) + "1",
                        this@CustomSoundActivity.list,
                        true
                    )
                )
                HeadsetKV.address(MyApplication.conectedAddress).updateGains(list)


            } else {
                //找到选中的


                gains.withIndex().forEach {
                    // The selected preset's gains are shown instead of the received ones, and
                    // curPosition follows it. If no preset is selected, curPosition keeps its
                    // earlier value.
                    if (it.value.isSelect) {
                        //只需要显示选中音效的音符
                        binding.sbl.updateTime(it.value.gain)
                        curPosition = it.index
                    }
                }
                HeadsetKV.address(MyApplication.conectedAddress).updateGains(gains)

            }

            ("当前的耳机mGain数据是：：：：：" + HeadsetKV.address(MyApplication.conectedAddress).gains).i("eq_debug")
            // Refreshes the adapter from the store; binding then sets curPosition again from the
            // selected row.
            adapter.setList(HeadsetKV.address(MyApplication.conectedAddress).gains as ArrayList<CustomSoundItem>)

        }

    }


    /**
     * Reloads the presets on return, for example from CustomSoundManageActivity opened by the
     * manage button. Skipped when nothing is stored.
     */
    override fun onResume() {
        super.onResume()
        if (HeadsetKV.address(MyApplication.conectedAddress).gains != null) {
            adapter.setList(HeadsetKV.address(MyApplication.conectedAddress).gains as ArrayList<CustomSoundItem>)
        }

    }

    /**
     * Clears the listener on the app-wide Bluetooth object so replies stop reaching this destroyed
     * activity.
     */
    override fun onDestroy() {
        MyApplication.bt.setOnDataReceivedListener(null)
        super.onDestroy()
    }

    /**
     * Applies ten levels at once: it shows them, writes them into the stored preset at curPosition
     * and sends one command covering all ten bands. It needs stored gains, since the !! throws on
     * null, a valid curPosition, and at least ten entries in gainData.
     */
    private fun reset(gainData: MutableList<Int>) {

        binding.sbl.updateTime(gainData)

        //点哪个更改哪个操作
        with(HeadsetKV.address(MyApplication.conectedAddress).gains?.get(curPosition)) {
            // The item is changed in place here and is also written through updateGainItem right
            // after.
            this!!.gain = gainData
        }
        HeadsetKV.address(MyApplication.conectedAddress).updateGainItem(
            curPosition, gainData
        )

        Log.e("Opt1", ((1 * gainData[0] * 5 + gaintBValue)).toString())

        val cmd: String
        // For the one specially handled headset name, some bands add a fixed extra to the level
        // before encoding: 450, -800, 250, 300 and 150 on bands 0, 1, 2, 5 and 8. Its
        // slider-release commands use the same extras. The last four-digit field of each segment
        // also differs.
        if (appViewModel.headset.value!!.name == "1MORE HQ36") {
            //如果是HQ36 需要区别渲染

            cmd = ("01" + IntToHex((450 + gainData[0] * 5 + gaintBValue)) + pdArray[0] + "0050"
                    + "01" + IntToHex(((gainData[1]) * 5 - 800 + gaintBValue)) + pdArray[1] + "00c8"
                    + "01" + IntToHex((250 + gainData[2] * 5 + gaintBValue)) + pdArray[2] + "006e"
                    + "01" + IntToHex(((gainData[3]) * 5 + gaintBValue)) + pdArray[3] + "0046"
                    + "01" + IntToHex((gainData[4]) * 5 + gaintBValue) + pdArray[4] + "005a"
                    + "01" + IntToHex((300 + gainData[5] * 5 + gaintBValue)) + pdArray[5] + "0050"
                    + "01" + IntToHex((gainData[6]) * 5 + gaintBValue) + pdArray[6] + "0096"
                    + "01" + IntToHex(((gainData[7]) * 5 + gaintBValue)) + pdArray[7] + "0064"
                    + "01" + IntToHex((150 + gainData[8] * 5 + gaintBValue)) + pdArray[8] + "00c8"
                    + "01" + IntToHex(((gainData[9]) * 5 + gaintBValue)) + pdArray[9] + "00C8")

        } else {
            // Each band segment is "01", the encoded level, that band's pdArray group and a fixed
            // four-digit field. For example, level 60 with offset 900 gives "01" + "04B0" +
            // pdArray[0] + "003C" for the first band.
            cmd = ("01" + IntToHex((gainData[0] * 5 + gaintBValue)) + pdArray[0] + "003C"
                    + "01" + IntToHex((gainData[1]) * 5 + gaintBValue) + pdArray[1] + "0046"
                    + "01" + IntToHex((gainData[2]) * 5 + gaintBValue) + pdArray[2] + "0050"
                    + "01" + IntToHex((gainData[3]) * 5 + gaintBValue) + pdArray[3] + "005A"
                    + "01" + IntToHex((gainData[4]) * 5 + gaintBValue) + pdArray[4] + "0064"
                    + "01" + IntToHex((gainData[5]) * 5 + gaintBValue) + pdArray[5] + "008C"
                    + "01" + IntToHex((gainData[6]) * 5 + gaintBValue) + pdArray[6] + "0096"
                    + "01" + IntToHex((gainData[7]) * 5 + gaintBValue) + pdArray[7] + "00C8"
                    + "01" + IntToHex((gainData[8]) * 5 + gaintBValue) + pdArray[8] + "00DC"
                    + "01" + IntToHex((gainData[9]) * 5 + gaintBValue) + pdArray[9] + "00C8")
        }

        // The ten segments follow a fixed header string and go straight to bt.send, not through
        // getCmdByType as the single-band commands do.
        MyApplication.bt.send("1101" + "005300" + "4600" + "0104" + cmd)

    }

    /**
     * Masks to 0..255 first so negative bytes also print as two digits: byte -1 gives "FF" and 10
     * gives "0A".
     */
    fun byteToHex(b: Byte) =
        String.format(Locale.ROOT, "%02x", b.toInt() and 0xff).uppercase()


    /**
     * Builds upper-case hex by repeated division by 16. Values 0 to 7 return as a single digit.
     * Other non-negative values get a leading zero when only one digit results: 10 gives "0A" and
     * 200 gives "C8".
     */
    fun DecToHex(b: Byte): String {
        var i = b.toInt()
        if (i >= 0 && i <= 7) {
            return i.toString()
        } else if (i < 0) {
            i = i + 255;
        }
        var HexStr = ""

        var x = 0
        while (i != 0) {
            x = i % 16
            HexStr = if (x in 0..9) {
                (x + 48).toChar().toString() + HexStr
            } else {
                (x + 55).toChar().toString() + HexStr
            }
            i /= 16

        }
        if (HexStr.length == 1) {
            HexStr = "0" + HexStr
        }
        return HexStr

    }

    /**
     * Encodes a non-negative Int as upper-case hex, padded with one leading zero to an even
     * length: 1200 gives "4B0" and then "04B0", and 1500 gives "05DC". Zero skips the loop and
     * returns an empty string.
     */
    fun IntToHex(i: Int): String {
        var DecInt = i
        var HexStr: String = ""
        // Each remainder is prepended, so the most significant digit ends up first. Adding 48
        // gives '0' to '9', and adding 55 gives 'A' to 'F'.
        while (DecInt != 0) {
            var x: Int
            x = DecInt.rem(16)
            if (x in 0..9) {
                HexStr = (x + 48).toChar().toString() + HexStr
            } else {
                HexStr = (x + 55).toChar().toString() + HexStr
            }
            DecInt = DecInt / 16
        }
        Log.i("EqHex", "IntToHex: 0" + HexStr)
        return if (HexStr.length % 2 == 0) {
            HexStr
        } else {
            "0" + HexStr
        }
    }

    // 滑动changed回调
    override fun onValueChang(v: View, value: Float) {
        ("手指移动中触发-------${value}").i("eq_debug")
        // Any slider move marks the current style label as the custom EQ.
        MyApplication.tvStyleSound = getString(com.priderio.music.resource.R.string.custom_eqs)


        // Maps each bar to band index 0 to 9 for updateTime. This only edits the shown curve and
        // the store; the headset is written on release.
        when (v.id) {
            R.id.progressbar1 -> {
                updateTime(0, value)
            }

            R.id.progressbar2 -> {
                updateTime(1, value)
            }

            R.id.progressbar3 -> {
                updateTime(2, value)
            }

            R.id.progressbar4 -> {
                updateTime(3, value)
            }

            R.id.progressbar5 -> {
                updateTime(4, value)
            }

            R.id.progressbar6 -> {
                updateTime(5, value)
            }

            R.id.progressbar7 -> {
                updateTime(6, value)
            }

            R.id.progressbar8 -> {
                updateTime(7, value)
            }

            R.id.progressbar9 -> {
                updateTime(8, value)
            }

            R.id.progressbar10 -> {
                updateTime(9, value)
            }
        }


    }

    // 滑动释放callback
    override fun onValueChanged(v: View, value: Float) {
        ("手指放开触发-------${value}").i("eq_debug")

        // On release, only the moved band is sent. It goes as one segment in the same "01" + level
        // + pdArray group + four-digit field shape that reset uses, wrapped by getCmdByType with
        // CMD_SET_EARPHONE_EQ.
        when (v.id) {
            R.id.progressbar1 -> {
                //耳机将声音划分为10个频率段，我们对这10个频率段分别进行操作
                if (appViewModel.headset.value!!.name == "1MORE HQ36") {
                    // value is a Float, so the sum is computed in floating point and truncated by
                    // toInt. With the extra of 450 and offset 1200, value 60.0 gives 1950, encoded
                    // "079E".
                    val cmd = ("01" + IntToHex((value * 5 + 450.0 + gaintBValue).toInt()) + pdArray[0] + "0050")

                    MyApplication.bt.send(
                        BluetoothOrderConstents.getCmdByType(
                            BluetoothOrderConstents.CMD_SET_EARPHONE_EQ, cmd
                        )

                    )
                } else {
                    // Other headsets send the plain level plus offset for this band: value 60.0
                    // with offset 900 gives 1200, encoded "04B0".
                    var cmd = ("01" + IntToHex((value * 5 + gaintBValue).toInt()) + pdArray[0] + "003C")
                    Log.e("gaint1.value", value.toString())
                    Log.e("gaint1", ((value * 5 + gaintBValue).toInt()).toString())

                    MyApplication.bt.send(
                        BluetoothOrderConstents.getCmdByType(
                            BluetoothOrderConstents.CMD_SET_EARPHONE_EQ, cmd
                        )

                    )


                }

            }

            R.id.progressbar2 -> {
                if (appViewModel.headset.value!!.name == "1MORE HQ36") {

                    // Band 1 of the specially handled headset subtracts 800, matching reset. Value
                    // 60 with offset 1200 gives 700, encoded "02BC".
                    val cmd = ("01" + IntToHex(((value * 5) - 800 + gaintBValue).toInt()) + pdArray[1] + "00c8")

                    MyApplication.bt.send(
                        BluetoothOrderConstents.getCmdByType(
                            BluetoothOrderConstents.CMD_SET_EARPHONE_EQ, cmd
                        )

                    )

                } else {
                    val cmd = ("01" + IntToHex((value * 5 + gaintBValue).toInt()) + pdArray[1] + "0046")

                    MyApplication.bt.send(
                        BluetoothOrderConstents.getCmdByType(
                            BluetoothOrderConstents.CMD_SET_EARPHONE_EQ, cmd
                        )

                    )
                }
            }

            R.id.progressbar3 -> {
                if (appViewModel.headset.value!!.name == "1MORE HQ36") {

                    val cmd = ("01" + IntToHex((value * 5 + (gaintBValue + 250.0)).toInt()) + pdArray[2] + "006e")

                    MyApplication.bt.send(
                        BluetoothOrderConstents.getCmdByType(
                            BluetoothOrderConstents.CMD_SET_EARPHONE_EQ, cmd
                        )

                    )
                } else {


                    val cmd = ("01" + IntToHex((value * 5 + gaintBValue).toInt()) + pdArray[2] + "0050")

                    MyApplication.bt.send(
                        BluetoothOrderConstents.getCmdByType(
                            BluetoothOrderConstents.CMD_SET_EARPHONE_EQ, cmd
                        )

                    )
                }
            }

            R.id.progressbar4 -> {
                if (appViewModel.headset.value!!.name == "1MORE HQ36") {

                    val cmd = ("01" + IntToHex(((value * 5) + gaintBValue).toInt()) + pdArray[3] + "0046")

                    MyApplication.bt.send(
                        BluetoothOrderConstents.getCmdByType(
                            BluetoothOrderConstents.CMD_SET_EARPHONE_EQ, cmd
                        )

                    )
                } else {


                    val cmd = ("01" + IntToHex((value * 5 + gaintBValue).toInt()) + pdArray[3] + "005A")

                    MyApplication.bt.send(
                        BluetoothOrderConstents.getCmdByType(
                            BluetoothOrderConstents.CMD_SET_EARPHONE_EQ, cmd
                        )

                    )
                }
            }

            R.id.progressbar5 -> {
                if (appViewModel.headset.value!!.name == "1MORE HQ36") {

                    val cmd = ("01" + IntToHex((value * 5 + gaintBValue).toInt()) + pdArray[4] + "005a")

                    MyApplication.bt.send(
                        BluetoothOrderConstents.getCmdByType(
                            BluetoothOrderConstents.CMD_SET_EARPHONE_EQ, cmd
                        )

                    )

                } else {
                    val cmd = ("01" + IntToHex((value * 5 + gaintBValue).toInt()) + pdArray[4] + "0064")

                    MyApplication.bt.send(
                        BluetoothOrderConstents.getCmdByType(
                            BluetoothOrderConstents.CMD_SET_EARPHONE_EQ, cmd
                        )

                    )
                }

            }

            R.id.progressbar6 -> {
                if (appViewModel.headset.value!!.name == "1MORE HQ36") {
                    val cmd = ("01" + IntToHex((300 + value * 5 + gaintBValue).toInt()) + pdArray[5] + "0050")

                    MyApplication.bt.send(
                        BluetoothOrderConstents.getCmdByType(
                            BluetoothOrderConstents.CMD_SET_EARPHONE_EQ, cmd
                        )

                    )
                } else {
                    val cmd = ("01" + IntToHex((value * 5 + gaintBValue).toInt()) + pdArray[5] + "008C")

                    MyApplication.bt.send(
                        BluetoothOrderConstents.getCmdByType(
                            BluetoothOrderConstents.CMD_SET_EARPHONE_EQ, cmd
                        )

                    )
                }

            }

            R.id.progressbar7 -> {
                if (appViewModel.headset.value!!.name == "1MORE HQ36") {

                    val cmd = ("01" + IntToHex((value * 5 + gaintBValue).toInt()) + pdArray[6] + "0096")

                    MyApplication.bt.send(
                        BluetoothOrderConstents.getCmdByType(
                            BluetoothOrderConstents.CMD_SET_EARPHONE_EQ, cmd
                        )

                    )

                } else {
                    val cmd = ("01" + IntToHex((value * 5 + gaintBValue).toInt()) + pdArray[6] + "0096")

                    MyApplication.bt.send(
                        BluetoothOrderConstents.getCmdByType(
                            BluetoothOrderConstents.CMD_SET_EARPHONE_EQ, cmd
                        )

                    )
                }
            }

            R.id.progressbar8 -> {
                if (appViewModel.headset.value!!.name == "1MORE HQ36") {
                    val cmd = ("01" + IntToHex((value * 5 + gaintBValue).toInt()) + pdArray[7] + "0064")

                    MyApplication.bt.send(
                        BluetoothOrderConstents.getCmdByType(
                            BluetoothOrderConstents.CMD_SET_EARPHONE_EQ, cmd
                        )

                    )

                } else {
                    val cmd = ("01" + IntToHex((value * 5 + gaintBValue).toInt()) + pdArray[7] + "00C8")

                    MyApplication.bt.send(
                        BluetoothOrderConstents.getCmdByType(
                            BluetoothOrderConstents.CMD_SET_EARPHONE_EQ, cmd
                        )

                    )
                }
            }

            R.id.progressbar9 -> {
                if (appViewModel.headset.value!!.name == "1MORE HQ36") {
                    val cmd = ("01" + IntToHex((value * 5 + (gaintBValue + 150.0)).toInt()) + pdArray[8] + "00c8")

                    MyApplication.bt.send(
                        BluetoothOrderConstents.getCmdByType(
                            BluetoothOrderConstents.CMD_SET_EARPHONE_EQ, cmd
                        )

                    )

                } else {
                    val cmd = ("01" + IntToHex((value * 5 + gaintBValue).toInt()) + pdArray[8] + "00DC")

                    MyApplication.bt.send(
                        BluetoothOrderConstents.getCmdByType(
                            BluetoothOrderConstents.CMD_SET_EARPHONE_EQ, cmd
                        )

                    )
                }
            }

            R.id.progressbar10 -> {
                if (appViewModel.headset.value!!.name == "1MORE HQ36") {
                    val cmd = ("01" + IntToHex((value * 5 + gaintBValue).toInt()) + pdArray[9] + "00C8")

                    MyApplication.bt.send(
                        BluetoothOrderConstents.getCmdByType(
                            BluetoothOrderConstents.CMD_SET_EARPHONE_EQ, cmd
                        )

                    )
                } else {
                    val cmd = ("01" + IntToHex((value * 5 + gaintBValue).toInt()) + pdArray[9] + "00C8")

                    MyApplication.bt.send(
                        BluetoothOrderConstents.getCmdByType(
                            BluetoothOrderConstents.CMD_SET_EARPHONE_EQ, cmd
                        )

                    )
                }
            }
        }

    }


    /**
     * Returning true consumes every touch that reaches the activity without a view handling it
     * first.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // 所有触摸事件都在这里消费掉
        return true
    }
}
