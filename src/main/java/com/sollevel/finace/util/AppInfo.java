/*
 * Reads application meta-data values by key through the package manager. Each successful read also
 * stores the version code, version name and package name in static fields, and the instance
 * getters return those fields, so they hold 0 or null until getMetaData has succeeded once.
 */
package com.sollevel.finace.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppInfo {
	
	private static int versionCode=0;
	private static String versionName;
	private static String packageName;
	
	
	public static String getMetaData(Context context,String key){
		
		// The cast throws ClassCastException when the meta-data value for the key is not a String,
		// such as an integer.
		return (String) readMetaData(context, key);
		
	}

	private static Object readMetaData(Context context, String key) {
		ApplicationInfo info;
		Object obj;
		try {
			info = context.getPackageManager().getApplicationInfo(
			        context.getPackageName(), PackageManager.GET_META_DATA);
			PackageInfo pInfo  = context.getPackageManager().getPackageInfo(context.getPackageName(),
			        PackageManager.GET_CONFIGURATIONS);
			obj=info.metaData.get(key);
			versionCode= pInfo.versionCode;
			versionName= pInfo.versionName;
			packageName=context.getPackageName();
		
		} catch (PackageManager.NameNotFoundException e) {
			obj=null;
		}
		return obj;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public String getVersionName() {
		return versionName;
	}

	public String getPackageName() {
		return packageName;
	}

	
}
