/*
 * Gates the app on privacy consent, optionally shows a three-second advertisement, then moves on.
 * onCreate starts ad and headset-config refreshes and calls isUserPrivacy, which shows the consent
 * dialog until AppKV records agreement. With consent, a showable stored ad and a logged-in user, a
 * countdown flow shows the ad image. The flow ends in toHeadsetListActivity whether it runs out or
 * is cancelled by the skip label. Tapping the image sets isSkip, deferring navigation to onResume.
 */
package com.priderio.music.module.ui.activity

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView

import androidx.fragment.app.findFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope

import coil.load

import com.priderio.music.base.api.AdvertisementApiData
import com.priderio.music.base.api.appAbsoluteUrl
import com.priderio.music.base.base.BaseViewBindingActivity
import com.priderio.music.base.init.initSdks
import com.priderio.music.base.kv.AppKV
import com.priderio.music.base.route.trackShowAD
import com.priderio.music.base.tools.browsingWebsites
import com.priderio.music.base.utils.LanguageUtil
import com.priderio.music.base.vm.appViewModel
import com.priderio.music.module.ui.MyApplication
import com.priderio.music.module.ui.activity.utils.LoginManager
import com.priderio.music.module.ui.api.WookApi
import com.priderio.music.module.ui.databinding.ActivityAdvertisementBinding
import com.priderio.music.module.ui.dialog.UserPrivacyDialogFragment
import com.priderio.music.module.ui.uitls.SPUtil
import com.priderio.music.resource.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class AdvertisementActivity :
    BaseViewBindingActivity<ActivityAdvertisementBinding>(ActivityAdvertisementBinding::inflate) {
    /**
     * Countdown job, kept so the image and skip taps can cancel it; cancelling still runs
     * onCompletion.
     */
    private var initLayoutAndCountDownJob: Job? = null

    /** 是否跳过 */
    private var isSkip: Boolean = false

    init {
        // Applies the theme from the context-available callback, so the theme is set when creation
        // begins.
        addOnContextAvailableListener { setTheme(R.style.Theme_OneMoreHeadphones) }
    }

    /**
     * Reject opens the home screen and finishes this activity, leaving consent unset.
     */
    private val userPrivacyDialog: UserPrivacyDialogFragment by lazy {
        UserPrivacyDialogFragment { val dialogBinding = this
            dialogBinding.tvReject.setOnClickListener {
                val intent = Intent(Intent.ACTION_MAIN)
                intent.addCategory(Intent.CATEGORY_HOME)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
                finish()
            }
            dialogBinding.tvAgree.setOnClickListener {
                AppKV.isAgreeUserPrivacy = true
                // The receiver here is the dialog's binding, so the fragment is found from its
                // root view to dismiss it.
                dialogBinding.root.findFragment<UserPrivacyDialogFragment>()
                    .dismissAllowingStateLoss()
                initSdks()
                // Consent is now stored, so this rerun takes the agreed branch.
                isUserPrivacy()

            }
        }
    }

    private fun showUserPrivacyDialog() {
        userPrivacyDialog.show(supportFragmentManager, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LanguageUtil.configLanguage(this)
        // isUserPrivacy below does not wait for this block, so it reads whatever advertisement
        // AppKV already holds.
        lifecycleScope.launchWhenCreated {
            appViewModel.advertisement()
            appViewModel.updateHeadsetConfigListIfNeed()
        }
        SPUtil.getInstance().put(this, "Connect_TIME", "0")
        isUserPrivacy()
    }

    /** 是否同意了隐私协议 */
    fun isUserPrivacy() {
        if (AppKV.isAgreeUserPrivacy) {
            if (isSkip) {
                isSkip = false
                toHeadsetListActivity("点击广告后返回执行onResume")
            } else {
                // Both a showable ad and a logged-in user are required; otherwise the ad is
                // skipped entirely.
                if (AppKV.advertisement?.isShowAble() == true && com.priderio.music.module.ui.MyApplication.isLogin) {
                    initLayoutAndCountDownJob = initLayoutAndCountDown(AppKV.advertisement)
                } else {
                    toHeadsetListActivity("点击广告后返回执行onResume")
                }
            }
        } else {
            showUserPrivacyDialog()
        }
    }

    override fun onResume() {
        super.onResume()
        System.out.println("====onResume====1==${isSkip}")
        // Set only by an image tap: returning from the ad's link clears it and continues, since
        // the countdown's completion ran while it was still true.
        if (isSkip) {
            isSkip = false
            toHeadsetListActivity("")
        }
    }

    /**
     * 初始化广告布局文件以及更改跳过显示
     * @param advertisement AdvertisementApiData.Advertisement ?
     * @param time Int
     */
    private fun initLayoutAndCountDown(
        advertisement: AdvertisementApiData.Advertisement?,
        time: Int = 3
    ) = flow {
        (time downTo 1).forEach {
            // With the default time of 3 this emits 3, 2, 1 one second apart, so the flow
            // completes about three seconds after starting.
            emit(it)
            delay(1000)
        }
    }.onStart {
        val ivPic = binding.ivPic
        // The splash drawable covers both loading and failure; only a loaded ad switches to center
        // crop.
        ivPic.load(advertisement?.getImg()?.appAbsoluteUrl()) {
            placeholder(R.drawable.splash)
            error(R.drawable.splash)
            listener(
                onSuccess = { _, _ ->
                    ivPic.scaleType = ImageView.ScaleType.CENTER_CROP
                }
            )
        }
        ivPic.setOnClickListener {
            // Set before cancelling so the completion handler's navigation is held back until
            // onResume.
            isSkip = true
            initLayoutAndCountDownJob?.cancel()
            browsingWebsites(advertisement?.linkUrl)
        }
        binding.tvJump.setOnClickListener {
            initLayoutAndCountDownJob?.cancel()
        }
    }.onEach {
        binding.tvJump.setText(R.string.skip)
    }.onCompletion {
        // Runs both when the countdown ends and when it is cancelled, so the skip button and the
        // timer both lead here. Nothing is done once the screen has been destroyed.
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) return@onCompletion
        toHeadsetListActivity("未点击广告")
    }.flowOn(Dispatchers.Main).launchIn(lifecycleScope)


    private fun toHeadsetListActivity(str: String) {
        WookApi.getLang()
        System.out.println("======AAAAA=========:${isSkip}===:$str")
        trackShowAD(isSkip)
        if (!isSkip) {
            // Logged-in users go through LoginManager; others open HeadsetListActivity and this
            // screen finishes.
            if (com.priderio.music.module.ui.MyApplication.isLogin)
                LoginManager.getInstance().init(this)
            else {
                intent =
                    Intent(this@AdvertisementActivity, HeadsetListActivity::class.java)
                startActivity(intent)
                finish()
            }
        }
    }

}
