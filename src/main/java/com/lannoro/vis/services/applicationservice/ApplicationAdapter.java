/*
 * Serves per-category app lists and remembered default apps as JSON objects. The list getters pass
 * a category number to AppInfos.getAppInfos and wrap each matching launcher entry's label and
 * package name under an apps key. The default getters and setters read and write one JSON string
 * per category key in a private preferences file reached through App.context, so App.onCreate must
 * have run before any of these calls.
 */
package com.lannoro.vis.services.applicationservice;

import android.content.Context;
import android.content.SharedPreferences;

import com.lannoro.vis.entity.AppInfo;
import com.lannoro.vis.utils.AppInfos;
import com.lannoro.vis.utils.Constant;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApplicationAdapter {

    public JSONObject getNavigationApps() {
        return getApps(Constant.MAP_CLASS);
    }

    public JSONObject getTelephoneApps() {
        return getApps(Constant.PHONE_CLASS);
    }

    public JSONObject getMusicPlayerApps() {
        return getApps(Constant.MUSIC_CLASS);
    }

    public JSONObject getRadioApps() {
        return getApps(Constant.FM_CLASS);
    }

    public JSONObject getDefaultNavigationApp() {
        return getDefaultApp("navigation");
    }

    public JSONObject getDefaultTelephoneApp() {
        return getDefaultApp("telephone");
    }

    public JSONObject getDefaultMusicPlayerApp() {
        return getDefaultApp("musicPlayer");
    }

    public JSONObject getDefaultRadioApp() {
        return getDefaultApp("radio");
    }

    public void setDefaultNavigationApp(JSONObject jsonAppInfos) {
        setDefaultApp("navigation", jsonAppInfos);
    }

    public void setDefaultTelephoneApp(JSONObject jsonAppInfos) {
        setDefaultApp("telephone", jsonAppInfos);
    }

    public void setDefaultMusicPlayerApp(JSONObject jsonAppInfos) {
        setDefaultApp("musicPlayer", jsonAppInfos);
    }

    public void setDefaultRadioApp(JSONObject jsonAppInfos) {
        setDefaultApp("radio", jsonAppInfos);
    }

    //某类的应用列表：{"apps":[{"apkName":…,"apkPackageName":…}]}
    private JSONObject getApps(int classType) {
        JSONObject result=new JSONObject();
        JSONArray apps = new JSONArray();
        // If a put fails, the error is only printed and result may come back without the apps key.
        try {
            for (AppInfo appInfo : AppInfos.getAppInfos(classType)) {
                apps.put(new JSONObject().put("apkName", appInfo.getApkName()).put("apkPackageName", appInfo.getApkPackageName()));
            }
            result.put("apps", apps);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    //各类的默认应用保存在SharedPreferences中
    private SharedPreferences preferences() {
        return App.context.getSharedPreferences("default_apps", Context.MODE_PRIVATE);
    }

    private void setDefaultApp(String category, JSONObject jsonAppInfos) {
        // jsonAppInfos must not be null; its text form replaces any earlier value for the
        // category, and apply() writes in the background.
        preferences().edit().putString(category, jsonAppInfos.toString()).apply();
    }

    private JSONObject getDefaultApp(String category) {
        JSONObject result=new JSONObject();
        // An unset category and unparseable stored text both yield an empty object, so
        // getDefaultRadioApp before any set returns {}.
        String saved = preferences().getString(category, null);
        if (saved != null) {
            try {
                result = new JSONObject(saved);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
