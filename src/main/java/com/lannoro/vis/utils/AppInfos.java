/*
 * Builds AppInfo lists from installed software using App.context's package manager. getEagvisApp
 * walks all installed packages, keeps those whose name contains one of two fixed prefixes, and
 * records each package's label, version and whether it is in a fixed set of service packages.
 * getAppInfos lists launcher activities and filters them by label keywords that Constant supplies
 * for the requested category.
 */
package com.lannoro.vis.utils;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.lannoro.vis.entity.AppInfo;
import com.lannoro.vis.services.applicationservice.App;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppInfos {

    /**
     * Only key presence is checked, so the true values are never read.
     */
    private static final Map<String, Boolean> packagerMap = new HashMap<>();

    static {
        packagerMap.put("com.lannoro.vis.services.apcontrolservice", true);
        packagerMap.put("com.lannoro.vis.services.applicationservice", true);
        packagerMap.put("com.lannoro.vis.services.communicationservice", true);
        packagerMap.put("com.lannoro.vis", true);
        packagerMap.put("com.lannoro.vis.vehiclelocationservice", true);

    }

    public static List<AppInfo> getEagvisApp() {
        ArrayList<AppInfo> appInfos = new ArrayList<>();
        PackageManager packageManager = App.context.getPackageManager();

        List<PackageInfo> installedPackages = packageManager.getInstalledPackages(0);
        for (PackageInfo packageInfo : installedPackages) {
            String pkg = packageInfo.packageName;
            // This is a contains test, not startsWith, so a prefix may appear anywhere in the
            // package name.
            if (!(pkg.contains("com.lannoro.") || pkg.contains("com.welvelia"))) {
                continue;
            }
            AppInfo appInfo = new AppInfo();
            appInfo.setApkPackageName(pkg);
            // Concatenating with "" turns the CharSequence label and the int versionCode into
            // strings.
            appInfo.setApkName("" + packageInfo.applicationInfo.loadLabel(packageManager));
            appInfo.setVersionCode("" + packageInfo.versionCode);
            appInfo.setVersionName(packageInfo.versionName);
            appInfo.setEagvisService(packagerMap.containsKey(pkg));
            appInfos.add(appInfo);

        }
        return appInfos;
    }

    public static List<AppInfo> getAppInfos(int type) {
        // 创建一个主界面的intent
        List<ResolveInfo> resolveInfos = new ArrayList<>();
        // MAIN plus LAUNCHER matches only activities with a launcher entry, so an app with two
        // such activities appears twice and apps without one are skipped.
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // 获取应用的管理者
        PackageManager pm = App.context.getPackageManager();
        // 根据意图去查找符合要求的app应用
        resolveInfos.addAll(pm.queryIntentActivities(intent, 0));

        // 遍历
        ResolveInfo resolveInfo;
        List<AppInfo> appInfos = new ArrayList<>();
        for (int i = 0; i < resolveInfos.size(); i++) {
            resolveInfo = resolveInfos.get(i);
            // 应用的名字
            AppInfo appInfo = new AppInfo();
            appInfo.setApkName("" + resolveInfo.loadLabel(pm));
            // 应用的包名
            appInfo.setApkPackageName(resolveInfo.activityInfo.packageName);
            String seachName ="";
            // The keyword list depends only on type, so every loop pass picks the same one.
            switch (type){
                case Constant.MAP_CLASS:
                    seachName = Constant.MAP_NAME_1+","+Constant.MAP_NAME_2;
                    break;
                case Constant.MUSIC_CLASS:
                    seachName = Constant.MUSIC_NAME_1+","+Constant.MUSIC_NAME_2+","+Constant.MUSIC_NAME_3;
                    break;
                case Constant.PHONE_CLASS:
                    seachName = Constant.PHONE_NAME_1+","+Constant.PHONE_NAME_2;
                    break;
                case Constant.FM_CLASS:
                    seachName = Constant.FM_NAME_1+","+Constant.FM_NAME_2;
                    break;
                case Constant.SET_CLASS:
                    seachName = Constant.SET_NAME_1+","+Constant.SET_NAME_2;
                    break;
                case Constant.RESOURCE_CLASS:
                    seachName = Constant.RESOURCE_NAME_1+","+Constant.RESOURCE_NAME_2;
                    break;
            }
            // Matching is a case-sensitive substring test on the label; with MAP_CLASS, "Offline
            // map" matches through "map" but "Maps" does not.
            if(!"".equals(seachName)){
                String[] arrSeachName = seachName.split(",");
                for(String name:arrSeachName){
                    if(appInfo.getApkName().contains(name)){
                        appInfos.add(appInfo);
                        break;
                    }
                }
            }else{
                // Any type outside the six known categories leaves the keyword string empty, so
                // every launcher entry is returned.
                appInfos.add(appInfo);
            }
        }

        return appInfos;
    }

}
