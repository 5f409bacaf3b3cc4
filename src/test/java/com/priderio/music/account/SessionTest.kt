package com.priderio.music.account

import com.priderio.music.account.Account.click
import com.priderio.music.account.Account.confirm
import com.priderio.music.module.ui.R
import com.priderio.music.module.ui.activity.LoginActivity
import com.priderio.music.module.ui.activity.utils.LoginManager
import com.priderio.music.standin.AccountStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Logging out and deleting the account from the profile screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "zh-rCN")
class SessionTest {

    @Test
    fun logsOut() {
        val profile = Account.profile()
        click(profile, R.id.login_out)
        assertEquals(LoginActivity::class.java, Account.next(profile).javaClass)
        assertTrue(profile.isFinishing)
        assertFalse(LoginManager.getInstance().isLogin)
        // Logging out leaves the account itself in place.
        assertNotNull(AccountStandIn.account(Account.phone))
    }

    @Test
    fun deletesTheAccount() {
        val profile = Account.profile()
        click(profile, R.id.delete_user)
        // Deleting needs two confirmations: first the warning question, then the notice that the
        // account is gone.
        confirm(profile, "Delete this account? Its data will be removed and cannot be restored.")
        confirm(profile, "Your account has been deleted.")
        assertEquals(LoginActivity::class.java, Account.next(profile).javaClass)
        assertTrue(profile.isFinishing)
        assertFalse(LoginManager.getInstance().isLogin)
        assertNull(AccountStandIn.account(Account.phone))
    }
}
