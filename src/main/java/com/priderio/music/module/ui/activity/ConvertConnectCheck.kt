/*
 * Suspending check run from the headset list. It waits briefly if a connect is still loading, then
 * opens the headset screen when the shared Bluetooth connection reports connected. Otherwise it
 * posts an abnormal-connection event unless the service state is 2. The ControlUtils flags keep
 * the screen from being launched again while isToHeadsetActivity stays true.
 */
package com.priderio.music.module.ui.activity

import android.content.Context
import android.content.Intent
import android.util.Log
import com.jeremyliao.liveeventbus.LiveEventBus
import com.priderio.music.base.data.Headset
import com.priderio.music.module.ui.MyApplication
import com.priderio.music.module.ui.activity.utils.ControlUtils
import hj.tools.android.newTaskIfNotActivity
import hj.tools.android.params
import kotlinx.coroutines.delay

/*
监测耳机连接状态
 */
suspend fun HeadsetListActivity.convertConnectCheck(item: Headset){
    Log.i("System", "===to==is===${isConnectlLoading}===${item.address}")
    //判断蓝牙是否正常连接
    if(isConnectlLoading == true){
        // Waits half a second only while a connect is flagged as loading, giving it time before
        // the check; delay suspends rather than blocks the thread.
        delay(500)
    }
    if (MyApplication.bt.isconnected()) {
        Log.i("System", "==isToHead===="+ControlUtils.isToHeadsetActivity_s+"===="+ControlUtils.isToHeadsetActivity)
        ControlUtils.isToHeadsetActivity_s = "to"
        // The flag is set before starting the activity, so later calls skip the launch until
        // something clears it.
        if(!ControlUtils.isToHeadsetActivity){
            ControlUtils.isToHeadsetActivity=true

            val context: Context = this
            context.startActivity(Intent(context, HeadsetActivity::class.java).params().newTaskIfNotActivity(context))
        }
    } else {
        Log.i("System", "====xxxxf====未正常连接===")
        if(MyApplication.bt.getServiceState()!=2){
            // Subscribers of "Abnormal_connection" receive the string "list-2".
            LiveEventBus.get("Abnormal_connection", String::class.java).post("list-2")
        }
    }
}
