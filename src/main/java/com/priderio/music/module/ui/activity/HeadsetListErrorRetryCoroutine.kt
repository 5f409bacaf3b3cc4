/*
 * Retries a headset connection after an error using two counters: a persisted "errnum" value in
 * SPUtil and the activity's in-memory errnum. The persisted value is bumped, then reread after 200
 * ms to decide whether to go on. Reconnecting stops once the activity's errnum reaches 5.
 */
package com.priderio.music.module.ui.activity

import android.util.Log
import com.priderio.music.base.data.Headset
import com.priderio.music.module.ui.MyApplication
import com.priderio.music.module.ui.uitls.SPUtil
import kotlinx.coroutines.delay

internal class HeadsetListErrorRetryCoroutine(
    private val activity: HeadsetListActivity,
    private val headset: Headset,
    private val adapter: HeadsetListActivityRvAdapter,
) {
    suspend fun run() {
        // The stored value comes back untyped, so it is turned into a string and parsed; a stored
        // value that is not an integer throws here.
        var ernum = SPUtil.getInstance().get(activity, "errnum", 0).toString().toInt()
        var bleErrornum = ernum
        Log.i("System", "===ernum=ssss==$ernum")
        // Writes the count plus one, e.g. stored 0 becomes 1, so the reread after the delay sees a
        // positive value unless something rewrote it in between.
        SPUtil.getInstance().put(activity, "errnum", bleErrornum + 1)
        delay(200)
        ernum = SPUtil.getInstance()
            .get(activity, "errnum", 0).toString()
            .toInt()
        bleErrornum = ernum
        Log.i(
            "System",
            "====errnum====="+activity.errnum+"===898==" + ernum
        )
        // Only a stored value of zero or below, rewritten during the wait, ends the run here.
        if (bleErrornum <= 0) return
        // activity.errnum must be non-null here.
        if (activity.errnum!!  < 5) {
            if (!MyApplication.bt.isconnected()) {
                Log.i("System", "====xxxxf====未正常连接===99")
                // When serviceState is 2 no connect call is made, yet the attempt is still counted
                // and the stored count is reset to 0.
                if (MyApplication.bt.serviceState != 2)
                    activity.connetAddress(headset.address
                        ,adapter.context,"====xxxxf====未正常连接===88")
                activity.errnum = activity.errnum!! + 1
                SPUtil.getInstance()
                    .put(activity, "errnum", 0)
            }
        } else {
            delay(200)
            if (!MyApplication.bt.isconnected()) {
                Log.i("System", "====xxxxf====未正常连接===执行为未连接")
            }
        }
    }
}
