/*
 * Binds one Headset into a row of the headset list, showing its name, left and right battery
 * indicators and a connection-state control, and starts follow-up work that depends on the
 * connection state. It runs as an extension on HeadsetListActivity, so it reads and writes that
 * activity's fields (connectAddress, isConnectlLoading, isCreateBond, isToProduct, countnum,
 * isDialogConnect), and these keep their values across rows and rebinds. A row counts as the
 * active one when its address matches appViewModel.headset, or when no headset is selected there.
 * For a connected active row it may launch tutorial coroutines, post an event to open a
 * product-color screen or run convertConnectCheck, with SharedPreferences flags and isToProduct
 * limiting each to one time. When the selected headset disconnects, it closes the view-model
 * socket unless a bonded device with that address still reports a link.
 */
package com.priderio.music.module.ui.activity

import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator

import androidx.lifecycle.lifecycleScope

import com.google.gson.reflect.TypeToken
import com.jeremyliao.liveeventbus.LiveEventBus
import com.priderio.music.base.data.Headset
import com.priderio.music.base.tools.showSystemToast
import com.priderio.music.base.utils.PublicParameterUtils
import com.priderio.music.base.vm.appViewModel
import com.priderio.music.module.ui.MyApplication
import com.priderio.music.module.ui.R
import com.priderio.music.module.ui.activity.utils.ControlUtils
import com.priderio.music.module.ui.cmd.isForeground
import com.priderio.music.module.ui.databinding.ItemHeadsetListBinding
import com.priderio.music.module.ui.uitls.AppUtils
import com.priderio.music.module.ui.uitls.SPUtil
import com.priderio.music.module.ui.uitls.isInternetAvailable
import com.priderio.music.resource.R as ResourceR

import hj.tools.android.bluetooth.bluetoothAdapter
import hj.tools.gosn.defaultGson

import kotlinx.coroutines.launch

/**
 * Called for each bound row: headset supplies every shown value, owner is passed only to the retry
 * coroutine, and item is used only in logging.
 */
fun HeadsetListActivity.bindHeadsetItem(
    headset: Headset,
    binding: ItemHeadsetListBinding,
    owner: HeadsetListActivityRvAdapter,
    item: Headset?
) {
    // Resets the "rvsx" preference to 0 on every bind of every row.
    SPUtil.getInstance().put(this, "rvsx", 0)
    // Mismatch case: the headset says it is connected but MyApplication.bt reports not connected,
    // so a retry coroutine is launched in the activity's lifecycleScope and is cancelled with the
    // activity.
    if (!MyApplication.bt.isconnected() && headset.isConnected) {
        Log.i(
            "System",
            "====xxxxf====未正常连接===88:" + MyApplication.bt.isconnected() + "===" + headset.isConnected + "======" + (MyApplication.bt.serviceState)
        )
        lifecycleScope.launch {
            HeadsetListErrorRetryCoroutine(this@bindHeadsetItem, headset, owner).run()
        }
    } else if (MyApplication.bt.isconnected() && headset.isConnected) {
        Log.i("System", "====xxxxf====正常连接===88")
    }
    binding.apply {
        tvHeadSetName.text = headset.name

        // 左耳
        batteryLeft.apply {
            // The full layout is used only when the headset is connected and isForeground holds;
            // otherwise the compact branch shows the row only if the left side reports connected.
            if (headset.isConnected && isForeground) {
                root.visibility = View.VISIBLE
                // The 11dp tag width and 4dp gap are set again on each bind because a recycled row
                // may still carry the 1-pixel width and zero margin from the model-name branch
                // below.
                val layoutParams = ivTag.layoutParams
                layoutParams.width = AppUtils.dpToPx(this@bindHeadsetItem, 11)
                ivTag.layoutParams = layoutParams
                val margin = hbvBattery.layoutParams as ViewGroup.MarginLayoutParams
                margin.marginStart = AppUtils.dpToPx(this@bindHeadsetItem, 4)
                hbvBattery.requestLayout()
                ivTag.setImageResource(R.drawable.icon_tag_left)
                hbvBattery.visibility = View.VISIBLE
                tvBattery.visibility = View.VISIBLE
                // A disconnected left side shows noConnected and hides the battery views with
                // INVISIBLE rather than GONE, so the row keeps its size.
                if (headset.isLeftConnected) {
                    hbvBattery.setBattery(headset.leftBattery)
                    tvBattery.text = headset.leftBatteryText
                    noConnected.visibility = View.INVISIBLE
                } else {
                    noConnected.visibility = View.VISIBLE
                    hbvBattery.visibility = View.INVISIBLE
                    tvBattery.visibility = View.INVISIBLE
                }
                // For this fixed list of model names, the left tag collapses to 1 pixel with no
                // margin, leaving only the battery view; the same list later hides the right-side
                // views, so keep both lists in step.
                if (headset.name == "1MORE HQ31" || headset.name == "1MORE SonoFlow S" || headset.name == "1MORE HQ51" || headset.name == "1MORE HQ20" || headset.name == "1MORE HQ60" ||
                    headset.name == "1MORE SonoFlow QC30" || headset.name == "1MORE HQ36" || headset.name == "1MORE NANO"
                ) {
                    val layoutParams = ivTag.layoutParams
                    layoutParams.width = 1
                    ivTag.layoutParams = layoutParams
                    val margin = hbvBattery.layoutParams as ViewGroup.MarginLayoutParams
                    margin.marginStart = 0
                    hbvBattery.requestLayout()
                }
            } else {
                root.visibility = if (headset.isLeftConnected) View.VISIBLE else View.INVISIBLE
                ivTag.setImageResource(R.drawable.icon_tag_left)
                hbvBattery.setBattery(headset.leftBattery)
                tvBattery.text = headset.leftBatteryText
                noConnected.visibility = View.INVISIBLE
            }
        }
        // 右耳
        batteryRight.apply {
            // The right side gets the full layout only when the headset is connected and is either
            // the selected headset or no headset is selected.
            if (headset.isConnected && (headset.address == appViewModel.headset.value?.address || appViewModel.headset.value?.address == null)) {
                if (isForeground) {
                    root.visibility = View.VISIBLE
                    ivTag.setImageResource(R.drawable.icon_tag_right)
                    // Visibility is restored explicitly because the model-name check further down
                    // sets these views to GONE, and a recycled row would otherwise keep that
                    // state.
                    batteryRight.ivTag.visibility = View.VISIBLE
                    batteryRight.hbvBattery.visibility = View.VISIBLE
                    batteryRight.noConnected.visibility = View.VISIBLE
                    batteryRight.tvBattery.visibility = View.VISIBLE
                    hbvBattery.visibility = View.VISIBLE
                    tvBattery.visibility = View.VISIBLE
                    if (headset.isRightConnected) {
                        hbvBattery.setBattery(headset.rightBattery)
                        tvBattery.text = headset.rightBatteryText
                        noConnected.visibility = View.INVISIBLE
                    } else {
                        noConnected.visibility = View.VISIBLE
                        hbvBattery.visibility = View.INVISIBLE
                        tvBattery.visibility = View.INVISIBLE
                    }
                } else {
                    // In the background the row is shown only if the right side reports connected,
                    // and the children are shown again for the same recycling reason.
                    root.visibility = if (headset.isRightConnected) View.VISIBLE else View.INVISIBLE
                    ivTag.visibility = View.VISIBLE
                    hbvBattery.visibility = View.VISIBLE
                    tvBattery.visibility = View.VISIBLE
                    ivTag.setImageResource(R.drawable.icon_tag_right)
                    hbvBattery.setBattery(headset.rightBattery)
                    tvBattery.text = headset.rightBatteryText
                    noConnected.visibility = View.INVISIBLE
                }
            } else {
                root.visibility = if (headset.isRightConnected) View.VISIBLE else View.INVISIBLE
                ivTag.visibility = View.VISIBLE
                hbvBattery.visibility = View.VISIBLE
                tvBattery.visibility = View.VISIBLE
                ivTag.setImageResource(R.drawable.icon_tag_right)
                hbvBattery.setBattery(headset.rightBattery)
                tvBattery.text = headset.rightBatteryText
                noConnected.visibility = View.INVISIBLE
            }
        }

        // Runs after both sides are laid out, so for these models it overrides every visibility
        // chosen above and removes the right indicator entirely.
        if (headset.name == "1MORE HQ31" || headset.name == "1MORE SonoFlow S" || headset.name == "1MORE HQ51" || headset.name == "1MORE HQ20" || headset.name == "1MORE HQ60" ||
            headset.name == "1MORE SonoFlow QC30" || headset.name == "1MORE HQ36" || headset.name == "1MORE NANO"
        ) {
            batteryRight.ivTag.visibility = View.GONE
            batteryRight.hbvBattery.visibility = View.GONE
            batteryRight.noConnected.visibility = View.GONE
            batteryRight.tvBattery.visibility = View.GONE
        }

        binding.ctvHeadSetState.apply {
            // A new rotation animation is loaded for each bind, and the linear interpolator keeps
            // the spin speed constant.
            val rotateAnimation =
                AnimationUtils.loadAnimation(context, R.anim.anim_circle_rotate).apply {
                    interpolator = LinearInterpolator()
                }
            Log.i(
                "System",
                "====0000000=====item=" + appViewModel.headset.value?.address + "===" + item
            )
            Log.i(
                "System",
                "====0000000=====是否在连接状态：" + isConnectlLoading + "=====是否连接：" + headset.isConnected + "===" + headset.address + "===" + tbdevice?.address + "===" + tbdevice?.name + "==" + headset.isRightConnected + "===" + connectAddress
            )
            // States are tried in order: bonding text, then connecting text, then connected or
            // disconnected; the first two apply only to the row whose address equals
            // connectAddress.
            if (isCreateBond == true && connectAddress == headset.address) {
                setText(ResourceR.string.CreateBond)
                ivConnecting.visibility = View.VISIBLE
                ivConnecting.startAnimation(rotateAnimation)
            } else if (isConnectlLoading == true && headset.address == connectAddress && !headset.isConnected && isForeground) {
                setText(ResourceR.string.bluetooth_connectloading)
                ivConnecting.visibility = View.VISIBLE
                ivConnecting.startAnimation(rotateAnimation)
                if (headset.isConnected) {
                    isConnectlLoading = false
                }
            } else {
                // When isForeground is false, nothing in this branch runs, so the text, spinner
                // and activity fields keep their previous values.
                if (isForeground) {
                    ivConnecting.clearAnimation()
                    ivConnecting.visibility = View.INVISIBLE
                    // Example with selected address A: connected row A shows connected; connected
                    // row B shows disconnected; with nothing selected, connected row B shows
                    // connected through the override below.
                    var text =
                        if (headset.isConnected && headset.address == appViewModel.headset.value?.address)
                            ResourceR.string.bluetooth_connected
                        else
                            ResourceR.string.bluetooth_disconnected
                    if (headset.isConnected && headset.address != appViewModel.headset.value?.address && appViewModel.headset.value?.address == null) {
                        text = ResourceR.string.bluetooth_connected
                    }
                    if (headset.isConnected && headset.address != appViewModel.headset.value?.address && appViewModel.headset.value?.address != null) {
                        text = ResourceR.string.bluetooth_disconnected
                    }
                    setText(text)
                    Log.i(
                        "System",
                        "===connectAddress=====" + connectAddress + "====" + headset.isConnected
                    )
                    // The first connected row bound while connectAddress is null becomes
                    // connectAddress and ends loading; later rows do not replace it.
                    if (connectAddress == null && headset.isConnected) {
                        connectAddress = headset.address
                        isConnectlLoading = false
                    }
                    // countnum is reset whenever any connected row is bound.
                    if (headset.isConnected) {
                        countnum = 0
                    }
                    // Follow-up steps run only for a connected row that is selected, or when
                    // nothing is selected, and never during a dialog-driven connect.
                    if (headset.isConnected && (headset.address == appViewModel.headset.value?.address || appViewModel.headset.value?.address == null) && isDialogConnect == false) {
                        // A config is picked only when none is set, by matching headphoneName to
                        // the headset name; if several entries match, the last one wins.
                        if (appViewModel.headsetConfig.value == null)
                            appViewModel.headsetConfigList?.value?.forEach {
                                if (it.headphoneName == headset.name) {
                                    appViewModel.headsetConfig.value = it
                                }
                            }
                        // "localdevice" holds a JSON array of headset names; the default "[]"
                        // parses to an empty list.
                        val getdata =
                            SPUtil.getInstance().get(this@bindHeadsetItem, "localdevice", "[]")
                                .toString()
                        val listdata: MutableList<String?>? =
                            defaultGson.fromJson(getdata, object : TypeToken<MutableList<String?>>() {}.type)
                        // An empty list means no device was recorded yet. isToProduct is set
                        // before the tutorial launches so rebinds do not launch it again, and the
                        // name is saved so the list is no longer empty.
                        if (listdata?.size == 0 && isToProduct == false && headset.address == connectAddress) {
                            isToProduct = true
                            lifecycleScope.launch {
                                HeadsetListTutorialCoroutine(this@bindHeadsetItem, headset).run()
                            }
                            listdata.add(headset.name)
                            val listJson = defaultGson.toJson(listdata)
                            SPUtil.getInstance().put(this@bindHeadsetItem, "localdevice", listJson)
                        } else {
                            // Otherwise two per-device flags decide the next step:
                            // "toProductColor" keyed by address and "toProductTutorial" keyed by
                            // name, both defaulting to 0.
                            if (headset.address == connectAddress) {
                                val isToProductColor = SPUtil.getInstance().get(
                                    this@bindHeadsetItem,
                                    "toProductColor" + headset.address,
                                    0
                                )
                                val isToProductTutorial = SPUtil.getInstance().get(
                                    this@bindHeadsetItem,
                                    "toProductTutorial" + headset.name,
                                    0
                                )
                                Log.i(
                                    "System",
                                    "===是否已选产品颜色====" + isToProductColor + "===" + isToProductTutorial + "====" + headset.name + "====" + isToProduct
                                )
                                // A tutorial flag of 0 takes the delayed tutorial path and also
                                // appends the name to the stored list.
                                if (isToProductTutorial == 0 && isToProduct == false) {
                                    isToProduct = true
                                    lifecycleScope.launch {
                                        HeadsetListTutorialDelayCoroutine(this@bindHeadsetItem, headset).run()
                                    }
                                    listdata?.add(headset.name)
                                    val listJson = defaultGson.toJson(listdata)
                                    SPUtil.getInstance().put(this@bindHeadsetItem, "localdevice", listJson)
                                } else {
                                    Log.i(
                                        "System",
                                        "=====to====" + isToProductColor + "==" + isToProduct + "===" + ControlUtils.isToHeadsetActivity + "==" + headset.isConnected + "====" + appViewModel.headset.value + "===" + ControlUtils.ACL_CONNECTED_DEVICE
                                    )
                                    // A color flag of 0 posts "head" plus the name on the
                                    // "TO_ProductColorActivity" channel; isToProduct keeps later
                                    // binds from posting again.
                                    if (isToProductColor == 0 && isToProduct == false) {
                                        Log.i("System", "===to===to=" + headset.name)
                                        isToProduct = true
                                        LiveEventBus.get(
                                            "TO_ProductColorActivity",
                                            String::class.java
                                        ).post("head" + headset.name)
                                    } else {
                                        // A color flag of 1 leads to convertConnectCheck only when
                                        // ControlUtils.isToHeadsetActivity is false, this is the
                                        // selected headset, no dialog connect or bonding is
                                        // running and the list screen is in front.
                                        if (isToProductColor == 1 && ControlUtils.isToHeadsetActivity == false && headset.address == appViewModel.headset.value?.address && isDialogConnect == false && isCreateBond == false && PublicParameterUtils.isHeadsetListFront == true) {
                                            // Network access is checked before the coroutine
                                            // starts; without it, only a toast is shown.
                                            if (isInternetAvailable(this@bindHeadsetItem)) {
                                                lifecycleScope.launch {
                                                    convertConnectCheck(headset)
                                                }
                                            } else {
                                                showSystemToast(getString(ResourceR.string.checknetwork))
                                            }
                                        }
                                    }
                                }
                            }

                        }
                    } else {
                        Log.i("System", "断开是否需要断开SPP的连接")
                        // Applies only when the selected headset is no longer connected while the
                        // view model still holds a socket.
                        if (!headset.isConnected && appViewModel.socket != null && headset.address == appViewModel.headset.value?.address) {
                            var isdisconnected = true
                            Log.i("System", "断开是否需要断开SPP的连接22222")
                            // Bonded devices are scanned, and any device with the same address
                            // that checkLinkState reports connected keeps the socket open. If the
                            // adapter or the bonded set is null, the loop is skipped and
                            // isdisconnected stays true.
                            this@bindHeadsetItem.bluetoothAdapter?.bondedDevices?.asSequence()
                                ?.forEach { bluetoothDevice ->
                                    val name = bluetoothDevice.name
                                    Log.e(
                                        "旧设备22", "设备地址：" + bluetoothDevice + "；设备名称：" + name + "；连接状态：" + checkLinkState.isconnected(
                                            bluetoothDevice.address
                                        )
                                    )
                                    if (checkLinkState.isconnected(bluetoothDevice.address) && bluetoothDevice.address == headset.address) {
                                        isdisconnected = false
                                    }
                                }
                            // The socket is checked for null again right before the non-null
                            // assertion and close.
                            if (isdisconnected && appViewModel.socket != null) {
                                Log.e("旧设备22", "断开连接")
                                appViewModel.socket!!.close()
                            }
                        }
                    }
                }
            }
            // The control's checked state follows headset.isConnected and is set last, whichever
            // branch ran.
            isChecked = headset.isConnected
        }
    }
}
