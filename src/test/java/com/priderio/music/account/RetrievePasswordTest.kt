/*
 * Resets a password through the forgotten-password screen. A code is requested for the account,
 * then typed in with a new password, and logging in with that password must succeed. A malformed
 * account is refused with a prompt.
 */
package com.priderio.music.account

import com.priderio.music.account.Account.click
import com.priderio.music.account.Account.confirm
import com.priderio.music.account.Account.type
import com.priderio.music.module.ui.R
import com.priderio.music.standin.AccountStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "zh-rCN")
class RetrievePasswordTest {

    @Test
    fun resetsAForgottenPasswordWithTheVerificationCode() {
        // An account must exist before its password can be reset.
        val login = Account.register(Account.start())
        click(login, R.id.tv_forget_password)
        val retrieve = Account.next(login)
        type(retrieve, R.id.tv_user_id, Account.phone)
        click(retrieve, R.id.tv_get_vcode)
        confirm(retrieve, "A verification code has been sent.")
        type(retrieve, R.id.tv_vcode, AccountStandIn.issuedCode(Account.phone))
        type(retrieve, R.id.tv_password, "renewed77")
        click(retrieve, R.id.tv_retrieve_password)
        confirm(retrieve, "Your password has been reset.")
        assertTrue(retrieve.isFinishing)
        assertEquals("renewed77", AccountStandIn.account(Account.phone)!!["password"])
        Account.logIn(login, password = "renewed77")
    }

    @Test
    fun rejectsAMalformedAccount() {
        val login = Account.start()
        click(login, R.id.tv_forget_password)
        val retrieve = Account.next(login)
        // This is neither a mobile number nor an e-mail address; the code and password are filled
        // in, so only the account is wrong.
        type(retrieve, R.id.tv_user_id, "someone")
        type(retrieve, R.id.tv_vcode, "123456")
        type(retrieve, R.id.tv_password, "renewed77")
        click(retrieve, R.id.tv_retrieve_password)
        confirm(retrieve, "Please enter a valid mobile number or e-mail address.")
    }
}
