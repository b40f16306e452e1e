/*
 * Runs as a foreground service that answers binder calls for app lists and can prompt the user to
 * download an app update. Every client that binds gets the same AIDL stub, whose getEagvisAppInfos
 * returns a JSON array string of label and package pairs for a category taken from
 * AppInfos.getAppInfos. On creation the service starts network monitoring and empties a temp
 * folder on external storage. A start intent carrying an UPDATE_JSONSTRING extra shows a
 * system-level dialog whose confirm button opens the UPDATE_URL in a viewing activity.
 */
package com.lannoro.vis.services.applicationservice;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.WindowManager;

import com.lannoro.vis.communicatin.Network;
import com.lannoro.vis.entity.AppInfo;
import com.lannoro.vis.services.foregroundservice.ForegroundService;
import com.lannoro.vis.utils.AppInfos;
import com.lannoro.vis.utils.FileManage;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApplicationService extends ForegroundService {
    private static final String TAG = "ApplicationService";


    //AIDLService的Stub实例
    private AidlApplicationService.Stub stub = new AidlApplicationService.Stub() {
        @Override
        public String getEagvisAppInfos( int classType) throws RemoteException {
            JSONArray json = new JSONArray();
            JSONObject jo ;
            List<AppInfo> appInfos = AppInfos.getAppInfos(classType);
            AppInfo appInfo;
            for (int i = 0; i < appInfos.size(); i++) {
                appInfo = appInfos.get(i);
                Log.e("newClient", "---------------------------");
                Log.e("newClient", "程序的名字:" + appInfo.getApkName());
                Log.e("newClient", "程序的包名:" + appInfo.getApkPackageName());

                jo = new JSONObject();

                try {
                    jo.put("apkName", appInfo.getApkName());
                    jo.put("apkPackageName", appInfo.getApkPackageName());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                json.put(jo);
            }
            return json.toString();
        }
    };


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return stub;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e(TAG, "onCreate: ");
        new Network().startMonitor();
        //清除临时目录文件
        String path = Environment.getExternalStorageDirectory().toString()+"/EAGVIS/Temp";
        File filesDir = new File(path);
        FileManage.deleteDir(filesDir);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // intent can be null when the system restarts the service, so it is checked before the
        // extra is read.
        if(intent != null && intent.getStringExtra("UPDATE_JSONSTRING")!=null) {
            try {
                final JSONObject jsnIntent= new JSONObject(intent.getStringExtra("UPDATE_JSONSTRING"));
                AlertDialog.Builder builder = new AlertDialog.Builder(ApplicationService.this);
                builder.setMessage("单击 ‘确定’ 下载 " + jsnIntent.get("APPLABEL_NAME") + " 的最新版本！");
                // The negative-slot button carries the confirm label and opens the URL, while the
                // positive slot carries the cancel label and only logs.
                builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.i("newClient", "Yes is clicked");
                        Intent ittBrowser = new Intent();
                        ittBrowser.setAction("android.intent.action.VIEW");
                        try {
                            Uri content_url = Uri.parse(jsnIntent.get("UPDATE_URL").toString());
                            ittBrowser.setData(content_url);
                            // A service has no activity task of its own, so NEW_TASK is needed to
                            // start an activity from here.
                            ittBrowser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(ittBrowser);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.i("owen", "No is clicked");
                    }
                });
                AlertDialog alertDialog = builder.create();
                // A service has no window token, so the dialog uses the system alert window type,
                // which needs the overlay permission to show.
                alertDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                alertDialog.setCanceledOnTouchOutside(true);
                alertDialog.show();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // This is reached even after a parse failure, so a bad payload is dropped once its
            // error has been printed.
            intent.removeExtra("UPDATE_JSONSTRING");
        }
        Log.i("newClient", "onStartCommand 来了"  + intent);
        return super.onStartCommand(intent, flags, startId);
    }
}
