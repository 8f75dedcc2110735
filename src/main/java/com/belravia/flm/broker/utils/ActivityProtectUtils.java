/*
 * Records the class name of shown activities once the splash screen has been seen, and can
 * relaunch the app at a start screen. setActivityTag writes the shared static ActivityTag, but
 * only from the moment the splash activity is tagged. startTargetActivity picks the auto-login
 * target when the saved-password flag is set. It then starts that target from the last tracked
 * activity, or, when there is none, from the application context in a new task.
 */
package com.belravia.flm.broker.utils;

import android.app.Activity;
import android.content.Intent;

import com.dramerix.androidwidget.utils.LogEx;
import com.dramerix.androidwidget.utils.MyActivityManager;
import com.belravia.flm.broker.MainActivity;
import com.belravia.flm.broker.application.BaseApplication;
import com.belravia.flm.broker.view.activity.SplashActivity;

public class ActivityProtectUtils {
	private static final String TAG = ActivityProtectUtils.class.getSimpleName();
	
	/** Activity start tag */
	public static String ActivityTag = null;
	/** target Activity */
	public static  Class<?> targetActivity = SplashActivity.class;
	/** target Activity for AutoLogin */
	public static  Class<?> targetActivityAutoLogin = MainActivity.class;
	
	/**
	 * set the last activity 's tag
	 * @param activity last visible activity
	 */
	public static void setActivityTag(Activity activity){
		String className = activity.getComponentName().getClassName();
		
		// While ActivityTag is null, only the splash activity is recorded. For example, a first
		// call from MainActivity is ignored, a call from SplashActivity sets the tag, and from
		// then on every activity overwrites it.
		if (ActivityTag != null || !isNeedStartTargetActivity(className)) {
			//assign to activity
			ActivityTag = className;
			LogEx.d(TAG, targetActivity.getName());
			LogEx.d(TAG, activity.getComponentName().getClassName());
		}
	}
	
	/**
	 * Check Activity is whether needed target Activity
	 * @param className new activity name
	 * @return if is needed a target returns true
	 */
	private static boolean isNeedStartTargetActivity(String className) {
		String splashClassName = SplashActivity.class.getName();
		boolean isSplash = className.equals(splashClassName);
		
		// Returns false only for an exact match of the SplashActivity class name.
		return !isSplash;
	}
	
	/**
	 * start a target Activity object
	 */
	private static void startTargetActivity() {
		boolean isNeedAutoLogin = BaseApplication.getInstance().getSharedPreferencesUtil().getIsSavePassword();
		
		if (MyActivityManager.getInstance().getActivityStack() != null) {
			for (Activity activity : MyActivityManager.getInstance().getActivityStack()) {
				LogEx.d(TAG, "startTargetActivity() activity=" + 
									(activity != null ? activity.getClass().getSimpleName() : null));
			}
		}
		
		Activity lastActivity = MyActivityManager.getInstance().getLastActivity();
		LogEx.d(TAG, "startTargetActivity() lastActivity=" + lastActivity);
		
		if (lastActivity != null) {
			Intent intent = new Intent(lastActivity, isNeedAutoLogin ? targetActivityAutoLogin : targetActivity);
			
			lastActivity.startActivity(intent);
			// The launching activity is finished after the target is started, so it does not
			// remain under the new screen.
			lastActivity.finish();
		}
		else {
			Intent intent = new Intent(BaseApplication.getInstance().getContext(),
					isNeedAutoLogin ? targetActivityAutoLogin : targetActivity);
			
			// NEW_TASK is required because an application context has no task to start into, and
			// CLEAR_TOP drops any activities above an existing instance of the target.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			BaseApplication.getInstance().getContext().startActivity(intent);
		}
	}
}
