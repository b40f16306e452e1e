/*
 * Robolectric tests for ApplicationAdapter: one checks that each category getter picks its own
 * launcher app out of the package manager, the other that chosen default apps are kept across
 * adapter instances.
 */
package com.lannoro.vis.services.applicationservice;

import static com.lannoro.vis.services.applicationservice.ApplicationServiceTest.addLauncherApp;
import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApplicationAdapterTest {

    /**
     * Expected JSON for a category holding exactly one app, e.g.
     * {"apps":[{"apkName":"收音机","apkPackageName":"com.example.radio"}]}.
     */
    private static String apps(String name, String packageName) {
        return "{\"apps\":[{\"apkName\":\"" + name + "\",\"apkPackageName\":\"" + packageName + "\"}]}";
    }

    @Test
    public void appsPerCategory() {
        addLauncherApp("高德地图", "com.example.map");
        addLauncherApp("蓝牙电话", "com.example.phone");
        addLauncherApp("QQ音乐", "com.example.music");
        addLauncherApp("收音机", "com.example.radio");
        addLauncherApp("计算器", "com.example.calc");
        // The calculator fits none of the four categories, so each getter must return just its one
        // app and nothing more.
        ApplicationAdapter adapter = new ApplicationAdapter();
        assertEquals(apps("高德地图", "com.example.map"), adapter.getNavigationApps().toString());
        assertEquals(apps("蓝牙电话", "com.example.phone"), adapter.getTelephoneApps().toString());
        assertEquals(apps("QQ音乐", "com.example.music"), adapter.getMusicPlayerApps().toString());
        assertEquals(apps("收音机", "com.example.radio"), adapter.getRadioApps().toString());
    }

    @Test
    public void defaultAppsAreKept() throws Exception {
        JSONObject map = new JSONObject("{\"apkName\":\"高德地图\",\"apkPackageName\":\"com.example.map\"}");
        JSONObject radio = new JSONObject("{\"apkName\":\"收音机\",\"apkPackageName\":\"com.example.radio\"}");
        // Each default is set on its own throwaway adapter, so reading both back from a third
        // instance proves they are stored outside the object.
        new ApplicationAdapter().setDefaultNavigationApp(map);
        new ApplicationAdapter().setDefaultRadioApp(radio);
        ApplicationAdapter adapter = new ApplicationAdapter();
        assertEquals(map.toString(), adapter.getDefaultNavigationApp().toString());
        assertEquals(radio.toString(), adapter.getDefaultRadioApp().toString());
        // A category with no default set yields an empty JSON object of length 0.
        assertEquals(0, adapter.getDefaultMusicPlayerApp().length());
    }
}
