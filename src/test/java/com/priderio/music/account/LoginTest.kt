/*
 * Drives the login screen through the Account helpers with the device in zh-rCN. A phone login is
 * refused until the agreement box is ticked. An e-mail account registers and logs in once the
 * default locale has moved to the UK. A too-short phone number is rejected. Each test starts the
 * app afresh with Account.start, which also makes a new phone number.
 */
package com.priderio.music.account

import android.view.View
import com.priderio.music.account.Account.click
import com.priderio.music.account.Account.confirm
import com.priderio.music.account.Account.type
import com.priderio.music.module.ui.R
import com.priderio.music.module.ui.activity.utils.LoginManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "zh-rCN")
class LoginTest {

    @Test
    fun logsInWithPhoneAfterTheAgreementIsTicked() {
        val login = Account.register(Account.start())
        type(login, R.id.tv_user_id, Account.phone)
        type(login, R.id.tv_password, Account.PASSWORD)
        // The agreement box is still unticked here, so the tap only raises the toast checked below
        // and leaves the screen open.
        click(login, R.id.tv_login)
        assertEquals("Please agree to the User Agreement and the Privacy Policy first.", ShadowToast.getTextOfLatestToast())
        assertFalse(login.isFinishing)

        // Account.logIn retypes both fields, ticks the agreement, waits for this screen to finish
        // and then opens the home screen.
        val home = Account.logIn(login)
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.navigation_bar)!!.visibility)
        assertTrue(LoginManager.getInstance().isLogin)
        assertEquals(Account.phone, LoginManager.getInstance().userInfo.userName)
    }

    /** The country is fixed for the login gate at the process start, the kind of account at each launch. */
    @Test
    fun logsInWithEmailWhenTheDeviceLeftChinaSinceTheAppStarted() {
        // The default locale changes before Account.start, so the launch sees the UK while the
        // resource qualifiers from @Config stay zh-rCN.
        Locale.setDefault(Locale.UK)
        val login = Account.register(Account.start(), "listener@example.com")
        Account.logIn(login, "listener@example.com")
        assertEquals("listener@example.com", LoginManager.getInstance().userInfo.email)
    }

    @Test
    fun rejectsAMalformedPhoneNumber() {
        val login = Account.start()
        // Seven digits, where the expected message asks for eleven.
        type(login, R.id.tv_user_id, "1380000")
        type(login, R.id.tv_password, Account.PASSWORD)
        click(login, R.id.tv_login)
        confirm(login, "Please enter an 11-digit mobile number.")
        assertFalse(LoginManager.getInstance().isLogin)
    }
}
