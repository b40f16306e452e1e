/*
 * Mutable holder for one installed app's label, package name, version code and version name, plus
 * a flag that the listing in AppInfos sets for this app's own package; each field is read and
 * written only through its getter and setter.
 */
package com.lannoro.vis.entity;

//应用信息
public class AppInfo {
    private String apkName;        //程序的名字
    private String apkPackageName; //程序的包名
    /**
     * Kept as text: AppInfos stores a package's numeric version code 3 as "3".
     */
    private String versionCode;
    private String versionName;
    private boolean eagvisService; //是否为系统服务

    public String getApkName() {
        return apkName;
    }

    public void setApkName(String apkName) {
        this.apkName = apkName;
    }

    public String getApkPackageName() {
        return apkPackageName;
    }

    public void setApkPackageName(String apkPackageName) {
        this.apkPackageName = apkPackageName;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public boolean isEagvisService() {
        return eagvisService;
    }

    public void setEagvisService(boolean eagvisService) {
        this.eagvisService = eagvisService;
    }
}
