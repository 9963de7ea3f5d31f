/*
 * Reads and writes one boolean flag, "isPcConnect", in private preferences named "CommonPrefs",
 * defaulting to false when unset.
 */
package com.brivivan.android.pc.base;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Singleton;

@Singleton
public class CommonPrefsHelper {
	
	/**
	 * Loaded from the first Context passed in; later contexts are not used to reload it.
	 */
	private SharedPreferences prefs = null;
	
	public boolean isPcConnect(Context context) {
		if (prefs == null) {
			prefs = context.getSharedPreferences("CommonPrefs", Context.MODE_PRIVATE);
		}
		return prefs.getBoolean("isPcConnect", false);
	}
	
	public boolean setPcConnect(Context context, boolean connect) {
		if (prefs == null) {
			prefs = context.getSharedPreferences("CommonPrefs", Context.MODE_PRIVATE);
		}
		return prefs.edit().putBoolean("isPcConnect", connect).commit();
	}
	
}
