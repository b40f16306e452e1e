/*
 * Logs connectivity changes: startMonitor registers an anonymous receiver on App.context for the
 * connectivity broadcast, and each delivery looks up the active network and logs its state under
 * the tag "Network". Each call adds a further receiver, so two calls log every change twice.
 */
package com.lannoro.vis.communicatin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.lannoro.vis.services.applicationservice.App;

public class Network {
    private static final String TAG = "Network";

    //监听网络状态变化
    public void startMonitor() {
        App.context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = manager.getActiveNetworkInfo();
                // No active network gives null, which is logged the same way as a network that
                // exists but is not connected.
                if (info != null && info.isConnected()) {
                    Log.e(TAG, "网络已连接");
                } else {
                    Log.e(TAG, "网络未连接");
                }
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
