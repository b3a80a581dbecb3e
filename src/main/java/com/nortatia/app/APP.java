/*
 * Stores itself in a static field when the process starts, so getInstance and getContext reach it
 * from anywhere, then sets up MMKV storage and the utilcode Utils helpers. Screens register with
 * addActivity, and exit finishes every registered one before killing the process.
 */
package com.nortatia.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Process;

import com.blankj.utilcode.util.Utils;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

public class APP extends Application {

    private static APP instance;
    /**
     * Holds strong references until exit clears it, because addActivity never removes an entry.
     */
    private final List<Activity> activityList = new ArrayList<>();

    public static APP getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        MMKV.initialize(this);
        Utils.init(this);
    }

    /**
     * 记录打开的界面
     */
    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    /**
     * 关闭所有界面并结束进程
     */
    public void exit(Context context) {
        for (Activity activity : activityList) {
            activity.finish();
        }
        activityList.clear();
        Process.killProcess(Process.myPid());
    }
}
