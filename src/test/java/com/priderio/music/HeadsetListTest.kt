/*
 * Drives the home screen, HeadsetListActivity, under Robolectric: adding a headset through the
 * search screen, connecting a saved one, retrying and offering help after a loss, deleting saved
 * headsets, asking for Bluetooth permissions and passing received frames to the command layer.
 * FreshProcessRunner gives each test a sandbox of its own, and StartTest starts the app afresh in
 * it, with PairedHeadset as the headset peer. The helpers home and connected bring the app to a
 * known state; the others read rows, the footer, the state text, the saved address list and shown
 * dialogs from the live view tree. Saved headsets are a JSON array of addresses under the
 * "localdeviceaddress" preference.
 */
package com.priderio.music

import android.Manifest
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.priderio.music.PairedHeadset.ADDRESS
import com.priderio.music.PairedHeadset.waitUntil
import com.priderio.music.base.kv.HeadsetKV
import com.priderio.music.base.vm.appViewModel
import com.priderio.music.headset.HeadsetKit
import com.priderio.music.module.ui.R
import com.priderio.music.module.ui.activity.HeadsetListActivity
import com.priderio.music.module.ui.activity.SearchDeviceActivity
import com.priderio.music.module.ui.cmd.cmdBinauralInfo
import com.priderio.music.module.ui.cmd.cmdListenMode
import com.priderio.music.module.ui.cmd.sendSppSetListenMode
import com.priderio.music.module.ui.dialog.ConnectHelpDialogFragment
import com.priderio.music.module.ui.dialog.DeviceConnectDialogDialogFragment
import com.priderio.music.module.ui.dialog.PairingWindowDialog
import com.priderio.music.module.ui.uitls.SPUtil
import com.priderio.music.standin.ApiStandIn
import com.selviro.ai.ui.dialog.MsgDialogFragment
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import com.priderio.music.resource.R as ResourceR

/** The home screen's jobs, from the app's start, against the paired headset stand-in. */
@RunWith(FreshProcessRunner::class)
class HeadsetListTest {

    /**
     * The footer starts SearchDeviceActivity for a result; the test runs that screen itself, waits
     * for it to finish with result code 2021, then feeds the result back so the home screen offers
     * the connect dialog for the found headset.
     */
    @Test
    fun addsTheConnectedHeadsetFromTheFooter() {
        val home = home()
        footer(home).performClick()
        val search = shadowOf(home).nextStartedActivityForResult
        val searching = HeadsetKit.open<SearchDeviceActivity>(search.intent)
        assertTrue(waitUntil { searching.isFinishing })
        assertEquals(2021, shadowOf(searching).resultCode)
        // Expects HeadsetKit.leave to report no BroadcastReceiver left behind by the finished
        // search screen.
        assertEquals(emptyList<BroadcastReceiver>(), HeadsetKit.leave(searching))
        // Robolectric does not deliver activity results on its own, so the test hands the search
        // screen's result to the home screen.
        shadowOf(home).receiveResult(search.intent, 2021, shadowOf(searching).resultIntent)
        assertTrue(waitUntil { shown<DeviceConnectDialogDialogFragment>(home) != null })
        val dialog = shown<DeviceConnectDialogDialogFragment>(home)!!.requireView()
        assertEquals(ApiStandIn.HEADSET_NAME, dialog.text(R.id.tvTitleTextName))
        dialog.findViewById<View>(R.id.tvPositive)!!.performClick()
        assertTrue(waitUntil { state(home) == home.getString(ResourceR.string.bluetooth_connected) })
        // Confirming the dialog both connects the headset and saves its address as the only saved
        // entry.
        assertEquals("[\"$ADDRESS\"]", saved(home))
    }

    /**
     * With the headset out of range the search finds nothing; whatever result code it ends with is
     * passed back unchanged, and the home screen must answer with the help dialog.
     */
    @Test
    fun searchFindingNoHeadsetShowsTheHelpDialog() {
        val home = home()
        PairedHeadset.goOutOfRange()
        footer(home).performClick()
        val search = shadowOf(home).nextStartedActivityForResult
        val searching = Robolectric.buildActivity(SearchDeviceActivity::class.java, search.intent).setup().get()
        assertTrue(waitUntil { searching.isFinishing })
        shadowOf(home).receiveResult(search.intent, shadowOf(searching).resultCode, shadowOf(searching).resultIntent)
        assertTrue(waitUntil { home.connectHelpDialog.isAdded })
    }

    /**
     * The connecting check runs between the loading and the connected state, while the row still
     * shows the spinner.
     */
    @Test
    fun connectsASavedHeadsetWithSpinnerThenBatteries() {
        val home = connected(home(saved = true)) { row ->
            // while connecting: the spinner turns
            assertNotNull(row.findViewById<View>(R.id.ivConnecting)!!.animation)
        }
        val row = row(home)!!
        assertEquals("80%", row.findViewById<View>(R.id.batteryLeft)!!.text(R.id.tvBattery))
        assertEquals("70%", row.findViewById<View>(R.id.batteryRight)!!.text(R.id.tvBattery))
    }

    @Test
    fun lostHeadsetIsRetriedThenShownDisconnectedWithHelp() {
        val home = connected(home(saved = true))
        PairedHeadset.goOutOfRange()
        assertTrue(waitUntil { state(home) == home.getString(ResourceR.string.bluetooth_disconnected) })
        // the home screen tries the lost headset again; that failing (some seconds on), it offers help
        assertTrue(waitUntil(Duration.ofMillis(200)) { home.connectHelpDialog.isAdded })
    }

    /**
     * shownTitle turns non-null once the help dialog's view exists; after dismissing it, a tap on
     * the row retries the lost headset, and that retry failing must bring the help dialog back.
     */
    @Test
    fun failedConnectionShowsTheHelpDialog() {
        val home = connected(home(saved = true))
        PairedHeadset.goOutOfRange()
        assertTrue(waitUntil { shownTitle(home) != null })
        shown<ConnectHelpDialogFragment>(home)!!.dismiss()
        row(home)!!.performClick()
        assertTrue(waitUntil { home.connectHelpDialog.isAdded })
    }

    /**
     * Confirming the DELETE_DEVICE dialog removes the only row and leaves an empty saved array.
     */
    @Test
    fun deletesASavedHeadsetAfterConfirming() {
        val home = connected(home(saved = true))
        // the long press is consumed, so no tap on the row follows it
        assertTrue(row(home)!!.performLongClick())
        StartTest.idle()
        confirm(home, "DELETE_DEVICE")
        assertTrue(waitUntil { row(home) == null })
        assertEquals("[]", saved(home))
    }

    @Test
    fun deletesTheHeadsetOfTheRowFromTheSavedOnes() {
        // a second saved headset, paired and switched off
        val other = "00:11:22:AA:BB:DE"
        PairedHeadset.pair(other)
        PairedHeadset.goOutOfRange(other)
        PairedHeadset.pair()
        // saved in the order opposite to the bonded devices', which the rows follow
        val bonded = PairedHeadset.adapter.bondedDevices.map { it.address }
        SPUtil.getInstance().put(RuntimeEnvironment.getApplication(), "localdeviceaddress", bonded.reversed().joinToString(",", "[", "]") { "\"$it\"" })
        val home = home()
        PairedHeadset.comeInRange()
        assertTrue(waitUntil { home.rvAdapter.data.size == 2 })
        // Rows follow the bonded order while the saved list is reversed, so with bonded [A, B] and
        // saved ["B","A"] row 0 is A; deleting it must leave ["B"], showing that the delete goes
        // by the row's address and not by its position in the saved list.
        val deleted = home.rvAdapter.data[0].address
        row(home)!!.performLongClick()
        StartTest.idle()
        confirm(home, "DELETE_DEVICE")
        // Exactly one bonded address remains besides the deleted one; single fails otherwise.
        val kept = (bonded - deleted).single()
        assertEquals("[\"$kept\"]", saved(home))
        // the home screen, resumed, lists the saved ones again: the deleted one stays away
        val shown = appViewModel.headsets.value
        StartTest.home!!.pause().resume()
        // Waits until headsets holds a new list object, not an equal one, so the rows are checked
        // only after the reload on resume has run.
        assertTrue(waitUntil(Duration.ofMillis(200)) { appViewModel.headsets.value !== shown })
        assertEquals(listOf(kept), home.rvAdapter.data.map { it.address })
    }

    /**
     * Without the Bluetooth grant the footer tap first shows the permission_location dialog;
     * confirming it must request permissions with request code 1, including BLUETOOTH_CONNECT.
     */
    @Test
    fun asksForTheBluetoothPermissions() {
        val home = home(bluetoothGranted = false)
        footer(home).performClick()
        StartTest.idle()
        confirm(home, "permission_location")
        val request = shadowOf(home).lastRequestedPermission
        assertEquals(1, request.requestCode)
        assertTrue(Manifest.permission.BLUETOOTH_CONNECT in request.requestedPermissions)
        // Robolectric does not answer permission requests, so the test grants them and calls
        // onRequestPermissionsResult itself; the home screen must then set up bt.
        PairedHeadset.grantBluetooth()
        home.onRequestPermissionsResult(1, request.requestedPermissions, IntArray(3) { PackageManager.PERMISSION_GRANTED })
        assertTrue(waitUntil { home.bt != null })
    }

    /**
     * A headset named HEADSET_NAME plus " Classic" is not in the config list, so when it connects
     * the home screen must show an AlertDialog whose message names it.
     */
    @Test
    fun noticesAConnectedHeadsetThatTheConfigListLacks() {
        val home = home()
        val old = "00:11:22:AA:BB:DD"
        PairedHeadset.pair(old, ApiStandIn.HEADSET_NAME + " Classic")
        PairedHeadset.comeInRange(old)
        assertTrue(waitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true })
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!.text
        assertTrue(message.contains(ApiStandIn.HEADSET_NAME + " Classic"))
    }

    /**
     * Marks the saved headset for the pairing window and grants the draw-over-other-apps setting,
     * then stops both activities so that isForeground turns false before the headset comes in
     * range; the PairingWindowDialog must then show.
     */
    @Test
    fun showsThePairingWindowWhenTheHeadsetConnectsInTheBackground() {
        home(saved = true)
        HeadsetKV.address(ADDRESS).isOpenPairingWindow = true
        ShadowSettings.setCanDrawOverlays(true)
        // the launcher has finished and the home screen goes to the background
        StartTest.starting!!.pause().stop()
        StartTest.home!!.pause().stop()
        assertTrue(waitUntil { !com.priderio.music.module.ui.cmd.isForeground })
        PairedHeadset.comeInRange()
        assertTrue(waitUntil { ShadowDialog.getLatestDialog() is PairingWindowDialog })
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    /**
     * Once connected, the binaural info reaches the command layer with left version 1.0.0; the
     * listen mode set to 6 must then come back through cmdListenMode.
     */
    @Test
    fun receivedFramesReachTheCommandLayer() {
        connected(home(saved = true))
        assertTrue(waitUntil { cmdBinauralInfo.value?.leftVersion == "1.0.0" })
        // a set changes what the next query returns
        sendSppSetListenMode(6)
        assertTrue(waitUntil { cmdListenMode.value == 6.toByte() })
    }

    /** The app's start with the headset paired; [saved]: the home screen saved it in an earlier run. */
    private fun home(saved: Boolean = false, bluetoothGranted: Boolean = true): HeadsetListActivity {
        // The address must be saved before StartTest.start, since the app reads the saved list
        // when it starts.
        if (saved) SPUtil.getInstance().put(RuntimeEnvironment.getApplication(), "localdeviceaddress", "[\"$ADDRESS\"]")
        val home = StartTest.start(bluetoothGranted) as HeadsetListActivity
        // The config list comes from the API stand-in on the app's IO threads; the home screen reads it 800 ms
        // after its start, so the main clock waits for it.
        val deadline = System.currentTimeMillis() + 20_000
        // Polls with real 20 ms sleeps while idling the main looper, for at most 20 s, until the
        // config list holds HEADSET_NAME; reaching the deadline does not fail here, the later
        // checks do.
        while (appViewModel.list.none { it.headphoneName == ApiStandIn.HEADSET_NAME } && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            StartTest.idle()
        }
        // With Bluetooth granted the home screen's headsetConfigList must also be non-empty before
        // a test goes on.
        if (bluetoothGranted) assertTrue(waitUntil { appViewModel.headsetConfigList.value.orEmpty().isNotEmpty() })
        return home
    }

    /** The headset switches on and the home screen connects it; [connecting] sees its row meanwhile. */
    private fun connected(home: HeadsetListActivity, connecting: (View) -> Unit = {}): HeadsetListActivity {
        // The row's state text must pass through the loading state before the connected one;
        // connecting sees the row in between.
        PairedHeadset.comeInRange()
        assertTrue(waitUntil { state(home) == home.getString(ResourceR.string.bluetooth_connectloading) })
        connecting(row(home)!!)
        assertTrue(waitUntil { state(home) == home.getString(ResourceR.string.bluetooth_connected) })
        return home
    }

    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    private fun rows(home: HeadsetListActivity): RecyclerView = home.findViewById(R.id.rvHeadset)!!

    private fun footer(home: HeadsetListActivity): View {
        // The result of this wait is not checked; the footer is the RecyclerView's last child, and
        // its first child is the view that takes the click.
        waitUntil { rows(home).childCount > 0 }
        // the adapter wraps the footer's view in a layout of its own
        return rows(home).let { it.getChildAt(it.childCount - 1) as ViewGroup }.getChildAt(0)
    }

    /**
     * Only headset rows carry tvHeadSetName, so the footer never matches and null means no headset
     * row is shown.
     */
    private fun row(home: HeadsetListActivity): View? =
        rows(home).let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) }.firstOrNull { it.findViewById<View>(R.id.tvHeadSetName) != null } }

    /**
     * Null while no row exists, so a wait comparing it with a state string keeps polling.
     */
    private fun state(home: HeadsetListActivity) = row(home)?.findViewById<CheckedTextView>(R.id.ctvHeadSetState)?.text?.toString()

    /**
     * "[]" when nothing is stored, the same text a deletion of the last headset leaves.
     */
    private fun saved(home: HeadsetListActivity) = SPUtil.getInstance().get(home, "localdeviceaddress", "[]").toString()

    /**
     * Null until a dialog fragment of type T is added to the home screen.
     */
    private inline fun <reified T : DialogFragment> shown(home: HeadsetListActivity): T? =
        home.supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull { it.isAdded }

    private fun shownTitle(home: HeadsetListActivity): String? =
        shown<ConnectHelpDialogFragment>(home)?.view?.findViewById<TextView>(R.id.tv_title)?.text?.toString()

    private fun confirm(home: HeadsetListActivity, tag: String) {
        // requireDialog throws unless the dialog fragment has made its dialog, so callers idle the
        // main looper before confirming.
        val dialog: Dialog = (home.supportFragmentManager.findFragmentByTag(tag) as MsgDialogFragment).requireDialog()
        (dialog as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs on the main looper the work that the confirm click posts.
        StartTest.idle()
    }
}
