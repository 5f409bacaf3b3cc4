/*
 * Help screen with two links. Contact us opens h5UrlContactUs through browsingWebsites, and About
 * starts AboutActivity.
 */
package com.priderio.music.module.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.priderio.music.base.api.h5UrlContactUs
import com.priderio.music.base.base.BaseViewBindingActivity
import com.priderio.music.base.tools.browsingWebsites
import com.priderio.music.module.ui.activity.settings.AboutActivity
import com.priderio.music.module.ui.databinding.ActivityMoreHelpBinding
import com.priderio.music.resource.R
import hj.tools.android.newTaskIfNotActivity
import hj.tools.android.params

class MoreHelpActivity :
    BaseViewBindingActivity<ActivityMoreHelpBinding>(
        ActivityMoreHelpBinding::inflate,
        R.string.more_help
    ) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.tvContactUs.setOnClickListener {
            browsingWebsites(h5UrlContactUs)
        }

        // 关于
        binding.tvAbout.setOnClickListener {
            val context: Context = this
            // The intent passes through params() and newTaskIfNotActivity with this activity as
            // the context before it is started.
            context.startActivity(Intent(context, AboutActivity::class.java).params().newTaskIfNotActivity(context))
        }
    }
}
