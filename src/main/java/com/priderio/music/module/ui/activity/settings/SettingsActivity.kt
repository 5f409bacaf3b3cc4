/*
 * Builds the settings screen: it shows or hides entries based on the connected headset's name, the
 * login state and the headset configuration, and wires each entry to open another screen or a web
 * page. It also decides whether to show an update dot. getOtaVersion collects earbud info into
 * otaOldVerName and asks the view model for OTA info, and the otaInfo observer compares the two.
 * The OTA entry opens only when a direct network query or the isNetwork flag reports a connection.
 * That flag is kept current by a connectivity receiver registered in onCreate and unregistered on
 * destroy.
 */
package com.priderio.music.module.ui.activity.settings

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.priderio.music.base.api.h5UrlContactUs
import com.priderio.music.base.api.h5UrlFaq
import com.priderio.music.base.api.h5UrlMusicFestival
import com.priderio.music.base.base.BaseViewBindingActivity
import com.priderio.music.base.ext.otherwise
import com.priderio.music.base.ext.yes
import com.priderio.music.base.route.routeOtaUpgradeActivity
import com.priderio.music.base.tools.browsingWebsites
import com.priderio.music.base.tools.showSystemToast
import com.priderio.music.base.vm.appViewModel
import com.priderio.music.module.spp.BluetoothService
import com.priderio.music.module.ui.MyApplication
import com.priderio.music.module.ui.cmd.cmdBinauralInfo
import com.priderio.music.module.ui.databinding.ActivitySettingsBinding
import com.priderio.music.module.ui.helper.isOta
import com.priderio.music.module.ui.vm.SettingViewModel
import com.priderio.music.resource.R
import hj.tools.android.newTaskIfNotActivity
import hj.tools.android.params
import hj.tools.jetpack.material.doOnDestroy
import kotlin.math.pow

class SettingsActivity : BaseViewBindingActivity<ActivitySettingsBinding>(ActivitySettingsBinding::inflate, R.string.more_settings) {
    protected val vm: SettingViewModel by viewModels()
    override fun onResume() {
        super.onResume()
        // Both OTA flags are cleared every time this screen comes back to the foreground.
        isOta = false
        BluetoothService.isOta = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requires a headset value to be present when the screen is created, because the non-null
        // assertion throws otherwise.
        if (appViewModel.headset.value!!.name == "1MORE S11") {
            binding.tvLaboratoryFunction.visibility = View.GONE
            binding.tvLaboratoryFunctionView.visibility = View.GONE
        }
        if (appViewModel.headset.value!!.name == "1MORE Z30") {
            binding.tvControlTitle.visibility = View.GONE
            binding.controlSectionLayout.visibility = View.GONE
        }
        // Support entries appear only for users who are not logged in.
        binding.supportTv.visibility = if (!MyApplication.isLogin) View.VISIBLE else View.GONE
        binding.supportRL.visibility = if (!MyApplication.isLogin) View.VISIBLE else View.GONE

        binding.tvBurnIn.setOnClickListener { startActivity(Intent(this, BurnInActivity::class.java).params().newTaskIfNotActivity(this)) }
        binding.tvOtaUpgrade.setOnClickListener {
            println("=====WEE===" + checkNetworkAvailable(this))
            // Either source is enough: the direct query at click time, or the last state recorded
            // by the connectivity receiver.
            if (checkNetworkAvailable(this) || isNetwork) {
                Log.d("SettingsActyvity","OTA点击事件")
              routeOtaUpgradeActivity(this)
            } else {
                showSystemToast(getString(R.string.checknetwork))
            }
        }
        binding.tvSoothingSounds.setOnClickListener{ startActivity(Intent(this, SoothingSoundsActivity::class.java).params().newTaskIfNotActivity(this))}
        binding.tvMusicFestival.setOnClickListener { browsingWebsites(h5UrlMusicFestival) }
        binding.tvProductColor.setOnClickListener { startActivity(Intent(this, ProductColorActivity::class.java).params().newTaskIfNotActivity(this)) }
        binding.tvADSettings.setOnClickListener { startActivity(Intent(this, ADSettingsActivity::class.java).params().newTaskIfNotActivity(this)) }

        binding.tvLaboratoryFunction.setOnClickListener { startActivity(Intent(this, ExperimentalActivity::class.java).params().newTaskIfNotActivity(this)) }

        binding.tvFaq.setOnClickListener { browsingWebsites(h5UrlFaq) }
        binding.tvContactUs.setOnClickListener { browsingWebsites(h5UrlContactUs) }
        binding.tvAbout.setOnClickListener { startActivity(Intent(this, AboutActivity::class.java).params().newTaskIfNotActivity(this)) }

        // A null configuration hides all four entries. The soothing-sounds capability drives both
        // tvSoothingSounds and tvMusicView.
        appViewModel.headsetConfig.observe(this) {
            binding.tvOtaUpgrade.visibility = if (it != null && it.isOtaUpgradeAble()) View.VISIBLE else View.GONE
            binding.tvSoothingSounds.visibility = if (it != null && it.isSoothingSoundsAble()) View.VISIBLE else View.GONE
            binding.tvMusicView.visibility = if (it != null && it.isSoothingSoundsAble()) View.VISIBLE else View.GONE
            binding.tvProductColor.visibility = if (it != null && it.isProductColorAble()) View.VISIBLE else View.GONE
        }

        getOtaVersion()

        // otaOldVerName is filled in asynchronously by the collector in getOtaVersion. If OTA info
        // arrives before the earbud version is known, the dot stays hidden until otaInfo emits
        // again.
        vm.otaInfo.observe(this) {
            // show the red dot only when the headset has reported its version and the server offers a newer one
            val serverVersion = it?.versionNo
            (otaOldVerName.isNotEmpty() && serverVersion != null && compareVersion(otaOldVerName, serverVersion) < 0).yes {
                binding.viewRedpoint.visibility = View.VISIBLE
            }.otherwise {
                binding.viewRedpoint.visibility = View.GONE
            }
        }

        // After a successful upgrade, the earbud versions are read again and OTA info is requested
        // again, so the dot reflects the new firmware.
        LiveEventBus.get("OTA_UPGRADE_SUCCESS", Boolean::class.java).observe(this) {
            getOtaVersion()
        }
        val intentFilter = IntentFilter().apply {
            addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        }
        val receiver: BroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val mNetworkInfo: NetworkInfo? = manager.activeNetworkInfo
                // Any broadcast without a connected active network sets the flag to false.
                if (mNetworkInfo != null && mNetworkInfo.isConnected) {
                    isNetwork = true
                } else {
                    isNetwork = false

                }
            }
        }
        registerReceiver(receiver, intentFilter)
        // Unregistering is tied to destroy, so the receiver never outlives this activity.
        doOnDestroy { unregisterReceiver(receiver) }

    }

    /**
     * Holds the lower of the two earbuds' versions. It stays empty until the first non-null earbud
     * info arrives.
     */
    var otaOldVerName: String = ""
    private fun getOtaVersion() {
        lifecycleScope.launchWhenCreated {
            cmdBinauralInfo.collect {
                if (it != null) {
                    // Picks the lower-ranked version, and picks the right earbud on a tie. For
                    // example, left "1.2.3" ranks 1002003 and right "1.3.0" ranks 1003000, so
                    // "1.2.3" is kept.
                    otaOldVerName = if (convertVersionNumber(it.leftVersion) < convertVersionNumber(it.rightVersion)) it.leftVersion else it.rightVersion
                }
            }
        }
        vm.ota()
    }
    /**
     * Weights each dot-separated part by 1000 raised to its position counted from the end. For
     * example, "2.10.5" gives 2*1000000 + 10*1000 + 5 = 2010005. Any part that is not an integer
     * makes toInt throw NumberFormatException.
     */
    fun convertVersionNumber(version: String): Int {
        val list = version.split(".")
        return list.foldIndexed(0) { i, acc, s ->
            acc + s.toInt() * 1000.0.pow(list.size - 1 - i).toInt()
        }
    }
    /**
     * Compares part by part and treats missing parts as 0. It returns the difference of the first
     * unequal parts, so only the sign is meaningful. For example, "1.2" against "1.2.0" gives 0,
     * and "1.10" against "1.9" gives 1.
     */
    fun compareVersion(v1: String, v2: String): Int {
        val list1 = v1.split(".")
        val list2 = v2.split(".")
        val max = Math.max(list1.size, list2.size)
        for (i in 0 until max) {
            val num1 = if (i < list1.size) list1[i].toInt() else 0
            val num2 = if (i < list2.size) list2[i].toInt() else 0
            if (num1 != num2) {
                return num1 - num2
            }
        }
        return 0
    }
    /**
     * Written only by the connectivity receiver, and false until its first broadcast arrives.
     */
    var isNetwork:Boolean = false
    /**
     * Returns true as soon as any network reports CONNECTED. It returns false when the list is
     * empty or no network is connected.
     */
    fun checkNetworkAvailable(activity: Activity): Boolean {
        val connectivityManager = activity.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        //获取所有网络连接的信息
        connectivityManager.apply {
            val networks = this.allNetworkInfo
            if (networks.isNotEmpty()) {
                networks.forEachIndexed { i, item ->
                    println("${i}状态${networks[i].state}")
                    println("${i}类型${networks[i].typeName}")
                    if (networks[i].state == NetworkInfo.State.CONNECTED){
                        return true
                    }
                }
            }
        }

      return false
    }
}
