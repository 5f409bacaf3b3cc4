package com.priderio.music.account

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import com.priderio.music.StartTest
import com.priderio.music.module.ui.R
import com.priderio.music.module.ui.activity.AdvertisementActivity
import com.priderio.music.module.ui.activity.HeadsetListActivity
import com.priderio.music.module.ui.activity.LoginActivity
import com.priderio.music.standin.AccountStandIn
import com.priderio.music.standin.ApiStandIn
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.net.URI

/** Steps of the account screens as a user takes them; the tests run with the device in CN (@Config zh-rCN). */
object Account {
    private var accounts = 0

    /** The phone number of this test's account: a new one at each start, as the stand-in keeps accounts per JVM. */
    var phone = ""
    const val PASSWORD = "secret123"

    /**
     * The app's start as StartTest.start() makes it (no headset needed here), in CN: after the privacy consent the
     * launcher may first show the splash ad (to users who can log in), which the user skips; then it hands over to
     * LoginManager.init(), which opens the login screen.
     */
    fun start(): LoginActivity {
        phone = "138%08d".format(++accounts)
        AccountStandIn.start(URI(System.getProperty("account.base.url")).port)
        ApiStandIn.start(URI(System.getProperty("app.host")).port)
        StartTest.startProviders()
        val app = RuntimeEnvironment.getApplication()
        val launcher = Robolectric.buildActivity(AdvertisementActivity::class.java,
            app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        StartTest.idle()
        launcher.supportFragmentManager.fragments.firstNotNullOfOrNull { it.view?.findViewById<View>(R.id.tvAgree) }?.performClick()
        StartTest.idle()
        click(launcher, R.id.tvJump)
        return next(launcher) as LoginActivity
    }

    /** Opens the next activity that the app started (from [from] or a screen before it), as Android would. */
    fun next(from: Activity): Activity {
        val intent: Intent = shadowOf(from).nextStartedActivity
        return Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
            .setup().get().also { StartTest.idle() }
    }

    /** Runs the main looper until [done] holds (replies of the stand-in arrive on other threads). */
    fun waitFor(done: () -> Boolean) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    /** Waits for the message dialog, checks its text and confirms it. */
    fun confirm(activity: Activity, message: String) {
        waitFor { (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog?)?.isShowing == true }
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals(message, shadowOf(dialog).message.toString())
        ShadowAlertDialog.reset()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        StartTest.idle()
    }

    fun type(activity: Activity, id: Int, text: String) = activity.findViewById<EditText>(id)!!.setText(text)

    fun click(activity: Activity, id: Int) {
        activity.findViewById<View>(id)!!.performClick()
        StartTest.idle()
    }

    fun agree(activity: Activity) {
        activity.findViewById<CheckBox>(R.id.cb_user_agree_check)!!.isChecked = true
    }

    /** From the login screen: register [phone] (or an e-mail address) with the code the stand-in sends; returns the new login screen. */
    fun register(login: Activity, phone: String = this.phone, password: String = PASSWORD): Activity {
        click(login, R.id.tv_register)
        val register = next(login)
        type(register, R.id.tv_user_id, phone)
        click(register, R.id.tv_get_vcode)
        confirm(register, "A verification code has been sent.")
        type(register, R.id.tv_vcode, AccountStandIn.issuedCode(phone))
        type(register, R.id.tv_password, password)
        agree(register)
        click(register, R.id.tv_register)
        confirm(register, "Registration successful. Please log in.")
        return next(register)
    }

    /** From the login screen: logs in and opens the home screen. */
    fun logIn(login: Activity, phone: String = this.phone, password: String = PASSWORD): HeadsetListActivity {
        type(login, R.id.tv_user_id, phone)
        type(login, R.id.tv_password, password)
        agree(login)
        click(login, R.id.tv_login)
        waitFor { login.isFinishing }
        return next(login) as HeadsetListActivity
    }

    /** A new account, logged in, on the "Mine" tab's profile screen. */
    fun profile(): Activity {
        val home = logIn(register(start()))
        click(home, R.id.rb_mine)
        val mine = home.supportFragmentManager.findFragmentById(R.id.fragment_container)!!
        mine.requireView().findViewById<View>(R.id.userLl)!!.performClick()
        return next(home)
    }
}
