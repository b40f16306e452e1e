/*
 * Stores the running application in a static field at creation so helper classes can reach system
 * services without passing a context.
 */
package com.lannoro.vis.services.applicationservice;

import android.content.Context;

import com.lannoro.vis.global.classes.EagvisApplication;

public class App extends EagvisApplication {

    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context=this;
    }
}
