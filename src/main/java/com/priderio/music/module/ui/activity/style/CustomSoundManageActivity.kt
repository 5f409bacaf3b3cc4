/*
 * Shows the custom sound entries saved for the connected headset in a RecyclerView. onCreate
 * attaches the adapter and fills it from HeadsetKV's gains for MyApplication.conectedAddress. The
 * adapter builds the delete and rename dialogs, stores them in the two public fields and shows
 * them through this activity's fragment manager.
 */
package com.priderio.music.module.ui.activity.style

import android.os.Bundle
import com.priderio.music.base.base.BaseViewBindingActivity
import com.priderio.music.base.kv.HeadsetKV
import com.priderio.music.module.ui.MyApplication
import com.priderio.music.module.ui.databinding.ActivityCustomSoundManageBinding
import com.priderio.music.module.ui.dialog.RenameSoundDialogFragment
import com.priderio.music.module.ui.dialog.SingleTitleDialogFragment
import com.priderio.music.resource.R

class CustomSoundManageActivity :
    BaseViewBindingActivity<ActivityCustomSoundManageBinding>(ActivityCustomSoundManageBinding::inflate, R.string.custom_eq_manage) {
    /**
     * The adapter is built lazily with this activity, so it can reach the dialog fields and
     * strings.
     */
    private val adapter: CustomSoundAdapter by lazy {
        CustomSoundAdapter(this, com.priderio.music.module.ui.R.layout.item_custom_sound_manage)
    }

    var delDialog: SingleTitleDialogFragment? = null
    var renameDialog: RenameSoundDialogFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.rvCustomSoundManage.adapter = adapter
        adapter.setList(HeadsetKV.address(MyApplication.conectedAddress).gains)
    }
}
