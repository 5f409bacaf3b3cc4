package com.priderio.music.account

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import com.priderio.music.account.Account.click
import com.priderio.music.account.Account.confirm
import com.priderio.music.module.ui.R
import com.priderio.music.module.ui.activity.utils.LoginManager
import com.priderio.music.standin.AccountStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** A new avatar from the camera or the gallery, uploaded and set on the account. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "zh-rCN")
class AvatarTest {
    private companion object {
        var choices = 0L
    }

    /**
     * Taps the avatar row and the [item]-th choice (0 camera, 1 gallery); returns what the picker asks Android for.
     * With a [prompt], the [permission] is not granted yet: the app explains it, the user agrees and grants it.
     */
    private fun choose(profile: Activity, item: Int, permission: String, prompt: String? = null): ShadowActivity.IntentForResult {
        // the picker ignores a tap within 600 ms of its last one by the uptime, which restarts near 0 at each test
        ShadowSystemClock.advanceBy(Duration.ofMinutes(10L * ++choices))
        MediaStoreStandIn.install()
        if (prompt == null) shadowOf(profile.application).grantPermissions(permission)
        click(profile, R.id.ll_avatar)
        shadowOf(ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).clickOnItem(item)
        ShadowAlertDialog.reset()
        if (prompt != null) {
            confirm(profile, prompt)
            val asked = shadowOf(profile).lastRequestedPermission
            shadowOf(profile.application).grantPermissions(permission)
            profile.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        }
        var request: ShadowActivity.IntentForResult? = null
        // the activities started so far are listed too, with no request code
        Account.waitFor { generateSequence { shadowOf(profile).nextStartedActivityForResult }.firstOrNull { it.requestCode >= 0 }?.also { request = it } != null }
        return request!!
    }

    private fun assertAvatarSet() {
        val url = AccountStandIn.account(Account.phone)!!["iconUrl"]!!
        assertTrue(url, url.startsWith("http://127.0.0.1:"))
        assertEquals(url, LoginManager.getInstance().userInfo.iconUrl)
    }

    @Test
    fun takesTheAvatarWithTheCamera() {
        val profile = Account.profile()
        val camera = ComponentName("com.android.camera", "com.android.camera.Camera")
        shadowOf(profile.packageManager).addActivityIfNotPresent(camera)
        shadowOf(profile.packageManager).addIntentFilterForActivity(camera, IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        val capture = choose(profile, 0, Manifest.permission.CAMERA, profile.getString(com.selviro.ai.R.string.camera_permission_prompt2))
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.action)
        MediaStoreStandIn.photo(profile, capture.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!)
        // the photo takes the user longer than the picker's 600 ms
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1))
        shadowOf(profile).receiveResult(capture.intent, Activity.RESULT_OK, Intent())
        Account.waitFor { (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog?)?.isShowing == true }
        // the result shows on its own: no title of the permission prompt, and OK opens no camera again
        assertEquals("", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title.toString())
        confirm(profile, "Saved.")
        assertTrue(generateSequence { shadowOf(profile).nextStartedActivityForResult }.none { it.intent.action == MediaStore.ACTION_IMAGE_CAPTURE })
        assertAvatarSet()
    }

    @Test
    fun picksTheAvatarFromTheGallery() {
        val profile = Account.profile()
        val pick = choose(profile, 1, Manifest.permission.READ_MEDIA_IMAGES)
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(MediaStoreStandIn.photo(profile)))
        confirm(profile, "Saved.")
        assertAvatarSet()
        // the delete confirmation that follows the message still offers Cancel
        click(profile, R.id.delete_user)
        Account.waitFor { (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog?)?.isShowing == true }
        assertEquals(View.VISIBLE, (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).visibility)
    }
}
