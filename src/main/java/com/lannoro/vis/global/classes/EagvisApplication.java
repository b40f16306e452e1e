package com.lannoro.vis.global.classes;

import android.app.Application;

//系统各应用的基础Application
public class EagvisApplication extends Application {
}
