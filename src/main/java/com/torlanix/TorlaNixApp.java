/*
 * Keeps the application context in a static field from onCreate on, so that static code without a
 * context can still open SharedPreferences.
 */
package com.torlanix;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application context for the static helpers, such as ShopConfig and
 * MemberZoneDataSaver, that have no context of their own.
 */
public class TorlaNixApp extends Application {
	private static Context appContext;

	@Override
	public void onCreate() {
		super.onCreate();
		// Set once per process; getAppContext returns null until this line has run.
		appContext = getApplicationContext();
	}

	public static Context getAppContext() {
		return appContext;
	}
}
