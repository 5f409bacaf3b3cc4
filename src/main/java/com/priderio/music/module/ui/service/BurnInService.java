/*
 * Bound Android service that hands clients in the same process a Binder whose getService returns
 * the service itself, so they can use its public burnUtils, taken from MyApplication in onCreate.
 * If stopN2Service is true when a client unbinds, the service calls stopSelf.
 */
package com.priderio.music.module.ui.service;

import android.app.Service;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;

import com.priderio.music.module.ui.MyApplication;
import com.priderio.music.module.ui.uitls.BurnUtils;

/**
 * 刻录后台Service
 */
public class BurnInService extends Service {
    /**
     * One binder per service instance, returned to every client that binds.
     */
    private final IBinder mBinder = new LocalBinder();

    public BurnUtils burnUtils;
    public boolean stopN2Service = false;

    public class LocalBinder extends Binder {
        public BurnInService getService() {
            // Return this instance of BurnInService so clients can call public methods
            return BurnInService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Taken once at creation, so all bound clients share this same object.
        burnUtils = MyApplication.getBurnUtils();
    }

    @Override
    /*! Bind 之后，Android 运行环境会自动返回一个 service connection 对象，这其中封装了 Service 实例的信息。 */
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void unbindService(ServiceConnection conn) {
        super.unbindService(conn);
        // stopN2Service must already be true when unbinding happens, or the service keeps running.
        if (stopN2Service) {
            stopService();
        }
    }

    /**
     * 服务解绑
     */
    @Override
    public boolean onUnbind(Intent intent) {
        // The same flag check, run when the last client unbinds.
        if (stopN2Service) {
            stopService();
        }
        return super.onUnbind(intent);
    }

    /**
     * 停止服务
     */
    private void stopService() {
        this.stopSelf();
    }

}
