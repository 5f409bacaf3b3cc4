package com.priderio.music.account

import com.priderio.music.account.Account.click
import com.priderio.music.account.Account.confirm
import com.priderio.music.account.Account.type
import com.priderio.music.module.ui.R
import com.priderio.music.module.ui.activity.utils.LoginManager
import com.priderio.music.standin.AccountStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The profile screen's edits: nickname, bound phone number, password. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "zh-rCN")
class ProfileTest {

    @Test
    fun changesTheNickname() {
        val profile = Account.profile()
        click(profile, R.id.ll_nickname)
        val nickName = Account.next(profile)
        type(nickName, R.id.et_nick_name, "Night Owl")
        click(nickName, R.id.tv_submit)
        // After the "Saved." message the nickname screen is finishing, so a successful edit closes
        // itself.
        confirm(nickName, "Saved.")
        assertTrue(nickName.isFinishing)
        assertEquals("Night Owl", AccountStandIn.account(Account.phone)!!["nickName"])
        assertEquals("Night Owl", LoginManager.getInstance().userInfo.nickName)
    }

    @Test
    fun rejectsAnEmptyNickname() {
        val profile = Account.profile()
        click(profile, R.id.ll_nickname)
        val nickName = Account.next(profile)
        // Submitting without typing anything is refused with the prompt below.
        click(nickName, R.id.tv_submit)
        confirm(nickName, "Please enter a nickname.")
    }

    @Test
    fun changesThePhoneNumberWithTheVerificationCode() {
        val profile = Account.profile()
        click(profile, R.id.ll_phone_edit)
        val edit = Account.next(profile)
        type(edit, R.id.tv_email, "13900000009")
        click(edit, R.id.tv_get_verification)
        confirm(edit, "A verification code has been sent.")
        type(edit, R.id.tv_verification, AccountStandIn.issuedCode("13900000009"))
        click(edit, R.id.tv_change_email)
        confirm(edit, "Saved.")
        assertEquals("13900000009", AccountStandIn.account("13900000009")!!["userName"])
        assertEquals("13900000009", LoginManager.getInstance().userInfo.userName)
    }

    @Test
    fun rejectsAMalformedPhoneNumber() {
        val profile = Account.profile()
        click(profile, R.id.ll_phone_edit)
        val edit = Account.next(profile)
        // Six digits, fewer than the 11 the message asks for.
        type(edit, R.id.tv_email, "139000")
        click(edit, R.id.tv_change_email)
        confirm(edit, "Please enter an 11-digit mobile number.")
    }

    @Test
    fun changesThePassword() {
        val profile = Account.profile()
        click(profile, R.id.ll_password)
        val edit = Account.next(profile)
        // The old password must be the one the account was registered with.
        type(edit, R.id.tv_old_password, Account.PASSWORD)
        type(edit, R.id.tv_new_password, "changed42")
        type(edit, R.id.tv_confirm_password, "changed42")
        click(edit, R.id.tv_change_password)
        confirm(edit, "Saved.")
        assertEquals("changed42", AccountStandIn.account(Account.phone)!!["password"])
    }

    @Test
    fun rejectsADifferentConfirmation() {
        val profile = Account.profile()
        click(profile, R.id.ll_password)
        val edit = Account.next(profile)
        type(edit, R.id.tv_old_password, Account.PASSWORD)
        type(edit, R.id.tv_new_password, "changed42")
        // The confirmation differs from the new password only in its last character.
        type(edit, R.id.tv_confirm_password, "changed43")
        click(edit, R.id.tv_change_password)
        confirm(edit, "The two new passwords do not match.")
    }
}
