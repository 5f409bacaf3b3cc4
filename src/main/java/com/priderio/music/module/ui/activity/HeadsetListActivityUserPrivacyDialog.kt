/*
 * Returns the click setup for the user privacy dialog's binding. Reject sends the user to the home
 * screen and finishes the activity. Agree stores consent, dismisses the dialog, shows the
 * account-deletion dialog and only then initialises the SDKs.
 */
package com.priderio.music.module.ui.activity

import android.content.Intent
import androidx.fragment.app.findFragment
import com.priderio.music.base.init.initSdks
import com.priderio.music.base.kv.AppKV
import com.priderio.music.module.ui.databinding.DialogUserPrivacyBinding
import com.priderio.music.module.ui.dialog.UserPrivacyDialogFragment

fun HeadsetListActivity.userPrivacyDialogBinder(): DialogUserPrivacyBinding.() -> Unit = {
    tvReject.setOnClickListener {
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_HOME)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        this@userPrivacyDialogBinder.startActivity(intent)
        this@userPrivacyDialogBinder.finish()
    }
    tvAgree.setOnClickListener {

        //同意协议,将用户同意协议的标记存储到本地，
        AppKV.isAgreeUserPrivacy = true
        // dismissAllowingStateLoss avoids an exception if the activity's state has already been
        // saved.
        root.findFragment<UserPrivacyDialogFragment>().dismissAllowingStateLoss()
        isPrivacy = true
        showAccountDeleteDialog()
        // SDK setup runs only after consent is stored, never on the reject path.
        initSdks()
    }
}
