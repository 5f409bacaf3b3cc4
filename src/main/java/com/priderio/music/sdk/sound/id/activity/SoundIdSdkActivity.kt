package com.priderio.music.sdk.sound.id.activity

import android.bluetooth.BluetoothAdapter
import android.os.Bundle
import com.priderio.music.base.base.BaseViewBindingActivity
import com.priderio.music.base.vm.appViewModel
import com.priderio.music.sdk.sound.id.databinding.ActivitySoundIdSdkBinding
import com.priderio.music.sdk.sound.id.fragment.SmartLoudnessFragment
import com.zalnoria.soundid.sdk.SoundIdFragment
import com.zalnoria.soundid.sdk.SoundIdApiContext

/**
 * Hosts the Sound ID screens: the hearing test (SoundIdFragment), or smart loudness
 * (SmartLoudnessFragment) when the boolean extra "EXTRA_KEY_DATA" is true. Builds the process's Sound ID
 * context on first use, for the headset's model and firmware, and connects it to the headset.
 */
class SoundIdSdkActivity : BaseViewBindingActivity<ActivitySoundIdSdkBinding>(ActivitySoundIdSdkBinding::inflate) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (SoundIdApiContext.getInstance() == null) {
            // The vendor issues the key; the tree holds none, so the app's package name stands in.
            SoundIdApiContext.Builder().apiKey(packageName).context(applicationContext)
                .headphoneModel(HEADPHONE_MODEL, appViewModel.headset.value?.leftVersion ?: "0.0.0").build()
        }
        // The SDK talks to the headset the app is connected to.
        appViewModel.headset.value?.let { SoundIdApiContext.getInstance()!!.connect(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(it.address)) }
        if (savedInstanceState == null) {
            val fragment = if (intent.getBooleanExtra("EXTRA_KEY_DATA", false)) SmartLoudnessFragment() else SoundIdFragment()
            supportFragmentManager.beginTransaction().replace(binding.fcvContainer.id, fragment).commit()
        }
    }

    private companion object {
        // The Sound ID model name taken for every headset of the app (an assumption: the tree names none).
        const val HEADPHONE_MODEL = "eh902"
    }
}
