/*
 * Category numbers used by AppInfos.getAppInfos and ApplicationAdapter, each paired with keywords
 * that are matched as case-sensitive substrings of app labels. The numbers must stay distinct
 * because they serve as switch case labels, and the keywords must not contain a comma because
 * AppInfos joins and splits them on commas.
 */
package com.lannoro.vis.utils;

public class Constant {
    public final static int MAP_CLASS = 1; //地图类标识
    public final static String MAP_NAME_1 = "地图"; //地图类标识
    public final static String MAP_NAME_2 = "map"; //地图类标识
    public final static int MUSIC_CLASS = 2; //音乐播放类标识
    public final static String MUSIC_NAME_1 = "音乐"; //音乐播放类标识
    public final static String MUSIC_NAME_2 = "娱乐"; //音乐播放类标识
    public final static String MUSIC_NAME_3 = "music"; //音乐播放类标识
    public final static int PHONE_CLASS = 3;  //电话类标识
    public final static String PHONE_NAME_1 = "电话"; //电话类标识
    public final static String PHONE_NAME_2 = "phone"; //电话类标识
    public final static int FM_CLASS = 4;     //收音机类标识
    public final static String FM_NAME_1 = "收音机"; //收音机类标识
    public final static String FM_NAME_2 = "radio"; //收音机类标识
    public final static int SET_CLASS = 5;    //设置类标识
    public final static String SET_NAME_1 = "设置"; //设置类标识
    public final static String SET_NAME_2 = "set"; //设置类标识
    public final static int RESOURCE_CLASS = 6;    //资源类标识
    public final static String RESOURCE_NAME_1 = "资源"; //资源类标识
    public final static String RESOURCE_NAME_2 = "resource"; //资源类标识

}
