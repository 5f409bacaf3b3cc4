/*
 * Bound service whose binder, typed as IMyBinder, lets a client run methodInServer, which shows a
 * short toast from the service context.
 */
package com.priderio.music.module.ui.service

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.widget.Toast

class MyServer  : Service() {
    override fun onBind(intent: Intent?): IBinder? {
       // Each bind call creates a fresh inner binder tied to this service instance.
       return MyBinder()
    }

    //服务里面的方法
    fun methodOneInServer() {
        Toast.makeText(this, "服务里的方法执行了....", Toast.LENGTH_SHORT).show()
    }

    inner class MyBinder : Binder(), IMyBinder {
        override fun invokeMethodInMyServer() {
            methodInServer()
        }
    }

    fun methodInServer() {
        Toast.makeText(this, "服务中的方法", Toast.LENGTH_SHORT).show()
    }
}
