/*
 * Helps the user grant the overlay permission and shows a help panel for the device brand.
 * onCreate opens a system settings screen when canDrawOverlaysCompat() returns false, and then
 * wires the buttons and chooses a panel. onResume uses isPermission to tell the first resume after
 * onCreate from a return from settings. On a return, the screen closes if the permission is still
 * missing.
 */
package com.priderio.music.module.ui.activity.settings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View

import com.priderio.music.base.base.BaseViewBindingActivity
import com.priderio.music.base.tools.canDrawOverlaysCompat
import com.priderio.music.module.ui.MyApplication
import com.priderio.music.module.ui.databinding.ActivityPermissionHelpBinding
import com.priderio.music.module.ui.uitls.TWSUtils

import java.util.Locale

class PermissionHelpActivity :
    BaseViewBindingActivity<ActivityPermissionHelpBinding>(ActivityPermissionHelpBinding::inflate) {
    /**
     * False until the first onResume, so that first resume never finishes the activity.
     */
    var isPermission = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!canDrawOverlaysCompat()) {
            getOverlayPermission()
        }
        init()
    }

    private fun init() {

        binding.permissionHelpGoSetting.setOnClickListener {
            TWSUtils.goAppSettings()
        }

        binding.permissionHelpBack.setOnClickListener {
            finish()
        }

        // The brand is lowercased with Locale.ROOT so "HUAWEI" or "Xiaomi" still match. Unknown
        // brands get the Huawei panel.
        when (TWSUtils.getDeviceBrand()!!.lowercase(Locale.ROOT)) {
            "huawei", "honor" -> {
                binding.huaweiHelp.visibility = View.VISIBLE
            }

            "xiaomi", "redmi" -> {
                binding.xiaomiHelp.visibility = View.VISIBLE
            }

            "oppo" -> {
                binding.oppoHelp.visibility = View.VISIBLE
            }

            "vivo" -> {
                binding.vivoHelp.visibility = View.VISIBLE
            }

            "samsung" -> {
                binding.samsungHelp.visibility = View.VISIBLE
            }

            else -> {
                binding.huaweiHelp.visibility = View.VISIBLE
            }

        }

    }

    override fun onResume() {
        super.onResume()
        if (!canDrawOverlaysCompat()) {
            if (isPermission) {
                finish()
            }
        }
        // Set on every resume, so any later resume with the permission still missing finishes the
        // screen.
        isPermission = true
    }

    fun getOverlayPermission() {
        // The brand comparison ignores case. Vivo devices are sent to the app details page, all
        // others to the overlay permission screen.
        var isvivo = TWSUtils.getDeviceBrand().equals("vivo", true);
        if (isvivo) {
            val intent: Intent = Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + getPackageName())
            )
            // The intent is started from the application context rather than an activity, which
            // Android only allows with FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            MyApplication.application.startActivity(intent)
        }
        if (!isvivo) {

            val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            MyApplication.application.startActivity(intent)

        }
    }
}
