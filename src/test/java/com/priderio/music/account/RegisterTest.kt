/*
 * Checks sign-up from the login screen. With a verification code the account is created and the
 * login screen is back; without one, a prompt is shown and no account exists.
 */
package com.priderio.music.account

import com.priderio.music.account.Account.click
import com.priderio.music.account.Account.confirm
import com.priderio.music.account.Account.type
import com.priderio.music.module.ui.R
import com.priderio.music.module.ui.activity.LoginActivity
import com.priderio.music.standin.AccountStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "zh-rCN")
class RegisterTest {

    @Test
    fun registersWithTheVerificationCode() {
        val login = Account.register(Account.start())
        assertEquals(LoginActivity::class.java, login.javaClass)
        assertNotNull(AccountStandIn.account(Account.phone))
    }

    @Test
    fun rejectsAMissingVerificationCode() {
        val login = Account.start()
        click(login, R.id.tv_register)
        val register = Account.next(login)
        type(register, R.id.tv_user_id, Account.phone)
        type(register, R.id.tv_password, Account.PASSWORD)
        Account.agree(register)
        // Number, password and agreement are given, so the verification code is the only input
        // left out.
        click(register, R.id.tv_register)
        confirm(register, "Please enter the verification code.")
        assertNull(AccountStandIn.account(Account.phone))
    }
}
