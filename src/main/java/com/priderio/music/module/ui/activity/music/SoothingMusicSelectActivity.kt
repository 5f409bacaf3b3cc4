/*
 * Shows six headset music slots and keeps them in step with the music list the headset reports. A
 * collector on cmdMusicList rebuilds the adapter so that slot i holds the entry whose headsetIndex
 * is i, or null. Null slots open SoothingMusicAddActivity for that position, and filled slots send
 * a delete command while in manage mode. A connectivity receiver, registered in onCreate and
 * removed on destroy, refetches music while the screen is resumed and fills placeholders while
 * offline; isNetwork holds the last known connectivity state and gates the manage toggle.
 */
package com.priderio.music.module.ui.activity.music

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View

import androidx.annotation.LayoutRes
import androidx.lifecycle.lifecycleScope

import coil.load

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.priderio.music.base.api.MusicApiData
import com.priderio.music.base.api.appAbsoluteUrl
import com.priderio.music.base.base.BaseViewBindingActivity
import com.priderio.music.base.tools.showSystemToast
import com.priderio.music.base.vm.appViewModel
import com.priderio.music.module.ui.cmd.cmdMusicList
import com.priderio.music.module.ui.cmd.sendSppDelMusic
import com.priderio.music.module.ui.cmd.sendSppGetMusicList
import com.priderio.music.module.ui.cmd.sendSppGetSleepDetection
import com.priderio.music.module.ui.databinding.ActivitySoothingMusicSelectBinding
import com.priderio.music.module.ui.databinding.ItemSoothingMusicSelectBinding
import com.priderio.music.module.ui.uitls.checkNetworkAvailable
import com.priderio.music.resource.R

import hj.tool.jetpack.viewbinding.brvah.viewBinding
import hj.tools.android.newTaskIfNotActivity
import hj.tools.android.params
import hj.tools.jetpack.material.doOnDestroy

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SoothingMusicSelectActivity : BaseViewBindingActivity<ActivitySoothingMusicSelectBinding>(ActivitySoothingMusicSelectBinding::inflate, R.string.soothing_music) {

    /**
     * Row position doubles as the headset slot index, since the lists this activity supplies hold
     * six entries in slot order.
     */
    private class SoothingMusicAdapter(
        private val activity: SoothingMusicSelectActivity,
        @LayoutRes layoutResId: Int,
    ) : BaseQuickAdapter<MusicApiData.Music?, BaseViewHolder>(layoutResId) {
        override fun convert(holder: BaseViewHolder, item: MusicApiData.Music?) {
            holder.viewBinding(ItemSoothingMusicSelectBinding::bind) {

                // A null item is an empty slot: no delete icon, a plus image and a tap target that
                // opens the add screen.
                if (item == null) {
                    ivDel.visibility = View.GONE
                    // Listeners are reset in both branches because holders are reused between
                    // empty and filled slots, so a stale listener would act for the wrong state.
                    ivDel.setOnClickListener(null)
                    ivPic.load(com.priderio.music.module.ui.R.drawable.layer_plus) {
                        error(com.priderio.music.module.ui.R.drawable.default_168x168)
                    }
                    tvName.text = null
                    root.setOnClickListener {
                        // Connectivity is checked at tap time rather than read from isNetwork.
                        if (checkNetworkAvailable(activity)) {
                            // The position is read when tapped, so the add screen gets the slot's
                            // current index, for example 2 for the third cell.
                            activity.startActivity(
                                Intent(activity, SoothingMusicAddActivity::class.java)
                                    .params("EXTRA_KEY_INDEX" to holder.bindingAdapterPosition)
                                    .newTaskIfNotActivity(activity)
                            )
                        } else {
                            val string = activity.getString(R.string.checknetwork)
                            showSystemToast(string)
                        }

                    }
                } else {
                    // Visibility follows isManageMode only at bind time, so toggling the mode
                    // needs a rebind.
                    ivDel.visibility = if (activity.isManageMode) View.VISIBLE else View.GONE
                    ivDel.setOnClickListener {
                        // The adapter is not changed here; the cell only changes when a new list
                        // arrives through cmdMusicList.
                        sendSppDelMusic(holder.bindingAdapterPosition)
                    }
                    // appAbsoluteUrl turns the stored image path into a loadable URL; a failed
                    // load shows the default picture.
                    ivPic.load(item.imgUrl?.appAbsoluteUrl()) {
                        error(com.priderio.music.module.ui.R.drawable.default_168x168)
                    }
                    tvName.text = item.musicName
                    // Filled slots have no tap action of their own.
                    root.setOnClickListener(null)
                }

            }
        }

    }

    /**
     * Returns the label for the action the button performs next: "completed" while managing,
     * "manage" otherwise.
     */
    private fun getManagerText():Int{
        return if (isManageMode) R.string.completed else R.string.manage
    }

    /**
     * Starts in manage mode, so filled slots show the delete icon from their first bind.
     */
    var isManageMode = true
    private val rvAdapter by lazy { SoothingMusicAdapter(this, com.priderio.music.module.ui.R.layout.item_soothing_music_select) }
    /**
     * True between onResume and onPause; the receiver only refetches while it is true.
     */
    private var isFront = false
    /**
     * Set false by the delayed offline check and by a disconnect broadcast, and set true again
     * only when the receiver sees a connection.
     */
    private var isNetwork = true
    override fun onCreate(savedInstanceState: Bundle?) {
        // Taken before super.onCreate and captured by the receiver below.
        val viewModel = appViewModel
        super.onCreate(savedInstanceState)
        binding.topBarLayout.titleBarLayout.tvTitleNext.run {
            visibility = View.VISIBLE
            setText(getManagerText())
            setOnClickListener {
                // The toggle is ignored while offline.
                if (isNetwork){
                    isManageMode = !isManageMode
                    setText(getManagerText())
                    // Rebinds every slot so each filled one re-reads isManageMode.
                    rvAdapter.notifyItemRangeChanged(0, rvAdapter.data.size)
                }

            }
        }

        binding.topBarLayout.titleBarLayout.tvTitleNext.visibility = View.GONE

        binding.rvAsleepMusicSelect.adapter = rvAdapter
        lifecycleScope.launchWhenCreated {
            // Example: entries with headsetIndex 0 and 3 give [m0, null, null, m3, null, null]; a
            // null list gives six plus slots, and for a duplicate index find keeps the first
            // match.
            cmdMusicList.collect { musicList ->
                rvAdapter.setList(List(6) { i -> musicList?.find { it?.headsetIndex == i } })
            }
        }
        //没有网络
        if (!checkNetworkAvailable(this)) {
            //无网延时1s显示无网界面
            lifecycleScope.launch {
                // Waits one second before showing the offline state.
                delay(1000)
                isNetwork = false
                // Placeholders only fill an empty adapter, so slots already received stay; a later
                // list from the collector replaces them.
                if (rvAdapter.data == null || rvAdapter.data.size<=0){
                    // These entries are non-null, so they render through the filled-slot branch
                    // with the default picture and no name, not as plus slots.
                    rvAdapter.data.add(MusicApiData.Music(null, null, null, null, null, null, 1, null, null, null, null, null, null))
                    rvAdapter.data.add(MusicApiData.Music(null, null, null, null, null, null, 2, null, null, null, null, null, null))
                    rvAdapter.data.add(MusicApiData.Music(null, null, null, null, null, null, 3, null, null, null, null, null, null))
                    rvAdapter.data.add(MusicApiData.Music(null, null, null, null, null, null, 4, null, null, null, null, null, null))
                    rvAdapter.data.add(MusicApiData.Music(null, null, null, null, null, null, 5, null, null, null, null, null, null))
                    rvAdapter.data.add(MusicApiData.Music(null, null, null, null, null, null, 6, null, null, null, null, null, null))
                    rvAdapter.notifyDataSetChanged()
                }
            }
        }
        //监听网络变化
        val filterNetwork = IntentFilter()
        // Listens for connectivity changes for as long as the receiver stays registered.
        filterNetwork.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        val networkReceiver: BroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(
                context: Context?,
                intent: Intent?,
            ) {
                val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val ni = cm.activeNetworkInfo

                if (ni != null && ni.isConnected) {

                    // Refetches only while resumed; a change while paused only updates isNetwork.
                    if (isFront) {
                        lifecycleScope.launchWhenCreated {
                            viewModel.music()
                        }

                        // Removing before observing keeps a single observer, so each musicList
                        // change sends one list request.
                        viewModel.musicList.removeObservers(this@SoothingMusicSelectActivity)
                        viewModel.musicList.observe(this@SoothingMusicSelectActivity) {
                            sendSppGetMusicList()
                        }
                        // Requests sleep detection only when the headset config reports it as
                        // enabled.
                        if (viewModel.headsetConfig.value?.isSleepDetectionAble() == true) {
                            sendSppGetSleepDetection()
                        }

                        // After one second, starts a collector that rebuilds the six slots the
                        // same way as in onCreate.
                        lifecycleScope.launch {
                            delay(1000)
                            lifecycleScope.launchWhenCreated {
                                cmdMusicList.collect { musicList ->
                                    rvAdapter.setList(List(6) { i -> musicList?.find { it?.headsetIndex == i } })
                                }
                            }
                        }
                    }

                    // Posts to_haveNetwork only on an offline-to-online transition, so repeated
                    // connected broadcasts post once.
                    if (!isNetwork) {
                        isNetwork = true
                        LiveEventBus.get("to_haveNetwork", Boolean::class.javaObjectType).post(true)
                    }


                } else {
                    // Every disconnect broadcast shows the toast and marks the screen offline.
                    val string = this@SoothingMusicSelectActivity.getString(R.string.checknetwork)
                    showSystemToast(string)
                    isNetwork = false
                    //无网时显示占位项
                    if (rvAdapter.data == null || rvAdapter.data.size<=0){
                        rvAdapter.data.add(MusicApiData.Music(null, null, null, null, null, null, 1, null, null, null, null, null, null))
                        rvAdapter.data.add(MusicApiData.Music(null, null, null, null, null, null, 2, null, null, null, null, null, null))
                        rvAdapter.data.add(MusicApiData.Music(null, null, null, null, null, null, 3, null, null, null, null, null, null))
                        rvAdapter.data.add(MusicApiData.Music(null, null, null, null, null, null, 4, null, null, null, null, null, null))
                        rvAdapter.data.add(MusicApiData.Music(null, null, null, null, null, null, 5, null, null, null, null, null, null))
                        rvAdapter.data.add(MusicApiData.Music(null, null, null, null, null, null, 6, null, null, null, null, null, null))
                        rvAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
        registerReceiver(networkReceiver, filterNetwork)
        // Pairs the registration with removal when the activity is destroyed.
        doOnDestroy { unregisterReceiver(networkReceiver) }
    }

    override fun onResume() {
        super.onResume()
        // Lets connectivity broadcasts trigger a refetch.
        isFront = true
    }

    override fun onPause() {
        super.onPause()
        // Stops refetches while the screen is not in front.
        isFront = false
    }
}
