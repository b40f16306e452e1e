/*
 * Robolectric tests for ApplicationService and the pieces it starts: the App context, the
 * foreground notification and its inner service, clearing of the EAGVIS/Temp folder, network
 * logging, the bound AIDL lookup by app class, the update prompt, and the suite-app listing in
 * AppInfos. Launcher apps and packages are faked through the shadow package manager, and delayed
 * or posted work is driven by idling the main looper.
 */
package com.lannoro.vis.services.applicationservice;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.lannoro.vis.entity.AppInfo;
import com.lannoro.vis.services.foregroundservice.ForegroundService;
import com.lannoro.vis.utils.AppInfos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowService;

import java.io.File;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ApplicationServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Registers a fake launcher activity named packageName + ".Main" with the given label, so
     * queries for MAIN/LAUNCHER find it; ApplicationAdapterTest imports this helper too.
     */
    static void addLauncherApp(String label, String packageName) {
        ResolveInfo info = new ResolveInfo();
        info.nonLocalizedLabel = label;
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN, null).addCategory(Intent.CATEGORY_LAUNCHER), info);
    }

    private ApplicationService startService() {
        // Runs only onCreate; onStartCommand and onBind are called by hand where a test needs
        // them.
        return Robolectric.buildService(ApplicationService.class).create().get();
    }

    @Test
    public void appStartGivesContext() {
        // Robolectric creates the manifest's application class, which must be App, and that same
        // instance must be the one stored in App.context.
        assertTrue(app instanceof App);
        assertSame(app, App.context);
    }

    @Test
    public void serviceRunsInForegroundAndStartsInnerService() {
        ShadowService service = shadowOf(startService());
        assertEquals(17, service.getLastForegroundNotificationId());
        assertEquals(R.mipmap.ic_launcher, service.getLastForegroundNotification().getSmallIcon().getResId());
        // Creating the service alone must start ForegroundService.InnerService, seen as the next
        // service start recorded on the application.
        assertEquals(ForegroundService.InnerService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void innerServiceDropsNotificationAfter100ms() {
        ForegroundService.InnerService inner = Robolectric.buildService(ForegroundService.InnerService.class).create().get();
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        assertEquals(17, shadowOf(inner).getLastForegroundNotificationId());
        assertNotNull(shadowOf(manager).getNotification(17));
        // Stepping 99 ms and then 1 ms pins the delayed stop to exactly 100 ms after create:
        // nothing happens before it, and at it the foreground state ends, notification 17 is
        // removed and the service stops itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(99));
        assertFalse(shadowOf(inner).isStoppedBySelf());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(shadowOf(inner).isForegroundStopped());
        assertNull(shadowOf(manager).getNotification(17));
        assertTrue(shadowOf(inner).isStoppedBySelf());
    }

    @Test
    public void tempFolderIsClearedAndMayBeMissing() throws Exception {
        File temp = new File(Environment.getExternalStorageDirectory(), "EAGVIS/Temp");
        // The first start finds no Temp folder and must not fail; the mkdirs assert below also
        // shows it left none behind.
        startService();
        assertTrue(new File(temp, "apk").mkdirs());
        assertTrue(new File(temp, "apk/a.apk").createNewFile());
        assertTrue(new File(temp, "b.tmp").createNewFile());
        // The second start must delete Temp with its nested file and subfolder while keeping the
        // parent EAGVIS folder.
        startService();
        assertFalse(temp.exists());
        assertTrue(temp.getParentFile().exists());
    }

    @Test
    public void networkChangesAreLogged() {
        startService();
        ConnectivityManager manager = app.getSystemService(ConnectivityManager.class);
        // Robolectric's default active network is connected, so this first broadcast logs "网络已连接";
        // once the active network is set to null the second logs "网络未连接".
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(manager).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Network");
        // Exactly two entries also shows that one service creation registers just one receiver.
        assertEquals(2, logs.size());
        assertEquals("网络已连接", logs.get(0).msg);
        assertEquals("网络未连接", logs.get(1).msg);
    }

    @Test
    public void boundClientGetsAppsOfClass() throws Exception {
        addLauncherApp("高德地图", "com.example.map");
        addLauncherApp("QQ音乐", "com.example.music");
        addLauncherApp("计算器", "com.example.calc");
        // For a local binder asInterface hands back the service's own stub, so these calls run
        // in-process; class 1 returns the map app, class 2 the music app and class 9 all three.
        AidlApplicationService client = AidlApplicationService.Stub.asInterface(startService().onBind(new Intent()));
        assertEquals("[{\"apkName\":\"高德地图\",\"apkPackageName\":\"com.example.map\"}]", client.getEagvisAppInfos(1));
        assertEquals("[{\"apkName\":\"QQ音乐\",\"apkPackageName\":\"com.example.music\"}]", client.getEagvisAppInfos(2));
        assertEquals(3, new org.json.JSONArray(client.getEagvisAppInfos(9)).length());
    }

    @Test
    public void updatePromptOpensBrowserAndBadJsonIsIgnored() {
        ApplicationService service = startService();
        Intent bad = new Intent().putExtra("UPDATE_JSONSTRING", "{bad");
        // Unparsable JSON in the extra must be swallowed without showing a dialog.
        service.onStartCommand(bad, 0, 1);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        Intent update = new Intent().putExtra("UPDATE_JSONSTRING",
                "{\"APPLABEL_NAME\":\"地图\",\"UPDATE_URL\":\"http://localhost/map.apk\"}");
        service.onStartCommand(update, 0, 2);
        // The service removes the extra from the intent once it has handled it.
        assertFalse(update.hasExtra("UPDATE_JSONSTRING"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("单击 ‘确定’ 下载 地图 的最新版本！", shadowOf(dialog).getMessage().toString());
        assertEquals("确定", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        // The confirm button sits in the negative slot; clicking it must open the URL as
        // ACTION_VIEW with FLAG_ACTIVITY_NEW_TASK, which a start from a non-activity context
        // requires.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse("http://localhost/map.apk"), browser.getData());
        assertTrue((browser.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void suiteAppsAreListed() {
        // Both packages get identical label and versions, so only the package name decides which
        // one is listed.
        for (String pkg : new String[]{"com.welvelia.navi", "org.example.other"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            info.versionCode = 3;
            info.versionName = "1.3";
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = pkg;
            info.applicationInfo.nonLocalizedLabel = "导航";
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        Map<String, AppInfo> apps = new HashMap<>();
        for (AppInfo appInfo : AppInfos.getEagvisApp()) {
            apps.put(appInfo.getApkPackageName(), appInfo);
        }
        // Two entries: the test app's own package, flagged as the service, and com.welvelia.navi,
        // while org.example.other is left out.
        assertEquals(2, apps.size());
        assertTrue(apps.get(app.getPackageName()).isEagvisService());
        AppInfo navi = apps.get("com.welvelia.navi");
        assertFalse(navi.isEagvisService());
        assertEquals("导航", navi.getApkName());
        assertEquals("3", navi.getVersionCode());
        assertEquals("1.3", navi.getVersionName());
    }
}
