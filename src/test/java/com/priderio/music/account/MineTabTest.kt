/*
 * Logs a newly registered account in, opens the home screen's mine tab and checks the account
 * shown there and where its rows lead. Two rows open activities inside the app, three start view
 * intents for web addresses, and the user row's intent is only inspected.
 */
package com.priderio.music.account

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.priderio.music.account.Account.click
import com.priderio.music.module.ui.R
import com.priderio.music.module.ui.activity.UserInfoActivity
import com.priderio.music.module.ui.activity.settings.ADSettingsActivity
import com.priderio.music.module.ui.activity.settings.AboutActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "zh-rCN")
class MineTabTest {

    @Test
    fun showsTheAccountAndOpensItsLinks() {
        // Registering and then logging in leaves the home screen with a signed-in account, whose
        // shown name is the registered phone number.
        val home = Account.logIn(Account.register(Account.start()))
        click(home, R.id.rb_mine)
        // The tab's content is the fragment in fragment_container; requireView throws if that
        // fragment has no view yet.
        val mine = home.supportFragmentManager.findFragmentById(R.id.fragment_container)!!.requireView()
        assertEquals(Account.phone, mine.findViewById<TextView>(R.id.userName)!!.text.toString())
        assertNotNull(mine.findViewById<ImageView>(R.id.ivUserHeader)!!.drawable)

        // Returns the started intent without building its activity; nextStartedActivity takes the
        // intent off the shadow's queue, so each click's intent is read once.
        fun open(id: Int): Intent {
            mine.findViewById<View>(id)!!.performClick()
            return shadowOf(home).nextStartedActivity
        }
        mine.findViewById<View>(R.id.rlAbout)!!.performClick()
        assertEquals(AboutActivity::class.java, Account.next(home).javaClass)
        mine.findViewById<View>(R.id.rlSplashAd)!!.performClick()
        assertEquals(ADSettingsActivity::class.java, Account.next(home).javaClass)
        for (link in listOf(R.id.rlContactUs, R.id.rl_faq, R.id.rlMusicFestival)) {
            val intent = open(link)
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertTrue(intent.data.toString().startsWith("http"))
        }
        assertEquals(UserInfoActivity::class.java.name, open(R.id.userLl).component!!.className)
    }
}
