/*
 * Provides the IM service's binder to bound clients. The first onBind builds an ImServiceHandler
 * from the intent's "UserId" extra and keeps it in a static field, and later binds return that
 * same handler. Every lifecycle callback logs the current process id to both AppLogger and ZLog,
 * and onDestroy ends the process.
 */
package com.ralrelio.xiaodupi.controller.im.ipc;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Process;

import com.ralrelio.zztcp.ZLog;

import unnamed.AppLogger;
import unnamed.ImServiceHandler;

public class DpIMService extends Service {
    private final String logTag = DpIMService.class.getSimpleName();
    @SuppressLint("StaticFieldLeak")
    private static ImServiceHandler binder;

    @Override
    public void onCreate() {
        super.onCreate();
        int imPid = Process.myPid();
        AppLogger.info(logTag, "onCreate, pid=" + imPid);
        ZLog.logI(logTag, "onCreate, pid=" + imPid);
    }

    @Override
    public IBinder onBind(Intent intent) {
        int imPid = Process.myPid();
        AppLogger.info(logTag, "onBind, pid=" + imPid);
        ZLog.logI(logTag, "onBind, pid=" + imPid);
        // Only the first bind's "UserId" is used; later intents carrying a different extra still
        // get the existing handler.
        if (binder == null) {
            binder = new ImServiceHandler(this, intent.getStringExtra("UserId"));
        }
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        int imPid = Process.myPid();
        AppLogger.info(logTag, "onUnbind, pid=" + imPid);
        ZLog.logI(logTag, "onUnbind, pid=" + imPid);
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        int imPid = Process.myPid();
        AppLogger.info(logTag, "onDestroy, pid=" + imPid);
        ZLog.logI(logTag, "onDestroy, pid=" + imPid);
        // Killing the process also discards the static binder, so the next start builds a fresh
        // handler.
        Process.killProcess(Process.myPid());
    }
}
