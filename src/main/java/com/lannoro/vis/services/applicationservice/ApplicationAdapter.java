package com.lannoro.vis.services.applicationservice;

import org.json.JSONObject;

public class ApplicationAdapter {

    public JSONObject getNavigationApps() {
        JSONObject result=new JSONObject();
        return result;
    }

    public JSONObject getTelephoneApps() {
        JSONObject result=new JSONObject();
        return result;
    }

    public JSONObject getMusicPlayerApps() {
        JSONObject result=new JSONObject();
        return result;
    }

    public JSONObject getRadioApps() {
        JSONObject result=new JSONObject();
        return result;
    }

    public JSONObject getDefaultNavigationApp() {
        JSONObject result=new JSONObject();
        return result;
    }

    public JSONObject getDefaultTelephoneApp() {
        JSONObject result=new JSONObject();
        return result;
    }

    public JSONObject getDefaultMusicPlayerApp() {
        JSONObject result=new JSONObject();
        return result;
    }

    public JSONObject getDefaultRadioApp() {
        JSONObject result=new JSONObject();
        return result;
    }

    public void setDefaultNavigationApp(JSONObject jsonAppInfos) {

    }

    public void setDefaultTelephoneApp(JSONObject jsonAppInfos) {

    }

    public void setDefaultMusicPlayerApp(JSONObject jsonAppInfos) {

    }

    public void setDefaultRadioApp(JSONObject jsonAppInfos) {

    }

}
