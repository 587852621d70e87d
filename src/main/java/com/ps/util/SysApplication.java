/*
 * Keeps one shared list of activities: getInstance creates the single instance on its first call,
 * addActivity appends to the list, and exit finishes each listed activity and then empties the
 * list.
 */
package com.ps.util;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/**
 * 记录应用的所有 Activity，退出时一起关闭
 */
public class SysApplication {

	private static SysApplication instance = null;
	private List<Activity> activities = new LinkedList<Activity>();

	/**
	 * Synchronized so that two concurrent first calls cannot create two instances.
	 */
	public synchronized static SysApplication getInstance(){
		if (instance == null) {
			instance = new SysApplication();
		}
		return instance;
	}

	public void addActivity(Activity activity){
		activities.add(activity);
	}

	/** 关闭所有记录的 Activity；进程由系统结束 */
	public void exit(){
		for (Activity activity : activities) {
			activity.finish();
		}
		activities.clear();
	}
}
