/*
 * Event object carrying the package name of an added app.
 */
package com.brivivan.android.pc.otto;

public class AppPackageAddEvent {
	private String packageName;

	public AppPackageAddEvent(String packageName) {
		super();
		this.packageName = packageName;
	}

	private String getPackageName() {
		return packageName;
	}
}
