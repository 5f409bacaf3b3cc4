/*
 * Walks one burn-in session from the settings screen. It waits for the bound burn-in service, then
 * starts, reads the stage and percent, and pauses. It opens the history of the unfinished run,
 * then leaves and reopens with a stored rest time to see the countdown. The text checks compare
 * against the English strings the screen shows.
 */
package com.priderio.music.settings

import com.priderio.music.headset.HeadsetKit
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.priderio.music.module.ui.R
import com.priderio.music.module.ui.activity.settings.BurnInActivity
import com.priderio.music.module.ui.activity.settings.BurnInHistoryActivity
import com.priderio.music.module.ui.uitls.SPUtil
import com.priderio.music.settings.SettingsKit.view
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Smart burn-in: start, the stage and its progress, pause, the history of unfinished burn-ins, the rest countdown. */
@RunWith(RobolectricTestRunner::class)
class BurnInTest {

    @Test
    fun startStageProgressHistoryAndRest() {
        val settings = SettingsKit.settings()
        var burn: BurnInActivity = SettingsKit.open(SettingsKit.started(settings, settings.binding.tvBurnIn)!!)
        // Start is tapped only once burnUtils is no longer null.
        HeadsetKit.until("burn-in service bound") { burn.burnUtils != null }

        burn.view<View>(R.id.my_burn_start_btn).performClick()
        HeadsetKit.until("burning with progress") { burn.text(R.id.my_burn_tv_doing_percent).endsWith("%") }
        assertEquals("Burning in: stage 1 of 4", burn.text(R.id.my_burn_tv_doing))

        burn.view<View>(R.id.my_burn_stop_btn).performClick()
        HeadsetKit.until("paused") { burn.text(R.id.my_burn_tv_now_pause).startsWith("Paused in stage 1 of 4") }

        // the headset now has an unfinished burn-in: the history lists it
        HeadsetKit.until("history button") { burn.view<View>(R.id.my_burn_menu_btn).visibility == View.VISIBLE }
        val history: BurnInHistoryActivity =
            SettingsKit.open(SettingsKit.started(burn, burn.view(R.id.my_burn_menu_btn))!!)
        val rows = history.binding.rvBurnInHistory
        HeadsetKit.until("history row") { rows.adapter!!.itemCount == 1 }

        // leaving while the headset rests: back on the page, the rest goes on for the time left
        burn.onBackPressed()
        HeadsetKit.leave(burn)
        // After leaving, no bound service connection may have a class nested in BurnInActivity.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).boundServiceConnections.none { it.javaClass.enclosingClass == BurnInActivity::class.java })
        // 600 seconds reads 10:00, and after one second it reads 09:59, which the wait below
        // matches through its "Rest: 09:" prefix.
        SPUtil.getInstance().put(burn, "burn_rest_left1", 600)
        burn = SettingsKit.open(SettingsKit.started(settings, settings.binding.tvBurnIn)!!)
        HeadsetKit.until("rest countdown") { burn.text(R.id.my_burn_tv_now_rest_time).startsWith("Rest: 09:") }
        // Start stays disabled while the rest runs.
        assertFalse(burn.view<View>(R.id.my_burn_start_btn).isEnabled)
    }

    /**
     * Finds a TextView by id through SettingsKit.view and returns its text as a String.
     */
    private fun BurnInActivity.text(id: Int) = view<TextView>(id).text.toString()
}
