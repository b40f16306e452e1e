/*
 * Base service that puts each subclass in the foreground when it is created while trying to leave
 * no visible notification. Below API 18 it passes an empty Notification. From API 18 on, it posts
 * a real notification and starts InnerService, which posts under the same ID and after 100 ms
 * leaves the foreground with its notification removed, cancels that ID and stops itself. This
 * clears the shared notification while the outer service stays in the foreground.
 */
package com.lannoro.vis.services.foregroundservice;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.Log;

import com.lannoro.vis.services.applicationservice.R;

public abstract class ForegroundService extends Service {
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    final static int NOTIFICATION_ID = 17;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("newClient", "在主类中运行前台服务..."); // Debug
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            startForeground(NOTIFICATION_ID, new Notification());//API < 18，使用空通知运行前台服务
        } else {
            Notification.Builder builder = new Notification.Builder(this);
            builder.setSmallIcon(R.mipmap.ic_launcher);
            startForeground(NOTIFICATION_ID, builder.build());//API >= 18，以相同ID运行前台服务
            startService(new Intent(this, InnerService.class));//启动内部服务，由其移除通知
        }
    }

    public static class InnerService extends Service {
        @Nullable
        @Override
        public IBinder onBind(Intent intent) {
            return new Binder();
        }

        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onCreate() {
            super.onCreate();
            Log.e("newClient", "在内类中执行前台服务:" + this); // Debug
            Notification.Builder builder = new Notification.Builder(this);
            builder.setSmallIcon(R.mipmap.ic_launcher);
            startForeground(NOTIFICATION_ID, builder.build());
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    stopForeground(true);//去掉Notification上的ic_launcher
                    ((NotificationManager)getSystemService(NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);//从通知栏去掉Notification
                    stopSelf();
                }
            }, 100);
        }
    }
}
